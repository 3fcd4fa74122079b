/*
 * Shows a three-page swipeable image guide and records that it has been seen. onCreate builds the
 * pages straight after super.onCreate, requesting runtime permissions on Android 6.0 and later and
 * decoding three drawables into ImageViews served by GuidePagerAdapter. onPageSelected reveals the
 * experience button only on the last page, and tapping it stores isFirst as false, opens
 * HomeActivity and finishes.
 */
package com.velrarel.mpapp.view.activity;

import android.Manifest;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.utils.SpUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GuiDeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.experience) ImageView experience;

    private List<View> pageViews;//引导页视图
    /**
     * Reassigned for each page, so it ends up referring to the third page's bitmap only.
     */
    private Bitmap guideBitmap;

    @Override
    public void initData() {
        experience.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.experience){
            //设置是否为首次启动app缓存
            SpUtils.put(this, "isFirst", false);
            openActivity(HomeActivity.class);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPages uses viewPager, so the views must already be bound when super.onCreate
        // returns.
        initPages();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    //最后一页显示进入按钮
    @Override
    public void onPageSelected(int arg0) {
        // Index 2 is the last of the three pages; any other page hides the button with GONE so it
        // takes no space.
        if(arg0==2){
            experience.setVisibility(View.VISIBLE);
        }else{
            experience.setVisibility(View.GONE);
        }
    }

    //导航页面
    private void initPages() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //存储读写 拍照 定位
            ActivityCompat.requestPermissions(GuiDeActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE},
                    123);
        }

        pageViews = new ArrayList<>();
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;// 表示16位位图 565代表对应三原色占的位数
        //每个页面的view数据
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (i == 0) {
                guideBitmap = decodeBitmap(getResources(), R.drawable.loading1);
                imageView.setImageBitmap(guideBitmap);
            } else if (i == 1) {
                guideBitmap = decodeBitmap(getResources(), R.drawable.loading2);
                imageView.setImageBitmap(guideBitmap);
            } else if (i == 2) {
                guideBitmap = decodeBitmap(getResources(), R.drawable.loading3);
                imageView.setImageBitmap(guideBitmap);
            }
            pageViews.add(imageView);
        }

        //设置适配器
        viewPager.setAdapter(new GuidePagerAdapter());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gui_de;
    }

    /**
     * 导航页面适配器
     */
    class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Removing the view by position, rather than casting object, works because the key
         * returned for a page is that same view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pre-built view itself is returned as the page key, which is why isViewFromObject
            // can compare by identity.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

    }

    /**
     * Decodes a raw resource stream as RGB_565, two bytes per pixel instead of four for ARGB_8888;
     * a 1080×1920 image takes about 4.1 MB rather than 8.3 MB.
     */
    public Bitmap decodeBitmap(Resources res, int id){
        //设置bitmap的颜色存储方式
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = res.openRawResource(id);
        return BitmapFactory.decodeStream(is, null, opts);
    }
}
