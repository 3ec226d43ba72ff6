/*
 * Receives WeChat SDK callbacks: onCreate builds and registers the API and hands it the launching
 * intent, onNewIntent does the same for later intents, and onResp maps a result code to a status
 * string, sends it to MainActivity under "shareCallback" and closes the activity.
 */
package com.tencent.tmgp.tmfyly.wxapi;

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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(MainActivity.TAG, "微信分享接收注册成功 1");

        super.onCreate(savedInstanceState);
        initApi();
    }
    

    public void initApi() {
    	// wxapi is assigned only here, during onCreate, and onNewIntent reuses it.
    	wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
    	wxapi.registerApp(WX_APP_ID);
        wxapi.handleIntent(this.getIntent(), this);
        Log.i(MainActivity.TAG, "微信分享接收注册成功");
    }
    
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        // Storing the new intent keeps getIntent in step with the intent just passed to the SDK.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }
    
    @Override
 	public void onReq(BaseReq req) {
 		
 	}
 	
 	@Override
 	public void onResp(BaseResp resp) {
        Log.i(MainActivity.TAG, "微信分享完成返回");
 		String result = "";
 		// Any code other than OK, user cancel or auth denied falls to "errcode_unknown".
 		switch(resp.errCode) {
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
        // The activity closes right after reporting, so each share result is handled once.
        this.finish();
        Log.i(MainActivity.TAG, "微信分享完成返回 finish");
 	}
}
