/*
 * Screen for picking a city to add as a world clock, which hands back the chosen city id as the
 * activity result. initData parses a JSON city list cached in preferences under a key that
 * includes the current language. initIndexBar then gives each city a sort key, sorts the list and
 * feeds the keys to the side IndexBar. Typing in the search field replaces the shared mModelList
 * with server results, and clearing the field rebuilds it from the cached string. A time-tick
 * receiver is registered in initData and unregistered in onDestroy, and it refreshes the rows
 * every minute while the screen exists.
 */
package com.evdevan.module.settingwatch.ui.worldclock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.module.common.language.LocaleUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.adapter.WorldClockCityListAdapter;
import com.evdevan.module.settingwatch.net.SettingWatchNet;
import com.evdevan.xunoversea.mibrofit.base.BaseActivity;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.setting.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.indexbar.BaseIndexPinyinBean;
import com.evdevan.xunoversea.mibrofit.base.widget.indexbar.IndexBar;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class WorldClockListAddActivity extends BaseActivity {

    /**
     * Result extra key; its value is the city id returned by WorldClockModel.getCityId.
     */
    public static final String EXTRA_WORLD_CLOCK_MODEL_ID = "world_clock_model_id";

    View statusBar;
    XunTitleView2 mTopBar;
    RecyclerView mRecyclerView;
    IndexBar mIndexBar;
    ImageView ivSearch, ivClear;
    EditText etSearchCity;
    private String mac;

    private WorldClockCityListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter by reference, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<WorldClockModel> mModelList;
    /**
     * The raw cached JSON is kept so the full list can be parsed afresh whenever the search text
     * is cleared.
     */
    private String mModelListStr;
    private TimeTickReceiver mReceiver;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_worldclock_list_add;
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        mRecyclerView = findViewById(R.id.rcv_city_list);
        ivSearch = findViewById(R.id.iv_search);
        ivClear = findViewById(R.id.iv_clear);
        etSearchCity = findViewById(R.id.et_search_city);
        mIndexBar = findViewById(R.id.indexBar);

        // The device MAC is used only as a parameter of the city search request.
        mac = getIntent().getStringExtra("mac");

        mModelList = new ArrayList<>();
        mModelListStr = PreferencesUtils.getString("sp_key_world_clock_list" + LocaleUtil.getLanguage());
        mModelList.addAll(new Gson().fromJson(mModelListStr, new TypeToken<List<WorldClockModel>>() {}.getType()));

        mAdapter = new WorldClockCityListAdapter(context, mModelList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mReceiver = new TimeTickReceiver();
        IntentFilter itf = new IntentFilter();
        itf.addAction(Intent.ACTION_TIME_TICK);
        // From API 33 the overload taking an export flag is available, so that branch passes
        // RECEIVER_EXPORTED and older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mReceiver, itf, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, itf);
        }

        initIndexBar(layoutManager);
    }

    /**
     * Builds sort keys, sorts mModelList, notifies the adapter, then builds one index entry per
     * city in the same order. For a Chinese locale each character of the city is converted with
     * Pinyin.toPinyin and upper-cased, so "北京" gives "BEIJING". Other locales use the city name
     * unchanged as the key.
     */
    private void initIndexBar(LinearLayoutManager layoutManager) {
        boolean isZh = LocaleUtil.getLanguage().contains("zh");
        if (isZh) {
            for (WorldClockModel model : mModelList) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < model.getCity().length(); i++) {
                    builder.append(Pinyin.toPinyin(model.getCity().charAt(i)).toUpperCase());
                }
                model.setCityPinyin(builder.toString());
            }
        } else {
            for (WorldClockModel model : mModelList) {
                model.setCityPinyin(model.getCity());
            }
        }

        // Sorting must happen before the index entries are built. The index bar is told the data
        // is already sorted, so it maps letters to list positions using this order.
        mModelList.sort(Comparator.comparing(WorldClockModel::getCityPinyin));
        mAdapter.notifyDataSetChanged();

        List<CityIndexBarBean> cityIndexBarBeanList = new ArrayList<>();
        for (WorldClockModel model : mModelList) {
            CityIndexBarBean cityIndexBarBean = new CityIndexBarBean(model.getCityPinyin());
            // The keys are already pinyin or plain names, so the index bar is told not to convert
            // them again.
            cityIndexBarBean.setNeedToPinyin(false);
            cityIndexBarBeanList.add(cityIndexBarBean);
        }

        // Chained IndexBar setup: the layout manager is what the bar scrolls when a letter is
        // touched, and the excursion is 0.
        mIndexBar.setNeedRealIndex(false)
                .setLayoutManager(layoutManager)
                .setExcursion(0)
                .setSourceDataAlreadySorted(true)
                .setSourceData(cityIndexBarBeanList);
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
        LeoSupport.setParams(statusBar, FrameLayout.LayoutParams.MATCH_PARENT,
                Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getStringId(R.string.city_add));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // A null model closes the screen without setting a result, so the caller gets
        // RESULT_CANCELED. A city closes it with RESULT_OK and the city id.
        mAdapter.setOnSelectCityAdapterCallBack((index, baseIndexModel) -> {
            if (baseIndexModel == null) {
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_WORLD_CLOCK_MODEL_ID, baseIndexModel.getCityId());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // Empties the field and restores the full cached list with its index.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchCity.setText("");
                clearSearchText();
            }
        });
        etSearchCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field has text.
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Every non-empty edit starts a new request with the trimmed text. An empty field
                // restores the cached list instead.
                if (s.length() > 0) {
                    reqWorldClockList(etSearchCity.getText().toString().trim());
                } else {
                    clearSearchText();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * The cached JSON is parsed again into fresh objects. initIndexBar then sets their sort keys
     * again, re-sorts them and rebuilds the index entries.
     */
    private void clearSearchText() {
        // Hides the clear button here as well, because the clear-button path reaches this method
        // directly.
        ivClear.setVisibility(View.GONE);
        mModelList.clear();
        mModelList.addAll(new Gson().fromJson(mModelListStr, new TypeToken<List<WorldClockModel>>() {}.getType()));
        // The cast holds because initData always installs a LinearLayoutManager on this
        // RecyclerView.
        initIndexBar((LinearLayoutManager) mRecyclerView.getLayoutManager());
    }

    /**
     * 搜索城市
     */
    private void reqWorldClockList(String inputText) {
        // Failures are shown as a toast with the server message and leave the current list
        // unchanged.
        SettingWatchNet net = new SettingWatchNet();
        net.getWorldClockList(mac, inputText, new SettingWatchNet.OnGetWorldClockListCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(List<WorldClockModel> data) {
                // Drops responses for text that is no longer in the field. If "Lon" and then
                // "Lond" are typed and the "Lon" reply arrives last, it is ignored.
                if (!inputText.equals(etSearchCity.getText().toString().trim())) {
                    return;
                }
                // Search results replace the list in place. Sort keys and index entries are not
                // rebuilt for them.
                mModelList.clear();
                mModelList.addAll(data);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * ACTION_TIME_TICK is broadcast by the system once a minute, and each tick rebinds every row
     * of the adapter.
     */
    private class TimeTickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Index entry whose target string is the city's sort key, which the index bar groups and
     * labels by.
     */
    private static class CityIndexBarBean extends BaseIndexPinyinBean {
        String city;

        public CityIndexBarBean(String city) {
            this.city = city;
        }

        @Override
        public String getTarget() {
            return city;
        }
    }
}
