/*
 * Lets the user pick a coupon quantity from 1 to 100 and reports it through BuyListener; the
 * quantity can be set with plus and minus icons or typed into the number field. The icons and the
 * TextWatcher share the count field: the icons write the new value into the field, which fires
 * onTextChanged and parses it back into count. Typed values above 100 are cut to 100 and values
 * below 1 are raised to 1. An empty field sets count to 0, so the confirm button refuses it.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.CounponPriceBean;
import com.velrarel.mpapp.view.viewutils.ToastUtil;

public class BuyCouponDialog extends Dialog implements View.OnClickListener, TextWatcher {

    private Context context;
    private CounponPriceBean bean;
    private BuyListener listener;
    private TextView priceView;
    private EditText numberInput;
    private Button confirmButton;
    /**
     * Current quantity; 0 means the field is empty, otherwise it is kept within 1..100.
     */
    private int count = 1;


    public BuyCouponDialog(Context context, CounponPriceBean bean, BuyListener listener) {
        this(context, bean, listener, R.style.exchangeDialogTheme);
    }

    public BuyCouponDialog(Context context,CounponPriceBean bean, BuyListener listener, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.bean=bean;
        this.listener = listener;
        setupViews();
    }

    private void setupViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_buy_coupon, null);

        priceView=v.findViewById(R.id.tv_price_buy_coupon);
        numberInput=v.findViewById(R.id.tv_num_buy_coupon);
        // The watcher is attached before any text is set, so every later setText also passes
        // through onTextChanged.
        numberInput.addTextChangedListener(this);
        confirmButton=v.findViewById(R.id.btn_confirm_buy_coupon);

        // Price and unit strings are joined with no separator between them.
        priceView.setText( bean.getPrice()+bean.getUnit());

        ImageView imgAdd = v.findViewById(R.id.iv_add_buy_coupon);
        imgAdd.setOnClickListener(this);
        ImageView imgRelease = v.findViewById(R.id.iv_release_buy_coupon);
        imgRelease.setOnClickListener(this);

        ImageView imgClose = v.findViewById(R.id.iv_close_buy_coupon);
        imgClose.setOnClickListener(this);

        confirmButton.setOnClickListener(this);

        setContentView(v);
        setCancelable(true);
    }

    /**
     * After each programmatic setText the cursor is placed after the last digit, so further typing
     * appends to the number.
     */
    private void moveCursorToEnd(){
        Editable editable = numberInput.getText();
        if (editable instanceof Spannable) {
            Selection.setSelection(editable, editable.length());
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_buy_coupon:
                dismiss();
                break;
            case R.id.iv_add_buy_coupon:
                // At 100 the count stays unchanged and a toast reports the limit instead.
                if(count<100) {
                    count += 1;
                    numberInput.setText(String.valueOf(count));

                    moveCursorToEnd();
                }else {
                    ToastUtil.showToast(context,"单次购买最大支持100张");
                }
                break;
            case R.id.iv_release_buy_coupon:
                if (count > 1) {
                    count -= 1;
                    numberInput.setText(String.valueOf(count));

                    moveCursorToEnd();
                }
                break;
            case R.id.btn_confirm_buy_coupon:
                // count is 0 when the field was cleared; the upper check mirrors the limit the
                // watcher enforces.
                if(count<=0||count>100){
                    ToastUtil.showToast(context,"请输入有效的买数量");
                    return;
                }
                listener.onBuy(count);
                dismiss();
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // Keeps the typed amount within 1..100; an empty field counts as 0
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length()>0) {
            // This also runs after the icons call setText, so count is reassigned from the text it
            // was just given.
            this.count=Integer.parseInt(s.toString());

            if(this.count>100){
                this.count=100;
                // Setting the text re-enters onTextChanged with "100", which is within range, so
                // the recursion stops after one pass; typing 150 ends with count 100 and a toast.
                numberInput.setText( String.valueOf(this.count));

                moveCursorToEnd();

                ToastUtil.showToast(context,"单次购买最大支持100张");
            }else if(this.count<1){
                this.count=1;
                // Typing 0 turns into 1 the same way, but without a toast.
                numberInput.setText( String.valueOf(this.count));

                moveCursorToEnd();
            }
        }else {
            this.count=0;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface BuyListener {
        void onBuy(int quantity);
    }
}
