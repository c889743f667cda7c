/*
 * Shows a single dial order in detail. open packs the model into a Bundle under the key
 * dialOrderModel and starts the activity. initData binds the views and reads the model back under
 * that same key, then initViews fills every field from it. Both of those steps must run before
 * initViews, and the two key strings must stay identical. The title bar's back action finishes the
 * activity.
 */
package com.evdevan.module.mesecond.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.dial.DialOrderModel;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class MineOrderDetailActivity extends BaseActivity {

    View statusBar;
    XunTitleView mTopBar;
    ImageView ivOrderState;
    TextView tvOrderState;
    View layoutOrderInfo;
    ImageView ivOrderImg;
    TextView tvOrderName;
    TextView tvToUse;
    ImageView ivArrow;
    TextView tvOrderNumTitle;
    TextView tvOrderNumValue;
    TextView tvOrderPriceTitle;
    TextView tvOrderPriceValue;
    TextView tvOrderId;
    TextView tvOrderTime;

    private DialOrderModel dialOrderModel;

    public static void open(Activity activity, DialOrderModel dialOrderModel) {
        Bundle bundle = new Bundle();
        // DialOrderModel must be Parcelable to be stored this way. Callers should go through open
        // or supply the same extra, because initViews reads dialOrderModel without a null check.
        bundle.putParcelable("dialOrderModel", dialOrderModel);
        JumpUtil.go(activity, MineOrderDetailActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.ms_activity_mine_order_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        ivOrderState = findViewById(R.id.iv_order_state);
        tvOrderState = findViewById(R.id.tv_order_state);
        layoutOrderInfo = findViewById(R.id.layout_order_info);
        ivOrderImg = findViewById(R.id.iv_oder_img);
        tvOrderName = findViewById(R.id.tv_oder_name);
        tvToUse = findViewById(R.id.tv_to_use);
        ivArrow = findViewById(R.id.iv_arrow);
        tvOrderNumTitle = findViewById(R.id.tv_order_num_title);
        tvOrderNumValue = findViewById(R.id.tv_order_num_value);
        tvOrderPriceTitle = findViewById(R.id.tv_order_price_title);
        tvOrderPriceValue = findViewById(R.id.tv_order_price_value);
        tvOrderId = findViewById(R.id.tv_order_id);
        tvOrderTime = findViewById(R.id.tv_order_time);

        dialOrderModel = getIntent().getParcelableExtra("dialOrderModel");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getStringId(R.string.order_detail_title));

        // Status 1 picks the success icon and label, and any other value picks the fail icon and
        // the closed label, matching the list row.
        ivOrderState.setBackgroundResource(dialOrderModel.getOrderStatus() == 1 ? R.mipmap.ms_icon_order_success : R.mipmap.ms_icon_order_fail);
        tvOrderState.setText(StringDao.getStringId(dialOrderModel.getOrderStatus() == 1 ? R.string.order_success : R.string.order_close));
        Glide.with(context).load(dialOrderModel.getDialImg()).into(ivOrderImg);
        tvOrderName.setText(dialOrderModel.getOrderTitle());
        tvToUse.setText(StringDao.getStringId(R.string.to_use));
        // INVISIBLE rather than GONE hides the use label and arrow while keeping their space in
        // the layout.
        tvToUse.setVisibility(View.INVISIBLE);
        ivArrow.setVisibility(View.INVISIBLE);
        tvOrderNumTitle.setText(StringDao.getStringId(R.string.order_num));
        // Quantity is fixed at one, matching the X1 shown in the list row.
        tvOrderNumValue.setText("1");
        tvOrderPriceTitle.setText(StringDao.getStringId(R.string.order_all));
        // Price type 1 formats with the ￥ sign and any other type with a dollar sign, both to two
        // decimals: a price of 6.5 gives ￥ 6.50 or $ 6.50. String.format uses the default locale,
        // so the decimal separator can change with the device language.
        tvOrderPriceValue.setText(dialOrderModel.getPriceType() == 1 ? String.format("￥ %.2f", dialOrderModel.getOrderPrice()) : String.format("$ %.2f", dialOrderModel.getOrderPrice()));
        tvOrderId.setText(StringDao.getStringId(R.string.order_id) + ":" + dialOrderModel.getOrderCode());
        // Only successful orders show the payment time. Otherwise the row is removed with GONE so
        // no empty line remains.
        if (dialOrderModel.getOrderStatus() == 1) {
            tvOrderTime.setVisibility(View.VISIBLE);
            tvOrderTime.setText(StringDao.getStringId(R.string.order_pay_time) + ":" + dialOrderModel.getPayTimeStr());
        } else {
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

        layoutOrderInfo.setOnClickListener(view -> {

        });
    }
}
