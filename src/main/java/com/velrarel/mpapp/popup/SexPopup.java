/*
 * Reuses the pop_sex layout as a two-choice bottom sheet. It replaces the views' texts with
 * marital-status labels and reports the choice as a boolean through SexSelectListener. The view
 * with id nan_pop_sex reports false and nv_pop_sex reports true, matching the married parameter,
 * and each choice dismisses afterwards. Any dismissal resets the host activity's window alpha to
 * 1.0.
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

public class SexPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private SexSelectListener listener;
    private Activity activity;
    public SexPopup(Context context, SexSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // The context must be an Activity, or this cast throws ClassCastException.
        activity=(Activity) context;
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only these two ids react. The cancel_pop_sex view gets title text but no click
            // listener, so it does nothing when tapped.
            case R.id.nan_pop_sex:listener.onMaritalStatusSelected(false);dismiss();break;
            case R.id.nv_pop_sex:listener.onMaritalStatusSelected(true);dismiss();break;
            default:break;
        }
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_sex, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.anim_menu_bottombar);

        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        ((TextView) contentView.findViewById(R.id.cancel_pop_sex)).setText("选择婚姻状况");
        // The texts set here replace whatever the layout defines for these ids.
        TextView unmarriedView=((TextView) contentView.findViewById(R.id.nan_pop_sex));
        unmarriedView.setText("未婚");
        unmarriedView.setOnClickListener(this);
        TextView marriedView=((TextView) contentView.findViewById(R.id.nv_pop_sex));
        marriedView.setText("已婚");
        marriedView.setOnClickListener(this);
    }
    public interface SexSelectListener{
        void onMaritalStatusSelected(boolean married);
    }

    private void setWindowAlpha(float alpha){
        // Writes the alpha into the host activity's window and adds FLAG_DIM_BEHIND on each call;
        // only the dismiss listener calls it, with 1.0f.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
