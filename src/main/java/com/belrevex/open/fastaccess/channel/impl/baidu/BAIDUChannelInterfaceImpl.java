/*
 * Adapts the Baidu game SDK (BDGameSDK) to the fastaccess channel interface. The constructor
 * parses the channel's extend info JSON into a BAIDUAppChannelInfo. applicationInit stores the
 * login and pay callbacks, then dkInit checks that config, registers the account-switch and
 * session-expiry listeners and starts the SDK. login throttles repeated taps before calling the
 * SDK. On success, onLoginSuccess copies the token and uid into inherited fields and validates
 * them through validateSid before reporting to loginCallback. pay builds a PayOrderInfo from the
 * config. The per-activity analytics and ad page objects live in a map keyed by
 * context.toString(), from onCreate until onDestroy.
 */
package com.belrevex.open.fastaccess.channel.impl.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.ChannelInterface;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.InitCallback;
import com.belrevex.open.fastaccess.channel.LoginCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.ReturnValue;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BAIDUChannelInterfaceImpl extends AbstractChannelInterfaceImpl implements ChannelInterface{
	private BAIDUAppChannelInfo bdChannelInfo;
	/**
	 * Key is context.toString(); slot 0 holds the ActivityAnalytics and slot 1 the ActivityAdPage.
	 * The lifecycle methods cast by these positions, so the order must stay the same as in
	 * onCreate.
	 */
	private Map<String, Object[]> container=new HashMap<String, Object[]>();
	
	/**
	 * Set when a login request goes to the SDK and cleared in its response. Together with lastTime
	 * it decides whether another login call is let through.
	 */
	private volatile boolean isLogging = false;
	private volatile boolean isSetSessionInvalidListener = false;
	private long lastTime = 0;
	
	/**
	 * 百度游戏sdk实现类
	 * @param buildPackageInfo
	 */
	public BAIDUChannelInterfaceImpl(BuildPackageInfo buildPackageInfo){
		super(buildPackageInfo);
		// A null result (empty or missing extend info) is checked in dkInit, which then shows a
		// toast and calls initCallback.onInitFail.
		bdChannelInfo = JSON.parseObject(buildPackageInfo.getChannelInfo().getExtendInfo(), BAIDUAppChannelInfo.class);
	}
	
	@Override
	public void applicationInit(final Context context,final InitCallback initCallback,LoginCallback loginCallback,PayCallback payCallback) {
		// Stored before dkInit runs, because the account-switch listener registered there calls
		// loginCallback.onLogout.
		this.loginCallback = loginCallback;
		this.payCallback = payCallback;
		Log.i("fastaccess", "baidu applicationInit start!");
		initSuccess();
		//百度多酷sdk初始化
		dkInit(context,initCallback);
	}

	@Override
	public void onCreate(Context context){
		super.onCreate(context);
		ActivityAnalytics mActivityAnalytics = new ActivityAnalytics((Activity)context);
		final ActivityAdPage mActivityAdPage = new ActivityAdPage((Activity)context, new ActivityAdPage.Listener() {
            
            @Override
            public void onClose() {
				
			}
        });
		Log.i("fastaccess", "onCreate context_string:"+context.toString());
		// Only the first onCreate for a given key stores objects. A later call with the same
		// toString keeps the original pair, and the newly built pair is never stored.
		if(container.get(context.toString())==null){
			container.put(context.toString(), new Object[]{mActivityAnalytics,mActivityAdPage});
		}
	}
	
	/**
	 * 设置登录session过期监听，无感登录失效
	 * @param context
	 */
	private void setSessionInvalidListener(final Context context) {
		// The listener ignores its context argument and uses getCurrentContext() when it fires. On
		// result 0 it shows a toast and then logs out through switchAccount; every other code is
		// ignored.
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				switch (resultCode) {
				case 0:// 登录状态失效
					// 1.业务需要
					Toast.makeText(getCurrentContext(), "会话失效，请重新登录",
							Toast.LENGTH_LONG).show();
					// 2.登出百度账号
					switchAccount(getCurrentContext());
					break;
				default:
					break;
				}

			}

		});
	}

	/**
	 * 百度多酷sdk初始化
	 */
	private void dkInit(final Context context,final InitCallback initCallback) {
		// Each failing check shows a toast, reports onInitFail with the same text and returns
		// without touching the SDK, so BDGameSDK.init runs only when the config exists and both
		// appId and productKey are non-empty.
		if(bdChannelInfo==null){
			Toast.makeText(context, "百度配置文件加载失败...", Toast.LENGTH_SHORT).show();
			initCallback.onInitFail("百度配置文件加载失败...");
		}else{
	
			if(bdChannelInfo.getAppId()==null||"".equals(bdChannelInfo.getAppId())){//判断appId是否配置正确
				Toast.makeText(context, "百度init appId为空", Toast.LENGTH_SHORT).show();
				initCallback.onInitFail("百度init appId为空");
			}else if(bdChannelInfo.getProductKey()==null||"".equals(bdChannelInfo.getProductKey())){//判断productKey是否配置正确
				Toast.makeText(context, "百度init productKey为空", Toast.LENGTH_SHORT).show();
				initCallback.onInitFail("百度init productKey为空");
			}else{
				// appId is stored as a string but goes through Integer.parseInt, so a non-numeric
				// value throws NumberFormatException before any listener is registered or init is
				// called.
				BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
				
			    /**
		         * 设置appID，百度移动游戏分配的appID
			     */
			    mBDGameSDKSetting.setAppID(Integer.parseInt(bdChannelInfo.getAppId()));
				
			    /**
		         * 百度移动游戏分配的appKey
			     */
			    mBDGameSDKSetting.setAppKey(bdChannelInfo.getProductKey());
				
			    /**
		         * 使用正式环境
			     */
			    mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
				
			    /**
		         * 横竖屏设置
			     */
			    if(bdChannelInfo.isLandscape()){//是否是横屏
			    	 mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
			    }else{
				      mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
			    }
				
				/**
				 * 悬浮窗切换账号后调用
				 */
				BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

				    @Override
				    public void onResponse(int resultCode, String resultDesc,
				                Void extraData) {
				        // Result 0 reports a logout with a null custom parameter; other codes do
				        // nothing.
				        switch (resultCode) {
				        case 0:
				            //登出当前游戏账号
				        	loginCallback.onLogout(null);
				            break;

				        default:
				            break;

								}
							}
						});
				/**
				 * 设置登录session过期监听，无感登录失效
				 */
				setSessionInvalidListener(context);
				
				/**
				 * 百度sdk初始化
				 */
				BDGameSDK.init((Activity) context,mBDGameSDKSetting,new IResponse<Void>() {
				    /**
				     * SDK初始化结果回调
				     */
				    @Override
				    public void onResponse(int resultCode, String resultDesc, Void extraData) {
				    	Log.i("fastaccess", "baidu applicationInit resultCode="+resultCode+",resultDesc="+resultDesc);
						switch (resultCode) {
							// Success fetches announcements for the activity and then reports
							// onInitSuccess. Any nonzero code reports one fixed failure message,
							// and resultDesc appears only in the log.
							case 0: // init成功回调
							{
								//如果需要获取公告则开发者可以再此获取
								BDGameSDK.getAnnouncementInfo((Activity) context);
								initCallback.onInitSuccess("成功");
							}
								break;

							default: // init失败回调
							{
								initCallback.onInitFail("duoku sdk初始化失败");
							}
								break;

						}
						
					}
				    
				});
			}
		}
	}
	/**
	 * 得到登录成功的对象信息并且向hoolai验证sdk
	 */
	private void onLoginSuccess(final Context context){
		// 登录成功后
		sessionId = BDGameSDK.getLoginAccessToken();
		// sessionId, channelUid and extendInfo are inherited fields, and all three are assigned
		// before validateSid is called.
		channelUid = BDGameSDK.getLoginUid();
		//请求参数
		extendInfo = "&sdkVersion=3.7.2";
		
		//去hoolai认证sdk的合法性
		validateSid(context, new com.belrevex.open.fastaccess.channel.IResponse() {
			@Override
			public void failed(ReturnValue<UserLoginResponse> result) {
				loginCallback.onLoginFailed(result,null);
			}
			@Override
			public void callback(ReturnValue<UserLoginResponse> result) {
				// On success the floating window is shown before the game is notified. On failure
				// the app's launch activity is restarted with FLAG_ACTIVITY_CLEAR_TOP, and only
				// then is onLoginFailed reported.
				if (result.isSuccess()) {
					BDGameSDK.showFloatView((Activity) context);
					loginCallback.onLoginSuccess(result.getValue(),null);
				} else {
					Intent i = context.getPackageManager()
							.getLaunchIntentForPackage(
									context.getPackageName());
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
					loginCallback.onLoginFailed(result,null);
				}
			}
		});
	}
	
	@Override
	public void switchAccount(Context context) {
		// Switching accounts is just a logout with a null custom parameter, so loginCallback sees
		// onLogout and must start a new login itself.
		logout(context,null);
	}


	@Override
	public void login(final Context context,Object customParam) {
		/**
		 * 经常会有用户快速点击登录按钮弹出多个登录框的问题
		 * 所以登录与登出的方法不能执行太快(至少应该设置2秒间隔)
		 */
		long currentTime = System.currentTimeMillis();
		// A call passes if more than 2000 ms have passed since the last accepted call, or if no
		// login is pending. Example: a login accepted at t=1000 and still pending makes a call at
		// t=2500 be ignored (1500 ≤ 2000), while a call at t=3100 passes (2100 > 2000) even though
		// the first is still pending. lastTime starts at 0, so the first call always passes.
		if((currentTime - lastTime) > 2000 || !isLogging) {
			isLogging = true;
			lastTime = currentTime;
			
			BDGameSDK.login(new IResponse<Void>() {
				
				/**
				* @param resultCode 0：登录成功
				*                  -20：取消登录
				*                  -21：登录失败
				*                  其他：登录失败，重新启动游戏界面
				*/
				@Override
				public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
					// Cleared before the switch, so any response, success or not, lets the next
					// login through at once.
					isLogging = false;
					String hint = "";
					switch (resultCode) {
										
					case 0:
						hint = "登录成功";
						// 登录成功后
						onLoginSuccess(context);
						break;
					case -20:
						hint = "取消登录";
						loginCallback.onLoginFailed(null,null);
						break;
					// -21 reports failure like -20 but leaves hint empty in the log.
					case -21:
					{
						loginCallback.onLoginFailed(null,null);
						break;
					}
					// Any other code only restarts the launch activity and does not call
					// loginCallback.
					default:
					{
						hint = "登录失败";
						Intent i = context.getPackageManager()
								.getLaunchIntentForPackage(
										context.getPackageName());
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(i);
					}
						break;
					}
					Log.i("fastaccess", "baidu sdk返回数据hint:"+hint);
				}
			});
			
		}
	}

	@Override
	public void logout(Context context, Object customParam) {
		// The floating window is closed before the SDK logout. onLogout fires only when a
		// loginCallback was set by applicationInit.
		BDGameSDK.closeFloatView((Activity)context);
		BDGameSDK.logout();
		if(loginCallback!=null){
			loginCallback.onLogout(customParam);
		}
	}

	@Override
	public void pay(Context context, final String itemName,final Integer amount, String callBackInfo) {
		// The call passes itemName only as its parameter; the charge is built from amount and the
		// wrapped callBackInfo alone.
		callBackInfo = getCallBackInfo(callBackInfo);//将计费点传递给回调参数中扩展信息
		recharge(context, amount, callBackInfo);
	}

	
	/**
	 * 调用支付sdk进行充值
	 */
	private void recharge(Context context, Integer amount,String callBackInfo) {
			// A fresh random UUID is used for each order, so no two orders share a serial.
			final String cpOrderId = UUID.randomUUID().toString();// 生成订单号
			// exchangeRatio comes from a config string, and Integer.valueOf throws
			// NumberFormatException if it is not numeric.
			int exchangeRatio = Integer.valueOf(bdChannelInfo.getExchangeRatio());
			String coinName = bdChannelInfo.getCoinName();
			PayOrderInfo payOrderInfo = new PayOrderInfo();
			payOrderInfo.setCooperatorOrderSerial(cpOrderId);// 订单号，开发者唯一标识支付单据（要求不同订单号）
			payOrderInfo.setProductName(coinName);//商品名称
			// amount is passed unchanged as the price in cents, so 600 means 6.00.
			payOrderInfo.setTotalPriceCent(amount);
			payOrderInfo.setRatio(exchangeRatio);
			// The wrapped callBackInfo travels as the order's extension info.
			payOrderInfo.setExtInfo(callBackInfo);// 扩展信息，回调参数

			BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
				@Override
				public void onResponse(int resultCode, String resultDesc,
						PayOrderInfo extraData) {
					String resultStr = "";
					// Only 0, -31 and -30 reach payCallback; -30 (cancel) goes to onFail like a
					// real failure. Any other code gives no callback at all.
					switch (resultCode) {
					case 0://支付成功
						resultStr = "支付成功:" + resultDesc;
						payCallback.onSuccess(resultStr);
						break;
					case -31://支付失败
						resultStr = "支付失败：" + resultDesc;
						payCallback.onFail(resultStr);
						break;
					case -30://取消支付
						resultStr = "取消支付";
						payCallback.onFail(resultStr);
						break;
					default:
						break;
					}
				}
			});
	}

	@Override
	public boolean isNumeric(String str){
		// An empty string returns true because the loop never runs. Character.isDigit also accepts
		// non-ASCII digits, and a null str throws NullPointerException.
		for (int i = 0; i < str.length(); i++){
			if (!Character.isDigit(str.charAt(i))){
				return false;
			}
		}
		return true;
	}
	
	@Override
	public void onResume(Context context) {
		super.onResume(context);
		Log.i("fastaccess", "onResume context_string:"+context.toString());
		// Both objects are resumed only if onCreate stored them. BDGameSDK.onResume is called
		// either way.
		if(container.get(context.toString())!=null){
			Log.i("fastaccess", "onResume ActivityAdPage");
			((ActivityAnalytics)container.get(context.toString())[0]).onResume();
			((ActivityAdPage)container.get(context.toString())[1]).onResume();
		}
		BDGameSDK.onResume((Activity)context);
	}

	@Override
	public void onPause(Context context) {
		super.onPause(context);
		Log.i("fastaccess", "onPause context_string:"+context.toString());
		// Same as onResume: the stored pair is paused only if present, and the SDK pause always
		// runs.
		if(container.get(context.toString())!=null){
			Log.i("fastaccess", "onPause ActivityAdPage");
			((ActivityAnalytics)container.get(context.toString())[0]).onPause();
			((ActivityAdPage)container.get(context.toString())[1]).onPause();
		}
		BDGameSDK.onPause((Activity)context);
	}

	@Override
	public void onStop(Context context) {
		
		super.onStop(context);
		Log.i("fastaccess", "onStop context_string:"+context.toString());
		// Only the ad page gets onStop; the analytics object has no stop call here.
		if(container.get(context.toString())!=null){
			Log.i("fastaccess", "onStop ActivityAdPage");
			((ActivityAdPage)container.get(context.toString())[1]).onStop();
		}
	}
	@Override
	public void exit(Context context,Object customParam,final ExitCallback exitCallback) {
		// exitCallback fires only when the SDK calls onGameExit, and it gets an empty message.
		// Nothing here reports a cancelled exit.
		BDGameSDK.gameExit(context,new OnGameExitListener() {
			//一定要在此调用退出游戏回调
			
			@Override
			public void onGameExit() {
				exitCallback.onExitSuccess("");
			}
		});
		
	}

	
	@Override
	public void onDestroy(Context context) {
		super.onDestroy(context);
		// Unlike onResume, onPause and onStop, this assumes onCreate stored an entry for this
		// context's key. The entry is removed after the ad page is destroyed, so a later activity
		// with the same toString gets fresh objects.
		Log.i("fastaccess", "onDestroy context_string:"+context.toString());
		((ActivityAdPage)container.get(context.toString())[1]).onDestroy();
		//释放context
		container.remove(context.toString());
	}

	
}
