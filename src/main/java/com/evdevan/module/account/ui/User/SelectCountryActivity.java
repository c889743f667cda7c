/*
 * Lets the user pick a country or region from a list fetched from the server and returns the
 * choice to the calling screen. initData wires the adapter to mList, loadData fills mList, and
 * only then does startLocation run, which ends in onLocationEvent moving the located country to
 * the top of the same list. Taps come back through onSelect, which flags one model as selected,
 * and the next button reads that flag back through getCountry. The screen registers with EventBus
 * in initData and unregisters in onDestroy, where it also stops location under the same tag.
 */
package com.evdevan.module.account.ui.User;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.module.account.R;
import com.evdevan.module.account.model.CountryModel;
import com.evdevan.module.account.net.AccountNet;
import com.evdevan.module.account.ui.area.SelectCountryAdapter;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils;
import com.evdevan.module.common.system.SystemUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCountryActivity extends BaseActivity implements SelectCountryAdapter.OnSelectCountryAdapterCallBack {

    View statusBar;
    RecyclerView mRecyclerView;
    Button btnNext;
    TextView tvSelectCountryTitle,tvSelectCountryTip;



    /**
     * Index of the located country before it was moved to the front; only written in
     * onLocationEvent.
     */
    private int currentCountry = -1;
    private SelectCountryAdapter adapter;
    /**
     * Shared by the adapter and this screen; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter always draws this same list object.
     */
    private List<CountryModel> mList;

    /**
     * Starts the screen for a result; the caller gets areaId, areaName, areaNameZh and ccode
     * extras with RESULT_OK when a country is confirmed.
     */
    public static void open(Activity activity,int requestCode){
        activity.startActivityForResult(new Intent(activity, SelectCountryActivity.class),requestCode);
    }

    @Override
    protected int setLayout() {
        return R.layout.at_activity_select_country;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        btnNext = findViewById(R.id.btn_next);
        tvSelectCountryTitle = findViewById(R.id.tv_select_country_title);
        tvSelectCountryTip = findViewById(R.id.tv_select_country_tip);
        // Registration is needed for onLocationEvent to receive location results and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

        //初始化adapter
        mList = new ArrayList<>();
        adapter = new SelectCountryAdapter(context, mList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, com.evdevan.module.account.R.color.color_transparent));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        btnNext.setText(StringDao.getString("registered_xiayibu"));
        tvSelectCountryTitle.setText(StringDao.getString("registered_xuanzeguojiahuodiqu"));
        tvSelectCountryTip.setText(StringDao.getString("tip_0927_3"));
        // The button starts faded and unclickable until onSelect enables it.
        setNextView(false);
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        LoadingDialog.showLoading(context);
        //获取区域列表
        String appVerion = SystemUtils.getAppVerionName(this);
        AccountNet accountNet = new AccountNet();
        // On failure the list stays empty and location is never started, so no country can be
        // selected.
        accountNet.getAreasList(appVerion, new AccountNet.OnGetAreasCallBack() {
            @Override
            public void onFail(int code, String errorMsg) {
                ToastUtils.show(errorMsg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(List<CountryModel> data) {
                LoadingDialog.dismissLoading();

                // Replaces any earlier contents instead of appending, so calling loadData again
                // does not duplicate entries.
                mList.clear();
                mList.addAll(data);
                adapter.notifyDataSetChanged();
                // Location starts only after the list is filled, because onLocationEvent looks the
                // country up in mList and gives up when nothing matches, and not once the screen is
                // gone, since onDestroy has already stopped it.
                if (!isDestroyed()) {
                    startLocation();
                }
            }
        });
    }

    /**
     * 开始获取当前位置去订位国家
     */
    private void startLocation() {
        // When the permission is missing, the prompt is shown at most once across launches: the
        // preference flag is set before asking, and later calls return without locating.
        AppPermissionReqModel locationPermission = new AppPermissionReqModel(1);
        if (PermissionsSupport.hasPermissions(MyBaseApp.getContext(), locationPermission.getPermissions())) {
            LocationUtils.getInstance().startLocation("获取国家要用");
        } else {
            if(PreferencesUtils.getBoolean(this,"sp_key_permission_select_country_guide")){
                return;
            }else{
                PreferencesUtils.putBoolean("sp_key_permission_select_country_guide", true);
                List<AppPermissionReqModel> appPermissionReqModelList = new ArrayList<>();
                appPermissionReqModelList.add(locationPermission);
                // Request code 10001 is matched in onRequestPermissionsResult, which calls this
                // method again once the permission is granted.
                PermissionUtils.checkPermission(null, activity, appPermissionReqModelList, 10001);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array leaves this true, which is harmless because startLocation
        // checks the permission again before locating.
        boolean isAllGranted = true;
        // 判断是否所有的权限都已经授予了
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        if (requestCode == 10001) {
            if (isAllGranted) {
                startLocation();
            }

        }

    }

    @Override
    protected void initListener() {
        btnNext.setOnClickListener(it->{
            // Returns early when nothing is flagged as selected.
            CountryModel model = getCountry();
            if(model == null){
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("areaId",model.getAreaId());
            intent.putExtra("areaName",model.getLocale());
            intent.putExtra("areaNameZh",model.getLocaleZh());
            intent.putExtra("ccode",model.getCcode());
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    /**
     * 下一步按钮是否可以点击
     * @param show
     */
    private void setNextView(boolean show){

        if(show){
            btnNext.setAlpha(1.0f);
            btnNext.setClickable(true);
        }else{
            btnNext.setAlpha(0.3f);
            btnNext.setClickable(false);
        }
    }

    /**
     * 选择国家，刷新adapter
     * @param selected
     */
    @Override
    public void onSelect(int selected) {
        // Flags only the model at the tapped position and clears every other flag, so at most one
        // model is selected; null entries are skipped.
        int size = mList.size();
        for(int i=0;i<size;i++){
            CountryModel model = mList.get(i);
            if(model != null){
                model.setSelect(i==selected);
            }
        }

        adapter.notifyDataSetChanged();

        setNextView(true);

    }

    /**
     * Returns the first model whose select flag is set, or null when none is; the flag moves with
     * the model, so reordering in onLocationEvent keeps the selection.
     */
    private CountryModel getCountry() {

        for (CountryModel model : mList) {
            if (model.isSelect()) {
                return model;
            }
        }
        return null;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent locationEvent) {
        XunLogUtil.e("选择国家或地区 location= " + locationEvent.toString() + " " + locationEvent.getCountry());
        String event = locationEvent.getMapType();
        // Events from other location requests share the bus, so only those carrying the tag used
        // in startLocation are handled.
        if (!event.equals("获取国家要用")) {
            return;
        }
        // Stopped on the first matching event, so the list is reordered at most once per location
        // start.
        LocationUtils.getInstance().stopLocation("获取国家要用");

        //显示到最前面
        String country = locationEvent.getCountry();
        //判断是中国的话，转成中国大陆
        if(country.equals("中国")){
            country = "中国大陆";
        }
        int index = getCountryByName(country);
        if(index == -1){
            return;
        }

        // Moves the match to the front without losing or duplicating it: for [A,B,C] and index 2,
        // add gives [C,A,B,C] and removing index 3 gives [C,A,B]; for index 0 the list ends
        // unchanged.
        currentCountry = index;
        //每次增加一个，同时减少一个，位置号整体往前进一
        mList.add(0,mList.get(currentCountry));
        mList.remove(currentCountry+1);
        adapter.notifyDataSetChanged();

    }

    //根据地区名称来获取地区位置编号
    public  int getCountryByName(String country){
        int size = mList.size();
        for(int i=0;i<size;i++){
            CountryModel model = mList.get(i);
            if(model!=null ){
                XunLogUtil.e("country="+country+" zh="+model.getLocaleZh());
                if(country.equals(model.getLocaleZh())){
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocationUtils.getInstance().stopLocation("获取国家要用");
    }
}
