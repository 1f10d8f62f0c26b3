/*
 * Holds the login server's reply. The code and message strings sit beside a user id, a timestamp
 * and a sign value.
 */
package com.talnora.platform.login.comm.bean;

/**
 * Result of a login, as sent by the login server.
 */
public class LoginParameters {

    private String code;
    private String message;
    /**
     * userId and timestamp are boxed Longs. They stay null when not set, and unboxing null into a
     * long throws NullPointerException.
     */
    private Long userId;
    private Long timestamp;
    private String sign;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
