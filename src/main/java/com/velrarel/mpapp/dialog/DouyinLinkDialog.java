/*
 * Dialog that asks for a pasted Douyin link and hands the trimmed text to an OnLinkSubmitListener.
 * The view is built once in the constructor. Submitting keeps the dialog open, and only the close
 * icon, back or cancel closes it.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.ToastUtil;

public class DouyinLinkDialog extends Dialog {
    private OnLinkSubmitListener listener;
    private Context context;

    public DouyinLinkDialog(Context context) {
        this(context, R.style.exchangeDialogTheme);
    }

    public DouyinLinkDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * A listener must be set before the submit button is pressed, because onSubmit is called on it
     * directly.
     */
    public void setListener(OnLinkSubmitListener linkSubmitListener) {
        this.listener = linkSubmitListener;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_douyin_link, null);
        EditText edtDouyinLink = (EditText) view.findViewById(R.id.edt_douyin_link);
        Button btnConmmit = (Button) view.findViewById(R.id.btn_conmmit);
        btnConmmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of whitespace counts as empty and shows the
                // toast instead of being submitted.
                String link = edtDouyinLink.getText().toString().trim();
                if (!TextUtils.isEmpty(link)) {
                    listener.onSubmit(link);
                } else {
                    ToastUtil.showToast(context, "请先粘贴有效的抖音链接");
                }
            }
        });
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(v ->
                dismiss()
        );
        setContentView(view);
        setCancelable(true);

    }


    /**
     * Receives the trimmed, non-empty link each time submit is pressed with valid text.
     */
    public interface OnLinkSubmitListener {
        void onSubmit(String linkStr);
    }

}
