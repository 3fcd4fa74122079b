package com.velrarel.mpapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrarel.mpapp.bean.BaseEvent;
import com.velrarel.mpapp.c.AppKeys;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay result callback. WeChat starts this activity (found by its name in the package's
 * wxapi folder) when a PayReq sent by an order screen ends. A successful payment is posted as
 * BaseEvent.PaySuccess("wxPay"), which the order screen subscribed on EventBus receives; a failed
 * or cancelled one posts nothing, so the order stays unpaid. The activity shows nothing and
 * finishes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppKeys.wechatAppId);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new BaseEvent.PaySuccess("wxPay"));
        }
        finish();
    }
}
