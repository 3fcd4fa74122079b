/*
 * Shows a popup with two text options and reports index 0 for nan_pop_sex or 1 for nv_pop_sex to
 * an OnPositionSelectedListener, then closes. The window is set up the same way as
 * GroupThemesPopupWindow: full width, height that wraps its content, a transparent background,
 * outside-touch dismissal, and a dismiss hook that resets the host activity's window alpha to 1.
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
import com.velrarel.mpapp.callback.OnPositionSelectedListener;

public class SexPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private View contentView;
    private OnPositionSelectedListener listener;

    public SexPopupWindow(Context context,OnPositionSelectedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // The context passed in must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        initView();
    }

    @Override
    public void onClick(View v) {
        // Maps view ids to positions: nan_pop_sex gives 0 and nv_pop_sex gives 1, and any other id
        // is ignored. The listener is called before dismiss, so the callback runs while the popup
        // is still showing.
        switch (v.getId()){
            case R.id.nan_pop_sex:
                listener.onPositionSelected(0);
                dismiss();
                break;
            case R.id.nv_pop_sex:
                listener.onPositionSelected(1);
                dismiss();
                break;
        }
    }

    private void initView(){
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_sex, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.anim_menu_bottombar);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        // Both options use this class as their click listener, and onClick tells them apart by
        // view id.
        TextView nan_pop_sex = contentView.findViewById(R.id.nan_pop_sex);
        TextView nv_pop_sex = contentView.findViewById(R.id.nv_pop_sex);
        nan_pop_sex.setOnClickListener(this);
        nv_pop_sex.setOnClickListener(this);
    }


    /**
     * Only called with 1f, from the dismiss hook, and restores full opacity of the activity
     * window.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
