/*
 * Runs MainActivity.onStart1 once, the given number of seconds after construction, on a background
 * Timer thread, then cancels the timer so that thread ends.
 */
package com.belrevex.ft;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class Reminder {
	Timer timer;
	public Reminder(int seconds,MainActivity _act){
		timer=new Timer();
		timer.schedule(new RemindTask(_act),seconds*1000);
		Log.d(MainActivity.TAG, "init RemindTask");
	}
	class RemindTask extends TimerTask{
		MainActivity act;
		RemindTask(MainActivity _act){
			Log.d(MainActivity.TAG, "RemindTask");
			this.act = _act;
		}
		public void run(){
			Log.d(MainActivity.TAG, "RemindTaskrun");
			act.onStart1();
			timer.cancel();
		}
	}
}
