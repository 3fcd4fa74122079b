/*
 * Holds a message with an id, a display type, an int named random_min and two nested parts. Extra
 * carries content and ad fields, and Body carries ticker, title, text and sound, vibrate and light
 * options. It implements neither Parcelable nor Serializable, so it cannot be passed as a single
 * Intent extra. Field names use snake_case, so any mapping keyed by field name has to see those
 * exact keys.
 */
package com.velrarel.mpapp.bean;

public class MipushBean {

    private String msg_id;
    private String display_type;
    /**
     * This is the only int in the whole message; every other field here and in Extra and Body is a
     * String.
     */
    private int random_min;
    private Extra extra;
    private Body body;

    /**
     * Returns null until a Body is set; nothing creates one by default.
     */
    public Body getBody() {
        return body;
    }

    public String getDisplay_type() {
        return display_type;
    }

    /**
     * Likewise returns null until setExtra is called.
     */
    public Extra getExtra() {
        return extra;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public int getRandom_min() {
        return random_min;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setRandom_min(int random_min) {
        this.random_min = random_min;
    }

    /**
     * Inner non-static class: each Extra holds a reference to an enclosing MipushBean and can only
     * be created through one, for example outer.new Extra(). Its six fields are all Strings with
     * plain accessors.
     */
    public class Extra {

        private String type;
        private String ad_name;
        private String ad_url;
        private String controller;
        private String news_id;
        private String video_id;

        public String getAd_name() {
            return ad_name;
        }

        public String getAd_url() {
            return ad_url;
        }

        public String getController() {
            return controller;
        }

        public String getNews_id() {
            return news_id;
        }

        public String getType() {
            return type;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public void setController(String controller) {
            this.controller = controller;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }
    }

    /**
     * Also inner and non-static, so it needs an enclosing MipushBean. Even play_lights,
     * play_vibrate and play_sound are Strings, so checks on them compare text rather than test a
     * boolean.
     */
    public class Body {

        private String ticker;
        private String title;
        private String text;
        private String play_lights;
        private String after_open;
        private String url;
        private String custom;
        private String play_vibrate;
        private String play_sound;

        public String getAfter_open() {
            return after_open;
        }

        public String getCustom() {
            return custom;
        }

        public String getPlay_lights() {
            return play_lights;
        }

        public String getPlay_sound() {
            return play_sound;
        }

        public String getPlay_vibrate() {
            return play_vibrate;
        }

        public String getText() {
            return text;
        }

        public String getTicker() {
            return ticker;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setAfter_open(String after_open) {
            this.after_open = after_open;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public void setPlay_lights(String play_lights) {
            this.play_lights = play_lights;
        }

        public void setPlay_sound(String play_sound) {
            this.play_sound = play_sound;
        }

        public void setPlay_vibrate(String play_vibrate) {
            this.play_vibrate = play_vibrate;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
