// Stand-in for banner 1.4 (not served by any registry; the served banner 2.x has another API): a ViewPager of images with the current title and a dot indicator.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final TextView indicator;
    private final TextView title;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private List<String> titles;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    /**
     * Auto-play continues during touches; banner 1.4 pauses on touch and resumes on release.
     */
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            // From the last page this jumps back to the first; banner 1.4 adds padding pages so
            // the loop scrolls on.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setBackgroundColor(0x80000000);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        indicator = new TextView(context);
        indicator.setTextColor(0xFFFFFFFF);
        indicator.setGravity(Gravity.CENTER_HORIZONTAL);
        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        bar.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(title);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /** The app only uses style 4 (dot indicator with title), which is what this view always draws. */
    public void setBannerStyle(int style) {
    }

    /** 5 left, 6 centre, 7 right (banner 1.4's BannerConfig values). */
    public void setIndicatorGravity(int gravity) {
        indicator.setGravity(gravity == 5 ? Gravity.START : gravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Setters return void here; banner 1.4's return the Banner so calls can be chained.
     */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setBannerTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // Throws for a class without a usable no-argument constructor; banner 1.4 only logs an
            // error.
            throw new IllegalArgumentException(transformer.getName(), e);
        }
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /** Builds one page per image through the ImageLoader and shows the first. */
    public void start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = imageLoader.createImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(image);
                imageLoader.displayImage(getContext(), images.get(position), image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showPage(0);
        removeCallbacks(advance);
        if (autoPlay && images.size() > 1) postDelayed(advance, delayTime);
    }

    private void showPage(int position) {
        // A missing title shows as empty; banner 1.4 throws when title and image counts differ.
        title.setText(titles != null && position < titles.size() ? titles.get(position) : "");
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < images.size(); i++) dots.append(i == position ? '●' : '○');
        indicator.setText(dots);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
