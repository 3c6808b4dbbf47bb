/*
 * Callback base with empty default methods, so callers override only the result they need.
 */
package com.work.rong.network;

public abstract class IRongDataListener {

    public void getToken(String token, String userId) {
    }

    public void checkOnline(String status) {

    }

}
