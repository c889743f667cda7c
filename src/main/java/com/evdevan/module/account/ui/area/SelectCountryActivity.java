/*
 * Shows the server's list of countries or areas, lets the user pick exactly one, and hands the
 * choice back to the caller as result extras. loadData fetches the list behind a loading dialog
 * and refills mList in place. After that it may start a location request. A matching LocationEvent
 * moves the located country to the top of the list. Taps reach onSelect through the adapter
 * callback, which marks a single item and enables Next; Next reads that item back with getCountry
 * and finishes with RESULT_OK. Callers start it through open so the result arrives under their
 * request code.
 */
package com.evdevan.module.account.ui.area;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.module.account.R;
import com.evdevan.module.account.model.CountryModel;
import com.evdevan.module.account.net.AccountNet;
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
    TextView tvSelectCountryTitle;
    TextView tvSelectCountryTip;

    private SelectCountryAdapter adapter;
    private List<CountryModel> mList;
    /**
     * Index the located country had before it was moved to the top; stays -1 until a location
     * event finds a match.
     */
    private int currentCountry = -1;

    /**
     * The caller gets areaId, areaName, areaNameZh and ccode in onActivityResult under
     * requestCode, but only when Next was pressed.
     */
    public static void open(Activity activity, int requestCode){
        activity.startActivityForResult(new Intent(activity,SelectCountryActivity.class),requestCode);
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

        // Needed for onLocationEvent to be called; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // The list is created empty and handed to the adapter; later code clears and refills this
        // same object rather than assigning a new one, so the adapter and this class keep working
        // on one list.
        mList = new ArrayList<>();
        adapter = new SelectCountryAdapter(context,mList,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this,R.color.color_transparent));
        LeoSupport.setParams(statusBar,-1, Get.getStatusBarHeight(activity));

        btnNext.setText(StringDao.getStringId(R.string.registered_xiayibu));
        tvSelectCountryTitle.setText(StringDao.getStringId(R.string.registered_xuanzeguojiahuodiqu));
        tvSelectCountryTip.setText(StringDao.getStringId(R.string.tip_0927_3));
        // Next stays dimmed and unclickable until the first onSelect.
        setNextView(false);
    }

    @Override
    protected void loadData() {
        // Both callbacks below dismiss the dialog, so it closes on failure as well.
        LoadingDialog.showLoading(context);
        String versionName = SystemUtils.getAppVerionName(this);
        AccountNet accountNet = new AccountNet();
        accountNet.getAreasList(versionName, new AccountNet.OnGetAreasCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.show(msg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(List<CountryModel> mList) {
                LoadingDialog.dismissLoading();
                // The callback parameter shadows the field, which is why the field is reached
                // through SelectCountryActivity.this.
                SelectCountryActivity.this.mList.clear();
                SelectCountryActivity.this.mList.addAll(mList);
                adapter.notifyDataSetChanged();

                // Location starts only after the list is filled, because getCountryByName searches
                // mList, and not once the screen is gone, since onDestroy has already stopped it.
                if (!isDestroyed()) {
                    startLocation();
                }
            }
        });

    }

    /**
     * With permission already granted, location starts at once. Without it, the user is asked at
     * most once: the preference flag is written before the request, so every later call returns
     * silently. If the user grants access, onRequestPermissionsResult calls this method again.
     */
    private void startLocation(){
        // 定位
        AppPermissionReqModel model = new AppPermissionReqModel(1);
        if (PermissionsSupport.hasPermissions(MyBaseApp.getContext(), model.getPermissions())) {
            // The tag must match the filter and the stopLocation calls in onLocationEvent and onDestroy.
            LocationUtils.getInstance().startLocation("获取国家要用");
        }else{
            boolean noTip = PreferencesUtils.getBoolean(this,"sp_key_permission_select_country_guide");
            if(noTip){
                return;
            }

            PreferencesUtils.putBoolean("sp_key_permission_select_country_guide",true);
            List<AppPermissionReqModel> permissionModels = new ArrayList<>();
            permissionModels.add(model);
            PermissionUtils.checkPermission(null, activity,permissionModels,10001);
        }
    }

    /**
     * granted is true only if no entry was denied; an empty grantResults array also leaves it
     * true, but the retry then returns early because the prompt flag is already set.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean granted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (requestCode == 10001 && granted) {
            startLocation();
        }
    }

    @Override
    protected void initListener() {

        // The null check covers taps when nothing is selected. The name extras come from getLocale
        // and getLocaleZh, which the guide screen stores separately.
        btnNext.setOnClickListener(view->{
            CountryModel model = getCountry();
            if(model==null){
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
     * Only called with false at start and true on selection, so once enabled the button stays
     * enabled.
     */
    private void setNextView(boolean setClickable){
        if(setClickable){
            btnNext.setAlpha(1.0f);
            btnNext.setClickable(true);
        }else{
            btnNext.setAlpha(0.3f);
            btnNext.setClickable(false);
        }
    }

    /**
     * Keeps single selection: the item at position is marked and every other non-null item is
     * cleared. The position is used directly as an mList index.
     */
    @Override
    public void onSelect(int position) {
        CountryModel model = null;
        int size = mList.size();
        for(int i = 0;i<size;i++){
            model = mList.get(i);
            if(model!=null){
                model.setSelect(i==position);
            }
        }
        adapter.notifyDataSetChanged();

        setNextView(true);
    }

    /**
     * Returns the first selected item, or null when nothing has been selected yet.
     */
    private CountryModel getCountry(){
        CountryModel model = null;
        int size = mList.size();
        for(int i = 0;i<size;i++){
            model = mList.get(i);
            if(model.isSelect()){
                return model;
            }
        }
        return null;
    }

    /**
     * Runs on the main thread. Events carrying another tag are ignored, and location is stopped on
     * the first matching event, so one fix is handled per screen. "中国" is rewritten to "中国大陆" so
     * it can equal a getLocaleZh value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event){
        XunLogUtil.e("选择国家或地区 location= " + event.toString() + " " + event.getCountry());
        if(!event.getMapType().equals("获取国家要用")){
            return;
        }
        LocationUtils.getInstance().stopLocation("获取国家要用");
        String country = event.getCountry();
        if("中国".equals(country)){
            country = "中国大陆";
        }
        int position = getCountryByName(country);
        if(position==-1){
            return;
        }
        currentCountry = position;
        // Moving to the top: with a match at 5, add(0) makes the item index 0 and pushes its old
        // slot to 6, and remove(6) drops that copy. With a match at 0, the duplicate lands at 1
        // and is removed, leaving the list unchanged.
        mList.add(0,mList.get(position));
        mList.remove(currentCountry + 1);
        adapter.notifyDataSetChanged();
    }

    //通过名称获取Country
    public int getCountryByName(String name) {
        for (int i = 0, size = mList.size(); i < size; i++) {
            CountryModel country = mList.get(i);
            if (country!=null&&name.equals(country.getLocaleZh())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops with the same tag used to start, covering the case where no event arrived before
        // the screen closed.
        LocationUtils.getInstance().stopLocation("获取国家要用");
    }
}
