/*
 * Shows two order lists as swipeable pages under a sliding tab strip. initView builds one
 * MyFilmOrderFragment and one MyOtherOrderFragment, puts them in fragments, and hands that list to
 * an inner FragmentPagerAdapter that uses the child fragment manager. The tab strip takes its
 * labels from titles through getPageTitle. Each time the fragment becomes visible again, both
 * pages are asked to reload. The adapter re-points the two page fields whenever the pager
 * instantiates a page, so reloads reach the instances that are actually attached.
 */
package com.velrarel.mpapp.view.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseFragment;

import java.util.ArrayList;
import java.util.Objects;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.vp_my_order_activity) ViewPager vp;
    @BindView(R.id.sliding_tab_layout_my_order_activity) SlidingTabLayout tabLayout;

    private MyFilmOrderFragment filmOrderFragment;
    private MyOtherOrderFragment otherOrderFragment;

    /**
     * List order is tab order: index 0 is the film page and index 1 the other page, matching
     * titles and the casts in instantiateItem.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private final String[] titles = {"电影票", "观影团"};
    private OrderPagerAdapter pagerAdapter;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only on becoming visible, and needs initView to have created both pages first.
        if (!hidden){
            filmOrderFragment.reloadData();
            otherOrderFragment.reloadData();
        }
    }

    @Override
    public void initView(View view) {
        filmOrderFragment = new MyFilmOrderFragment();
        otherOrderFragment = new MyOtherOrderFragment();
        // Clearing first keeps the list at exactly two pages if initView runs again for a
        // recreated view.
        fragments.clear();
        fragments.add(filmOrderFragment);
        fragments.add(otherOrderFragment);
        // The child fragment manager makes the pages nested in, and owned by, this fragment.
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
        vp.setAdapter(pagerAdapter);
        tabLayout.setViewPager(vp);
    }

    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm){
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

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The manager may hand back an already attached fragment instead of the one from
            // getItem, so the fields are re-pointed at whatever comes back.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                filmOrderFragment = (MyFilmOrderFragment) fragment;
            } else {
                otherOrderFragment = (MyOtherOrderFragment) fragment;
            }
            return fragment;
        }

        /**
         * The empty body skips the base class handling, so this adapter does not detach pages that
         * scroll out of range.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }

}
