/*
 * Holds one point as integer latitude and longitude scaled by 1E6, plus spherical Mercator
 * coordinates. Double.MIN_VALUE marks a Mercator value as not yet computed. The getters then
 * derive it from the E6 fields on first read and keep the result. equals and hashCode read
 * Mercator values through the getters, so comparing or hashing a point fills them in.
 */
package com.amap.api.col.location;

public final class GeoPoint {
	

	/**
	 * A real coordinate equal to Double.MIN_VALUE cannot be told apart from this marker and would
	 * be recomputed.
	 */
	private double mercatorY = Double.MIN_VALUE;


	private double mercatorX = Double.MIN_VALUE;

	private long latitudeE6 = 0;

	private long longitudeE6 = 0;
	

	public GeoPoint(int latE6, int lonE6) {
		this.latitudeE6 = latE6;
		this.longitudeE6 = lonE6;
	}
	

	/**
	 * If flag is true, the arguments are degrees, truncated toward zero after scaling by 1E6, so
	 * 39.9 becomes about 39900000. Otherwise they are stored as Mercator values and the E6 fields
	 * stay Long.MIN_VALUE.
	 */
	GeoPoint(double y, double x, boolean flag) {
		this.latitudeE6 = Long.MIN_VALUE;
		this.longitudeE6 = Long.MIN_VALUE;
		this.mercatorY = Double.MIN_VALUE;
		this.mercatorX = Double.MIN_VALUE;
		
		if(flag) {
			this.latitudeE6 = (long) (y * 1E6); // latitude;
			this.longitudeE6 = (long) (x * 1E6); // longitude;
		} else {
			this.mercatorY = y; 
			this.mercatorX = x;
		}
	}
	

	/**
	 * The argument named x goes into latitudeE6 and y into longitudeE6, matching the order copy
	 * passes them in.
	 */
	private GeoPoint(double mercatorY, double mercatorX, long x, long y) {
		this.mercatorY = mercatorY;
		this.mercatorX = mercatorX;
		latitudeE6 = x;
		longitudeE6 = y;
	}
	
	/**
	 * 返回纬度E6格式的坐标数据。
	 * 
	 * @return 该点的纬度E6格式的坐标数据。
	 */
	public final int getLatitudeInt() {
		// The cast keeps the low 32 bits; for a point built with Mercator values only,
		// Long.MIN_VALUE comes out as 0.
		return (int)latitudeE6;
	}
	
	/**
	 * 返回经度E6格式的坐标数据。
	 * 
	 * @return 该点的经度E6格式的坐标数据。
	 */
	public final int getLongitudeInt() {
		return (int)longitudeE6;
	}
	
	/**
	 * 获取墨卡托数据Y。
	 * @return 墨卡托数据Y
	 */
	public final double getMercatorY() {
		if(Double.doubleToLongBits(mercatorY) == Double.doubleToLongBits(Double.MIN_VALUE)) {
			// Computes y = ln(tan((lat+90)·π/360)) / (π/180) · 20037508.34 / 180, with lat in
			// degrees from CoordinateUtil.toDegrees. Latitude 0 gives tan(π/4) = 1, ln 1 = 0, so y
			// = 0.
			mercatorY = ((double)(Math.log(Math.tan(((double)CoordinateUtil.toDegrees(latitudeE6) + 90D) * 3.1415926535897931D / 360D)) 
					/ 0.017453292519943295D) * 20037508.34D) / 180D;
		}
		
		return mercatorY;
	}
	
	/**
	 * 设置墨卡托数据Y。
	 * @param y 墨卡托数据Y
	 */
	public final void setMercatorY(double y) {
		// Setting Double.MIN_VALUE here makes the next getMercatorY recompute from latitudeE6.
		mercatorY = y;
	}
	
	/**
	 * 获取墨卡托数据X。
	 * @return 墨卡托数据X
	 */
	public final double getMercatorX() {
		if(Double.doubleToLongBits(mercatorX) == Double.doubleToLongBits(Double.MIN_VALUE)) {
			// This is linear in longitude: 180 degrees gives 20037508.34 and 90 gives 10018754.17.
			mercatorX = ((double)CoordinateUtil.toDegrees(longitudeE6) * 20037508.34D) / 180D;
		}
		
		return mercatorX;
	}
	
	/**
	 * 设置墨卡托数据X。
	 * @param x 墨卡托数据X
	 */
	public final void setMercatorX(double x) {
		mercatorX = x;
	}
	
	/**
	 * 返回长整型的经度。
	 * @return 经度的长整型值
	 */
	public final long getLongitudeE6() {
		return longitudeE6;
	}
	
	/**
	 * 返回长整型的纬度。
	 * @return 纬度的长整型值
	 */
	public final long getLatitudeE6() {
		return latitudeE6;
	}
	
	/**
	 * Mercator values take part, read through the getters, so they count along with the E6 fields.
	 */
	@Override
	public final boolean equals(Object obj) {
		if(this == obj) return true;
		if(obj == null) return false;
		if(getClass() != obj.getClass()) return false;
		
		GeoPoint point = (GeoPoint)obj;
		if(latitudeE6 != point.latitudeE6) return false;
		if(longitudeE6 != point.longitudeE6) return false;
		if(Double.doubleToLongBits(getMercatorY()) != Double.doubleToLongBits(point.getMercatorY())) return false;
		if(Double.doubleToLongBits(getMercatorX()) != Double.doubleToLongBits(point.getMercatorX())) return false;
		
		return true;
	}
	
	@Override
	public final int hashCode() {
		long latitude = latitudeE6;
		long longitude = longitudeE6;
		long mercatorY = Double.doubleToLongBits(getMercatorY());
		long mercatorX = Double.doubleToLongBits(getMercatorX());

		// Each long is folded by xor of its high and low halves, then mixed with the multiplier
		// 31. It uses the same four values as equals, so equal points hash alike.
		int result = 31 + (int)(latitude ^ latitude >>> 32);
		result = 31 * result + (int)(longitude ^ longitude >>> 32);
		result = 31 * result + (int)(mercatorY ^ mercatorY >>> 32);
		result = 31 * result + (int)(mercatorX ^ mercatorX >>> 32);
		
		return result;
	}
	
	/**
	 * 复制一个GeoPoint。
	 * @return GeoPoint
	 */
	public final GeoPoint copy() {
		// Copies the raw fields, including any not-yet-computed markers, so copying does not force
		// the Mercator calculation.
		return new GeoPoint(mercatorY, mercatorX, latitudeE6, longitudeE6);
	}

	/**
	 * Leaves the E6 fields at 0 and the Mercator fields at the marker, so they are computed from
	 * those zeros when read.
	 */
	public GeoPoint() {
	}
}
