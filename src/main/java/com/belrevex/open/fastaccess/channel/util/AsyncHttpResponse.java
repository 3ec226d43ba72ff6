/*
 * HttpTask calls this once per request, on the UI thread.
 */
package com.belrevex.open.fastaccess.channel.util;

public interface AsyncHttpResponse {
	/**
	 * @param type 1: doGet is the server's answer; 0: there was none and doGet is the error
	 */
	void getMsg(int type, String doGet);
}
