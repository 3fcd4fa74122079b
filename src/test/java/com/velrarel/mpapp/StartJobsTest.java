/*
 * Walks the app's start: the start screen loads the city tree and asks for consent, then leads to
 * the guide on a first run or to Home later on, and may show a start-up ad whose page can be
 * opened. startToConsent builds a new start screen and waits for the consent dialog, which the
 * tests then accept, cancel or follow a link from. Backend data is changed in place for a test;
 * the failed city list test puts the real endpoint back when it ends.
 */
package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.AdActivity;
import com.velrarel.mpapp.view.activity.AgreementActivity;
import com.velrarel.mpapp.view.activity.AppAdActivity;
import com.velrarel.mpapp.view.activity.GuiDeActivity;
import com.velrarel.mpapp.view.activity.HomeActivity;
import com.velrarel.mpapp.view.activity.LoadingActivity;
import com.velrarel.mpapp.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

/** The start, the guide, the start-up ad, the agreement, the tabs. */
public class StartJobsTest extends AppTestSupport {

    private LoadingActivity startToConsent() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The null check covers the time before any dialog has shown.
        waitFor("the consent dialog", () -> latestDialog() != null && latestDialog().isShowing());
        return loading;
    }

    @Test
    public void firstRunAsksConsentThenShowsGuideThenHome() {
        LoadingActivity loading = startToConsent();
        // the start loaded the city tree and the hints before asking
        assertFalse(com.velrarel.mpapp.application.MPApplication.getInstance().getTopLevelCities().isEmpty());
        // Agreeing in the dialog and 1.5 s more let the start open the guide and finish itself.
        latestDialog().findViewById(R.id.tv_see_privacy_policy).performClick();
        passTime(1500);
        GuiDeActivity guide = next(loading, GuiDeActivity.class);
        assertTrue(loading.isFinishing());

        ViewPager pages = guide.findViewById(R.id.viewPager);
        View enter = guide.findViewById(R.id.experience);
        // The enter button stays hidden until the last page, index 2, is shown.
        assertEquals(View.GONE, enter.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        next(guide, HomeActivity.class);
        // Entering the app stores isFirst as false; the default true would come back if nothing
        // were stored.
        assertFalse((Boolean) SpUtils.get(guide, "isFirst", true));
    }

    @Test
    public void aFailedCityListStillLeadsToConsent() {
        // city/list is made to fail with a busy-server error; the endpoint that on handed back is
        // put back in finally, so later tests get the city list again even if this one fails.
        Backend.Endpoint cities = backend.on("city/list", request -> {
            throw new Backend.ApiException("服务器繁忙");
        });
        try {
            startToConsent();
        } finally {
            backend.on("city/list", cities);
        }
    }

    @Test
    public void decliningConsentClosesTheApp() {
        LoadingActivity loading = startToConsent();
        // Cancelling the dialog declines: the start finishes with no activity started.
        latestDialog().cancel();
        passTime(1500);
        assertTrue(loading.isFinishing());
        assertEquals(null, shadowOf(loading).getNextStartedActivity());
    }

    @Test
    public void consentLinkOpensTheAgreement() {
        LoadingActivity loading = startToConsent();
        TextView text = latestDialog().findViewById(R.id.tv_content_privacy_policy);
        // The consent text holds clickable spans; the first leads to the agreement.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        AgreementActivity agreement = next(loading, AgreementActivity.class);
        assertTrue(shows(agreement.getWindow().getDecorView(), "用户服务协议："));
    }

    @Test
    public void startUpAdLeadsHomeAndToItsPage() {
        // The dict row keyed banner_starup gets an ad with a title, a link under {base} and a
        // showTime of 3; the link comes out as the backend's base URL plus files/ad.html.
        for (JsonObject hint : backend.store.table("dict")) {
            if (hint.get("dictKey").getAsString().equals("banner_starup")) {
                hint.addProperty("dictValue", "{\"title\":\"新片\",\"linkUrl\":\"{base}files/ad.html\",\"showTime\":3}");
            }
        }
        LoadingActivity loading = laterRun(null);
        AppAdActivity ad = next(loading, AppAdActivity.class);
        ad.findViewById(R.id.image_app_ad).performClick();
        AdActivity page = next(ad, AdActivity.class);
        assertEquals(backend.baseUrl() + "files/ad.html", page.getIntent().getStringExtra("ad_url"));
        // After its page opens, the ad screen still goes on to Home.
        next(ad, HomeActivity.class);
    }

    @Test
    public void laterRunsGoStraightHomeAndTabsSwitch() {
        HomeActivity home = next(laterRun(null), HomeActivity.class);
        Dialog dialog = latestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        home.findViewById(R.id.ll_news_home_activity).performClick();
        assertTrue(fragment(home, "task").isVisible());
        assertFalse(fragment(home, "home").isVisible());
        // orders need a login
        home.findViewById(R.id.ll_task_home_activity).performClick();
        next(home, LoginActivity.class);
        assertTrue(fragment(home, "task").isVisible());
        // Once logged in as user 1, the same tab shows the "order" fragment.
        login(1);
        home.findViewById(R.id.ll_task_home_activity).performClick();
        assertTrue(fragment(home, "order").isVisible());
        home.findViewById(R.id.ll_center_home_activity).performClick();
        assertTrue(fragment(home, "center").isVisible());
        home.findViewById(R.id.ll_home_home_activity).performClick();
        assertTrue(fragment(home, "home").isVisible());
    }

    private static android.support.v4.app.Fragment fragment(HomeActivity home, String tag) {
        // The main looper is idled so pending fragment transactions are done before the fragment
        // is looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
