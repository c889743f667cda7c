/*
 * Lets the user pick a country or region from a list fetched by UserNet.getAreas and returns the
 * choice to the caller through setResult. Once the list loads, a location request starts after a
 * permission check under request code 10001. The matching LocationEvent, delivered over EventBus
 * on the main thread, moves the detected country to the top of mList. Tapping a row selects only
 * that row and enables the next button, which returns areaId and the locale name with RESULT_OK.
 * mList is shared by the adapter, selection, lookup and reordering, so each change is followed by
 * notifyDataSetChanged.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.CountryModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.util.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.SelectCountryAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCountryActivity extends BaseActivity implements SelectCountryAdapter.OnSelectCountryAdapterCallBack {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_select_country_title)
    TextView tvSelectCountryTitle;
    @BindView(R.id.tv_select_country_tip)
    TextView tvSelectCountryTip;
    /**
     * Index in mList where the located country was found, written in onLocationEvent; stays -1
     * when no location matched.
     */
    private int currentCountry = -1;
    private List<CountryModel> mList;
    private SelectCountryAdapter adapter;

    /**
     * The caller's request code comes back in its onActivityResult along with the areaId and
     * areaName extras.
     */
    public static void open(Activity activity,int code){
        activity.startActivityForResult(new Intent(activity,SelectCountryActivity.class),code);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_select_country;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy; without it onLocationEvent
        // never receives events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // The adapter holds this same list instance, so later clear/addAll/add/remove calls change
        // what it shows without handing it a new list.
        mList = new ArrayList<>();
        adapter = new SelectCountryAdapter(context,mList,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar,-1,Get.getStatusBarHeight(this.activity));
        btnNext.setText(StringDao.getString("registered_xiayibu"));
        tvSelectCountryTitle.setText(StringDao.getString("registered_xuanzeguojiahuodiqu"));
        tvSelectCountryTip.setText(StringDao.getString("tip_0927_3"));
        // The next button starts dimmed to 0.3 alpha and non-clickable; onSelect enables it.
        setNextView(false);
    }

    @Override
    protected void loadData() {
        LoadingDialog.showLoading(context);
        new UserNet().getAreas(0, new UserNet.OnGetAreasCallBack() {
            @Override
            public void onFail(int errorCode, String errorCodeMsg) {
                ToastUtils.show(errorCodeMsg);
                LoadingDialog.dismissLoading();
            }
            @Override
            public void onSuccess(List<CountryModel> list) {
                LoadingDialog.dismissLoading();
                // Replacing contents in place rather than assigning a new list keeps the adapter
                // pointing at mList.
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();
                // Location starts only after the list is filled, because onLocationEvent searches
                // mList and would find nothing earlier, and not once the screen is gone, since
                // onDestroy has already stopped it.
                if (!isDestroyed()) {
                    startLocation();
                }
            }
        });
    }

    private void startLocation(){
        List<AppPermissionReqModel> permissions = new ArrayList<>();
        permissions.add(new AppPermissionReqModel(1));
        // A false result means permission is not yet granted; location is retried from
        // onRequestPermissionsResult under the same code 10001.
        boolean check = PermissionUtils.checkPermission(null,activity,permissions,10001);
        if(!check){
            return;
        }
        // The same tag string is used to filter events in onLocationEvent and to stop location
        // there and in onDestroy.
        LocationUtils.getInstance("获取国家要用").startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts as granted, so an empty grantResults array also counts as granted and
        // startLocation simply re-runs its own permission check.
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if(requestCode==10001){
            if(granted){
                startLocation();
            }
        }
    }

    @Override
    protected void initListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryModel c = getCountry();
                // Covers a press with no selected row, where getCountry returns null.
                if(c==null)return;
                Intent intent = new Intent();
                intent.putExtra("areaId",c.getAreaId());
                // The display name comes from getLocale, while location matching uses
                // getLocale_zh.
                intent.putExtra("areaName",c.getLocale());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private void  setNextView(boolean visible){
        if(visible){
            btnNext.setAlpha(1.0f);
            btnNext.setClickable(true);
        }else {
            btnNext.setAlpha(0.3f);
            btnNext.setClickable(false);
        }
    }

    @Override
    public void onSelect(int position) {
        // Sets every row's flag, true only at position, so at most one country is selected after
        // each tap.
        for(int i = 0,count = mList.size();i<count;i++){
            CountryModel c = mList.get(i);
            c.setSelect(i==position);
        }
        adapter.notifyDataSetChanged();
        setNextView(true);
    }

    /**
     * Returns the first selected entry or null; onSelect keeps at most one flag set.
     */
    private CountryModel getCountry(){
        for(CountryModel c:mList){
            if(c.isSelect())return c;
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event){
        // Events carrying another tag belong to other location users and are ignored.
        if(!event.getMapType().equals("获取国家要用"))return;
        // Stopping on the first matching event makes detection one-shot, so later fixes do not
        // reorder the list again.
        LocationUtils.getInstance("获取国家要用").stopLocation();
        String country = event.getCountry();
        // One reported name is rewritten before the lookup so that it can equal an entry's
        // getLocale_zh value.
        if(country.equals("中国")){
            country = "中国大陆";
        }
        int position = getCountryByName(country);
        // No entry matched the reported name, so the list order stays unchanged.
        if(position==-1)return;
        currentCountry = position;
        // Moves the match to the top: with position 3, inserting at 0 shifts the original entry to
        // index 4, which remove(currentCountry+1) then drops.
        mList.add(0,mList.get(currentCountry));
        mList.remove(currentCountry+1);
        adapter.notifyDataSetChanged();
    }

    public int getCountryByName(String country){
        for(int i = 0,count = mList.size();i<count;i++){
            // Exact, case-sensitive equals on getLocale_zh; the first match wins and -1 means
            // none.
            if(mList.get(i).getLocale_zh().equals(country)){
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops only while a location request is running, then the callback in loadData skips
        // starting a new one because isDestroyed() is true.
        if (LocationUtils.isLocation) LocationUtils.getInstance("获取国家要用").stopLocation();
    }
}
