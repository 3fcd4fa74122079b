/*
 * Both fields are kept as the strings sent, so the price gets no numeric parsing or formatting
 * here.
 */
package com.velrarel.mpapp.bean;

/**
 * Price of one coupon with its unit, shown as price followed by unit.
 */
public class CounponPriceBean {

    private String price;
    private String unit;

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }
}
