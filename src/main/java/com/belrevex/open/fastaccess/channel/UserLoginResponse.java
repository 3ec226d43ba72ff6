/*
 * Login data that fastjson fills through the setters from validateSid's reply and serialises back
 * through the getters for the game. uid, accessToken, channel and channelUid are therefore the
 * JSON keys on both sides.
 */
package com.belrevex.open.fastaccess.channel;

public class UserLoginResponse {
	private String uid;
	private String accessToken;
	private String channel;
	private String channelUid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getChannelUid() {
		return channelUid;
	}

	public void setChannelUid(String channelUid) {
		this.channelUid = channelUid;
	}
}
