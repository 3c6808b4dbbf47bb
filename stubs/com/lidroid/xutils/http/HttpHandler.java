// Stand-in for xutils 2 (not served): the handle of a running request (the app only keeps it).
package com.lidroid.xutils.http;

public class HttpHandler<T> {
}
