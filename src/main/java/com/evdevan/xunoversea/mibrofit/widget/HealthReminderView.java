/*
 * Builds a reminder settings card: a title with an on/off switch, followed by six rows (interval,
 * time, content, start, end, repeat), each made of a container, a label, an info text and a
 * divider. The constructor inflates and binds every view first and applies the XML attributes only
 * afterwards, because initData writes straight into the bound text views. The host picks which
 * rows appear with setItemVisiable, fills labels and info texts through setters, and receives
 * input through one switch listener and one click listener per row container.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;

public class HealthReminderView extends LinearLayout {
    /**
     * Each row keeps four references named by one pattern: ll for the container, tv for the label,
     * tv...Info for the value, and line for the divider.
     */
    private TextView tvReminderTitle;
    private Switch switchReminder;
    private LinearLayout llIntervalReminder;
    private TextView tvIntervalReminder;
    private TextView tvIntervalReminderInfo;
    private View lineIntervalReminder;
    private LinearLayout llTimeReminder;
    private TextView tvTimeReminder;
    private TextView tvTimeReminderInfo;
    private View lineTimeReminder;
    private LinearLayout llContentReminder;
    private TextView tvContentReminder;
    private TextView tvContentReminderInfo;
    private View lineContentReminder;
    private LinearLayout llStartReminder;
    private TextView tvStartReminder;
    private TextView tvStartReminderInfo;
    private View lineStartReminder;
    private LinearLayout llEndReminder;
    private TextView tvEndReminder;
    private TextView tvEndReminderInfo;
    private View lineEndReminder;
    private LinearLayout llRepeatReminder;
    private TextView tvRepeatReminder;
    private TextView tvRepeatReminderInfo;
    private View lineRepeatReminder;

    public HealthReminderView(Context context) {
        this(context, null);
    }

    public HealthReminderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthReminderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initData calls setText on the views that initView binds, so swapping these two calls
        // would throw NullPointerException.
        initView(context);
        initData(context, attrs);
    }

    private void initView(Context context) {
        // Inflated without a parent and added as this LinearLayout's only child once every
        // reference is bound.
        View rootView = View.inflate(context, R.layout.view_health_reminder, null);
        tvReminderTitle = rootView.findViewById(R.id.tv_reminder_title);
        switchReminder = rootView.findViewById(R.id.switch_reminder);
        llIntervalReminder = rootView.findViewById(R.id.ll_interval_reminder);
        tvIntervalReminder = rootView.findViewById(R.id.tv_interval_reminder);
        tvIntervalReminderInfo = rootView.findViewById(R.id.tv_interval_reminder_info);
        lineIntervalReminder = rootView.findViewById(R.id.line_interval_reminder);
        llTimeReminder = rootView.findViewById(R.id.ll_time_reminder);
        tvTimeReminder = rootView.findViewById(R.id.tv_time_reminder);
        tvTimeReminderInfo = rootView.findViewById(R.id.tv_time_reminder_info);
        lineTimeReminder = rootView.findViewById(R.id.line_time_reminder);
        llContentReminder = rootView.findViewById(R.id.ll_content_reminder);
        tvContentReminder = rootView.findViewById(R.id.tv_content_reminder);
        tvContentReminderInfo = rootView.findViewById(R.id.tv_content_reminder_info);
        lineContentReminder = rootView.findViewById(R.id.line_content_reminder);
        llStartReminder = rootView.findViewById(R.id.ll_start_reminder);
        tvStartReminder = rootView.findViewById(R.id.tv_start_reminder);
        tvStartReminderInfo = rootView.findViewById(R.id.tv_start_reminder_info);
        lineStartReminder = rootView.findViewById(R.id.line_start_reminder);
        llEndReminder = rootView.findViewById(R.id.ll_end_reminder);
        tvEndReminder = rootView.findViewById(R.id.tv_end_reminder);
        tvEndReminderInfo = rootView.findViewById(R.id.tv_end_reminder_info);
        lineEndReminder = rootView.findViewById(R.id.line_end_reminder);
        llRepeatReminder = rootView.findViewById(R.id.ll_repeat_reminder);
        tvRepeatReminder = rootView.findViewById(R.id.tv_repeat_reminder);
        tvRepeatReminderInfo = rootView.findViewById(R.id.tv_repeat_reminder_info);
        lineRepeatReminder = rootView.findViewById(R.id.line_repeat_reminder);
        addView(rootView);
    }

    private void initData(Context context, AttributeSet attrs) {
        // Only the title, interval, start and end labels come from XML; the time, content and
        // repeat labels are set only through setDefaultText. An absent attribute gives null text,
        // which leaves that label empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HealthReminderView);
        tvReminderTitle.setText(a.getText(R.styleable.HealthReminderView_hrv_reminder_title));
        tvIntervalReminder.setText(a.getText(R.styleable.HealthReminderView_hrv_reminder_interval));
        tvStartReminder.setText(a.getText(R.styleable.HealthReminderView_hrv_reminder_start));
        tvEndReminder.setText(a.getText(R.styleable.HealthReminderView_hrv_reminder_end));
        a.recycle();
    }

    /**
     * Each flag drives a row and its divider together with GONE, so a hidden row collapses and
     * leaves no stray line. For example, (true, false, false, true, true, false) leaves only the
     * interval, start and end rows.
     */
    public void setItemVisiable(boolean isShowInterval , boolean isShowTime,
                                boolean isShowContent , boolean isShowStart,
                                boolean isShowEnd , boolean isShowRepeat){
        llIntervalReminder.setVisibility(isShowInterval ? View.VISIBLE : View.GONE);
        lineIntervalReminder.setVisibility(isShowInterval ? View.VISIBLE : View.GONE);

        llTimeReminder.setVisibility(isShowTime ? View.VISIBLE : View.GONE);
        lineTimeReminder.setVisibility(isShowTime ? View.VISIBLE : View.GONE);

        llContentReminder.setVisibility(isShowContent ? View.VISIBLE : View.GONE);
        lineContentReminder.setVisibility(isShowContent ? View.VISIBLE : View.GONE);

        llStartReminder.setVisibility(isShowStart ? View.VISIBLE : View.GONE);
        lineStartReminder.setVisibility(isShowStart ? View.VISIBLE : View.GONE);

        llEndReminder.setVisibility(isShowEnd ? View.VISIBLE : View.GONE);
        lineEndReminder.setVisibility(isShowEnd ? View.VISIBLE : View.GONE);

        llRepeatReminder.setVisibility(isShowRepeat ? View.VISIBLE : View.GONE);
        lineRepeatReminder.setVisibility(isShowRepeat ? View.VISIBLE : View.GONE);
    }

    /**
     * Overwrites all seven labels, including those set from XML attributes; a null argument
     * empties its label.
     */
    public void setDefaultText(String title,String interval,String time,String content,
                               String start,String end,String repeat){
        tvReminderTitle.setText(title);
        tvIntervalReminder.setText(interval);
        tvTimeReminder.setText(time);
        tvContentReminder.setText(content);
        tvStartReminder.setText(start);
        tvEndReminder.setText(end);
        tvRepeatReminder.setText(repeat);
    }

    /**
     * CompoundButton notifies its OnCheckedChangeListener from setChecked when the state changes,
     * so calling this after setSwitchReminderListener also runs that listener; setting the same
     * state again does not.
     */
    public void setSwitchReminderState(boolean state) {
        switchReminder.setChecked(state);
    }

    /**
     * The info setters write the value shown beside each label and leave row visibility alone, so
     * a value for a hidden row stays unseen until setItemVisiable shows that row.
     */
    public void setIntervalReminderInfo(String interval) {
        tvIntervalReminderInfo.setText(interval);
    }

    public void setTimeReminderInfo(String time) {
        tvTimeReminderInfo.setText(time);
    }

    public void setContentReminderInfo(String content) {
        tvContentReminderInfo.setText(content);
    }

    public void setStartReminderInfo(String start) {
        tvStartReminderInfo.setText(start);
    }

    public void setEndReminderInfo(String end) {
        tvEndReminderInfo.setText(end);
    }

    public void setRepeatReminderInfo(String repeat) {
        tvRepeatReminderInfo.setText(repeat);
    }


    /**
     * Passing null removes a listener set earlier, as the platform setter allows.
     */
    public void setSwitchReminderListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        switchReminder.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Row listeners attach to the row container rather than to its label or info text.
     */
    public void setIntervalReminderListener(OnClickListener onClickListener) {
        llIntervalReminder.setOnClickListener(onClickListener);
    }

    public void setTimeReminderListener(OnClickListener onClickListener) {
        llTimeReminder.setOnClickListener(onClickListener);
    }

    public void setContentReminderListener(OnClickListener onClickListener) {
        llContentReminder.setOnClickListener(onClickListener);
    }

    public void setStartReminderListener(OnClickListener onClickListener) {
        llStartReminder.setOnClickListener(onClickListener);
    }

    public void setEndReminderListener(OnClickListener onClickListener) {
        llEndReminder.setOnClickListener(onClickListener);
    }

    public void setRepeatReminderListener(OnClickListener onClickListener) {
        llRepeatReminder.setOnClickListener(onClickListener);
    }
}
