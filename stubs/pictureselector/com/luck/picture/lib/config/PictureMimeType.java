/*
 * A small stand-in for PictureSelector 2.2 (com.luck.picture.lib), written for this project,
 * because no version of it is served here.
 */
package com.luck.picture.lib.config;

import java.util.Locale;

/**
 * The media kinds a picker is opened for, and the picture type of a file.
 */
public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /**
     * Tells the kind of media a picture type names: "video/mp4" gives TYPE_VIDEO, "audio/..."
     * TYPE_AUDIO, anything else TYPE_IMAGE.
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return TYPE_VIDEO;
            }
            if (pictureType.startsWith("audio")) {
                return TYPE_AUDIO;
            }
        }
        return TYPE_IMAGE;
    }

    /**
     * The picture type of an image file, from its extension ("a.jpg" gives "image/jpeg"), or null
     * when the file is not an image the picker shows.
     */
    public static String fileToPictureType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String ext = fileName.substring(dot + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + ext;
            default:
                return null;
        }
    }
}
