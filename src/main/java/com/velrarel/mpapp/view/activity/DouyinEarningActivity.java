/*
 * Shows a two-page earnings screen where a tab bar and a ViewPager choose between two fragments,
 * and both fragments receive the activityId read from the launching intent. initView2 first reads
 * the extras and builds the tab entries. It then creates the fragments, attaches the pager adapter
 * and wires two listeners that keep tab and page in step. An intent extra type equal to 1 opens
 * the second page at start, and the back image finishes the activity.
 */
package com.velrarel.mpapp.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.bean.TabEntity;
import com.velrarel.mpapp.view.fragment.DouyinBigVEarningFragment;
import com.velrarel.mpapp.view.fragment.DouyinEarningFragment;

import java.util.ArrayList;

public class DouyinEarningActivity extends BaseActivity{
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;

    @BindView(R.id.sliding_tab_layout_douyin_earning_activity)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_douyin_earning_activity)
    ViewPager vp;

    private DouyinEarningFragment douyinFragment;
    private DouyinBigVEarningFragment bigVFragment;
    private EarningPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * titles, normalIcons and selectedIcons are read with the same index in initTabs, and titles
     * is also indexed in getPageTitle. All three must therefore keep equal length and the same
     * order as the fragments list.
     */
    private final String[] titles = {"星辰会员","抖音大V"};
    private int[] normalIcons={R.drawable.icon_douyin_mpw_nor,R.drawable.icon_douyin_bigv_nor};
    private int[] selectedIcons={R.drawable.icon_douyin_mpw_sel,R.drawable.icon_douyin_bigv_sel};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Both stay 0 when the intent carries no extras. A type of 1 selects the second page at start.
     */
    private long activityId;
    private int type;

    /**
     * Must run before the fragments are created, because they receive activityId from here. Each
     * call appends to tabEntities, so calling it twice would double the tabs.
     */
    private void initTabs(){
        Bundle bundle = getIntent().getExtras();
        if (null!=bundle){
            activityId = bundle.getLong("activityId");
            type = bundle.getInt("type", 0);
        }
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i],selectedIcons[i],normalIcons[i]));
        }
    }

    @Override
    public void initData() {
        imageView.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        textView_title.setText(R.string.title_douyin_earning_list);
        textView_content.setVisibility(View.INVISIBLE);

        initTabs();

        // The order in which fragments are added fixes the page index: 0 for douyinFragment and 1
        // for bigVFragment, matching the order of titles.
        douyinFragment = new DouyinEarningFragment();
        douyinFragment.setMemberId(activityId);
        bigVFragment = new DouyinBigVEarningFragment();
        bigVFragment.setMemberId(activityId);
        fragments.add(douyinFragment);
        fragments.add(bigVFragment);

        // The adapter serves the fragments list directly, so the list has to be filled before
        // setAdapter is called.
        pagerAdapter=new EarningPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        tabLayout.setTextsize(0.01f);
        tabLayout.setTabData(tabEntities);
        // The two listeners keep tab and pager in step. Tapping a tab moves the pager in onTabSelect, and
        // swiping the pager selects the tab in onPageSelected.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (type == 1){
            // Moving the pager fires onPageSelected, which sets the tab bar to 1 as well, so only
            // the pager needs to be set here.
            vp.setCurrentItem(1);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image is checked, since it is the only view given this listener in
        // initData.
        if (v.getId()==R.id.iv_back_title_layout){
            finish();
        }
    }


    private class EarningPagerAdapter extends FragmentPagerAdapter {

        public EarningPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances already built in the list rather than creating new ones.
            // position ranges from 0 to fragments.size() minus 1.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles with the pager position, which works only while titles has at least
            // as many entries as fragments.
            return titles[position];
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_douyin_earning;
    }

}
