/*
 * Read-only inbox message as parsed. The creation time is kept as text and is not parsed into a
 * date here.
 */
package com.velrarel.mpapp.bean;

/**
 * Message of the user's inbox. linkUrl may be empty.
 */
public class MessageBean {

    private String title;
    private String content;
    private String createTime;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
