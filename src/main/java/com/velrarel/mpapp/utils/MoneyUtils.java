/*
 * Formats amounts for display and turns payment-channel objects into text. The formatting names
 * all lead to format and the pay-type names all lead to asString, while price only keeps the last
 * value passed to setPrice.
 */
package com.velrarel.mpapp.utils;

import java.text.DecimalFormat;

/**
 * Amount texts and the pay channel of a payment result.
 */
public class MoneyUtils {

    /**
     * The unit price of the seat last picked on the activity seat screen.
     */
    private static double price;

    /**
     * At most two decimals and no trailing zeros, as the seat screens show prices: 35.0 gives
     * "35", 29.9 gives "29.9" and 12.345 gives "12.35". Counts cast to double read the same way.
     */
    public static String format(double amount) {
        // The default rounding is half-even, so 0.125 gives "0.12". The decimal mark follows the
        // device locale.
        return new DecimalFormat("#.##").format(amount);
    }

    public static String formatMoney(double amount) {
        return format(amount);
    }

    public static String formatAmount(double amount) {
        return format(amount);
    }

    public static void setPrice(double unitPrice) {
        price = unitPrice;
    }

    /**
     * The pay channel of a PaySuccess event as text, e.g. "wxPay"; no type gives "".
     */
    public static String asString(Object type) {
        // String.valueOf uses the object's toString, so an enum constant gives its name and a
        // number gives its digits.
        return type == null ? "" : String.valueOf(type);
    }

    public static String getPayChannel(Object type) {
        return asString(type);
    }

    public static String getPayType(Object type) {
        return asString(type);
    }

    public static String getPayTypeName(Object type) {
        return asString(type);
    }

    public static String toPayType(Object type) {
        return asString(type);
    }
}
