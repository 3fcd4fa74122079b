/*
 * Read-only result with two int values. For example, time 1800 means the next reward comes in half
 * an hour.
 */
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

    public int getScore() {
        return score;
    }
}
