/*
 * Mutable filter entry. Its id is kept as a string, so it is sent as set, with no number
 * conversion in this class.
 */
package com.velrarel.mpapp.bean;

/**
 * Status filter entry: id is the value sent to the server, title the text shown.
 */
public class StatusBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
