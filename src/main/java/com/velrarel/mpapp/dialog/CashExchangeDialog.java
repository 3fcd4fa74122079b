/*
 * Collects an integral amount, previews it as cash, checks it against the balance set by
 * showExchangeInfo, and asks for confirmation before handing the exchange to
 * ScoreExchangePresenter. Typing keeps enteredIntegral current through onTextChange. The exchange
 * button then picks the first matching prompt in order: balance too low, under 1000, not a whole
 * hundred, or a plain confirm. The confirm listeners in this package read openId, enteredIntegral
 * and exchangeRequester from the dialog and call exchangeScore. Presenter results come back
 * through the ExchangeCallback methods, which close the dialog where needed and forward to
 * CashExchangeListener.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.presenter.ScoreExchangePresenter;
import com.velrarel.mpapp.view.viewutils.TextChangeWatcher;

import java.math.BigDecimal;

public class CashExchangeDialog extends Dialog
        implements DialogInterface.OnDismissListener, TextChangeWatcher.TextChangeListener, ScoreExchangePresenter.ExchangeCallback {
    /**
     * Receives every presenter result. Only the constructor that takes a listener sets it, after
     * the delegated constructor has built the view and the presenter.
     */
    private CashExchangeListener resultListener;
    private TextView tvNickname;
    private TextView tvIntegral;
    private TextView tvMoney;
    /**
     * Package-private, like openId and the two ints below, so FullExchangeConfirmListener and
     * RemainderConfirmListener can start the request from outside this class.
     */
    ScoreExchangePresenter exchangeRequester;
    private EditText edtCashIntegral;
    private TextView tvCashIntegral;
    private SimpleDraweeView ivHead;
    /**
     * The integral balance that each exchange tap compares with enteredIntegral. It stays 0 until
     * showExchangeInfo runs, so any positive entry before then gets the insufficient tip.
     */
    private int balance = 0;
    private ImageView ivClose;
    private TextView tvCashIntegralExchange;
    private double money;
    private Context context;
    String openId;
    /**
     * enteredIntegral is the parsed input and is 0 when the field is empty. The confirm listeners
     * set pendingAmount to 0 before they send a request.
     */
    int pendingAmount, enteredIntegral;

    public CashExchangeDialog(Context context, String openId, CashExchangeListener listener) {
        this(context, openId, R.style.exchangeDialogTheme);
        resultListener = listener;
    }

    /**
     * Shows the low-balance message. Both hint callbacks are empty, so neither button starts an
     * exchange.
     */
    private void showInsufficientTip() {
        HintDialog hintDialog = new HintDialog(getContext(), new HintDialog.OnHintClickListener() {
            @Override
            public void onFirstClick() {
            }

            @Override
            public void onSecondClick() {
            }
        });
        hintDialog.showWithOptions("您的积分不足，请赚取更多积分后再兑换", "取消", "我知道了", true);
        hintDialog.show();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exchange_money, null);
        ivClose = (ImageView) view.findViewById(R.id.iv_close_exchange_money);
        ivClose.setOnClickListener(v -> dismiss());
        tvNickname = (TextView) view.findViewById(R.id.tv_nickname_exchange_money);
        tvIntegral = (TextView) view.findViewById(R.id.tv_integral_exchange_money);
        tvMoney = (TextView) view.findViewById(R.id.tv_money_exchange_money);
        ivHead = view.findViewById(R.id.iv_head_exchange_money);
        edtCashIntegral = (EditText) view.findViewById(R.id.edt_cash_integral_exchange_fragment);
        // The watcher reports each edit to onTextChange, which keeps enteredIntegral in step with
        // the field.
        edtCashIntegral.addTextChangedListener(new TextChangeWatcher(this, "cash"));
        tvCashIntegral = (TextView) view.findViewById(R.id.tv_cash_integral_integral_exchange_fragment);
        tvCashIntegralExchange = (TextView) view.findViewById(R.id.tv_cash_integral_exchange_fragment);
        tvCashIntegralExchange.setOnClickListener(v -> {
            // An empty field leaves enteredIntegral at 0, so the tap does nothing. The checks stop
            // at the first hit: with a balance of 300 and an input of 500, the insufficient tip
            // appears rather than the minimum prompt.
            if (enteredIntegral > 0) {
                if (balance < enteredIntegral) {
                    showInsufficientTip();
                    return;
                }
                // 1000 integral is the 1元 minimum named in the message. MinAmountConfirmListener
                // sends no request from either button.
                if (enteredIntegral < 1000) {
                    HintDialog hintDialog = new HintDialog(getContext(), new MinAmountConfirmListener(this));
                    hintDialog.showWithOptions("每次兑换不得少于1元", "取消", "确认", true);
                    hintDialog.show();
                    return;
                }
                // Only whole hundreds are exchanged. For example, 1250 gives a remainder of 50, a
                // prompt offering the cash for 1200 with 50 returned, and RemainderConfirmListener
                // later sends 1200.
                int remainder = enteredIntegral % 100;
                if (remainder != 0) {
                    HintDialog hintDialog = new HintDialog(getContext(), new RemainderConfirmListener(this, remainder));
                    // Rounded to one decimal place: divide(1200, 1000, 1) returns 1.2.
                    double redeemable = divide(enteredIntegral - remainder, 1000, 1);
                    hintDialog.showWithOptions("您的" + enteredIntegral + "积分将兑换" + redeemable + "元现金，"
                            + remainder + "积分将返还账户，确定兑换？", "取消", "确认", true);
                    hintDialog.show();
                    return;
                }
                // Exact multiples of 100 at or above 1000, such as 2000, reach this plain confirm,
                // and the whole amount is sent.
                HintDialog hintDialog = new HintDialog(getContext(), new FullExchangeConfirmListener(this));
                hintDialog.showWithOptions("是否确认兑换？", "取消", "确认", true);
                hintDialog.show();
            }
        });
        setContentView(view);
        setCancelable(true);

        // Dismissals go to the empty onDismiss below.
        setOnDismissListener(this);
    }

    /**
     * Builds the view before creating the presenter, then registers this dialog as the presenter's
     * ExchangeCallback. The listener-taking constructor delegates here.
     */
    public CashExchangeDialog(Context context, String openId, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.openId = openId;
        initView();
        exchangeRequester = new ScoreExchangePresenter(context);
        exchangeRequester.setListener(this);
    }

    /**
     * Shows the dialog first and then fills it. The balance stored here is what later exchange
     * taps check against; for example, an integral of 3000 shows as "积分：3000". A null avatarUrl
     * leaves the head image unchanged.
     */
    public void showExchangeInfo(String avatarUrl, int integral, String nickName, String memberId) {
        show();
        balance = integral;
        String integralText = "积分：" + String.valueOf(balance);
        tvNickname.setText(memberId);
        tvIntegral.setText(integralText);
        tvMoney.setText(nickName);
        Uri avatar = null;
        if (avatarUrl != null) {
            avatar = Uri.parse(avatarUrl);
        }
        if (avatar != null){
            ivHead.setImageURI(avatar);
        }

    }

    /**
     * 提供精确的除法运算
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public double divide(double v1, double v2, int scale) {
        // A negative scale is rejected before BigDecimal sees it.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString builds each value from its short decimal text, so 0.1
        // becomes exactly 0.1 instead of its binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // ROUND_HALF_UP rounds ties away from zero at the given scale, so 1.25 at scale 1 gives
        // 1.3. On the exchange path the dividend is a whole hundred and the divisor is 1000, so
        // the quotient already has one decimal and nothing is rounded.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void onTextChange(CharSequence str, int start, int before, int count, String tag) {
        // Any non-empty text turns the button gold and updates the preview. The preview divides
        // the full input, so 1250 previews more than the 1.2元 that the remainder prompt offers.
        if (str.length() > 0) {
            tvCashIntegralExchange.setTextColor(getContext().getResources().getColor(R.color.color_775d29));
            tvCashIntegralExchange.setBackground(getContext().getResources().getDrawable(R.drawable.shape_button_golden_change));
            // Values above Integer.MAX_VALUE count as Integer.MAX_VALUE, which exceeds any balance;
            // non-digits still throw NumberFormatException. Preview example: 1250 shows 1.25元.
            try {
                enteredIntegral = Integer.parseInt(str.toString());
            } catch (NumberFormatException e) {
                enteredIntegral = Integer.MAX_VALUE;
            }
            // Parsed separately as a double, so an input beyond the int range previews its own
            // value while enteredIntegral holds the cap.
            money = Double.parseDouble(str.toString()) / 1000.0;
            tvCashIntegral.setText(money + "元");
        } else {
            // Clearing the field resets the amount to 0 and greys the button, and a later tap then
            // does nothing.
            enteredIntegral = 0;
            money = 0.0;
            tvCashIntegralExchange.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
            tvCashIntegralExchange.setBackground(getContext().getResources().getDrawable(R.drawable.shape_button_hui_change));
            tvCashIntegral.setText("元");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * Receives the presenter outcomes as the four callbacks below map them.
     */
    public interface CashExchangeListener {
        void onLogin();

        void onRedirect();

        void onRetry();

        void onFailed(int code, String message);
    }

    @Override
    public void onStart() {
        resultListener.onRetry();
    }

    @Override
    public void onFinished() {
        resultListener.onLogin();
    }

    @Override
    public void onExchanged(int status) {
        // Closes the dialog only if it is still showing, then forwards to onRedirect whatever the
        // status is.
        if (isShowing()) {
            dismiss();
        }
        resultListener.onRedirect();
    }

    @Override
    public void onError(int errorCode, String extMsg) {
        // Closes the same way as onExchanged, then passes the error code and message on unchanged.
        if (isShowing()) {
            dismiss();
        }
        resultListener.onFailed(errorCode, extMsg);
    }
}
