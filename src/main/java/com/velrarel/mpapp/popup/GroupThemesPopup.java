/*
 * Shows a bottom sheet that lists the given theme strings in a vertical RecyclerView and reports
 * the chosen row index to a ThemeListener. The constructor stores the list and sizes the window
 * from its length. It then configures the window and builds the list through initThemeList. A
 * click on a row's ll_item_group_theme child calls the listener and then dismisses; the close icon
 * only dismisses. Any dismissal resets the host activity's window alpha to 1.0.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.adapter.GroupThemesPopAdapter;

import java.util.List;

public class GroupThemesPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View contentView;
    private ThemeListener listener;
    private Activity activity;
    private List<String> themes;
    /**
     * themes must be non-null because initView reads its size, and context must be an Activity for
     * the cast below.
     */
    public GroupThemesPopup(Context context, List<String> themes, ThemeListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.themes=themes;
        activity=(Activity) context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_group_themes, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // More than eight themes caps the height at 60% of the screen, and the list scrolls inside
        // it. For example, a 1920 px tall display gives Math.round(1152.0f) = 1152 px. Eight or
        // fewer themes use wrap content.
        if(themes.size()>8){
            this.setHeight(Math.round(context.getResources().getDisplayMetrics().heightPixels*0.6f));
        }else {
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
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

        initThemeList();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close_group_themes:dismiss();
            default:break;
        }
    }

    private void initThemeList(){
        ImageView close=(ImageView) contentView.findViewById(R.id.iv_close_group_themes);
        close.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_themes_pop);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // Selection is keyed on the child view id, so a tap elsewhere in a row does nothing.
        // position is the adapter position and indexes into themes.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ll_item_group_theme:listener.onThemeSelected(position);dismiss();break;
                    default:
                }
            }
        });
        GroupThemesPopAdapter groupThemesPopAdapter = new GroupThemesPopAdapter(context, themes);
        recyclerView.setAdapter(groupThemesPopAdapter);
    }

    public interface ThemeListener{
        void onThemeSelected(int index);
    }
    /**
     * Writes the alpha into the host activity's window and adds FLAG_DIM_BEHIND on each call; only
     * the dismiss listener calls it, with 1.0f.
     */
    private void setWindowAlpha(float alpha){
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
