/*
 * Lets the user pick one city from the stored world clock catalogue and return its id to the
 * calling screen. On start it copies the cities from WorldClockDao into mList and sorts them by a
 * key: upper-case pinyin in Chinese locales, otherwise the city name. The same sorted keys are fed
 * to the side index bar. Typing in the search box asks the server for matching cities and swaps
 * them into mList, while clearing the box reloads and re-sorts the local list. A minute-tick
 * receiver, registered in initData and unregistered in onDestroy, redraws the rows, and tapping a
 * row returns its city id with RESULT_OK.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.promeg.pinyinhelper.Pinyin;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.module.settingwatch.adapter.WorldClockCityListAdapter;
import com.evdevan.module.settingwatch.net.SettingWatchNet;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.WorldClockDao;
import com.evdevan.xunoversea.mibrofit.base.model.setting.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.indexbar.BaseIndexPinyinBean;
import com.evdevan.xunoversea.mibrofit.base.widget.indexbar.IndexBar;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class WorldClockCityListActivity extends BaseActivity {
    @BindView(R2.id.statusBar)
    View statusBar;
    @BindView(R2.id.mTopBar)
    XunTitleView2 mTopBar;
    @BindView(R2.id.rcv_city_list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    @BindView(R2.id.iv_clear)
    ImageView ivClear;
    @BindView(R2.id.et_search_city)
    EditText etSearchCity;
    @BindView(R2.id.indexBar)
    IndexBar mIndexBar;

    /**
     * The list handed to the adapter. This class only changes it in place and then calls
     * notifyDataSetChanged, so the adapter and the index bar both follow its order.
     */
    private List<WorldClockModel> mList;
    private WorldClockCityListAdapter mAdapter;
    private TimeTickReceiver mReceiver;
    /**
     * Device address from the "mac" extra, passed with every search request.
     */
    private String mac;

    /**
     * Extra key for the chosen city id. WorldClockListActivity reads it with a default of -1.
     */
    public static final String EXTRA_WORLD_CLOCK_MODEL_ID = "world_clock_model_id";

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_worldclock_city_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills the @BindView fields from this activity's layout. Every view field used below
        // depends on it.
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");
        mList = new ArrayList<>();
        // mList is its own ArrayList, so the later sort and clear act on it and not on the list
        // object the DAO returned.
        mList.addAll(WorldClockDao.getWorldClockList());
        mAdapter = new WorldClockCityListAdapter(context, mList);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mReceiver = new TimeTickReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        // The overload that takes a receiver flag exists only from API 33 (TIRAMISU), so older
        // devices use the two-argument one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, filter);
        }

        // initIndexBar sorts mList and notifies the adapter, so it has to run after the adapter is
        // attached.
        initIndexBar(manager);
    }

    /**
     * Gives every city in mList a sort key, sorts mList by it, and then builds the index bar from
     * the same keys in the same order. In a non-Chinese locale the key is the raw city name, so
     * ordering is plain String order: "Zurich" sorts before "amsterdam" because upper-case letters
     * compare lower.
     */
    private void initIndexBar(LinearLayoutManager manager) {
        // Chinese city names are indexed by their upper-case pinyin
        if (LocaleUtil.getLanguage().contains("zh")) {
            for (WorldClockModel model : mList) {
                StringBuilder stringBuilder = new StringBuilder();
                // Each character is converted on its own and the results are concatenated, so a
                // two-character name yields the two syllables joined with no separator.
                for (int i = 0; i < model.getCity().length(); i++) {
                    String pinyin = Pinyin.toPinyin(model.getCity().charAt(i)).toUpperCase();
                    stringBuilder.append(pinyin);
                }
                model.setCityPinyin(stringBuilder.toString());
            }
        }else {
            for (WorldClockModel model : mList) {
                model.setCityPinyin(model.getCity());
            }
        }

        // List.sort and Comparator.comparing need API 24 (N). Older devices fall back to
        // Collections.sort with an equivalent comparator, which gives the same order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mList.sort(Comparator.comparing(WorldClockModel::getCityPinyin));
            mAdapter.notifyDataSetChanged();
        } else {
            Collections.sort(mList, new Comparator<WorldClockModel>() {
                @Override
                public int compare(WorldClockModel a, WorldClockModel b) {
                    return a.getCityPinyin().compareTo(b.getCityPinyin());
                }
            });
            mAdapter.notifyDataSetChanged();
        }

        // The beans are built after sorting and in mList's order, which the
        // setSourceDataAlreadySorted(true) call below relies on. setNeedToPinyin(false) keeps the
        // key that was already computed.
        List<CityIndexBarBean> sortData = new ArrayList<>();
        for (WorldClockModel model : mList) {
            CityIndexBarBean data = new CityIndexBarBean(model.getCityPinyin());
            data.setNeedToPinyin(false);
            sortData.add(data);
        }

        mIndexBar
                .setNeedRealIndex(false)
                .setLayoutManager(manager)
                .setExcursion(0)
                .setSourceDataAlreadySorted(true)
                .setSourceData(sortData);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Draws under the system status bar and sizes the transparent statusBar spacer to the
        // status bar height, so the title starts below it.
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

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

        // A null model finishes without setResult, so the caller receives RESULT_CANCELED and adds
        // nothing.
        mAdapter.setOnSelectCityAdapterCallBack((position, model) -> {
            if (model == null) {
                finish();
                return;
            }

            Intent intent = new Intent();
            intent.putExtra(EXTRA_WORLD_CLOCK_MODEL_ID, model.getCityId());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires afterTextChanged, which already calls clearSearchText for
                // empty text. The explicit call after it runs that reload a second time.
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
                // The icon shows for any text, including spaces. Whitespace-only text such as " "
                // then trims to empty and goes to clearSearchText, which hides the icon again.
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (etSearchCity.getText().toString().trim().length() > 0) {
                    // Every edit with non-blank text sends a request. Responses for an older
                    // keyword are dropped in onSuccess.
                    reqWorldClockList(etSearchCity.getText().toString().trim());
                }else {
                    clearSearchText();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Restores the full local list after a search. Server results carry no computed key, so
     * initIndexBar is rerun to rebuild the keys, the sort and the bar, and the bar that the search
     * hid is shown again.
     */
    private void clearSearchText() {
        ivClear.setVisibility(View.GONE);
        mList.clear();
        mList.addAll(WorldClockDao.getWorldClockList());
        mAdapter.notifyDataSetChanged();
        initIndexBar((LinearLayoutManager) mRecyclerView.getLayoutManager());
        mIndexBar.setVisibility(View.VISIBLE);
    }

    /**
     * Server results replace mList as returned; cityPinyin is not recomputed and the index bar is
     * hidden for them.
     */
    private void reqWorldClockList(String keyword) {
        SettingWatchNet net = new SettingWatchNet();
        net.getWorldClockList(mac, keyword, new SettingWatchNet.OnGetWorldClockListCallBack() {
            @Override
            public void onFail(int retCode, String retDesc) {
                ToastUtils.show(retDesc);
            }

            @Override
            public void onSuccess(List<WorldClockModel> list) {
                // Ignores the response if the box text changed since the request. For example, if
                // "Lo" is answered after "Lon" was typed, or after the box was cleared, the stale
                // list does not overwrite the current rows.
                if (!keyword.equals(etSearchCity.getText().toString().trim())) {
                    return;
                }
                mIndexBar.setVisibility(View.GONE);
                mList.clear();
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Index bar entry that carries a key which is already computed. getTarget hands that key to
     * the bar.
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

    /**
     * ACTION_TIME_TICK arrives once a minute. Each tick redraws every visible row. It is an inner
     * class so that it can reach mAdapter.
     */
    private class TimeTickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String timeTickAction = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(timeTickAction)) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
