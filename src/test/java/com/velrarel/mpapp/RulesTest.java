/*
 * Checks, with no backend, the helper rules the screens use: money and time texts, the request
 * signature, how MPApplication links a flat city list into a tree, and the pinyin order CityCache
 * keeps for the letter index. Each test feeds fixed inputs and compares them with values worked
 * out by hand.
 */
package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.d.pinyin.PinyinUtil;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.utils.CityCache;
import com.velrarel.mpapp.utils.DateFormatUtils;
import com.velrarel.mpapp.utils.Md5Utils;
import com.velrarel.mpapp.utils.MoneyUtils;
import com.velrarel.mpapp.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: money, time and date texts, request signing, the city tree and its pinyin order. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void moneyTimeAndDateTexts() {
        assertEquals("35", MoneyUtils.format(35.0));
        // Whole amounts drop their decimals and others round to two places: 12.345 becomes 12.35.
        assertEquals("12.35", MoneyUtils.format(12.345));
        // 899 seconds is 14 minutes and 59 seconds, so the countdown reads 14:59; formatTime drops
        // the seconds.
        assertEquals("14:59", TimeUtils.formatCountdown(899));
        assertEquals("2024-05-01 19:30", TimeUtils.formatTime("2024-05-01 19:30:00"));
        // From 10:00:00 to 10:05:30 is 5 × 60 + 30 = 330 seconds; compareDate is negative when its
        // first time is the later one.
        assertEquals(330, TimeUtils.getElapsedSeconds("2024-05-01 10:00:00", "2024-05-01 10:05:30"));
        assertTrue(TimeUtils.compareDate("2024-05-01 10:00:01", "2024-05-01 10:00:00") < 0);
        assertEquals("05月01日", DateFormatUtils.formatDate("2024-05-01"));
    }

    @Test
    public void signingHashesTheSortedSaltTokenTimeAndApp() {
        Map<String, Object> params = new HashMap<>();
        // signParams adds ts and sign to the map; the test reads ts back and rebuilds the sign
        // from the salt, the token, ts and "app", sorted as strings, joined with no separator and
        // hashed with MD5.
        ApiFactory.signParams(params, "token1");
        String ts = (String) params.get("ts");
        String[] parts = {"YOUR_SIGN_SALT", "token1", ts, "app"};
        Arrays.sort(parts);
        assertEquals(Md5Utils.md5(String.join("", parts)), params.get("sign"));
    }

    @Test
    public void cityTreeLinksEachGradeUnderItsParent() {
        // Grade 0 entries are top level and each higher grade hangs under its parentId; city 6
        // names a parent 99 that is not in the list.
        List<CityBean> all = Arrays.asList(city(1, "广东省", "guangdong", 0, 0), city(2, "广州市", "guangzhou", 1, 1),
                city(3, "天河区", "tianhe", 2, 2), city(4, "北京", "beijing", 0, 0), city(5, "北京市", "beijing", 1, 4),
                city(6, "无主市", "wuzhu", 1, 99));
        MPApplication app = MPApplication.getInstance();
        app.buildCityTree(new ArrayList<>(all));
        // Only the two grade 0 entries are top level: the orphan city 6 is neither a root nor
        // anyone's child.
        assertEquals(2, app.getTopLevelCities().size());
        CityBean guangdong = app.getTopLevelCities().get(0);
        // The children are the very beans passed in, in list order.
        assertEquals(Arrays.asList(all.get(1)), guangdong.getChildAreaList());
        assertEquals(Arrays.asList(all.get(2)), guangdong.getChildAreaList().get(0).getChildAreaList());
        assertEquals(Arrays.asList(all.get(4)), app.getTopLevelCities().get(1).getChildAreaList());
    }

    @Test
    public void cityListIsInPinyinOrderForItsLetterIndex() {
        assertEquals("GZ", PinyinUtil.toPinyinInitials("广州"));
        assertEquals("beijing", PinyinUtil.toPinyin("北京"));
        CityCache.save(Arrays.asList(city(1, "上海市", "shanghai", 1, 0), city(2, "北京市", "beijing", 1, 0),
                city(3, "成都市", "Chengdu", 1, 0)));
        List<String> names = new ArrayList<>();
        for (CityBean city : CityCache.getCities()) {
            names.add(city.getName());
        }
        assertEquals(Arrays.asList("北京市", "成都市", "上海市"), names);
    }

    /**
     * Builds a bare CityBean with only id, name, pinyin, grade and parentId set.
     */
    private static CityBean city(int id, String name, String pinyin, int grade, int parentId) {
        CityBean city = new CityBean();
        city.setId(id);
        city.setName(name);
        city.setPinyin(pinyin);
        city.setGrade(grade);
        city.setParentId(parentId);
        return city;
    }
}
