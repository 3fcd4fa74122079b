/*
 * Shows a non-cancelable loading view whose image drawable runs as a frame animation while
 * visible. showLoading fetches and starts the AnimationDrawable, and dismissLoading stops it and
 * dismisses. Both methods catch and print any exception.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.velrarel.mpapp.R;

public class LoadingDialog extends Dialog {

    private ImageView imageView;
    private View contentView;
    private AnimationDrawable animation;

    public LoadingDialog(Context context) {
        this(context, R.style.my_progress_dialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.loading_dialog, null);
        imageView = contentView.findViewById(R.id.imageView);
        setContentView(contentView);
        setCancelable(false);
    }

    public void dismissLoading() {
        try {
            // If showLoading never ran, animation is null; the exception is caught, and dismiss is
            // skipped.
            animation.stop();
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        try {
            if (animation == null) {
                // Cached lazily from the layout's image. A drawable that is not an animation
                // throws ClassCastException, which is caught below, so the dialog is not shown.
                animation = (AnimationDrawable) imageView.getDrawable();
            }
            animation.start();
            this.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
