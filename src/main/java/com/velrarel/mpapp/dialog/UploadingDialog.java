/*
 * Shows a non-cancelable uploading view with a frame-animated image, started by showLoading and
 * stopped by dismissLoading. It works like the loading dialog but uses the uploading_dialog
 * layout, which also contains a name text view.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class UploadingDialog extends Dialog {

    private ImageView imageView;
    private TextView nameView;
    private View contentView;
    private AnimationDrawable animation;

    public UploadingDialog(Context context) {
        this(context, R.style.my_progress_dialog);
    }

    public UploadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.uploading_dialog, null);
        imageView = contentView.findViewById(R.id.imageView);
        nameView = contentView.findViewById(R.id.name);
        setContentView(contentView);
        setCancelable(false);
    }

    public void dismissLoading() {
        try {
            // If this is called before any showLoading, the null animation throws, the catch
            // prints it, and the dialog stays as it was.
            animation.stop();
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        try {
            if (animation == null) {
                // Cached on first show. The cast fails if the image drawable is not an
                // AnimationDrawable, and the catch prints the error without showing the dialog.
                animation = (AnimationDrawable) imageView.getDrawable();
            }
            animation.start();
            this.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
