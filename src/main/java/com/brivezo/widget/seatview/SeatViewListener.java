package com.brivezo.widget.seatview;

import java.util.List;

/**
 * 座位状态变化监听
 */
public interface SeatViewListener {
    /**
     * 座位状态发生改变
     *
     * @param currents 当前的状态
     */
    void onSeatsChanged(List<SeatData> currents);

    /**
     * 座位被点击
     *
     * @param status 点击后的状态
     */
    void onSeatClicked(int status);

    /**
     * Receives a status value of the same form as onSeatClicked.
     */
    void onSeatLongClicked(int status);

    void onSelectionCleared();

    void onSeatsReset();
}
