/*
 * Read-only result of an upload, holding only the stored file's url.
 */
package com.velrarel.mpapp.bean;

/**
 * Uploaded file: url is where the server stored it.
 */
public class PhotoBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
