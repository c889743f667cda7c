/*
 * Renders a feedback conversation as a list of messages, each showing its text, a formatted time,
 * one of two avatars chosen by the sender type and up to four attached images. initView fills each
 * row and calls showImages, which loads and shows each image and then uses setLayoutParams to
 * align it under the message text on the side that matches the sender. Tapping an image opens its
 * URL through a router route.
 */
package com.evdevan.module.report.adapter.feedback;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.therouter.TheRouter;
import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.DateSupport;
import com.evdevan.module.report.R;
import com.evdevan.xunoversea.mibrofit.model.help.FeedbackDetailModel;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.widget.CircleImageView;

import java.util.List;

public class FeedbackDetailAdapter extends BaseAdapterToRecycler<FeedbackDetailModel, FeedbackDetailAdapter.MainHolder> {
    public FeedbackDetailAdapter(Activity activity, List<FeedbackDetailModel> list) {
        super(activity, list);
    }

    @Override
    protected int setLayout() {
        return R.layout.report_item_feedback_detail;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    /**
     * rdate is multiplied by 1000 because it holds seconds and DateSupport is given milliseconds,
     * so 1 becomes 1000. utype 1 shows only the service avatar, utype 2 shows only the customer
     * avatar, and any other value hides both. The customer avatar always comes from the current
     * stored user, not from the message, and falls back to a default image when there is no user
     * or no avatar.
     */
    @Override
    protected void initView(MainHolder holder, int position, FeedbackDetailModel item) {
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(DateSupport.toString(item.getRdate()*1000l, "yyyy/MM/dd HH:mm"));
        holder.ivHeadService.setVisibility(item.getUtype() == 1 ? View.VISIBLE : View.GONE);
        holder.ivHeadCustomer.setVisibility(item.getUtype() == 2 ? View.VISIBLE : View.GONE);
        UserModel userModel = UserDao.getUser();
        if (userModel != null && !TextUtils.isEmpty(userModel.getAvatar())) {
            Glide.with(context).load(userModel.getAvatar()).into(holder.ivHeadCustomer);
        } else {
            Glide.with(context).load(R.mipmap.base_head_user_default).into(holder.ivHeadCustomer);
        }
        Glide.with(context).load(R.mipmap.report_icon_feedback_service).into(holder.ivHeadService);
        showImages(holder, item);
    }

    /**
     * All four images are hidden first because holders are reused, so a row with fewer images does
     * not keep a previous row's pictures. imgs is split on commas and trimmed, so "a, b" shows "a"
     * in ivImg1 and "b" in ivImg2. Any URL after the fourth is ignored.
     */
    private void showImages(MainHolder holder, FeedbackDetailModel item) {
        holder.ivImg1.setVisibility(View.GONE);
        holder.ivImg2.setVisibility(View.GONE);
        holder.ivImg3.setVisibility(View.GONE);
        holder.ivImg4.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getImgs())) {
            String[] imgs = item.getImgs().split(",");
            if (imgs.length >= 1) {
                Glide.with(context).load(imgs[0].trim()).into(holder.ivImg1);
                holder.ivImg1.setVisibility(View.VISIBLE);
                setLayoutParams(item, holder.ivImg1);
                setOnClickListener(imgs[0].trim(),holder.ivImg1);
            }
            if (imgs.length >= 2) {
                Glide.with(context).load(imgs[1].trim()).into(holder.ivImg2);
                holder.ivImg2.setVisibility(View.VISIBLE);
                setLayoutParams(item, holder.ivImg2);
                setOnClickListener(imgs[1].trim(),holder.ivImg2);
            }
            if (imgs.length >= 3) {
                Glide.with(context).load(imgs[2].trim()).into(holder.ivImg3);
                holder.ivImg3.setVisibility(View.VISIBLE);
                setLayoutParams(item, holder.ivImg3);
                setOnClickListener(imgs[2].trim(),holder.ivImg3);
            }
            if (imgs.length >= 4) {
                Glide.with(context).load(imgs[3].trim()).into(holder.ivImg4);
                holder.ivImg4.setVisibility(View.VISIBLE);
                setLayoutParams(item, holder.ivImg4);
                setOnClickListener(imgs[3].trim(),holder.ivImg4);
            }
        }
    }

    /**
     * The cast requires the image's parent to be a ConstraintLayout. utype 2 pins the image's end
     * to tv_content's end and any other value pins its start to tv_content's start. The opposite
     * constraint is unset each time because the holder may have been set the other way for an
     * earlier row.
     */
    private void setLayoutParams(FeedbackDetailModel item, ImageView imageView) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        if (item.getUtype() == 2) {
            layoutParams.endToEnd = R.id.tv_content;
            layoutParams.startToStart = ConstraintSet.UNSET;
        } else {
            layoutParams.endToEnd = ConstraintSet.UNSET;
            layoutParams.startToStart = R.id.tv_content;
        }
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Left empty because the image click listeners are set in showImages, where each image's URL
     * is known.
     */
    @Override
    protected void initListener(MainHolder holder, int position, FeedbackDetailModel item) {

    }

    /**
     * The URL is passed to the "/app/web" route with an empty title.
     */
    private void setOnClickListener(String url, ImageView imageView){
        imageView.setOnClickListener(v -> {
            TheRouter.build("/app/web").withString("url", url).withString("title", "").navigation();
        });
    }

    /**
     * Finds each row view once, when the row is created, so that initView can fill it without
     * further lookups.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        TextView tvTime,tvContent;
        ImageView ivImg1,ivImg2,ivImg3,ivImg4;
        CircleImageView ivHeadService,ivHeadCustomer;
        public MainHolder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
            ivImg1 = view.findViewById(R.id.iv_img1);
            ivImg2 = view.findViewById(R.id.iv_img2);
            ivImg3 = view.findViewById(R.id.iv_img3);
            ivImg4 = view.findViewById(R.id.iv_img4);
            ivHeadService = view.findViewById(R.id.iv_head_service);
            ivHeadCustomer = view.findViewById(R.id.iv_head_customer);
        }
    }
}
