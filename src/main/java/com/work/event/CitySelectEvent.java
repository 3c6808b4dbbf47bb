package com.work.event;

/**
 * Carries the province, city and district picked in CitySelectActivity.
 */
public class CitySelectEvent {

    public String province;
    public String city;
    public String district;

    public CitySelectEvent(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }
}
