package com.velrarel.mpapp.d.pinyin;

import f.a.a.e_2;
import f.a.a.k.a_2;
import f.a.a.k.b_2;
import f.a.a.k.c_2;
import f.a.a.k.d_2;

import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Builds pinyin strings from the first element of the array each e_2.c call returns.
 */
public class PinyinUtil {

    /**
     * Characters up to code 128 are kept as they are; each higher one adds the first character of
     * e_2.c's first result. So "a1" stays "a1", and empty input gives "".
     */
    public static String toPinyinInitials(String name) {
        char[] c = name.toCharArray();
        b_2 mPinyinFormat = new b_2();
        mPinyinFormat.a(a_2.b);
        mPinyinFormat.a(c_2.c);
        String sPingYing = "";
        for (int i = 0; i < c.length; i++) {
            if (c[i] > 128) {
                // The catch sits inside the loop, so a character that throws is skipped and the
                // rest still convert.
                try {
                    sPingYing += e_2.c(c[i], mPinyinFormat)[0].charAt(0);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                sPingYing += c[i];
            }
        }

        return sPingYing;
    }

    /**
     * name must be non-empty, or substring(0, 1) throws. Only the first character, before
     * trimming, is tested, so a leading space or digit returns "".
     */
    public static String toPinyin(String name) {
        b_2 mPinyinFormat = new b_2();
        mPinyinFormat.a(a_2.c);
        mPinyinFormat.a(c_2.c);
        mPinyinFormat.a(d_2.c);
        String sPingYing = "";
        // 汉字或英文或下划线开头
        if (Pattern.compile("^[\u4e00-\u9fa5A-Za-z_]+$").matcher(name.substring(0, 1)).find()) {
            name = name.trim();
            char[] c = name.toCharArray();
            // This try wraps the whole loop, so one throw ends it and the text built so far is
            // returned.
            try {
                for (int i = 0; i < c.length; i++) {
                    if (Character.toString(c[i]).matches("[\\u4E00-\\u9FA5]+")) {
                        sPingYing += e_2.c(c[i], mPinyinFormat)[0];
                    } else {
                        sPingYing += Character.toString(c[i]);
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }
        return sPingYing;
    }
}
