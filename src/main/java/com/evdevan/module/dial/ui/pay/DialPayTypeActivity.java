/*
 * Lets the user choose how to pay for a dial and then starts the payment. open packs the device
 * mac, dial id, name, price and price type into a bundle. initData binds the views, reads those
 * extras back and sets up the adapter over a shared list. loadData fills that list from the server
 * and preselects the default entries. The pay button checks that the app for the chosen pay type
 * is installed, requests a pay URL and opens it through the /app/web route before the screen
 * closes; backing out goes through a confirm dialog.
 */
package com.evdevan.module.dial.ui.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdevan.module.dial.R;
import com.evdevan.module.dial.model.PayTypeBean;
import com.evdevan.module.dial.net.DialNet;
import com.evdevan.module.dial.ui.custom.DialPayTypeAdapter;
import com.evdevan.module.dial.utils.DialPayUtils;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.module.common.system.PackageManagerUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * info : 表盘支付方式选择页面
 */
public class DialPayTypeActivity extends BaseActivity implements View.OnClickListener {

    /// view
    View statusBar;
    XunTitleView mTopBar;
    TextView tvDialName;
    TextView tvDialPrice;
    Button btnPay;
    RecyclerView mRecyclerView;

    /// data
    private String mac;
    private int dialId;
    private String dialName;
    private String price;
    private int priceType;

    private List<PayTypeBean> mList;
    private DialPayTypeAdapter mAdapter;

    /**
     * The extra keys here must match the reads in initData, where a missing dialId falls back to 0
     * and a missing priceType to 1.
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

    @Override
    protected int setLayout() {
        return R.layout.dial_activity_pay_type;
    }

    @Override
    protected void initData(Bundle bundle) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        tvDialName = findViewById(R.id.tv_dial_name);
        tvDialPrice = findViewById(R.id.tv_dial_price);
        btnPay = findViewById(R.id.btn_pay);
        mRecyclerView = findViewById(R.id.rcv_pay_type_list);
        btnPay.setOnClickListener(this);

        // Values are read from the launch intent, not from the bundle parameter.
        mac = getIntent().getStringExtra("mac");
        dialId = getIntent().getIntExtra("dialId", 0);
        dialName = getIntent().getStringExtra("dialName");
        price = getIntent().getStringExtra("price");
        priceType = getIntent().getIntExtra("priceType", 1);

        // The adapter holds this same list instance, so loadData refills it in place and only
        // notifies the adapter instead of building a new one.
        mList = new ArrayList<>();
        mAdapter = new DialPayTypeAdapter(context, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initViews(Bundle bundle) {
        // The layout draws under the status bar, so the placeholder view is given the status bar
        // height and a white background, which keeps the title bar below the system icons.
        LeoSupport.fullScreen(activity); // 沉浸式状态栏
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getStringId(R.string.dial_pay_title));
        tvDialName.setText(dialName);
        // priceType 1 prefixes ￥ and any other value prefixes $; for example, priceType 2 with
        // price "6" shows "$ 6".
        tvDialPrice.setText((priceType == 1 ? "￥ " : "$ ") + price);
        btnPay.setText(StringDao.getStringId(R.string.dial_pay_confirm) + "￥ " + price);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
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
        // On failure only the server message is toasted and the list keeps its current contents.
        // On first load the list stays empty, so getPayType then returns its default of 1.
        dialNet.getDialType(new DialNet.OnGetDialPayTypeCallBack() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(List<PayTypeBean> list) {
                mList.clear();
                mList.addAll(list);
                // Selection comes only from payDefault == 1. If several items are defaults, all of
                // them start selected and getPayType uses the first one in list order.
                for (PayTypeBean item : list) {
                    item.setSelect(item.getPayDefault() == 1);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Pay types 1 and 2 each need a specific app package installed, otherwise a tip is shown
        // and no request is made; any other pay type goes straight to payDial.
        if (viewId == R.id.btn_pay) {
            int payType = getPayType();
            if (payType == 1 && !PackageManagerUtils.checkApkExist(this, "com.eg.android.AlipayGphone")) {
                ToastUtils.show(StringDao.getStringId(R.string.pay_no_alipay_tip));
            } else if (payType == 2 && !PackageManagerUtils.checkApkExist(this, "com.tencent.mm")) {
                ToastUtils.show(StringDao.getStringId(R.string.login_tip_wechat));
            } else {
                payDial(payType);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first and the cancel-confirm dialog is built afterwards; openTipDialog shows
        // it only if the activity is not already finishing.
        super.onBackPressed();
        openTipDialog();
    }

    /**
     * Requests a pay URL for this mac and dial, passing the device's local IP and the chosen pay
     * type. On success the URL opens through the /app/web route with an empty title and this
     * screen finishes; on failure the message is toasted and the screen stays open.
     */
    private void payDial(int payType) {
        String ip = DialPayUtils.getLocalIPAddress(activity);
        DialNet dialNet = new DialNet();
        dialNet.getDialPayUrl(mac, dialId, ip, payType, new DialNet.OnGetDialPayUrlCallBack() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String url) {
                ARouter.getInstance().build("/app/web")
                        .withString("title", "")
                        .withString("url", url)
                        .navigation();
                finish();
            }
        });
    }

    /**
     * Returns the pay type of the first selected item, or 1 when the list is empty or nothing is
     * selected.
     */
    private int getPayType() {
        int payType = 1;
        for (PayTypeBean item : mList) {
            if (item.isSelect()) {
                payType = item.getPayType();
                break;
            }
        }
        return payType;
    }

    /**
     * Kept as a field so that a dialog which is still showing can be dismissed before a new one
     * replaces it.
     */
    private CommonTipDialog commonTipDialog;

    private void openTipDialog() {
        if (commonTipDialog != null && commonTipDialog.isShowing()) commonTipDialog.dismiss();
        commonTipDialog = new CommonTipDialog(this, StringDao.getStringId(R.string.dial_pay_cancel_confirm),
                new String[]{StringDao.getStringId(R.string.dialog_queding), StringDao.getStringId(R.string.dialog_quxiao)});
        // The onFail callback finishes the activity, while onSuccess leaves it open.
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onFail() {
                finish();
            }

            @Override
            public void onSuccess() {
            }
        });
        if (!activity.isFinishing() && !commonTipDialog.isShowing()) commonTipDialog.show();
    }
}
