/*
 * Shows a bottom sheet with three text options, reports the tapped one as index 0, 1 or 2 through
 * an OnIndexChangedListener, then dismisses. The constructor inflates the layout and configures a
 * full-width focusable window. It then sets this object as the click handler for all three
 * options. Any dismissal resets the host activity's window alpha to 1.0.
 */
package com.velrarel.mpapp.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.callback.OnIndexChangedListener;

/**
 * 修改头像 pop
 */
public class SelectHeadPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private OnIndexChangedListener listener;
    private Activity activity;
    public SelectHeadPopup(Context context, OnIndexChangedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // The context must be an Activity, or this cast throws ClassCastException.
        activity=(Activity) context;
        initView();
    }

    @Override
    public void onClick(View v) {
        // Cancel still reports index 2 before dismissing. A tap outside the popup dismisses it
        // without calling the listener.
        switch (v.getId()){
//            相机
            case R.id.photograph_dialog_select_head:listener.onIndexChanged(0);dismiss();break;
//            相册
            case R.id.photo_dialog_select_head:listener.onIndexChanged(1);dismiss();break;
//            取消
            case R.id.cancel_dialog_select_head:listener.onIndexChanged(2);dismiss();break;
            default:break;
        }
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_head, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.anim_menu_bottombar);

        // Being focusable and outside-touchable lets a tap outside the popup or the back key close
        // it.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        ((TextView) contentView.findViewById(R.id.photograph_dialog_select_head)).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.photo_dialog_select_head)).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.cancel_dialog_select_head)).setOnClickListener(this);
    }

    private void setWindowAlpha(float alpha){
        // Writes the alpha into the host activity's window and adds FLAG_DIM_BEHIND on each call;
        // it is called only from the dismiss listener, with 1.0f.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
