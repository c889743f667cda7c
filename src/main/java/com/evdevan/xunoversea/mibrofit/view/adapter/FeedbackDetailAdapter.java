/*
 * Shows the messages of one feedback conversation in a RecyclerView, one row per message. Each row
 * gets the message text and time, plus the service or customer avatar chosen by the message's
 * utype. The row also shows up to four comma-separated image URLs, placed on one side of the text
 * by utype. Tapping an image opens WebActivity with that image's URL. The customer avatar comes
 * from the stored user and falls back to a default image.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.help.FeedbackDetailModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Widget.CircleImageView;

public class FeedbackDetailAdapter extends BaseAdapterToRecycler<FeedbackDetailModel, FeedbackDetailAdapter.MainHolder> {

    /**
     * Kept as an Activity for the image click handler, which passes it to WebActivity.openByUrl;
     * Glide loads use the base class's context.
     */
    private Activity mContext;

    public FeedbackDetailAdapter(Activity mContext, List<FeedbackDetailModel> beans) {
        super(mContext, beans);
        this.mContext = mContext;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View inflate) {
        return new MainHolder(inflate);
    }

    @Override
    protected void initView(MainHolder holder, int position, FeedbackDetailModel model) {

        holder.tvContent.setText(model.getContent());
        // The date is in seconds and is multiplied by 1000L so the millisecond value is computed
        // as a long.
        holder.tvTime.setText(DateSupport.toString(model.getRdate() * 1000L, "yyyy/MM/dd HH:mm"));
        // utype 1 shows only the service avatar and utype 2 only the customer avatar; any other
        // value hides both.
        holder.ivHeadService.setVisibility(model.getUtype() == 1 ? View.VISIBLE : View.GONE);
        holder.ivHeadCustomer.setVisibility(model.getUtype() == 2 ? View.VISIBLE : View.GONE);

        // The customer avatar is loaded on every row, even when hidden; a missing user or an empty
        // avatar URL uses the default image.
        UserModel user = UserDao.getUser();
        if (user == null || TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(context).load(R.mipmap.head_user_default).into(holder.ivHeadCustomer);
        } else {
            Glide.with(context).load(user.getAvatar()).into(holder.ivHeadCustomer);
        }

        Glide.with(context).load(R.mipmap.icon_feedback_service).into(holder.ivHeadService);

        showImages(holder, model);
    }

    private void showImages(MainHolder holder, FeedbackDetailModel model) {
        // All four image views are hidden first because RecyclerView reuses holders, and a row
        // with fewer images would otherwise keep a previous row's pictures.
        holder.ivImg1.setVisibility(View.GONE);
        holder.ivImg2.setVisibility(View.GONE);
        holder.ivImg3.setVisibility(View.GONE);
        holder.ivImg4.setVisibility(View.GONE);

        // A null or empty image list leaves all four hidden.
        if (TextUtils.isEmpty(model.getImgs())) {
            return;
        }
        // Java's split drops trailing empty entries, so "a, b," gives two URLs, each trimmed
        // before use; entries past the fourth are ignored.
        String[] split = model.getImgs().split(",");
        if (split.length >= 1) {
            Glide.with(context).load(split[0].trim()).into(holder.ivImg1);
            holder.ivImg1.setVisibility(View.VISIBLE);
            setLayoutParams(model, holder.ivImg1);
            setOnClickListener(split[0].trim(), holder.ivImg1);
        }
        if (split.length >= 2) {
            Glide.with(context).load(split[1].trim()).into(holder.ivImg2);
            holder.ivImg2.setVisibility(View.VISIBLE);
            setLayoutParams(model, holder.ivImg2);
            setOnClickListener(split[1].trim(), holder.ivImg2);
        }
        if (split.length >= 3) {
            Glide.with(context).load(split[2].trim()).into(holder.ivImg3);
            holder.ivImg3.setVisibility(View.VISIBLE);
            setLayoutParams(model, holder.ivImg3);
            setOnClickListener(split[2].trim(), holder.ivImg3);
        }
        if (split.length >= 4) {
            Glide.with(context).load(split[3].trim()).into(holder.ivImg4);
            holder.ivImg4.setVisibility(View.VISIBLE);
            setLayoutParams(model, holder.ivImg4);
            setOnClickListener(split[3].trim(), holder.ivImg4);
        }
    }

    private void setLayoutParams(FeedbackDetailModel model, ImageView ivImg) {
        // The cast requires each image view to sit directly in a ConstraintLayout; otherwise it
        // throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivImg.getLayoutParams();
        // Each branch sets one constraint and unsets the other, so a reused view never keeps both.
        // utype 2 aligns the image to the content's end, any other value to its start.
        if (model.getUtype() == 2) {
            layoutParams.endToEnd = R.id.tv_content;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
        } else {
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.startToStart = R.id.tv_content;
        }
        // Setting the params again makes the view apply the changed constraints.
        ivImg.setLayoutParams(layoutParams);
    }

    private void setOnClickListener(final String url, ImageView ivImg) {
        // A new listener replaces the previous one on every bind, so a reused view opens the URL
        // of its current row.
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is opened with an empty title and the image URL.
                WebActivity.openByUrl(mContext, "", url);
            }
        });
    }

    /**
     * Clicks are handled per image inside showImages instead.
     */
    @Override
    protected void initListener(MainHolder holder, int position, FeedbackDetailModel model) {

    }

    @Override
    protected int setLayout() {
        return R.layout.item_feedback_detail;
    }

    /**
     * Holds one message row's views, filled by ButterKnife when the holder is created.
     */
    static class MainHolder extends ViewHolder {

        @BindView(R.id.iv_head_customer)
        CircleImageView ivHeadCustomer;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_img1)
        ImageView ivImg1;
        @BindView(R.id.iv_img2)
        ImageView ivImg2;
        @BindView(R.id.iv_img3)
        ImageView ivImg3;
        @BindView(R.id.iv_img4)
        ImageView ivImg4;
        @BindView(R.id.iv_head_service)
        CircleImageView ivHeadService;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
