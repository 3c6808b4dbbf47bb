package com.work.network.exception;

import java.io.IOException;

/**
 * A reply whose code is not 0: the converters raise it with the server's code and msg, and
 * RequestCallBack hands the msg on as the error text.
 */
public class ApiException extends IOException {
    private final int code;
    private final String description;

    public ApiException(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
