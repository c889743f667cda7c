/*
 * Header view for a pull-to-refresh layout that turns pull progress into an arrow angle and a
 * status text, and swaps the arrow for an animated GIF while loading. The GIF drawable is decoded
 * once in the constructor and reused on every refresh. Two flags track whether the drawable is
 * attached to the image view and whether it is playing, so loading() and normal() can be called
 * repeatedly without restarting or stopping the animation twice.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.view.HeadView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PullToRefreshLayoutHeadView implements HeadView {
    /**
     * Inflated once without a parent; getView() hands this same instance out, so the host layout
     * supplies its layout params.
     */
    private View view;
    private GifImageView mGifImageView;
    private TextView tv;
    private ImageView arrow;
    private Context context;
    /**
     * Set on the first loading() call, so the drawable is attached to the view only once and later
     * refreshes just call start().
     */
    private boolean isSetDrawavle = false;
    /**
     * Guards start() and stop() so that repeated loading() or normal() calls toggle playback only
     * once.
     */
    private boolean isPlayingGif = false;
    private GifDrawable gifDrawable;
    private String TAG = "PullToRefreshLayoutHeadView";

    public PullToRefreshLayoutHeadView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.headview_pulltorefreshlayout, null);
        mGifImageView = view.findViewById(R.id.mGifImageView);
        tv = view.findViewById(R.id.header_tv);
        arrow = view.findViewById(R.id.header_arrow);

        // If decoding fails, gifDrawable stays null and loading() and normal() then update only
        // the arrow, visibility and text.
        try {
            gifDrawable = new GifDrawable(this.context.getResources(), R.drawable.loading);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void begin() {

    }

    @Override
    public void progress(float progress, float num) {
        // The arrow and the text use different thresholds: with num = 200 the arrow flips at
        // progress 180 (180 / 200 = 0.9), but the text changes only from 190 (200 - 10).
        if ((progress / num) >= 0.9f) {
            arrow.setRotation(180);
        } else {
            arrow.setRotation(0);
        }
        if (progress >= num - 10) {
            tv.setText(StringDao.getString("tip64"));
        } else {
            tv.setText(StringDao.getString("tip65"));
        }
    }

    @Override
    public void finishing(float max, float progress) {
    }

    @Override
    public void loading() {
        arrow.setVisibility(View.GONE);
        mGifImageView.setVisibility(View.VISIBLE);

        // The null check covers a failed decode in the constructor.
        if (gifDrawable != null) {
            if (!isPlayingGif) {
                isPlayingGif = true;

                if (!isSetDrawavle) {
                    isSetDrawavle = true;
                    // On the first refresh the drawable is only attached; on later refreshes it is
                    // restarted with start(), because normal() stopped it.
                    mGifImageView.setImageDrawable(gifDrawable);
                } else {
                    gifDrawable.start();
                }
            }
        }

        tv.setText(StringDao.getString("tip66"));
    }

    @Override
    public void normal() {
        arrow.setVisibility(View.VISIBLE);
        mGifImageView.setVisibility(View.GONE);

        if (gifDrawable != null) {
            // Stops the animation only if loading() started it, leaving the stopped state as it is
            // when normal() is called again.
            if (isPlayingGif) {
                isPlayingGif = false;
                gifDrawable.stop();
            }
        }

        tv.setText(StringDao.getString("tip67"));
    }

}
