/*
 * Shows two tabs of film-group topics, each a FilmGroupThemeListFragment with fromHome set to true
 * for the first and false for the second. ThemePagerAdapter serves the fragments from the
 * fragments list and takes tab titles from titles, and SlidingTabLayout follows the ViewPager. The
 * title bar's right-hand text opens the participation records, or the login screen when no user id
 * is stored.
 */
package com.velrarel.mpapp.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.fragment.FilmGroupThemeListFragment;

import java.util.ArrayList;

/**
 * 观影团专题活动界面
 */
public class FilmGroupThemeListActivity extends BaseActivity {

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView mIvBack;
    @BindView(R.id.vp_group_theme_list_activity)
    ViewPager vp;
    @BindView(R.id.sliding_tab_layout_group_theme_list_activity)
    SlidingTabLayout tabLayout;
    /**
     * Cached in onStart from SharedPreferences and reread only while it is still empty.
     */
    private String userId;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Indexed in step with fragments: position 0 is the latest groups and position 1 the past
     * ones.
     */
    private final String[] titles = {"最新观影团", "往期观影团"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_film_group_theme_list;
    }

    @Override
    public void initData() {
        mIvBack.setOnClickListener(this);
        textView_content.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        textView_title.setText("观影团专题");
        textView_content.setText("参与记录");
        FilmGroupThemeListFragment fragment_latest = new FilmGroupThemeListFragment();
        // setFromHome(true) is applied to the first tab and setFromHome(false) to the second;
        // otherwise the two fragments are configured alike.
        fragment_latest.setFromHome(true);
        FilmGroupThemeListFragment fragment_past = new FilmGroupThemeListFragment();
        fragment_past.setFromHome(false);
        fragments.add(fragment_latest);
        fragments.add(fragment_past);
        ThemePagerAdapter pagerAdapter = new ThemePagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);

        // The tab strip is attached after the adapter is set, so it can read the page count and
        // titles.
        tabLayout.setViewPager(vp);
    }

    @Override
    public void onClick (View view) {
        switch (view.getId()){
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_content_title_layout:
                // 我的观影团
                if(TextUtils.isEmpty(userId)){
                    openActivity(LoginActivity.class);
                }else {
                    openActivity(WatchFilmGroupMyActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onStart () {
        super.onStart();
        // onStart runs on every return to this screen, so a login made elsewhere is picked up
        // then.
        if(TextUtils.isEmpty(userId)){
            userId = (String) SpUtils.get(this, "userId", "");
        }
    }

    /**
     * Serves the fixed fragment list; getCount follows fragments.size(), so titles must have at
     * least as many entries.
     */
    private class ThemePagerAdapter extends FragmentPagerAdapter {

        public ThemePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
