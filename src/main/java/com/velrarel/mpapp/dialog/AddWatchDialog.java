/*
 * Shows a sign-up form that collects a name, a phone number and a head count, then hands them to a
 * SubmitListener. The count starts at 1 and moves one step at a time between 1 and maxCount. Each
 * step rewrites both the count label and the pay button, so the button always shows the unit price
 * multiplied by the current count. Submitting checks the trimmed inputs and calls the listener
 * before dismissing, but only when the inputs pass.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.utils.EmailValidator;
import com.velrarel.mpapp.utils.MoneyUtils;
import com.velrarel.mpapp.view.viewutils.ToastUtil;

public class AddWatchDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private SubmitListener listener;
    private double price;
    /**
     * Upper bound for count; a value of 1 or less hides the count row entirely.
     */
    private int maxCount;
    /**
     * Number of people signing up; the two image buttons keep it within 1..maxCount, and it is
     * passed to onSubmit.
     */
    private int count = 1;
    private EditText nameInput, phoneInput;
    private TextView countView, maxNumView;
    private Button submitButton;
    private LinearLayout hintLayout;

    public AddWatchDialog(Context context, double price, int maxCount, SubmitListener listener) {
        this(context, price, maxCount, listener, R.style.exchangeDialogTheme);
    }

    public AddWatchDialog(Context context, double price, int maxCount, SubmitListener listener, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.price = price;
        this.maxCount = maxCount;
        this.listener = listener;
        // Views are built inside the constructor, so price and maxCount must already be assigned
        // before this call.
        setupViews();
    }

    private void setupViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_watch_fim_group, null);

        nameInput = v.findViewById(R.id.edt_name_watch_group);
        phoneInput = v.findViewById(R.id.edt_phone_watch_group);

        hintLayout = v.findViewById(R.id.ll_hint_num);
        // The count row and its labels are looked up only when more than one person is allowed, so
        // countView and maxNumView are not assigned otherwise.
        if (maxCount > 1) {
            hintLayout.setVisibility(View.VISIBLE);

            maxNumView = v.findViewById(R.id.tv_max_num);
            maxNumView.setText("*最多可" + maxCount + "人报名参加");
            countView = v.findViewById(R.id.tv_num_watch_group);
            countView.setText(String.valueOf(count));
        } else {
            hintLayout.setVisibility(View.GONE);
        }

        ImageView imgAdd = v.findViewById(R.id.iv_add_watch_group);
        imgAdd.setOnClickListener(this);
        ImageView imgRelease = v.findViewById(R.id.iv_release_watch_group);
        imgRelease.setOnClickListener(this);
        ImageView imgClose = v.findViewById(R.id.iv_close_watch_group);
        imgClose.setOnClickListener(this);

        submitButton = v.findViewById(R.id.btn_confirm_watch_group);
        // The initial total is the price for a single person, matching the starting count of 1.
        submitButton.setText(String.format("确认报名并支付¥%s", MoneyUtils.format(price)));
        submitButton.setOnClickListener(this);

        setContentView(v);
        setCancelable(true);
    }

    public void close() {
        dismiss();
    }

    public void display() {
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_watch_group:
                dismiss();
                break;
            // iv_add_watch_group lowers the count, iv_release_watch_group raises it
            case R.id.iv_add_watch_group:
                if (count > 1) {
                    count -= 1;
                    countView.setText(String.valueOf(count));
                    // The total is recomputed from the unit price each time rather than adjusted;
                    // with price 30 and count going from 3 to 2, MoneyUtils.format receives 60.0.
                    submitButton.setText(String.format("确认报名并支付¥%s", MoneyUtils.format(price * count)));
                }
                break;
            case R.id.iv_release_watch_group:
                // With maxCount 4 the count can climb 1, 2, 3, 4, and further taps are ignored.
                if (count < maxCount) {
                    count += 1;
                    countView.setText(String.valueOf(count));
                    submitButton.setText(String.format("确认报名并支付¥%s", MoneyUtils.format(price * count)));
                }
                break;
            case R.id.btn_confirm_watch_group:
                String name = nameInput.getText().toString().trim();
                String phone = phoneInput.getText().toString().trim();
                // Both fields are trimmed first. The phone text must also pass
                // EmailValidator.isMobile, otherwise a toast shows and the dialog stays open.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || !EmailValidator.isMobile(phone)) {
                    ToastUtil.showToast(context, "请填写完整联系信息");
                    return;
                }
                // The listener runs before dismiss, while the dialog is still showing.
                listener.onSubmit(name, phone, count);
                dismiss();
                break;
        }
    }

    public interface SubmitListener {
        void onSubmit(String name, String phone, int count);
    }
}
