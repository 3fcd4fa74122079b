/*
 * Turns text into pinyin with pinyin4j, either as uppercase initials or as full lowercase toneless
 * syllables. Each method builds its own output format per call, so the two share no state and can
 * be called in any order.
 */
package com.velrarel.mpapp.d.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Builds pinyin strings from the first element of the array each PinyinHelper.toHanyuPinyinStringArray call returns.
 */
public class PinyinUtil {

    /**
     * Characters up to code 128 are kept as they are; each higher one adds the first character of
     * PinyinHelper.toHanyuPinyinStringArray's first result. So "a1" stays "a1", and empty input gives "".
     */
    public static String toPinyinInitials(String name) {
        // A null name throws NullPointerException here, before any conversion.
        char[] c = name.toCharArray();
        HanyuPinyinOutputFormat mPinyinFormat = new HanyuPinyinOutputFormat();
        mPinyinFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        mPinyinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String sPingYing = "";
        for (int i = 0; i < c.length; i++) {
            if (c[i] > 128) {
                try {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c[i], mPinyinFormat);
                    // A character with no reading appends nothing, so the result can be shorter
                    // than the input.
                    if (pinyins != null && pinyins.length > 0) {
                        sPingYing += pinyins[0].charAt(0);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // A format error skips only this character; the loop goes on with the next
                    // one.
                    e.printStackTrace();
                }
            } else {
                sPingYing += c[i];
            }
        }

        return sPingYing;
    }

    /**
     * Writes ü as v and leaves characters outside U+4E00–U+9FA5 as they are, so "_a1" stays "_a1".
     * An empty name throws StringIndexOutOfBoundsException at the substring call.
     */
    public static String toPinyin(String name) {
        HanyuPinyinOutputFormat mPinyinFormat = new HanyuPinyinOutputFormat();
        mPinyinFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        mPinyinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        mPinyinFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        String sPingYing = "";
        // 汉字或英文或下划线开头
        if (Pattern.compile("^[\u4e00-\u9fa5A-Za-z_]+$").matcher(name.substring(0, 1)).find()) {
            // Trimming only after the check still drops trailing spaces from the output.
            name = name.trim();
            char[] c = name.toCharArray();
            try {
                for (int i = 0; i < c.length; i++) {
                    // Only characters in U+4E00–U+9FA5 are converted; digits, letters and spaces
                    // are appended unchanged.
                    if (Character.toString(c[i]).matches("[\\u4E00-\\u9FA5]+")) {
                        // Only the first reading is kept, so a character with several readings
                        // always gets the same syllable.
                        sPingYing += PinyinHelper.toHanyuPinyinStringArray(c[i], mPinyinFormat)[0];
                    } else {
                        sPingYing += Character.toString(c[i]);
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The exception ends the whole loop, so only the syllables built before the
                // failing character are returned.
                e.printStackTrace();
            }
        }
        return sPingYing;
    }
}
