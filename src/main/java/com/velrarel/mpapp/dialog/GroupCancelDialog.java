/*
 * Asks the user to confirm a cancellation, with hint text chosen on each call to
 * showCancelMessage. Confirm calls the OnGroupConfirmListener and then dismisses. The cancel
 * button and back press dismiss without any callback.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class GroupCancelDialog extends Dialog {

    private TextView hintText;
    private Context context;
    private OnGroupConfirmListener listener;

    public GroupCancelDialog(Context context, OnGroupConfirmListener listener) {
        this(context, listener, R.style.exchangeDialogTheme);

    }

    public GroupCancelDialog(Context context, OnGroupConfirmListener listener, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_watch_group_cancel, null);
        setContentView(contentView);
        setCancelable(true);
        hintText = contentView.findViewById(R.id.tv_hint_dialog_cancel_group);
        TextView cancel = contentView.findViewById(R.id.group_cancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = contentView.findViewById(R.id.group_confirm);
        confirm.setOnClickListener(v -> {
            listener.onConfirm();
            dismiss();
        });
    }

    /**
     * Sets the hint and shows the dialog in one call. When cancelFirst is true, the message embeds
     * cancelCount; for example, 2 yields a sentence citing two earlier cancellations. When it is
     * false, a fixed string resource is shown and cancelCount is ignored.
     */
    public void showCancelMessage(boolean cancelFirst, int cancelCount) {
        if (cancelFirst) {
            String messageStr = "该活动您已累计取消过" + cancelCount + "次，" +
                    "再次取消将无法再次报名，确认取消吗？";
            hintText.setText(messageStr);
        } else {
            hintText.setText(context.getResources().getText(R.string.film_group_cancel_first));
        }
        show();
    }

    public interface OnGroupConfirmListener {
        void onConfirm();
    }
}
