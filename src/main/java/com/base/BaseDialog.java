package com.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The project's dialog: a floating, untitled window on a transparent background. It is a
 * LifecycleOwner that is resumed while shown and destroyed when dismissed, so work tied to it
 * (EasyHttp.download(dialog)) ends with it. Dialogs are built through Builder subclasses.
 */
public class BaseDialog extends AppCompatDialog implements LifecycleOwner {

    /**
     * Not final: after a dismiss, onStart swaps in a fresh registry, so observers must register
     * again for each showing.
     */
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public BaseDialog(Context context) {
        super(context, R.style.core_DialogTheme);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A dialog shown again after a dismiss starts a new life.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycle = new LifecycleRegistry(this);
        }
        // ON_RESUME also moves observers through the create and start events, so they see every
        // step up.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing stops the dialog. ON_DESTROY takes observers down through pause and stop, so
        // work bound to the dialog ends here.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * Holds the dialog from construction on; setters act on it at once, so they work before and
     * after show(). Click listeners set through setOnClickListener(View...) land in onClick.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context context;
        private final BaseDialog dialog;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
            this.dialog = new BaseDialog(context);
        }

        public B setContentView(@LayoutRes int id) {
            // Inflated against a throwaway parent so the root keeps its layout_width/height.
            return setContentView(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }

        public B setContentView(View view) {
            contentView = view;
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            dialog.getWindow().setWindowAnimations(id);
            return (B) this;
        }

        public B setGravity(int gravity) {
            dialog.getWindow().setGravity(gravity);
            return (B) this;
        }

        public B setBackgroundDimAmount(float amount) {
            dialog.getWindow().setDimAmount(amount);
            return (B) this;
        }

        /**
         * This only toggles the dim flag. The amount comes from setBackgroundDimAmount or the
         * theme.
         */
        public B setBackgroundDimEnabled(boolean enabled) {
            if (enabled) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return (B) this;
        }

        /**
         * Each view reports to this builder's onClick, which does nothing unless a subclass
         * overrides it.
         */
        public void setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Only valid after setContentView; until then contentView is null and this throws.
         */
        public <V extends View> V findViewById(int id) {
            return contentView.findViewById(id);
        }

        /**
         * Puts the content into the dialog and sizes the window like the content's root.
         */
        public BaseDialog create() {
            // A content view must have been set first, or this fails.
            dialog.setContentView(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            Window window = dialog.getWindow();
            // A view built in code with no layout params leaves the window at the theme's size.
            if (params != null) {
                window.setLayout(params.width, params.height);
            }
            return dialog;
        }

        public void show() {
            // Each show() runs create() again, so content and size are reapplied.
            create().show();
        }

        public void dismiss() {
            dialog.dismiss();
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public Context getContext() {
            return context;
        }

        public Resources getResources() {
            return context.getResources();
        }

        public String getString(@StringRes int id) {
            return context.getString(id);
        }

        public String getString(@StringRes int id, Object... args) {
            return context.getString(id, args);
        }

        public <S> S getSystemService(@NonNull Class<S> serviceClass) {
            return ContextCompat.getSystemService(context, serviceClass);
        }
    }
}
