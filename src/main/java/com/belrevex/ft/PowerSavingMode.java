/*
 * Dims the activity window after a set time with no resetTimer call, and restores the system
 * brightness when the timer is reset or stopped. startTimer arms a delayed runnable on uiHandler.
 * When the runnable fires, it posts a message that lowers the window brightness. resetTimer and
 * endTimer post the opposite message. Both brightness changes run in the handler's message loop,
 * and IsPowerSaving makes each change report only on a real switch between normal and dimmed.
 */
package com.belrevex.ft;

import android.app.NativeActivity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class PowerSavingMode {
	/**
	 * Milliseconds before dimming. DelayTime takes seconds, so DelayTime(2.5) stores 2500.
	 */
	private long delayTime=15*1000;
	private float ScreenBrightness=0.1f;
		
	private NativeActivity mActivity;
	private String TAG="BelrevexAccessSdk";
	/**
	 * True while a dim is armed. It stays true after the runnable fires, so resetTimer can still
	 * rearm it.
	 */
	private boolean RUN=false;
	private boolean IsPowerSaving=false;
	final int POWER_SAVING_MODE_TRUE=1000;
	final int POWER_SAVING_MODE_FALSE=1001;
	
    //定义计时器
    private Runnable runable = new Runnable(){
        public void run(){
        	ScreenBrightnessToPowerSaving();
        }
    };    
    
	/**
	 * Created with no Looper argument, so it binds to the looper of the thread that constructs
	 * this object, and both messages are handled there.
	 */
	private Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            	case POWER_SAVING_MODE_TRUE:
            		// PowerSavingMode_Start is sent only when the window actually changed from
            		// normal to dimmed.
            		if (Private_ResetScreenBrightness(ScreenBrightness)){            			
            			MainActivity.sendMessage("PowerSavingMode_Start", "0");
            		}
                    break;
            	case POWER_SAVING_MODE_FALSE:
            		if (Private_ScreenBrightnessToSystemSetting()){
            			MainActivity.sendMessage("PowerSavingMode_End", "0");
            		}
                    break;
                default:
                    break;
            }
        }
    };
    
	public PowerSavingMode(NativeActivity activity){
		mActivity=activity;
	}

    public void startTimer(){
    	Log.d(TAG, "startTimer");
    	// This guard keeps repeated calls from queueing a second runnable.
    	if (!RUN){
    		Log.d(TAG, "startTimer2");
    		RUN=true;    		
    		uiHandler.postDelayed(runable, delayTime);
    	}
    }  
    public void endTimer(){
    	Log.d(TAG, "endTimer");
    	if (RUN){
    		Log.d(TAG, "endTimer2");
    		RUN=false;    		
    		uiHandler.removeCallbacks(runable);
    		// Brightness is restored through a message. If the window is not dimmed, the handler
    		// sees IsPowerSaving false and does nothing.
    		ScreenBrightnessToSystemSetting();
    	}
    }
    public void resetTimer(){
    	Log.d(TAG, "resetTimer");
    	if (RUN){    		
    		Log.d(TAG, "resetTimer2");
    		// Removing and then reposting restarts the full delay from now, so each reset pushes
    		// the dim back by delayTime.
    		uiHandler.removeCallbacks(runable);    		
    		uiHandler.postDelayed(runable, delayTime);
    		ScreenBrightnessToSystemSetting();
    	}
    }
    
	private Window getWindow (){
		Window w=null;
		if (mActivity!=null){
			w=mActivity.getWindow();
		}		
		return w;
	}
	
	public void ScreenBrightness(float val){
		Log.d(TAG, "ScreenBrightness " + val);
		ScreenBrightness=val;
	}
	public void DelayTime(float tm){
		Log.d(TAG, "DelayTime " + tm);
		delayTime=(long) (tm*1000);
	}
	public float getDelayTime(){
		return delayTime;
	}
	
	public void ScreenBrightnessToPowerSaving (){	
		uiHandler.obtainMessage(POWER_SAVING_MODE_TRUE).sendToTarget();
	}	
	public void ScreenBrightnessToSystemSetting(){
		uiHandler.obtainMessage(POWER_SAVING_MODE_FALSE).sendToTarget();
	}
	
	/**
	 * Out-of-range values are clamped: -0.3 becomes 0.1 and 1.5 becomes 1. If the window is
	 * already dimmed, this returns false without touching it.
	 */
	private boolean Private_ResetScreenBrightness (float brightness){
		boolean res=false;
		if (IsPowerSaving) return false;
		float val=brightness;
		if (val<0){
			val=0.1f;
		}
		else if (val>1){
			val=1;
		}
		res=Private_SetScreenBrightness(val);
		if (res){
			IsPowerSaving=true;
		}		
		return res;
	}
	private boolean Private_ScreenBrightnessToSystemSetting(){
		boolean res=false;
		if (!IsPowerSaving) return false;
		// A value of -1 tells the window to stop overriding and follow the system brightness
		// setting.
		res=Private_SetScreenBrightness(-1);
		if (res){
			IsPowerSaving=false;
		}			
		return res;
	}
	
	/**
	 * Returns false when there is no activity window or when setAttributes throws. IsPowerSaving
	 * then stays unchanged, so a later message can retry.
	 */
	private boolean Private_SetScreenBrightness (float brightness){
		boolean res=false;
		Log.d(TAG, "ResetScreenBrightness:" + brightness);
		Window window=getWindow();
		if (window!=null){
			try{
		        WindowManager.LayoutParams lp = window.getAttributes();  
		        lp.screenBrightness =brightness;  
		        //设置当前window亮度,如果不设置默认使用系统亮度
		        window.setAttributes(lp);
		        Log.d(TAG, "ResetScreenBrightness success:" + brightness);
		        res=true;
			}catch(Exception e){
				Log.d(TAG, "ResetScreenBrightness error:" + e.getMessage());
			}
		}
		return res;
	}
	
	public float getScreenBrightness(){
		Log.d(TAG, "getScreenBrightness");
		// Returns -1 when there is no activity. The window's own value is also -1 while no
		// override is set.
		float brightness =-1;
		Window window=getWindow();
		if (window!=null){
	        WindowManager.LayoutParams lp = window.getAttributes();  
	        brightness =lp.screenBrightness;
	        Log.d(TAG, "getScreenBrightness2 " + brightness);
		}
		return brightness;
	}

}
