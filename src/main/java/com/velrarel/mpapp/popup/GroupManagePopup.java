/*
 * Shows a full-width bottom sheet with a grid of options read from the groupManage string array,
 * and reports the tapped position to a GroupManageListener. The constructor inflates the layout
 * and configures the window. It then fills gridItems and builds the grid adapter from that list,
 * so the list is complete before the adapter is created. A tap on a grid cell calls the listener
 * and then dismisses; the cancel text only dismisses. Any dismissal resets the host activity's
 * window alpha to 1.0.
 */
package com.velrarel.mpapp.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.GroupManageGridBean;
import com.velrarel.mpapp.view.adapter.GroupManageAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupManagePopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private GroupManageListener listener;
    private List<GroupManageGridBean> gridItems=new ArrayList<>();
    private Activity activity;
    public GroupManagePopup(Context context, GroupManageListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // The context must be an Activity, or this cast throws ClassCastException; the activity is
        // kept for the alpha reset on dismiss.
        activity=(Activity) context;
        initView();
    }
    private void bindGrid(){
        ((TextView) contentView.findViewById(R.id.tv_cancel_manage)).setOnClickListener(this);
        GridView gridView = contentView.findViewById(R.id.gv_group_manage);
//        创建适配器
        GroupManageAdapter groupManageAdapter= new GroupManageAdapter(context,gridItems);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener gets the adapter position, which equals the item's id because
                // loadItems assigns ids from the same array index.
                listener.onItemSelected(position);
                dismiss();
            }
        });
        gridView.setAdapter(groupManageAdapter);
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_group_manage, null);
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

        // loadItems must run before bindGrid, because the adapter is created from gridItems and
        // would otherwise start from an empty list.
        loadItems();
        bindGrid();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel_manage:dismiss();
            default:break;
        }
    }

    private void loadItems(){
        // Each string becomes one item whose id is its index. For example, a three-entry array
        // gives ids 0, 1 and 2 in array order, and an empty array gives an empty grid.
        String[] manageNames=context.getResources().getStringArray(R.array.groupManage);
        for(int i=0;i<manageNames.length;i++){
            GroupManageGridBean item=new GroupManageGridBean();
            item.setId(i);
            item.setName(manageNames[i]);
            gridItems.add(item);
        }
    }
    public interface GroupManageListener{
        void onItemSelected(int index);
    }

    /**
     * Writes the alpha into the host activity's window attributes and adds FLAG_DIM_BEHIND on each
     * call; here it is called only from the dismiss listener, with 1.0f.
     */
    private void setWindowAlpha(float alpha){
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
