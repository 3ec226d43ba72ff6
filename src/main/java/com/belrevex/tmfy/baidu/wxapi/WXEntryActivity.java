/*
 * Handles WeChat SDK responses and reports the result to MainActivity. The activity registers
 * WX_APP_ID and passes its launching intent to handleIntent, which calls back onReq or onResp.
 * onResp turns the error code into a result string, sends it as "shareCallback" and finishes.
 * onNewIntent feeds later intents through the same path.
 */
package com.belrevex.tmfy.baidu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belrevex.ft.MainActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信的回调
 * @PackageName: com.belrevex.tmfy.baidu.wxapi
 * @FileName: WXEntryActivity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    
    /**
     * Read by initApi during onCreate, so it must be assigned before this activity starts.
     */
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    
    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(MainActivity.TAG, "微信分享接收注册成功 1");
        super.onCreate(savedInstanceState);
        initApi();
    }
    
    public void initApi() {
        wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        wxapi.registerApp(WX_APP_ID);
        wxapi.handleIntent(getIntent(), this);
        Log.i(MainActivity.TAG, "微信分享接收注册成功");
    }
    
    private String buildTransaction(String type) {
        // Appends the current millisecond time to the prefix; for example, type "img" at 12345 ms
        // gives "img12345", and null gives "12345".
        return type==null? String.valueOf(System.currentTimeMillis()) : type+System.currentTimeMillis();
    }
    
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the launching
        // one.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i(MainActivity.TAG, "微信分享完成返回");
        String result = "";
        // Success, cancel and auth-denied get their own strings; any other code becomes
        // "errcode_unknown".
        switch (baseResp.errCode) {
        case BaseResp.ErrCode.ERR_OK:
            result = "errcode_success";
            break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            result = "errcode_cancel";
            break;
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
            result = "errcode_deny";
            break;
        default:
            result = "errcode_unknown";
            break;
        }
        Log.i(MainActivity.TAG, result);
        MainActivity.sendMessage("shareCallback", result);
        finish();
        Log.i(MainActivity.TAG, "微信分享完成返回 finish");
    }

}
