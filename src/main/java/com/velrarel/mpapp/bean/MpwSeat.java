/*
 * Read-only seat of a show plan's seat map, as parsed from the server, including the seat's
 * outside id. A lover seat spans two grid cells, and only the left cell has loverLeft true, which
 * tells the two halves apart.
 */
package com.velrarel.mpapp.bean;

/**
 * Seat of a show plan's seat map. state true means sold; type 1 is a lover seat, whose left half has
 * loverLeft true. graphRow and graphCol place it on the grid, row and col are its printed labels.
 */
public class MpwSeat {

    private String foreignSeatId;
    private String row;
    private String col;
    private int graphRow;
    private int graphCol;
    private boolean state;
    private int type;
    private boolean loverLeft;

    public String getForeignSeatId() {
        return foreignSeatId;
    }

    public String getRow() {
        return row;
    }

    public String getCol() {
        return col;
    }

    public int getGraphRow() {
        return graphRow;
    }

    public int getGraphCol() {
        return graphCol;
    }

    /**
     * A seat is free to pick only when this returns false.
     */
    public boolean getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public boolean isLoverLeft() {
        return loverLeft;
    }
}
