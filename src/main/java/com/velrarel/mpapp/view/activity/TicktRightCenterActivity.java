/*
 * Shows the user's points and ticket rights and lets them exchange 10000 points for one ticket
 * right. The starting intent's extras supply the score and ticket-right count; initView2 reads
 * them, creates the presenter and draws the counts. Tapping exchange either opens a
 * not-enough-points dialog or, after confirmation, asks the presenter to make the exchange. The
 * presenter answers with showExchanged, which adjusts the local counts and redraws them, or with
 * showStatus on failure. onStart reloads userId from shared preferences each time the screen
 * starts.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.contract.ActionResultContract;
import com.velrarel.mpapp.dialog.HintDialog;
import com.velrarel.mpapp.dialog.TicketExchangeDialog;
import com.velrarel.mpapp.presenter.ScoreExchangePresenter2;
import com.velrarel.mpapp.utils.SpUtils;

public class TicktRightCenterActivity extends BaseMvpActivity<ScoreExchangePresenter2> implements ActionResultContract.View2 {
    @BindView(R.id.tv_ticketsright_histroy)
    TextView tv_ticketsRightHistory;

    @BindView(R.id.tv_exchange_right)
    TextView tv_rightExchange;

    @BindView(R.id.tv_score_for_right)
    TextView tv_socreHint;

    @BindView(R.id.tv_ticketsright)
    TextView tv_ticktsRight;

    @BindView(R.id.tv_all_ticketsright)
    TextView tv_ticktsRightAll;

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;

    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;

    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    /**
     * Points passed in by the caller; exchanges reduce this local copy, which is never reloaded.
     */
    private int score;
    private long ticketsRight;
    // points needed for one ticket right
    private int scorePerTicket = 10000;
    private String userId;
    private int currentPage=1;
    private int pageSize=1;
    /**
     * Number of exchanges made while this screen is open; it starts at 0.
     */
    private int earnedCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tickt_right_center;
    }

    @Override
    public void initData() {
        imageView.setOnClickListener(this);
        tv_ticketsRightHistory.setOnClickListener(this);
        tv_rightExchange.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        textView_title.setText(R.string.tickes_right_center);
        textView_content.setVisibility(View.INVISIBLE);
        initArgs();
        refreshTicketsView();
    }

    private void initArgs(){
        Bundle bundle = getIntent().getExtras();
        // Without extras, score and ticketsRight keep their default of 0.
        if (bundle!=null){
            score = bundle.getInt("score", 0);
            ticketsRight = bundle.getLong("tickets_right",0);
        }
        // The presenter is created here, so initArgs must run before any exchange request.
        presenter = new ScoreExchangePresenter2();
        presenter.attachView(this);
    }

    private void refreshTicketsView() {
        tv_ticktsRightAll.setText("（已累计赚取：" + earnedCount + "票权）");
        tv_ticktsRight.setText(String.valueOf(ticketsRight));
        // Integer division rounds down: 25000 points / 10000 = 2 ticket rights.
        int ticketsCount = score / scorePerTicket;
        tv_socreHint.setText(score + "积分可兑换" + ticketsCount + "票权");
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id == R.id.iv_back_title_layout){
            finish();
        }else if (id == R.id.tv_exchange_right){

            // Example: a score of 9999 is below 10000, so the lack dialog opens instead of the
            // confirmation.
            if (score<scorePerTicket) {
                showScoreLackDialog();
            }else {
                HintDialog dialog = new HintDialog(TicktRightCenterActivity.this, new HintDialog.OnHintClickListener() {
                    @Override
                    public void onFirstClick() {

                    }

                    @Override
                    public void onSecondClick() {
                        // Confirming sends one exchange worth scorePerTicket points, using the
                        // userId loaded in onStart.
                        presenter.exchangePoints(userId,scorePerTicket,1);
                    }
                });
                dialog.showWithOptions("是否确认兑换？", "取消", "确认", true);
                dialog.show();
            }
        }else if (id == R.id.tv_ticketsright_histroy){
            // With no stored user id, the screen closes instead of opening the history.
            if (!TextUtils.isEmpty(userId)) {
                openActivity(TicketRightLogActivity.class);
            }else {
                finish();
            }
        }
    }

    private void showScoreLackDialog() {
        HintDialog dialog = new HintDialog(TicktRightCenterActivity.this, new HintDialog.OnHintClickListener() {
            @Override
            public void onFirstClick() {

            }

            @Override
            public void onSecondClick() {
                Intent intent = new Intent();
                // Result code 1 with an empty intent tells the caller to send the user to earn
                // points; this screen then closes.
                setResult(1,intent);
                finish();
            }
        });
        dialog.showWithOptions("您的积分不足，请赚取更多积分后再兑换", "取消", "去赚积分", true);
        dialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The id is re-read on every start, so a login made on another screen is picked up when
        // the user returns.
        userId = (String) SpUtils.get(this,"userId","");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showStatus(int resultCode, String msg) {
        // -99 clears the stored login and opens the login screen; any other code shows a failure
        // dialog whose buttons do nothing.
        if (resultCode == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            finish();
        }else {
            showExchangeFailDialog();
        }
    }

    private void showConfirmDialog(String content, String options1, String options2) {
        HintDialog dialog = new HintDialog(TicktRightCenterActivity.this, new HintDialog.OnHintClickListener() {
            @Override
            public void onFirstClick() {

            }

            @Override
            public void onSecondClick() {
            }
        });
        dialog.showWithOptions(content, options1, options2, true);
        dialog.show();
    }

    private void showKnownDialog(){
        TicketExchangeDialog dialog = new TicketExchangeDialog(TicktRightCenterActivity.this, () -> {

        });
        // Shows a one-button confirmation after a successful exchange; its callback does nothing.
        dialog.showMessage(true,"我知道了");
    }

    private void showExchangeFailDialog() {
        HintDialog dialog = new HintDialog(TicktRightCenterActivity.this, new HintDialog.OnHintClickListener() {
            @Override
            public void onFirstClick() {

            }

            @Override
            public void onSecondClick() {

            }
        });
        dialog.showWithOptions("兑换失败，请重试", "取消", "重试", true);
        dialog.show();
    }



    @Override
    public void showExchanged(int count) {
        // The counts change locally without a refetch: for example, score 25000 becomes 15000, and
        // ticketsRight and earnedCount each grow by 1.
        score -= scorePerTicket;
        ticketsRight += 1;
        earnedCount += 1;
        refreshTicketsView();
        showKnownDialog();
    }
}
