/*
 * Event payload that carries one photo string, set by the constructor.
 */
package com.work.event;

public class PhotoEvent {

    public String photo;

    public PhotoEvent(String photo) {
        this.photo = photo;
    }
}
