/*
 * Shows the user's orders as two swipeable tabs, one for film tickets and one for viewing groups.
 * initView2 puts the two fragments into a list and gives the ViewPager an adapter that reads from
 * that list. It then links the tab strip to the pager, and the strip takes its labels from
 * getPageTitle. onError is a public entry point: status -99 clears the login and closes activities
 * above HomeActivity, and any other status shows a toast.
 */
package com.velrarel.mpapp.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.ActivityStackManager;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.view.fragment.MyFilmOrderFragment;
import com.velrarel.mpapp.view.fragment.MyOtherOrderFragment;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {


   @BindView(R.id.sliding_tab_layout_my_order_activity)
   SlidingTabLayout tabLayout;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    @BindView(R.id.vp_my_order_activity)
    ViewPager vp;


    /**
     * The pager adapter reads pages from this list, so its order sets the tab order.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();

    private MyFilmOrderFragment filmOrderFragment;
    private MyOtherOrderFragment otherOrderFragment;

    private OrderPagerAdapter pagerAdapter;

    /**
     * Each title is indexed in step with fragments: position 0 is the film order fragment and
     * position 1 is the other one.
     */
    private final String[] titles={"电影票","观影团"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initData() {
       imageView.setOnClickListener(this);

    }

    @Override
    public void initView2() {
        textView_title.setText(R.string.title_my_order);
        textView_content.setVisibility(View.INVISIBLE);
        filmOrderFragment=new MyFilmOrderFragment();
        otherOrderFragment=new MyOtherOrderFragment();
        fragments.add(filmOrderFragment);
        fragments.add(otherOrderFragment);
        pagerAdapter=new OrderPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        // The pager must have its adapter before the tab strip is linked, so the strip can read
        // the page count and titles.
        tabLayout.setViewPager(vp);
    }

    public void onError(int status, String msg) {
        if(status==-99){
            MPApplication.getInstance().clearLoginInfo();
            ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
        }else{
            showToast(this,msg);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId=v.getId();
        switch (viewId){
            case R.id.iv_back_title_layout:{
                finish();
                break;
            }
        }
    }

    /**
     * Inner class, so it reads the activity's fragments and titles directly.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter{

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from fragments. A page beyond the two titles would make getPageTitle
            // go out of bounds.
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
