/*
 * A platform server reply that fastjson fills into code, desc and value. Code 0 is success, and a
 * reply without a code field keeps the int default 0.
 */
package com.belrevex.open.fastaccess.channel;

public class ReturnValue<T> {
	private int code;
	private String desc;
	private T value;

	public boolean isSuccess() {
		return code == 0;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}
}
