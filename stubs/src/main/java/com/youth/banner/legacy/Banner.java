// Stand-in for the Banner 1.4 API (setImageLoader/setImages/setDelayTime/setOnPageChangeListener) on top of the served banner 2.x Banner.
package com.youth.banner.legacy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends com.youth.banner.Banner<Object, BannerImageAdapter<Object>> {
    private ImageLoader imageLoader;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        setLoopTime(delayTime);
        return this;
    }

    /**
     * Sets the adapter at once, on a copy of the list, where Banner 1.4 kept the list itself and
     * showed it only on start(); later edits to the passed list never show here.
     */
    public Banner setImages(List<?> images) {
        setAdapter(new BannerImageAdapter<Object>(new ArrayList<>(images)) {
            @Override
            public void onBindView(BannerImageHolder holder, Object data, int position, int size) {
                if (imageLoader != null) imageLoader.displayImage(holder.itemView.getContext(), data, holder.imageView);
            }
        });
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        addOnPageChangeListener(new com.youth.banner.listener.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }
}
