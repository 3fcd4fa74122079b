package com.velrarel.mpapp.bean;

/**
 * Hourly sign-in result: time is the seconds left until the next reward, score the reward given.
 */
public class HourTimeBean {

    private int time;
    private int score;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
