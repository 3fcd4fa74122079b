/*
 * A small stand-in for Matisse 0.5 (com.zhihu.matisse), written for this project, because no
 * version of it is served here.
 */
package com.zhihu.matisse.internal.entity;

/**
 * Where a photo taken from the picker is stored: in the public pictures folder or the app's own,
 * shared through the FileProvider of the given authority. The stand-in's picker takes no photos.
 */
public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
