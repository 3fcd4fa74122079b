package com.velrarel.mpapp;

import com.velrarel.mpapp.view.activity.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeTest extends AppTestSupport {
    @Test
    public void starts() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitFor("consent dialog", () -> latestDialog() != null && latestDialog().isShowing());
    }
}
