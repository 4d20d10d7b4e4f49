/*
 * Binds a string item to the text row layout and shows it as the title. It gives the row's image
 * view a click handler that carries this binder, the string and its position.
 */
package app.ui.item;

import android.widget.ImageView;

import com.zennerio.app.R;
import com.zennerio.app.ui.binder.ItemBinder;
import com.zennerio.app.ui.binder.ItemViewHolder;

public class ImageStringBinder extends ItemBinder {
    /**
     * Optional and set through setListener; the interface declares no methods.
     */
    public ItemActionListener listener;

    public interface ItemActionListener {
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public ImageStringBinder() {
        super(R.layout.recycler_item_text);
    }

    @Override
    public void bind(ItemViewHolder holder, final int position, Object data) {
        final String content = (String) data;
        holder.setText(R.id.titleTextView, content);

        ImageView imageView = holder.view.findViewById(R.id.image_view);
        imageView.setOnClickListener(
                new StringImageItemClickListener(this, content, position));
    }

}
