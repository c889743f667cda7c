/*
 * Supplies the load-more footer as a FrameLayout that is itself the view returned to the library.
 * Every constructor chains to the three-argument one, which inflates the header layout as its
 * child and keeps its label, arrow and progress bar. progress flips the arrow and swaps the prompt
 * text as the pull nears its full distance. loading swaps the arrow for the progress bar, and
 * normal restores the arrow and the idle prompt. begin and finishing do nothing.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jwenfeng.library.pulltorefresh.view.FooterView;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;

public class PulltoRefreshLayoutLoadMoreView extends FrameLayout implements FooterView{
    private TextView tv;
    private ImageView arrow;
    private ProgressBar progressBar;
    public PulltoRefreshLayoutLoadMoreView(@NonNull Context context) {
        this(context,null);
    }

    public PulltoRefreshLayoutLoadMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PulltoRefreshLayoutLoadMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_header, null);
        addView(view);
        tv=view.findViewById(R.id.header_tv);
        arrow=view.findViewById(R.id.header_arrow);
        progressBar=view.findViewById(R.id.header_progress);
    }

    @Override
    public View getView() {
        // Returns the frame itself, not the inflated child, because the inflated layout is added
        // inside it.
        return PulltoRefreshLayoutLoadMoreView.this;
    }

    @Override
    public void begin() {

    }

    @Override
    public void progress(float progress, float all) {
        // The arrow flips on a ratio: with all 100, progress 90 gives 0.9 and rotation 0, while 50
        // gives rotation 180. If all is 0, progress 0 gives NaN, which fails the test and gives
        // 180.
        if (progress / all >= 0.9f) {
            arrow.setRotation(0);
        } else {
            arrow.setRotation(180);
        }
        // The text switches at a fixed 10 units before full, not at a ratio. With all 100, both
        // switches happen at 90. With all 200, the arrow flips at 180 but the text changes at 190.
        if(progress>=all-10){
            tv.setText(StringDao.getStringId(R.string.refresh_tip_more));
        }else {
            tv.setText(StringDao.getStringId(R.string.refresh_tip_load));
        }
    }

    @Override
    public void loading() {
        arrow.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        tv.setText(StringDao.getStringId(R.string.refresh_tip_loading));
    }

    @Override
    public void finishing(float progress, float all) {

    }

    @Override
    public void normal() {
        // Only normal brings the arrow back and hides the progress bar, so it must run after a
        // load or the arrow stays hidden.
        arrow.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        tv.setText(StringDao.getStringId(R.string.refresh_tip_load));
    }
}
