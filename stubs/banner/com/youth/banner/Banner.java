/*
 * A small stand-in for youth Banner 1.4 (com.youth.banner), written for this project, because no
 * version of it is served here.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * An endless slide show of images. The pager holds one page per image plus, with two or more
 * images, a copy of the last image before the first and of the first after the last, so that it
 * can run on in both directions. Auto play moves on every delayTime ms; a tap on a page tells the
 * OnBannerListener the index of its image.
 */
public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final float density;

    private ImageLoaderInterface imageLoader;
    private List<?> imageUrls = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    private boolean isAutoPlay = true;
    private int delayTime = 2000;
    private OnBannerListener listener;
    private int count;
    private int currentItem;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && isAutoPlay) {
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    handler.post(task);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    handler.postDelayed(task, delayTime);
                }
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        // Only the plain view attributes reach the superclass. The library reads its own Banner
        // attributes from the XML, such as delay time and auto play; this stub takes those values
        // from the setters alone.
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        viewPager = new ViewPager(context);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                updateIndicator(toRealPosition(position));
            }

            /**
             * Once a swipe has settled on a copy page, jumps to the page of the same image.
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                if (count > 1 && state == ViewPager.SCROLL_STATE_IDLE) {
                    if (currentItem == 0) {
                        viewPager.setCurrentItem(count, false);
                    } else if (currentItem == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (10 * density);
        addView(indicator, indicatorParams);
    }

    /** CIRCLE_INDICATOR is the only style there is. */
    public Banner setBannerStyle(int bannerStyle) {
        // The style is ignored and a row of dots is always built. In the library the style picks
        // the kind of indicator that start() builds, such as dots or a page number.
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        this.count = imageUrls.size();
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            // A transformer class without a usable no-argument constructor throws here. The
            // library catches the failure, logs it and leaves the pager without a transformer.
            throw new IllegalArgumentException("no public no-argument constructor: " + transformer, e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds the pages and the indicator from the settings made so far and shows the first image;
     * call it last.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        imageViews.clear();
        int pages = count > 1 ? count + 2 : count;
        for (int i = 0; i < pages; i++) {
            View view = imageLoader.createImageView(getContext());
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            imageLoader.displayImage(getContext(), imageUrls.get(toRealPosition(i)), view);
            imageViews.add(view);
        }
        indicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            int size = (int) (8 * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = (int) (3 * density);
            indicator.addView(dot, params);
        }
        indicator.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        currentItem = count > 1 ? 1 : 0;
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(currentItem, false);
        updateIndicator(0);
        if (isAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    /**
     * The library also stops auto play while a finger is down on the banner and restarts it on
     * release. This stub has no such touch handling, so slides keep moving under a touch.
     */
    public void startAutoPlay() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    /**
     * @return the image index shown on the given page
     */
    private int toRealPosition(int position) {
        if (count <= 1) {
            return position;
        }
        int realPosition = (position - 1) % count;
        return realPosition < 0 ? realPosition + count : realPosition;
    }

    private void updateIndicator(int realPosition) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == realPosition ? Color.WHITE : Color.parseColor("#88ffffff"));
            indicator.getChildAt(i).setBackground(circle);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = imageViews.get(position);
            container.addView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(toRealPosition(position));
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
