/*
 * Displays one dial order that arrives as a Parcelable in the launching intent. open stores the
 * order under the key "dialOrderModel" and starts the screen, and initData reads it back under the
 * same key after binding the views. initViews then fills the status icon and text, image, title,
 * price, order code and pay time from it. initViews uses the order directly, so the screen has to
 * be started with that extra, as open does.
 */
package com.evdevan.xunoversea.mibrofit.view.user.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.dial.DialOrderModel;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class MineOrderDetailActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;


    @BindView(R.id.iv_order_state)
    ImageView ivOrderState;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;

    @BindView(R.id.iv_oder_img)
    ImageView ivOrderImg;
    @BindView(R.id.tv_oder_name)
    TextView tvOrderName;

    @BindView(R.id.tv_to_use)
    TextView tvToUse;

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    @BindView(R.id.tv_order_num_title)
    TextView tvOrderNumTitle;

    @BindView(R.id.tv_order_num_value)
    TextView tvOrderNumValue;

    @BindView(R.id.tv_order_price_title)
    TextView tvOrderPriceTitle;
    @BindView(R.id.tv_order_price_value)
    TextView tvOrderPriceValue;

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;

    @BindView(R.id.layout_order_info)
    View layoutOrderInfo;


    private DialOrderModel dialOrderModel;

    /**
     * This key and the one read in initData must stay equal, or the order read back is null.
     */
    public static void open(Activity activity, DialOrderModel dialOrderModel){
        Bundle bundle = new Bundle();
        bundle.putParcelable("dialOrderModel",dialOrderModel);
        JumpUtil.go(activity, MineOrderDetailActivity.class,bundle);
    }









    @Override
    protected int setLayout() {
        return R.layout.activity_mine_order_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // getParcelableExtra returns null when the key is absent, and initViews reads this field
        // next.
        dialOrderModel = getIntent().getParcelableExtra("dialOrderModel");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar,
                ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("order_detail_title"));
        // Status 1 is shown as success; every other value gets the fail icon and the closed text.
        ivOrderState.setBackgroundResource(dialOrderModel.getOrderStatus() == 1 ? R.mipmap.icon_order_success : R.mipmap.icon_order_fail);
        tvOrderState.setText(StringDao.getString(dialOrderModel.getOrderStatus() == 1 ?  "order_success" : "order_close"));
        Glide.with(context).load(dialOrderModel.getDialImg()).into(ivOrderImg);
        tvOrderName.setText(dialOrderModel.getOrderTitle());
        tvToUse.setText(StringDao.getString("to_use"));
        // INVISIBLE rather than GONE hides the link and arrow but keeps their space in the row.
        tvToUse.setVisibility(View.INVISIBLE);
        ivArrow.setVisibility(View.INVISIBLE);
        tvOrderNumTitle.setText(StringDao.getString("order_num"));
        // The quantity shown is always 1.
        tvOrderNumValue.setText("1");
        tvOrderPriceTitle.setText(StringDao.getString("order_all"));
        // priceType 1 formats with ￥ and any other value with $, both to two decimals, so 12.5
        // becomes "$ 12.50".
        tvOrderPriceValue.setText(dialOrderModel.getPriceType() == 1 ?  String.format("￥ %.2f" , dialOrderModel.getOrderPrice())  : String.format("$ %.2f" , dialOrderModel.getOrderPrice()));
        tvOrderId.setText(StringDao.getString("order_id") + ":" + dialOrderModel.getOrderCode());
        // The pay-time row is shown only for successful orders; GONE removes it from the layout
        // otherwise.
        if (dialOrderModel.getOrderStatus() == 1){
            tvOrderTime.setVisibility(View.VISIBLE);
            tvOrderTime.setText(StringDao.getString("order_pay_time")+":"+dialOrderModel.getPayTimeStr());
        }else {
            tvOrderTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {
            }
        });

        layoutOrderInfo.setOnClickListener(v -> {

        });

    }



}
