/*
 * Groups the app's EventBus event types as static nested classes. PaySuccess is immutable, and its
 * channel is set once in the constructor.
 */
package com.velrarel.mpapp.bean;

/**
 * EventBus events.
 */
public class BaseEvent {

    /**
     * Posted when a payment has succeeded. type names the pay channel, e.g. "wxPay".
     */
    public static class PaySuccess {

        private String type;

        public PaySuccess(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
