/*
 * A click listener fixed to one row's position; a tap is passed on to the binder's
 * onItemClickListener with the binder, the tapped view and that position.
 */
package app.ui.item;

import android.view.View;

/**
 * 热词上的图标点击：与点击热词本身相同，交给 StringImageBinder 的条目点击监听
 */
public final class StringImageClickListener implements View.OnClickListener {
    public final StringImageBinder binder;
    public final String content;
    public final int position;

    public StringImageClickListener(StringImageBinder binder, String content, int position) {
        this.binder = binder;
        this.content = content;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set after binding still gets the tap, and a
        // tap does nothing while none is set.
        if (binder.onItemClickListener != null) {
            binder.onItemClickListener.onItemClick(binder, view, position);
        }
    }
}
