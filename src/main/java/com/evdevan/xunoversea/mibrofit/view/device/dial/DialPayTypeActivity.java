/*
 * Shows a dial's name and price, lists the payment methods fetched from the server, and starts
 * payment with the chosen one. initData reads the dial details from the intent extras that open
 * writes and attaches the adapter to mList, which loadData later refills in place. The pay button
 * takes the selected entry from that same list, checks that the app needed for that pay type is
 * installed, and asks DialNet for a pay URL, which is opened in WebActivity. Both the system back
 * action and the title's left button go through a confirmation dialog instead of closing directly.
 */
package com.evdevan.xunoversea.mibrofit.view.device.dial;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.module.dial.model.PayTypeBean;
import com.evdevan.xunoversea.mibrofit.net.DialNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.module.common.system.PackageManagerUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.DialPayTypeAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class DialPayTypeActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.tv_dial_name)
    TextView tvDialName;
    @BindView(R.id.tv_dial_price)
    TextView tvDialPrice;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.rcv_pay_type_list)
    RecyclerView mRecyclerView;
    /**
     * Kept as a field so a repeated back press can dismiss the previous dialog before a new one is
     * built.
     */
    private CommonTipDialog commonTipDialog;
    private String mac;
    private int dialId;
    private String dialName;
    private String price;
    /**
     * 1 selects the ￥ prefix for tvDialPrice; any other value selects $.
     */
    private int priceType;
    private DialPayTypeAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so it is only ever changed in place and never
     * reassigned after initData.
     */
    private List<PayTypeBean> mList;

    @Override
    protected int setLayout() {
        return R.layout.activity_pay_type;
    }

    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this);
        // These keys must match the ones open puts into the bundle.
        mac = getIntent().getStringExtra("mac");
        dialId = getIntent().getIntExtra("dialId", 0);
        dialName = getIntent().getStringExtra("dialName");
        price = getIntent().getStringExtra("price");
        // When the extra is absent the default of 1 makes the price show with ￥.
        priceType = getIntent().getIntExtra("priceType", 1);
        mList = new ArrayList<>();
        mAdapter = new DialPayTypeAdapter(context, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initViews(Bundle bundle) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("dial_pay_title"));
        tvDialName.setText(dialName);
        // For example price "6" with priceType 1 gives "￥ 6", with priceType 2 gives "$ 6".
        tvDialPrice.setText(priceType == 1 ? "￥ " + price : "$ " + price);
        btnPay.setText(StringDao.getString("dial_pay_confirm") + "￥ " + price);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                // Sends the title's back arrow through the same confirmation as the system back
                // action.
                onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        DialNet dialNet = new DialNet();
        dialNet.getDialType(new DialNet.OnGetDialPayTypeCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                Talk.showToast(errorMsg);
            }

            @Override
            public void onSuccess(List<PayTypeBean> list) {
                // Cleared and refilled rather than replaced because the adapter keeps the mList
                // reference.
                mList.clear();
                mList.addAll(list);
                // Every entry whose payDefault is 1 starts selected; if none is, nothing is
                // selected and getPayType falls back to 1.
                for (PayTypeBean bean : list) {
                    bean.setSelect(bean.getPayDefault() == 1);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.btn_pay})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_pay) {
            // Only types 1 and 2 need an installed app; any other type goes straight to payDial.
            int payType = getPayType();
            if (payType == 1 && !PackageManagerUtils.checkApkExist(this, "com.eg.android.AlipayGphone")) {
                ToastUtils.show(StringDao.getString("pay_no_alipay_tip"));
                return;
            }
            if (payType == 2 && !PackageManagerUtils.checkApkExist(this, "com.tencent.mm")) {
                ToastUtils.show(StringDao.getString("login_tip_wechat"));
                return;
            }
            payDial(payType);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes only through the dialog's onFail callback or
        // after a pay URL is received.
        openTipDialog();
    }

    private void payDial(int payType) {
        // The device's Wi-Fi IP is sent along with the pay URL request.
        String ip = DialPayUtils.getLocalIPAddress(activity);
        DialNet dialNet = new DialNet();
        dialNet.getDialPayUrl(mac, dialId, ip, payType, new DialNet.OnGetDialPayUrlCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                Talk.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String payUrl) {
                WebActivity.openByUrl(activity, "", payUrl);
                // Finishing here means returning from the web page does not land back on this
                // screen.
                finish();
            }
        });
    }

    /**
     * 支付方式
     */
    private int getPayType() {
        // Returns the type of the first selected entry in list order, or 1 when nothing is
        // selected or the list is still empty, such as when pay is tapped before loadData's
        // response arrives.
        int type = 1;
        for (PayTypeBean bean : mList) {
            if (bean.isSelect()) {
                type = bean.getPayType();
                break;
            }
        }
        return type;
    }

    private void openTipDialog() {
        // Dismissing first keeps repeated back presses from leaving an older dialog on screen.
        if (commonTipDialog != null && commonTipDialog.isShowing()) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(this, StringDao.getString("dial_pay_cancel_confirm"),
                new String[]{StringDao.getString("dialog_queding"), StringDao.getString("dialog_quxiao")});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onFail() {
                // onFail finishes the activity; onSuccess does nothing, so the user stays on this
                // screen.
                finish();
            }

            @Override
            public void onSuccess() {
            }
        });
        // Skips showing on a finishing activity, where attaching a dialog window would fail.
        if (!activity.isFinishing() && !commonTipDialog.isShowing()) {
            commonTipDialog.show();
        }
    }

    /**
     * Packs the arguments under the keys initData reads, then starts this activity through
     * JumpUtil.
     */
    public static void open(Activity activity, String mac, int dialId, String dialName, String price, int priceType) {
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        bundle.putInt("dialId", dialId);
        bundle.putString("dialName", dialName);
        bundle.putString("price", price);
        bundle.putInt("priceType", priceType);
        JumpUtil.go(activity, DialPayTypeActivity.class, bundle);
    }
}
