/*
 * Callback pair that reports an IP string on success or on failure.
 */
package com.work.interfaces;

public interface IpListener {
    void onSuccess(String ip);
    void onFaile(String ip);
}
