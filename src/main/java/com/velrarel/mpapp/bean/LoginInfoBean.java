/*
 * Read-only holder of the session id returned by the bind call. It has no setter.
 */
package com.velrarel.mpapp.bean;

/**
 * Session returned when a third-party login is bound to a phone number.
 */
public class LoginInfoBean {

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
