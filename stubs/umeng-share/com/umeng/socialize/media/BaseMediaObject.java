/*
 * A small stand-in for Umeng share (U-Share 6.9, com.umeng.socialize), written for this project,
 * because no version of it is served here. Sign-in and sharing are services that are not rebuilt:
 * sign-in answers with the profile of a local account named by the system property
 * "mpapp.social.account", and a share is logged and reported as done.
 */
package com.umeng.socialize.media;

/**
 * Something to share at an address: its title, thumbnail and description.
 */
public abstract class BaseMediaObject {

    private final String url;
    private String title;
    private UMImage thumb;
    private String description;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** "title | description | url | thumbnail url", as a share is logged. */
    @Override
    public String toString() {
        return title + " | " + description + " | " + url + " | " + (thumb == null ? "" : thumb.toUrl());
    }
}
