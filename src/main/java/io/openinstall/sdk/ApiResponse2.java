/*
 * Wraps one API call outcome in one of two shapes: a code and message when built from a status or
 * an exception, or a raw data string plus its parsed ApiResponse. local is set only in the
 * data-string case.
 */
package io.openinstall.sdk;

public class ApiResponse2 {
    private final boolean local;
    private int code;
    private String message;
    private String data;
    private ApiResponse result;

    public boolean isLocal() {
        return local;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public boolean isRemote() {
        return !local;
    }

    public ApiResponse getResult() {
        return result;
    }

    public ApiResponse2(int code, String message) {
        this.local = false;
        this.code = code;
        this.message = message;
    }

    /**
     * An exception maps to code 0 with the exception's message, which may be null.
     */
    public ApiResponse2(Exception e) {
        this.local = false;
        this.code = 0;
        this.message = e.getMessage();
    }

    /**
     * Here code stays 0 and message stays null, so callers tell the cases apart with isLocal.
     */
    public ApiResponse2(String data) {
        this.local = true;
        this.data = data;
        this.result = ApiResponse.parse(data);
    }
}
