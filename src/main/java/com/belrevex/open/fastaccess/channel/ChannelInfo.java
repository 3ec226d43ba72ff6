/*
 * Immutable channel settings from meta-data. The name also selects the implementation class in
 * BelrevexApplication.
 */
package com.belrevex.open.fastaccess.channel;

public class ChannelInfo {
	private final String channel;
	/**
	 * The channel's own settings as a JSON string.
	 */
	private final String extendInfo;

	public ChannelInfo(String channel, String extendInfo) {
		this.channel = channel;
		this.extendInfo = extendInfo;
	}

	public String getChannel() {
		return channel;
	}

	public String getExtendInfo() {
		return extendInfo;
	}
}
