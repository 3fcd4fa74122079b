/*
 * Finds a block of adjacent seats to recommend, searching outward from the grid's centre. setSeats
 * copies the seats into a two-dimensional grid indexed by column, then row, and orders every grid
 * coordinate by distance from the centre; locked seats then overwrite their cells. findSeats walks
 * that order, takes count consecutive cells from each usable start and returns the first group
 * isValidGroup accepts. saveGroup records handed-out groups by size, so the same group is not
 * offered again. The grid exists only when both the highest column and the highest row exceed 0;
 * otherwise findSeats returns an empty list.
 */
package com.brivezo.widget.seatview;

import android.graphics.Point;
import android.util.SparseArray;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 推荐最优区域
 */
class SeatRecommender {

    private List<SeatData> seats;

    /**
     * Highest column and row seen by setSeats; the grid is one larger in each direction.
     */
    private int maxX;
    private int maxY;

    /**
     * 二维座位
     */
    private SeatData[][] seatGrid;

    /**
     * 锁定座位
     */
    private List<SeatData> lockedSeats;

    /**
     * 座位按中心距离升序排列
     */
    private List<Point> sortedPoints;

    /**
     * 已推荐过的座位群组，按群组大小保存
     */
    private SparseArray<List<List<SeatData>>> savedGroups;

    SeatRecommender() {
        this.seats = new ArrayList<>();
        this.lockedSeats = new ArrayList<>();
        this.sortedPoints = new ArrayList<>();

        this.savedGroups = new SparseArray<>();
    }

    /**
     * 设置座位数据
     */
    void setSeats(List<SeatData> seats) {
        this.seats.clear();
        // Seats are copied, so later changes to the caller's list do not reach this instance.
        if (seats != null
                && seats.size() > 0) {
            this.seats.addAll(seats);
        }
        // 计算推荐座位所需的最大行列数
        int seatCount = SeatViewUtils.sizeOf(this.seats);
        int maxX = 0;
        int maxY = 0;
        for (int i = 0; i < seatCount; i++) {
            SeatData seatData = this.seats.get(i);
            // rowId对应的y为最大行号
            int rowId = seatData.position.y;
            if (rowId > maxY) {
                maxY = rowId;
            }
            // col对应x
            int colId = seatData.position.x;
            if (colId > maxX) {
                maxX = colId;
            }
        }
        this.maxX = maxX;
        this.maxY = maxY;

        // 满足条件时，初始化二维座位数组seatGrid
        if (maxX > 0 && maxY > 0) {
            // Sized maxX+1 by maxY+1 so the largest column and row are valid indexes; cells
            // without a seat stay null.
            seatGrid = (SeatData[][]) Array.newInstance(SeatData.class, new int[]{maxX + 1, maxY + 1});

            sortedPoints.clear();

            for (SeatData seatData : this.seats) {
                int col = seatData.position.x;
                int row = seatData.position.y;

                seatGrid[col][row] = seatData;
            }

            // 收集二维数组中的所有坐标点，x、y与数组下标顺序相反
            for (int i = 0; i < seatGrid.length; i++) {
                for (int j = 0; j < seatGrid[i].length; j++) {
                    // i runs over columns and j over rows, so each Point holds (row, column),
                    // reversed from the grid's index order.
                    sortedPoints.add(new Point(j, i));
                }
            }

            // 按距离中心距离排序，即将离画面中心距离最短的点坐标放置到数组前面
            int centerY = maxY / 2 + maxY % 2;
            int centerX = maxX / 2 + maxX % 2;
            Collections.sort(sortedPoints, new DistanceComparator(new Point(centerY, centerX)));

            // 将已设置的锁定座位填充到二维数组上
            applyLockedSeats();
        } else {
            this.seatGrid = null;
        }
    }

    /**
     * 设置锁定的座位并应用到二维数组中
     */
    void setLockedSeats(List<SeatData> seats) {
        // A null or empty list is ignored and leaves the earlier locked seats in place.
        if (!SeatViewUtils.isEmpty(seats)) {
            this.lockedSeats.clear();
            this.lockedSeats.addAll(seats);
            // 座位数据还没有设置时，不需要将锁定座位填充到二维数组上
            if (!SeatViewUtils.isEmpty(this.seats)) {
                applyLockedSeats();
            }
        }
    }

    /**
     * Called again after each grid rebuild, because a fresh grid holds only the plain seats.
     */
    private void applyLockedSeats() {
        if (this.seatGrid != null) {
            if (!SeatViewUtils.isEmpty(lockedSeats)) {
                for (SeatData seatData : lockedSeats) {
                    int x = seatData.position.x;
                    int y = seatData.position.y;

                    // Locked seats beyond the current grid's upper bounds are dropped.
                    if (x <= this.maxX && y <= this.maxY) {
                        seatGrid[x][y] = seatData;
                    }
                }
            }
        }
    }

    /**
     * Accepts a group only if it has exactly groupSize seats and none is unavailable. If any seat
     * is a couple seat, the size must be even and the first seat a couple's left seat. An equal
     * group of the same size must not already be saved.
     */
    private boolean isValidGroup(int groupSize, List<SeatData> seats) {
        // 1.座位数不等于群组大小
        if (SeatViewUtils.sizeOf(seats) != groupSize) {
            return false;
        }

        // 2.包含状态为1的座位则无效，同时记录是否包含情侣座位
        boolean validCountLimit = false;
        boolean validPair = true;
        for (SeatData seatData : seats) {
            if (seatData.isCouple()) {
                validCountLimit = true;
            }
            if (seatData.status == SeatView.STATUS_UNAVAILABLE) {
                validPair = false;
                break;
            }
        }

        if (validCountLimit) {
            if (groupSize % 2 == 0) {
                // 3.必须是偶数个数
                if (!seats.get(0).isCoupleLeft()) {
                    // 4.必须从情侣座位的左座开始
                    validPair = false;
                }
            } else {
                validPair = false;
            }
        }

        // 5.已在保存的选座结果中
        if (savedGroups.size() > 0 && !SeatViewUtils.isEmpty(savedGroups.get(groupSize))) {
            for (List<SeatData> saved : savedGroups.get(groupSize)) {
                // 已在更早推荐过的群组中
                if (seats.equals(saved)) {
                    return false;
                }
            }
        }
        return validPair;
    }

    /**
     * 按离中心点的距离排序座位坐标
     */
    private class DistanceComparator implements Comparator<Point> {
        private Point center;

        DistanceComparator(Point center) {
            this.center = center;
        }

        @Override
        public int compare(Point left, Point right) {
            int xl = Math.abs(center.x - left.x);
            int yl = Math.abs(center.y - left.y);

            int xr = Math.abs(center.x - right.x);
            int yr = Math.abs(center.y - right.y);

            int retval = Double.compare(distance(xl, yl), distance(xr, yr));
            if (retval == 0) {
                // 相同距离下，比较差值
                int resX = xl - xr;
                int resY = yl - yr;
                // 1. x坐标差值较小的为好座位
                if (resX < resY) {
                    return -1;
                } else if (resX > resY) {
                    return 1;
                } else if (resX == 0) {
                    // 2. y值大的更靠前
                    retval = -Double.compare(left.y, right.y);
                    if (retval != 0) {
                        return retval;
                    }
                }
                // 3. x值大的更靠前
                if (resY == 0) {
                    retval = -Double.compare(left.x, right.x);
                }
            }
            return retval;
        }

        private double distance(int dx, int dy) {
            return Math.sqrt(dx * dx + dy * dy);
        }
    }

    /**
     * 从中心开始查找指定数量的推荐座位，找不到时返回空列表
     */
    List<SeatData> findSeats(int count) {
        List<SeatData> selected = new ArrayList<>();

        if (seatGrid != null) {
            for (int i = 0; i < sortedPoints.size(); i++) {
                Point point = sortedPoints.get(i);
                // point.y is the column and point.x the row.
                SeatData current = seatGrid[point.y][point.x];
                // Only a non-null cell that is not unavailable can start a group.
                if (current == null || current.status == SeatView.STATUS_UNAVAILABLE) {
                    continue;
                }

                int x;
                if (count <= 1) {
                    x = point.x;
                } else {
                    // The run is shifted back by half the count: for count 3 at row 5 it starts at
                    // row 4, or at row 5 when maxY is even; a negative start is clamped to 0.
                    x = point.x - count / 2;

                    // 考虑是否为偶数
                    if (maxY % 2 == 0) {
                        // 当maxY为偶数时，从中心点开始，偶数为保持居中，应从右边end开始
                        x++;
                    }

                    if (x < 0) {
                        x = 0;
                    }
                }
                // Cells run along the same column; null cells and cells past the grid end are
                // skipped, so selected can be shorter than count, and isValidGroup then rejects
                // it.
                for (int j = 0; j < count && x + j < seatGrid[point.y].length; j++) {
                    SeatData neighbor = seatGrid[point.y][x + j];
                    if (neighbor != null) {
                        selected.add(neighbor);
                    }
                }

                boolean valid = isValidGroup(count, selected);
                if (valid) {
                    break;
                }

                // Cleared so a failed candidate does not carry over; if no start succeeds, the
                // empty list is returned.
                selected.clear();
            }
        }
        return selected;
    }

    void clearAll() {
        // Only these three lists are emptied; seatGrid and savedGroups are kept, but with
        // sortedPoints empty, findSeats returns an empty list until setSeats runs again.
        this.lockedSeats.clear();
        this.sortedPoints.clear();
        this.seats.clear();
    }

    /**
     * 保存已经选过的座位群组
     */
    void saveGroup(int size, List<SeatData> seats) {
        // Null or empty groups are not recorded.
        if (SeatViewUtils.isEmpty(seats)) {
            return;
        }

        List<List<SeatData>> groups = this.savedGroups.get(size);
        if (groups == null) {
            groups = new ArrayList<>();
        }

        // Stores a copy, so later edits to the caller's list leave the saved groups unchanged.
        groups.add(new ArrayList<>(seats));
        this.savedGroups.put(size, groups);
    }
}
