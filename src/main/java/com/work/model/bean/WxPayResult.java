/*
 * Holds the fields of a payment order response. The constructor copies nine keys from the JSON
 * object, each only when the key exists and is not null. The JSON key package is stored in
 * m_package. A null object or a missing key leaves the matching fields null, and the getters and
 * setters only read and write them.
 */
package com.work.model.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPayResult {

	private String out_trade_no;

	private String appid;

	private String sign;

	private String prepayid;

	private String mch_id;

	private String noncestr;

	/**
	 * Named m_package because package is a reserved word in Java. It holds the value of the JSON
	 * key package.
	 */
	private String m_package;

	private String partnerid;

	private String timestamp;

	/**
	 * Each key is checked on its own. For example, {"appid":"a","sign":null} sets appid and leaves
	 * sign and the other seven fields null.
	 */
	public WxPayResult(JSONObject obj) throws JSONException {
		// Every condition repeats the obj != null check, so a null obj makes the constructor
		// finish with all nine fields null instead of throwing.
		if (obj != null && obj.has("package") && !obj.isNull("package")) {
			this.m_package = obj.getString("package");
		}
		if (obj != null && obj.has("partnerid") && !obj.isNull("partnerid")) {
			this.partnerid = obj.getString("partnerid");
		}
		if (obj != null && obj.has("out_trade_no") && !obj.isNull("out_trade_no")) {
			this.out_trade_no = obj.getString("out_trade_no");
		}
		if (obj != null && obj.has("appid") && !obj.isNull("appid")) {
			this.appid = obj.getString("appid");
		}
		if (obj != null && obj.has("sign") && !obj.isNull("sign")) {
			this.sign = obj.getString("sign");
		}
		if (obj != null && obj.has("prepayid") && !obj.isNull("prepayid")) {
			this.prepayid = obj.getString("prepayid");
		}
		if (obj != null && obj.has("mch_id") && !obj.isNull("mch_id")) {
			this.mch_id = obj.getString("mch_id");
		}
		if (obj != null && obj.has("noncestr") && !obj.isNull("noncestr")) {
			this.noncestr = obj.getString("noncestr");
		}
		if (obj != null && obj.has("timestamp") && !obj.isNull("timestamp")) {
			this.timestamp = obj.getString("timestamp");
		}
	}

	public String getAppid() {
		return appid;
	}

	public String getM_package() {
		return m_package;
	}

	public String getMch_id() {
		return mch_id;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getSign() {
		return sign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setM_package(String m_package) {
		this.m_package = m_package;
	}

	public void setMch_id(String mch_id) {
		this.mch_id = mch_id;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

}
