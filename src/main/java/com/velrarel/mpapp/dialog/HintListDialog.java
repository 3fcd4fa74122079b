/*
 * Lets the user pick one entry from the refuse string-array resource in a spinner and reports it
 * on confirm. Spinner selections are mirrored into selectedRefuse, which confirm passes to
 * OnRefuseSelectedListener after dismissing; cancel only dismisses. Everything is built in the
 * themed constructor. The listener-taking constructor therefore assigns the listener after
 * initView, but before any click can read it.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.velrarel.mpapp.R;

import java.util.Arrays;
import java.util.List;

public class HintListDialog extends Dialog implements View.OnClickListener {

    private OnRefuseSelectedListener listener;
    private Context context;

    public HintListDialog(Context context, OnRefuseSelectedListener listener) {
        this(context, R.style.exchangeDialogTheme);
        this.listener = listener;
    }

    public HintListDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setCanceledOnTouchOutside(true);
        initView();
        setCancelable(true);
    }

    /**
     * Starts as the first array entry, so confirming without touching the spinner reports that
     * entry; it is updated on each selection.
     */
    private String selectedRefuse;

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hint_list, null);
        Spinner refuseList = contentView.findViewById(R.id.sp_refuse);
        String[] refuses = context.getResources().getStringArray(R.array.refuse);
        // Requires at least one entry, because an empty array throws here during construction.
        this.selectedRefuse = refuses[0];
        refuseList.setAdapter(new RefuseAdapter(context, Arrays.asList(refuses)));
        refuseList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same array the adapter wraps, so the two stay aligned;
                // for example, position 2 stores refuses[2].
                HintListDialog.this.selectedRefuse = refuses[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ((TextView) contentView.findViewById(R.id.tv_confirm_image_hint_dialog)).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.tv_cancel_image_hint_dialog)).setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_image_hint_dialog:
                this.dismiss();
                listener.onSelected(selectedRefuse);
                break;
            case R.id.tv_cancel_image_hint_dialog:
                this.dismiss();
                break;
        }
    }

    public interface OnRefuseSelectedListener {
        void onSelected(String text);
    }

    /**
     * Inner adapter that shows each string in the item_custom row layout.
     */
    class RefuseAdapter extends BaseAdapter {

        private Context context;
        private List<String> refuses;

        public RefuseAdapter(Context context, List<String> refuses) {
            this.context = context;
            this.refuses = refuses;
        }

        @Override
        public int getCount() {
            return refuses.size();
        }

        @Override
        public Object getItem(int position) {
            return refuses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the backing list has a fixed size.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call rather than reusing convertView.
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_custom, null);
            if (contentView != null) {
                ((TextView) contentView.findViewById(R.id.tv_content_refuse)).setText(refuses.get(position));
            }
            return contentView;
        }
    }
}
