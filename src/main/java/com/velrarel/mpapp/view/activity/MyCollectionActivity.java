/*
 * Shows the user's saved items as two swipeable pages, news first and video second, with a header
 * tab for each. currentIndex holds the page that the tabs highlight. Tab clicks and the
 * ViewPager's onPageSelected callback both update it, and updateTabState then recolors the tab
 * text and toggles the underline views. The text on the right of the title bar opens a rules
 * dialog that is created once and reused.
 */
package com.velrarel.mpapp.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.dialog.CollectionRuleDialog;
import com.velrarel.mpapp.view.adapter.PagerFragmentAdapter;
import com.velrarel.mpapp.view.fragment.MovieNewsCollectionFragment;
import com.velrarel.mpapp.view.fragment.MovieVideoCollectionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：我的收藏
 */

@SuppressWarnings("deprecation")
public class MyCollectionActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The deprecation suppression on the class covers setOnPageChangeListener and
     * Resources.getColor(int).
     */
    @BindView(R.id.vpager_collection)
    ViewPager viewPager;
    @BindView(R.id.tv_movie_news_collection)
    TextView mTv_news;
    @BindView(R.id.tv_movie_video_collection)
    TextView mTv_video;
    /**
     * Indicator views under each tab. After updateTabState runs with index 0 or 1, exactly one of
     * them is VISIBLE.
     */
    @BindView(R.id.v_movie_news_collection)
    View mV_news;
    @BindView(R.id.v_movie_video_collection)
    View mV_video;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    @BindView(R.id.ll_movie_news_collection)
    LinearLayout ll_news_layout;
    @BindView(R.id.ll_movie_video_collection)
    LinearLayout ll_video_layout;

    private MovieVideoCollectionFragment videoFragment;
    private MovieNewsCollectionFragment newsFragment;

    private FragmentManager fragmentManager;
    private CollectionRuleDialog collectionTipDialog;
    private PagerFragmentAdapter pagerAdapter;

    /**
     * Page list handed to PagerFragmentAdapter. Its positions define the page indexes: 0 is news
     * and 1 is video.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts at 0, so the pager opens on the news page.
     */
    private int currentIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initData() {
        textView_content.setOnClickListener(this);
        imageView.setOnClickListener(this);
        ll_news_layout.setOnClickListener(this);
        ll_video_layout.setOnClickListener(this);
    }


    @Override
    public void initView2() {
        textView_title.setText(R.string.my_collection);
        textView_content.setText(R.string.collection_describe);
        viewPager.setOnPageChangeListener(this);

        initPager();
    }


    private void initPager() {
        // Uses the activity's support FragmentManager. Fragments are added news first, then video,
        // which fixes the mapping of index 0 and index 1.
        fragmentManager = getSupportFragmentManager();
        newsFragment = new MovieNewsCollectionFragment();
        videoFragment = new MovieVideoCollectionFragment();
        fragments.add(newsFragment);
        fragments.add(videoFragment);
        pagerAdapter = new PagerFragmentAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_content_title_layout:
                showCollectionTip();
                break;
            case R.id.ll_movie_news_collection:
                // Does nothing when the tab is already current. setCurrentItem fires
                // onPageSelected when the page changes, and that callback also sets currentIndex
                // and calls updateTabState. Repeating both here gives the same result, because
                // updateTabState only reads currentIndex.
                if (currentIndex != 0) {
                    viewPager.setCurrentItem(0);
                    currentIndex = 0;
                    updateTabState();
                }
                break;
            case R.id.ll_movie_video_collection:
                if (currentIndex != 1) {
                    viewPager.setCurrentItem(1);
                    currentIndex = 1;
                    updateTabState();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is built on first use and reused afterwards. isShowing keeps a second tap from
     * calling display while it is open.
     */
    private void showCollectionTip() {
        if (collectionTipDialog == null) {
            collectionTipDialog = new CollectionRuleDialog(this);
        }
        if (!collectionTipDialog.isShowing()) {
            collectionTipDialog.display();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    /**
     * Runs for swipes and for page changes made in code, keeping the tabs in step with the pager.
     */
    @Override
    public void onPageSelected(int i) {
        currentIndex = i;
        updateTabState();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Index 0 colors the news tab color_e7ab33 and the video tab color_333333 and shows only the
     * news indicator. Index 1 does the reverse, and any other value changes nothing.
     */
    private void updateTabState() {
        switch (currentIndex) {
            case 0:
                mTv_news.setTextColor(getResources().getColor(R.color.color_e7ab33));
                mTv_video.setTextColor(getResources().getColor(R.color.color_333333));
                mV_news.setVisibility(View.VISIBLE);
                mV_video.setVisibility(View.GONE);
                break;
            case 1:
                mTv_news.setTextColor(getResources().getColor(R.color.color_333333));
                mTv_video.setTextColor(getResources().getColor(R.color.color_e7ab33));
                mV_news.setVisibility(View.GONE);
                mV_video.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
