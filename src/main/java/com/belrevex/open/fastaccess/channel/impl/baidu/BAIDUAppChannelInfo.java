/*
 * A bean of one channel's settings whose setters let fastjson fill it. JSON keys must match the
 * property names, and missing keys leave nulls and a false landscape. exchangeRatio stays a
 * string, so any arithmetic on it needs parsing first.
 */
package com.belrevex.open.fastaccess.channel.impl.baidu;

/**
 * The Baidu channel's settings, parsed from the channel's extend info.
 */
public class BAIDUAppChannelInfo {
	private String appId;
	private String productKey;
	private boolean landscape;
	private String exchangeRatio;
	private String coinName;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getProductKey() {
		return productKey;
	}

	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}

	public boolean isLandscape() {
		return landscape;
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	public String getExchangeRatio() {
		return exchangeRatio;
	}

	public void setExchangeRatio(String exchangeRatio) {
		this.exchangeRatio = exchangeRatio;
	}

	public String getCoinName() {
		return coinName;
	}

	public void setCoinName(String coinName) {
		this.coinName = coinName;
	}
}
