/*
 * Offers two map choices, reports the pick as a fixed string through OnMapSelectListener, and then
 * dismisses. The listener is supplied after construction with setListener; until then taps are
 * ignored and the dialog stays open.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class MapSelectDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private OnMapSelectListener listener;
    private Context context;

    public MapSelectDialog(Context context) {
        this(context, R.style.exchangeDialogTheme);
    }

    public MapSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_map_select, null);
        TextView amap = contentView.findViewById(R.id.tv_amap_map);
        amap.setOnClickListener(this);
        TextView baidumap = contentView.findViewById(R.id.tv_baidu_map);
        baidumap.setOnClickListener(this);
        setContentView(contentView);
        setCancelable(true);
        // Registers its own empty onDismiss. Dialog holds one such listener, so a caller's
        // setOnDismissListener replaces it.
        setOnDismissListener(this);
    }

    public void setListener(OnMapSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_baidu_map:
                // A null listener skips both the callback and the dismiss, so the tap has no
                // effect.
                if (listener != null) {
                    // Each button sends a fixed key, "baidumap" or "amap", and the dialog closes
                    // only after the listener returns.
                    listener.onMapSelected("baidumap");
                    dismissDialog();
                }
                break;
            case R.id.tv_amap_map:
                if (listener != null) {
                    listener.onMapSelected("amap");
                    dismissDialog();
                }
                break;
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    public interface OnMapSelectListener {
        void onMapSelected(String mapName);
    }
}
