/*
 * Shows a popup that lists StatusBean entries in a vertical RecyclerView, reports the tapped row's
 * position to an OnStatusSelectListener, then closes. The constructor stores the list, listener
 * and host Activity before initWindow runs, because initWindow and initViews read all of them.
 * Whether the popup closes from the close icon, a row tap or an outside touch, the dismiss hook
 * sets the host activity's window back to full opacity.
 */
package com.velrarel.mpapp.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.StatusBean;
import com.velrarel.mpapp.view.adapter.GroupStatusPopAdapter;

import java.util.List;

public class GroupThemesPopupWindow extends PopupWindow implements View.OnClickListener{

    private View contentView;
    private Context context;
    private Activity activity;
    private List<StatusBean> statuses;
    private OnStatusSelectListener listener;

    public GroupThemesPopupWindow(Context context, List<StatusBean> statuses, OnStatusSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.statuses = statuses;
        // The context must be an Activity, or this cast throws ClassCastException. The activity is
        // kept so its window alpha can be changed on dismiss.
        activity = (Activity) context;
        initWindow();
    }

    private void initWindow() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_group_themes, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // With more than 8 statuses the height is capped at 60% of the screen so the list scrolls
        // inside the popup. For example, a 1920 px tall screen gives Math.round(1152.0) = 1152 px.
        // With 8 or fewer the popup wraps its content.
        if (statuses.size()>8){
            int h = context.getResources().getDisplayMetrics().heightPixels;
            this.setHeight(Math.round(h*0.6f));
        }else {
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Color 0 gives a fully transparent background. On older platform versions a PopupWindow
        // needs a non-null background for outside-touch dismissal to work.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.anim_menu_bottombar);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal path and sets the activity window to fully opaque.
                setBackgroundAlpha(1f);
            }
        });
        initViews();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close_group_themes:
                dismiss();
                break;
        }
    }

    private void initViews(){
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        tv_title.setText("\u8bf7\u9009\u62e9\u72b6\u6001");
        ImageView iv_close_group_themes = contentView.findViewById(R.id.iv_close_group_themes);
        iv_close_group_themes.setOnClickListener(this);

        RecyclerView rv_themes_pop = contentView.findViewById(R.id.rv_themes_pop);
        rv_themes_pop.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // Only taps on the ll_item_group_theme child count. The position is passed straight to the
        // listener, so it indexes the statuses list given to the constructor, and the listener
        // must not be null.
        rv_themes_pop.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_item_group_theme){
                    listener.onStatusSelected(position);
                    dismiss();
                }
            }
        });
        rv_themes_pop.setAdapter(new GroupStatusPopAdapter(context,statuses));
    }


    /**
     * Writes the alpha into the activity window's attributes and adds FLAG_DIM_BEHIND. Here it is
     * only called with 1f, which makes the window fully opaque.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Receives the zero-based index of the chosen row in the statuses list.
     */
    public interface OnStatusSelectListener{
        void onStatusSelected(int position);
    }
}
