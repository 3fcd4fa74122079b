/*
 * Shows a wrap-content dropdown menu with two entries below an anchor image and reports the tapped
 * entry as index 0 or 1 to a MenuItemListener. The constructor builds the view, but the listener
 * is attached later through setMenuListener, which must happen before any tap. Unlike the bottom
 * sheets, this popup does not change the activity window's alpha, and its dismiss listener does
 * nothing.
 */
package com.velrarel.mpapp.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.ToastUtil;

public class MenuPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private MenuItemListener listener;
    private View contentView;
    public MenuPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    public void setMenuListener(MenuItemListener listener){
        this.listener=listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // With no listener set, either entry throws NullPointerException. Entry 0 notifies the
            // listener before dismissing; entry 1 dismisses first.
            case R.id.ll_menu_integral_home_activity:listener.onMenuItemClick(0);dismiss();break;
            case R.id.ll_menu_business_home_activity:dismiss();listener.onMenuItemClick(1);break;
            default:break;
        }
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_menu, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.pop_add);

        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        ((LinearLayout) contentView.findViewById(R.id.ll_menu_integral_home_activity)).setOnClickListener(this);
        ((LinearLayout) contentView.findViewById(R.id.ll_menu_business_home_activity)).setOnClickListener(this);
    }

    public void showAnchored(ImageView anchor){
        // The x offset of -100 px shifts the menu left of the anchor's left edge; a y offset of 0
        // places it directly below the anchor.
        showAsDropDown(anchor, -100, 0);
    }

    public void showToast(String s){
        ToastUtil.showToast(context,s);
    }

    public interface MenuItemListener{
        void onMenuItemClick(int index);
    }
}
