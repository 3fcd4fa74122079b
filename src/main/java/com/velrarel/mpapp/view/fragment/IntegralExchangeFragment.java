/*
 * Lets the user spend points in two ways: a fixed-cost voting exchange, or a cash exchange of a
 * typed amount. Each choice is confirmed in a HintDialog before
 * ScoreExchangePresenter2.exchangePoints is called. The balance is read from IntegralActivity on
 * every onStart, onTextChange parses the typed amount into inputPoints, and onClick checks both
 * before any request. On success, showExchanged deducts the spent points locally, writes the
 * balance back to the activity and shows a tip dialog. On failure, showStatus either forces a new
 * login or shows a failure dialog.
 */
package com.velrarel.mpapp.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpFragment;
import com.velrarel.mpapp.bean.HintInfoBean;
import com.velrarel.mpapp.contract.ActionResultContract;
import com.velrarel.mpapp.dialog.HintDialog;
import com.velrarel.mpapp.dialog.TicketExchangeDialog;
import com.velrarel.mpapp.presenter.ScoreExchangePresenter2;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.IntegralActivity;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.viewutils.TextChangeWatcher;

import java.math.BigDecimal;
import java.util.Objects;

public class IntegralExchangeFragment extends BaseMvpFragment<ScoreExchangePresenter2> implements ActionResultContract.View2, TextChangeWatcher.TextChangeListener {
    @BindView(R.id.edt_cash_integral_exchange_fragment)
    EditText mEdt_cash;
    @BindView(R.id.tv_cash_integral_integral_exchange_fragment)
    TextView mTv_cash;
    @BindView(R.id.tv_voting_integral_exchange_fragment)
    TextView mTv_votingExchange;
    @BindView(R.id.tv_cash_integral_exchange_fragment)
    TextView mTv_cashExchange;
    @BindView(R.id.tv_exchange_rule)
    TextView mTvExchangeRule;

    private String userId;
    /**
     * Point balance as last read from the activity in onStart, reduced locally after each
     * successful exchange.
     */
    private int totalIntegral = 0;
    /**
     * Points typed into the cash field: 0 while the field is empty, and Integer.MAX_VALUE when the
     * text does not fit an int.
     */
    private int inputPoints;
    /**
     * Price of one voting exchange, and the amount showExchanged deducts for it.
     */
    private int votingCost = 10000;
    private double cashValue;
    /**
     * Passed to the activity's addTickets after a voting exchange.
     */
    private int exchangeType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_exchange;
    }

    private void showExchangeFailedDialog() {
        HintDialog hintDialog = new HintDialog(Objects.requireNonNull(getContext()), new HintDialog.OnHintClickListener() {
            @Override
            public void onSecondClick() {

            }

            @Override
            public void onFirstClick() {

            }
        });
        hintDialog.showWithOptions("兑换失败，请重试", "取消", "重试", true);
        hintDialog.show();
    }

    private void showInsufficientDialog() {
        HintDialog hintDialog = new HintDialog(Objects.requireNonNull(getContext()), new HintDialog.OnHintClickListener() {
            @Override
            public void onSecondClick() {
                ((IntegralActivity) Objects.requireNonNull(getActivity())).returnResult();
            }

            @Override
            public void onFirstClick() {

            }
        });
        hintDialog.showWithOptions("您的积分不足，请赚取更多积分后再兑换", "取消", "去赚积分", true);
        hintDialog.show();
    }

    private void showTipDialog() {
        TicketExchangeDialog ticketExchangeDialog = new TicketExchangeDialog(Objects.requireNonNull(getContext()), () -> {
        });
        ticketExchangeDialog.showMessage(true, "我知道了");
    }

    private void loadUserId() {
        userId = (String) SpUtils.get(Objects.requireNonNull(getContext()), "userId", "");
    }

    @Override
    public void initData() {
        // Both buttons route to onClick, which tells them apart by view id.
        mTv_votingExchange.setOnClickListener(this);
        mTv_cashExchange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_voting_integral_exchange_fragment:
                // A balance below 10000 points opens the insufficient-points dialog, whose second
                // option hands control back to the activity through returnResult.
                if (totalIntegral < votingCost) {
                    showInsufficientDialog();
                } else {
                    HintDialog hintDialog = new HintDialog(Objects.requireNonNull(getContext()), new HintDialog.OnHintClickListener() {
                        @Override
                        public void onSecondClick() {
                            presenter.exchangePoints(userId, votingCost, 1);
                        }

                        @Override
                        public void onFirstClick() {

                        }
                    });
                    hintDialog.showWithOptions("是否确认兑换？", "取消", "确认", true);
                    hintDialog.show();
                }
                break;
            case R.id.tv_cash_integral_exchange_fragment:
                // Nothing happens while the field is empty. Otherwise the balance is checked
                // first, then the 1000-point minimum, since the division used here makes 1000
                // points equal 1 yuan.
                if (inputPoints > 0) {
                    hideKeyboard();
                    if (totalIntegral < inputPoints) {
                        showInsufficientDialog();
                    } else if (inputPoints < 1000) {
                        HintDialog hintDialog = new HintDialog(Objects.requireNonNull(getContext()), new HintDialog.OnHintClickListener() {
                            @Override
                            public void onSecondClick() {

                            }

                            @Override
                            public void onFirstClick() {

                            }
                        });
                        hintDialog.showWithOptions("每次兑换不得少于1元", "取消", "确认", true);
                        hintDialog.show();
                    } else {
                        // only whole hundreds of points are exchanged, the rest stays in the account
                        int remainder = inputPoints % 100;
                        // Example: 1250 points give a remainder of 50 and a cash value of
                        // divideScaled(1200, 1000, 1) = 1.2, so the dialog offers 1.2 yuan for the
                        // typed 1250 points, with 50 returned.
                        if (remainder != 0) {
                            double cash = divideScaled(inputPoints - remainder, 1000, 1);
                            HintDialog hintDialog = new HintDialog(Objects.requireNonNull(getContext()), new HintDialog.OnHintClickListener() {
                                @Override
                                public void onSecondClick() {
                                    // inputPoints is lowered before the request, so showExchanged
                                    // later deducts 1200 rather than 1250 from the balance.
                                    int points = inputPoints -= remainder;
                                    presenter.exchangePoints(userId, points, 2);
                                }

                                @Override
                                public void onFirstClick() {

                                }
                            });
                            hintDialog.showWithOptions("您的" + inputPoints + "积分将兑换" + cash + "元现金，" + remainder + "积分将返还账户，确定兑换？", "取消", "确认", true);
                            hintDialog.show();
                        } else {
                            HintDialog hintDialog = new HintDialog(Objects.requireNonNull(getContext()), new HintDialog.OnHintClickListener() {
                                @Override
                                public void onSecondClick() {
                                    presenter.exchangePoints(userId, inputPoints, 2);
                                }

                                @Override
                                public void onFirstClick() {

                                }
                            });
                            hintDialog.showWithOptions("是否确认兑换？", "取消", "确认", true);
                            hintDialog.show();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-read on each start so that a login change made elsewhere takes effect; the balance is
        // refreshed from the activity at the same time.
        String userId1 = (String) SpUtils.get(Objects.requireNonNull(getContext()), "userId", "");
        if (!userId.equals(userId1)) {
            userId = userId1;
        }
        totalIntegral = ((IntegralActivity) getActivity()).getScore();
    }


    @Override
    public void initView3(View mRoot) {
        presenter = new ScoreExchangePresenter2();
        presenter.attachView(this);
        // The rule text is replaced only when the application's hint map has a non-empty
        // "score_exchange_desc" entry; otherwise the layout's own text stays.
        HintInfoBean hintInfoBean = MPApplication.getInstance().getHintInfos().get("score_exchange_desc");
        if (hintInfoBean != null) {
            String dictValue = hintInfoBean.getDictValue();
            if (!TextUtils.isEmpty(dictValue)) {
                String text = "兑换说明：\n" + dictValue;
                mTvExchangeRule.setText(text);
            }
        }
        loadUserId();
        // The "cash" tag routes this field's edits to the matching case in onTextChange.
        mEdt_cash.addTextChangedListener(new TextChangeWatcher(this, "cash"));
    }

    /**
     * 兑换成功：扣除积分并更新剩余积分，现金兑换时清空输入
     *
     * @param count 兑换类型，2 为现金兑换
     */
    @Override
    public void showExchanged(int count) {
        // Any count other than 2 is treated as the voting exchange, which costs votingCost and
        // adds exchangeType tickets in the activity. Both kinds end by writing the new balance
        // back to the activity, which onStart reads again next time.
        if (count == 2) {
            totalIntegral = totalIntegral - inputPoints;
        } else {
            totalIntegral = totalIntegral - votingCost;
            ((IntegralActivity) getActivity()).addTickets(exchangeType);
        }
        // After a cash exchange, the field, the yuan preview and the button style return to their
        // empty state; clearing the text also runs onTextChange with empty input.
        if (count == 2) {
            inputPoints = 0;
            cashValue = 0;
            mTv_cashExchange.setBackground(Objects.requireNonNull(getContext()).getResources().getDrawable(R.drawable.shape_button_hui_change));
            mTv_cash.setText("元");
            mEdt_cash.setText("");
        }
        ((IntegralActivity) getActivity()).setScore(totalIntegral);
        showTipDialog();
    }

    @Override
    public void showLoading() {
        // Shows the loading dialog. hideLoading below hides it.
        showLoadingDialog();
    }

    /**
     * Building the BigDecimals from Double.toString keeps the decimal digits as printed, and the
     * quotient is rounded half-up to scale digits. Example: divideScaled(1250, 1000, 1) gives
     * 1.25, rounded to 1.3.
     */
    public double divideScaled(double point, double divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(point));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));//除数divisor不能为0
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void onTextChange(CharSequence s, int start, int before, int count, String tag) {
        switch (tag) {
            case "cash":
                // Non-empty text turns the cash button golden and shows a yuan preview. Example:
                // "1500" sets inputPoints to 1500 and shows 1.5元.
                if (s.length() > 0) {
                    mTv_cashExchange.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.color_775d29));
                    mTv_cashExchange.setBackground(Objects.requireNonNull(getContext()).getResources().getDrawable(R.drawable.shape_button_golden_change));
                    try {
                        inputPoints = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        // Text too large for an int falls back to the largest int, and onClick's
                        // balance check then compares against that value.
                        inputPoints = Integer.MAX_VALUE;
                    }
                    cashValue = Double.parseDouble(s.toString()) / 1000;
                    mTv_cash.setText(cashValue + "元");
                } else {
                    inputPoints = 0;
                    cashValue = 0;
                    mTv_cashExchange.setTextColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.color_ffffff));
                    mTv_cashExchange.setBackground(Objects.requireNonNull(getContext()).getResources().getDrawable(R.drawable.shape_button_hui_change));
                    mTv_cash.setText("元");
                }
                break;
        }
    }

    private void showConfirmDialog(String msg, String btnLeft, String btnRight) {
        HintDialog hintDialog = new HintDialog(Objects.requireNonNull(getContext()), new HintDialog.OnHintClickListener() {
            @Override
            public void onSecondClick() {

            }

            @Override
            public void onFirstClick() {

            }
        });
        hintDialog.showWithOptions(msg, btnLeft, btnRight, true);
        hintDialog.show();
    }

    @Override
    public void showStatus(int statusCode, String msg) {
        // Status -99 clears the stored login, opens the login screen and closes the activity; any
        // other status shows the exchange-failed dialog.
        if (statusCode == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            ((IntegralActivity) Objects.requireNonNull(getActivity())).close();
        } else {
            showExchangeFailedDialog();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
