package com.amap.api.col.location;

import app.location.ErrorLogger;

import android.text.TextUtils;

import com.autonavi.amap.mapcore2d.Inner_3dMap_location;

import org.json.JSONObject;

/**
 * Location position object
 *
 */
public final class MapLocationModel extends Inner_3dMap_location {

	private String city;

	private int locationType;

	/**
	 * the POI name
	 */
	private String poiName = null;

	private String district;

	private String mode = "new";

	private JSONObject extras = null;

	private String remark = "";

	/**
	 * is enabled
	 */
	boolean enabled = true;

	private String errorInfo = "";


	private long locationTime = 0;

	private String adminCode = null;


	/**
	 * City and district start as empty strings, while poiName and adminCode start as null.
	 */
	public MapLocationModel(String provider) {
		super(provider);
		city = "";
		district = "";
	}

	/**
	 * Sets the floor; a leading or trailing "F" is stripped and non-numeric values become null.
	 */
	@Override
	public final void setFloor(final String floor) {
		  // Null or empty input is stored unchanged; only non-empty text is parsed.
		  String tempFloor = floor;
		  if (!TextUtils.isEmpty(floor)) {
			    // Every "F" is removed, not just the ends, so "12F" becomes "12" and "F1F" becomes
			    // "1".
			    tempFloor = floor.replace("F", "");
			    try {
				      Integer.parseInt(tempFloor);
			    } catch (Throwable e) {
				    	ErrorLogger.log(e, "MapLocationModel", "setFloor");
				      // A value that fails to parse, such as "B2", is logged and stored as null
				      // rather than thrown.
				      tempFloor = null;
			    }
		  }
		  this.floor = tempFloor;
	}

	/**
	 * get the POI name
	 *
	 * @return
	 */
	public final String getPoiName() {
		return poiName;
	}

	/**
	 * set poi name
	 *
	 * @param poiName
	 */
	public final void setPoiName(final String poiName) {
		this.poiName = poiName;
	}

	/**
	 * get the location city name
	 *
	 * @return
	 */
	public final String getCity() {
		return city;
	}

	/**
	 * set location city name
	 *
	 * @param city
	 */
	public final void setCity(final String city) {
		this.city = city;
	}

	/**
	 * get the location type
	 *
	 * @return
	 */
	public final int getLocationType() {
		return locationType;
	}

	public final void setLocationType(final String locationType) {

		// Anything other than "0" or "1", including null or empty, leaves the type at -1.
		int result = -1;

		if (!TextUtils.isEmpty(locationType)) {
			// A "gps" provider always yields 0 for any non-empty value.
			if (getProvider().equals("gps")) {
				this.locationType = 0;
				return;
			} else if (locationType.equals("0")) {
				this.locationType = 0;
				return;
			} else if (locationType.equals("1")) {
				result = 1;
			}
		}
		this.locationType = result;
	}

	/**
	 * get the district
	 *
	 * @return
	 */
	public final String getDistrict() {
		return district;
	}

	/**
	 * set the district
	 *
	 * @param district
	 */
	public final void setDistrict(final String district) {
		this.district = district;
	}

	/**
	 * get the extras.
	 *
	 * @return
	 */
	public final JSONObject getExtrasJson() {

		return extras;
	}

	/**
	 * set the address
	 *
	 * @param address
	 */
	public final void setAddress(final String address) {
		super.setAddress(address);
	}



}
