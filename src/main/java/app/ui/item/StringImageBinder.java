/*
 * Binds a string item to the background row layout and shows it as the title. It attaches a click
 * handler to the image view that carries this binder, the string and its position.
 */
package app.ui.item;

import android.widget.ImageView;

import com.zennerio.app.R;
import com.zennerio.app.ui.binder.ItemBinder;
import com.zennerio.app.ui.binder.ItemViewHolder;

public class StringImageBinder extends ItemBinder {

    public StringImageBinder() {
        super(R.layout.recycler_item_background);
    }

    @Override
    public void bind(ItemViewHolder holder, final int position, Object data) {
        // data must be a String; any other type fails the cast.
        final String content = (String) data;
        holder.setText(R.id.titleTextView, content);

        ImageView imageView = holder.view.findViewById(R.id.image_view);
        imageView.setOnClickListener(
                new StringImageClickListener(this, content, position));
    }
}
