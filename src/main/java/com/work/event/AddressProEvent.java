/*
 * Event payload holding an address, its detail line and a remark, all set by the constructor.
 */
package com.work.event;

public class AddressProEvent {

    public String address;
    public String detail_address;
    public String remark;

    public AddressProEvent(String address, String detail_address, String remark) {
        this.address = address;
        this.detail_address = detail_address;
        this.remark = remark;
    }

}
