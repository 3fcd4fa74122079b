package com.brivezo.widget.seatview;

import android.graphics.Point;

/**
 * 座位数据
 */
public class SeatData {

    /**
     * 座位在数据中的售出状态，由调用方填写；与SeatView.setSeatState设置的值相同时为已售
     */
    public int state;

    /**
     * 座位在座位图中的状态：0 可选，1 不可选（已售或锁定），2 已选中
     */
    public int status;

    /**
     * 座位在座位图中的位置：x为图上的行，y为图上的列
     */
    public Point position;

    /**
     * 显示用的排号和座号
     */
    public String row;
    public String col;

    public int graphRow;
    public int graphCol;

    public String foreignSeatId;

    /**
     * 情侣座类型：0 普通座，1 情侣座左座，2 情侣座右座
     */
    public int loverType;

    public boolean isCouple() {
        return loverType != 0;
    }

    public boolean isCoupleLeft() {
        return loverType == 1;
    }

    /**
     * Copies every field into a new SeatData with its own Point, so the copy's status can change
     * without touching the caller's seat.
     */
    SeatData copy() {
        SeatData seat = new SeatData();
        seat.state = state;
        seat.status = status;
        seat.position = new Point(position);
        seat.row = row;
        seat.col = col;
        seat.graphRow = graphRow;
        seat.graphCol = graphCol;
        seat.foreignSeatId = foreignSeatId;
        seat.loverType = loverType;
        return seat;
    }
}
