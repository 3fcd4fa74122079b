/*
 * Immutable EventBus event. Both strings are set once in the constructor and only read afterwards,
 * so one instance can be handed to several subscribers unchanged.
 */
package com.velrarel.mpapp.bean;

/**
 * EventBus event: message names what happened (e.g. "other_login_success"), phone is the number
 * involved, or empty.
 */
public class MessageEvent {

    private String message;
    private String phone;

    public MessageEvent(String message, String phone) {
        this.message = message;
        this.phone = phone;
    }

    public String getMessage() {
        return message;
    }

    public String getPhone() {
        return phone;
    }
}
