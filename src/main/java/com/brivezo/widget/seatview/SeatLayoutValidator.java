/*
 * Checks that a proposed set of seats does not break a spacing rule in any column it touches.
 * Seats are looked up in seatMap by "x-y" keys, and a missing key counts as status 1.
 * isValidLayout collects each distinct column of the proposed seats and runs hasSingleSeatGap on
 * it, failing at the first column that breaks the rule. A null or empty seatMap, empty seats, or a
 * non-positive row count all pass.
 */
package com.brivezo.widget.seatview;

import android.util.SparseArray;

import java.util.List;
import java.util.Map;

class SeatLayoutValidator {

    /**
     * 校验座位布局是否符合规范
     *
     * @param seats     参与排布的所有座位
     * @param seatMap   已生成的所有座位，seatMap中包含seats中的座位可能会大于seats，此方法用于判定seats是否满足
     * @param maxRowNum 行总数，为避免重复计算
     * @return 是否正确
     */
    static boolean isValidLayout(List<SeatData> seats, Map<String, SeatData> seatMap, int maxRowNum) {
        // 1.如果没有座位映射或座位映射的个数为0，直接返回true
        if (seatMap == null || seatMap.size() == 0) {
            return true;
        }

        // 2.没有参与排布的座位时，返回true
        if (SeatViewUtils.isEmpty(seats)) {
            return true;
        }

        // 3.当列没有座位时，返回true
        if (maxRowNum <= 0) {
            return true;
        }

        // 获取座位的所有列列号
        SparseArray<int[]> mapCols = new SparseArray<>();
        // Keying by column keeps each column once, however many proposed seats share it.
        for (SeatData seatData : seats) {
            int x = seatData.position.x;
            if (mapCols.get(x) == null) {
                int[] types = new int[maxRowNum];
                for (int i = 0; i < maxRowNum; i++) {
                    types[i] = getSeatType(x, i, seatMap);
                }
                mapCols.put(x, types);
            }
        }

        for (int i = 0; i < mapCols.size(); i++) {
            // Columns are checked in SparseArray's ascending key order.
            if (!hasSingleSeatGap(mapCols.keyAt(i), maxRowNum, seatMap)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 座位不存在时按状态1处理
     */
    private static int getSeatType(int x, int y, Map<String, SeatData> existSeats) {
        // Keys are column, hyphen, row, e.g. "3-5", so seatMap must use the same format; rows
        // above the grid such as "3--1" are not found and read as 1.
        SeatData seat = existSeats.get(x + "-" + y);
        return seat == null ? 1 : seat.status;
    }

    /**
     * 判定某一列有是否有间隔1个座位的座位
     *
     * @param x          座位的x列号
     * @param totalY     总行数了
     * @param existSeats 存在的座位集合，新增座位也不能和这些座位有冲突
     * @return 检验是否通过
     */
    private static boolean hasSingleSeatGap(int x, int totalY, Map<String, SeatData> existSeats) {
        // 1.校验当前列是否可用
        for (int i = 0; i < totalY; i++) {
            int seatType = getSeatType(x, i, existSeats);
            // Each run of consecutive status-2 cells in the column is examined once.
            if (seatType == 2) {
                // 2.找到连续状态为2的座位之后的第一个位置
                int right = i + 1;
                for (int j = i + 1; j < totalY; j++) {
                    if (getSeatType(x, j, existSeats) == 2) {
                        right++;
                    } else {
                        break;
                    }
                }

                // 3.判定两端是否有足量空间
                int left = i - 1;
                // A run starting at row 0 reads both cells above it as 1.
                int leftLeft = getSeatType(x, left, existSeats);
                left -= 1;
                int leftLeftLeft = getSeatType(x, left, existSeats);
                int rightRight = getSeatType(x, right, existSeats);
                int rightRightRight = getSeatType(x, right + 1, existSeats);
                // With at least one neighbour missing, the check still fails on any side whose
                // neighbour is present while the cell beyond it has status 2.
                if (leftLeft == 1
                        || rightRight == 1) {
                    // 左或右有一个没有座位
                    if (leftLeftLeft == 2
                            && leftLeft != 1) {
                        return false;
                    }

                    if (rightRightRight == 2
                            && rightRight != 1) {
                        return false;
                    }
                } else {
                    // Both neighbours present: pass only if both outer cells have status 0; for
                    // example, outer statuses 0 and 2 fail.
                    if (leftLeftLeft != 0
                            || rightRightRight != 0) {
                        // 两端都有座位时，外侧座位状态必须为0
                        return false;
                    }
                }

                // 4.校验完成，继续向后查找
                i = right;
            }
        }
        return true;
    }
}
