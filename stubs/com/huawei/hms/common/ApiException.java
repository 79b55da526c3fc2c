// Stand-in for HMS Core's com.huawei.hms.common.ApiException (Huawei SDK not served).
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    /**
     * The HMS class is built from a Status, not a bare code.
     */
    public ApiException(int statusCode) {
        super(String.valueOf(statusCode));
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
