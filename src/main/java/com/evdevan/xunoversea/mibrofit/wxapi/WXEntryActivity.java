/*
 * Receives the result of a sign-in request made through the WeChat open SDK and turns it into app
 * navigation. Each intent that reaches the activity in onCreate, onNewIntent or onActivityResult
 * is handed to the SDK, which calls back onResp. On success the returned code is passed on to
 * LoginActivity; otherwise a message is shown. Every onResp branch closes the activity.
 */
package com.evdevan.xunoversea.mibrofit.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;

import leo.work.support.Base.Util.JumpUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        XunLogUtil.e("------------------------------------");
        try {
            // handleIntent returns false when the intent carries nothing the SDK recognises, and
            // the activity then closes at once.
            boolean result = api.handleIntent(getIntent(), this);
            if (!result) {
                XunLogUtil.e("参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent before that intent is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
        this.finish();
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 可以拿到 code
     */
    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //用户同意授权
                SendAuth.Resp sendAuthResp = (SendAuth.Resp) baseResp;
                String code = sendAuthResp.code;
                // finish only schedules the close, so the lines after it still run and can start
                // the next screen from this activity.
                finish();
                Bundle bundle = new Bundle();
                bundle.putString("code", code);//账户code
                JumpUtil.go(this, LoginActivity.class, bundle);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝授权
                ToastUtils.show(StringDao.getString("tip35"));
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                ToastUtils.show(StringDao.getString("tip34"));
                finish();
                break;
            // Any other error code shows the same message as a user cancel.
            default:
                ToastUtils.show(StringDao.getString("tip34"));
                finish();
                break;
        }
    }
}
