/*
 * Holds two strings, token and inviteToken, as a Serializable value with plain accessors, so it
 * can go into an Intent extra or a Bundle.
 */
package com.velrarel.mpapp.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private String token;
    private String inviteToken;

    public String getInviteToken() {
        return inviteToken;
    }

    public String getToken() {
        return token;
    }

    public void setInviteToken(String inviteToken) {
        this.inviteToken = inviteToken;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
