/*
 * Builds a centered, dimmed, scale-animated dialog that shows an image's description. It closes on
 * a tap of the close icon, on a tap of the button row, or on a tap outside the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zennerio.app.R;
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.widget.LastLineSpaceTextView;

public final class ImagePreviewDialog extends BaseDialog.Builder<ImagePreviewDialog> {

    public final ImageView closeButton;
    public final LinearLayout buttonLayout;
    public final LastLineSpaceTextView titleView;
    public final LastLineSpaceTextView contentView;

    /**
     * imageData supplies the text shown and must not be null, because the constructor reads it
     * straight away.
     */
    public ImagePreviewDialog(Context context, ImagesData imageData) {
        super(context);

        setContentView(R.layout.image_preview_dialog);
        setAnimStyle(AnimAction.ANIM_SCALE);
        setGravity(Gravity.CENTER);
        setBackgroundDimAmount(0.5f);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        titleView = findViewById(R.id.titleTextView);
        LastLineSpaceTextView descButton = findViewById(R.id.descButton);
        contentView = findViewById(R.id.messageTextView);
        closeButton = findViewById(R.id.closeImageVIew);
        ImageView downloadView = findViewById(R.id.downloadImageView);
        ImageView shareView = findViewById(R.id.shareImageView);
        buttonLayout = findViewById(R.id.buttonLayout);

        // The title and the body both show getDesc.
        titleView.setText(imageData.getDesc());
        contentView.setText(imageData.getDesc());

        // Only these two views are routed to onClick, and each of them dismisses. Outside taps
        // close the dialog through setCanceledOnTouchOutside instead.
        setOnClickListener(closeButton, buttonLayout);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton || v == buttonLayout) {
            dismiss();
            return;
        }
    }

}
