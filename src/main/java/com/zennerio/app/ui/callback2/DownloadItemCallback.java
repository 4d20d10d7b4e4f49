package com.zennerio.app.ui.callback2;

import com.zennerio.app.ui.adapter.DownloadAdapter;
import com.zennerio.app.ui.fragment.DownloadFragment;

/**
 * Download grid taps (see DownloadItemClickListener): reaches the downloads page.
 */
public final class DownloadItemCallback implements DownloadAdapter.DownloadClickListener {

    /**
     * DownloadItemClickListener casts the adapter's listener to this class to reach this fragment.
     */
    public final DownloadFragment fragment;

    public DownloadItemCallback(DownloadFragment downloadFragment) {
        fragment = downloadFragment;
    }
}
