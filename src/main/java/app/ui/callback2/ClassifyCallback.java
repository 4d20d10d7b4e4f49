package app.ui.callback2;

import com.zennerio.app.ui.adapter.TypeItemAdapter;
import com.zennerio.app.ui.fragment.ClassifyFragment;

/**
 * Category list taps (see TypeItemClickListener): reaches the classify page.
 */
public final class ClassifyCallback implements TypeItemAdapter.TypeItemListener {

    /**
     * Set once at construction and never replaced.
     */
    public final ClassifyFragment fragment;

    public ClassifyCallback(ClassifyFragment classifyFragment) {
        fragment = classifyFragment;
    }

}
