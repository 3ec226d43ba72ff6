/*
 * Immutable holder that FastSdk reads for every platform request. serverUrl has the action name
 * appended directly, so it must end where an action can follow.
 */
package com.belrevex.open.fastaccess.channel;

/**
 * The package's settings, read at start from the application's meta-data.
 */
public class BuildPackageInfo {
	private final String productId;
	private final String serverUrl;
	private final ChannelInfo channelInfo;

	public BuildPackageInfo(String productId, String serverUrl, ChannelInfo channelInfo) {
		this.productId = productId;
		this.serverUrl = serverUrl;
		this.channelInfo = channelInfo;
	}

	public String getProductId() {
		return productId;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public ChannelInfo getChannelInfo() {
		return channelInfo;
	}
}
