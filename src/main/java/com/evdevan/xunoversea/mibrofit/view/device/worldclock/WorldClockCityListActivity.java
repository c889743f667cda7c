/*
 * Shows the catalogue of world-clock cities so the user can pick one to add, and returns the
 * chosen city's id to the caller as the activity result. initData loads the stored cities into
 * mList, which the adapter and the index bar share. initIndexBar then derives a sort key for each
 * city, sorts mList and feeds the keys to the letter index. Typing a non-blank query swaps mList
 * for server search results and hides the index bar, and clearing the query reloads the stored
 * list and rebuilds the index. A minute-tick receiver rebinds the rows while the screen is open.
 */
package com.evdevan.xunoversea.mibrofit.view.device.worldclock;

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
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.promeg.pinyinhelper.Pinyin;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.WorldClockDao;
import com.evdevan.xunoversea.mibrofit.model.device.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.WorldClockCityListAdapter;
import com.evdevan.xunoversea.mibrofit.base.widget.indexbar.BaseIndexPinyinBean;
import com.evdevan.xunoversea.mibrofit.base.widget.indexbar.IndexBar;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class WorldClockCityListActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;

    @BindView(R.id.rcv_city_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_search_city)
    EditText etSearchCity;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;

    /**
     * One list object shared with mAdapter; it is cleared and refilled in place rather than
     * replaced, so the adapter always sees the current contents.
     */
    private List<WorldClockModel> mList;

    /**
     * Device MAC, read once in initData and sent with each search request.
     */
    private String mac;

    private WorldClockCityListAdapter mAdapter;

    /**
     * Intent extra key under which the picked city's id is returned; WorldClockListActivity reads
     * it back with -1 as the fallback.
     */
    public static final String EXTRA_WORLD_CLOCK_MODEL_ID = "world_clock_model_id";

    private TimeTickReceiver mReceiver;

    @Override
    protected int setLayout() {
        return R.layout.activity_worldclock_city_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);

        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("city_add"));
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

        // mAdapter is created in initData, so initData has to run before this method or this line
        // fails on null.
        mAdapter.setOnSelectCityAdapterCallBack(new WorldClockCityListAdapter.OnSelectCityAdapterCallBack() {
            @Override
            public void onSelect(int mode, WorldClockModel model) {
                // A null model ends the screen without setResult, so the caller gets
                // RESULT_CANCELED and adds nothing.
                if (model == null) {
                    finish();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(EXTRA_WORLD_CLOCK_MODEL_ID, model.getCityId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also fires afterTextChanged, which already restores the local
                // list, so the reload runs twice on a clear tap.
                etSearchCity.setText("");
                clearSearchText();
            }
        });


        etSearchCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The raw length is checked first, but for a query of only spaces clearSearchText
                // below hides the button again.
                ivClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);

                // The query is trimmed, and input of only spaces restores the local list.
                String mInputText = etSearchCity.getText().toString().trim();
                if (mInputText.length() > 0) {
                    // Each keystroke with a non-blank trimmed query starts its own request;
                    // answers for older queries are dropped in onSuccess.
                    reqWorldClockList(mInputText);
                } else {
                    clearSearchText();
                }

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        mac = DeviceService.getCurrentDeviceMac();

        mList = new ArrayList<>();

        // Copies the references into this activity's own ArrayList, so later clear() calls on
        // mList leave the DAO's list untouched.
        mList.addAll(WorldClockDao.getWorldClockList());

        mAdapter = new WorldClockCityListAdapter(context, mList);

        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // 注册系统时钟切换事件
        mReceiver = new TimeTickReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_TIME_TICK is delivered once a minute and only to receivers registered at run
        // time; this one is removed in onDestroy.
        context.registerReceiver(mReceiver, filter);

        // Passes the same LayoutManager so that the index bar can scroll the list it indexes.
        initIndexBar(manager);
    }

    /**
     * Builds a sort key for each city, sorts mList in place by that key and hands the keys, in the
     * same order, to the index bar. It overwrites each model's cityPinyin and runs again from
     * clearSearchText after every reload.
     */
    private void initIndexBar(LinearLayoutManager manager){

        // 将城市名称变换为拼音
        if (LocaleUtil.getLanguage().contains("zh")) {
            for (WorldClockModel model : mList) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < model.getCity().length(); i++) {
                    sb.append(Pinyin.toPinyin(model.getCity().charAt(i)).toUpperCase());
                }
                model.setCityPinyin(sb.toString());
            }
        } else {
            for (WorldClockModel model : mList) {
                model.setCityPinyin(model.getCity());
            }
        }

        // 排序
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
        // One bean per city, in sorted order, so each index position lines up with the same row in
        // the RecyclerView.
        List<CityIndexBarBean> beans = new ArrayList<>();
        for (WorldClockModel model : mList) {
            CityIndexBarBean bean = new CityIndexBarBean(model.getCityPinyin());
            // The key is already pinyin or the plain name, so it is used as is.
            bean.setNeedToPinyin(false);
            beans.add(bean);
        }

        mIndexBar
                .setNeedRealIndex(false) // 不使用真实的索引
                .setLayoutManager(manager)//设置RecyclerView的LayoutManager
                .setExcursion(0)// 设置绘制单个字母IndexView的偏移量
                .setSourceDataAlreadySorted(true)
                .setSourceData(beans);// 设置数据

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Restores the full stored list after a search. It reloads mList from the DAO, recomputes keys
     * and order through initIndexBar, and shows the index bar again, which search results had
     * hidden.
     */
    private void clearSearchText() {
        ivClear.setVisibility(View.GONE);
        mList.clear();
        mList.addAll(WorldClockDao.getWorldClockList());
        mAdapter.notifyDataSetChanged();
        initIndexBar((LinearLayoutManager) mRecyclerView.getLayoutManager());
        mIndexBar.setVisibility(View.VISIBLE);
    }

    private void reqWorldClockList(String find) {
        FunctionNet net = new FunctionNet();
        net.getWorldClockList(mac, find, new FunctionNet.OnGetWorldClockListCallBack() {
            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onSuccess(List<WorldClockModel> models) {
                // Drops a late answer whose query no longer matches the trimmed text, e.g. a reply
                // for "Lon" arriving after the box already holds "Lond".
                if (!find.equals(etSearchCity.getText().toString().trim())) {
                    return;
                }
                // Search results are neither re-keyed nor sorted, so the letter index would not
                // line up and is hidden.
                mIndexBar.setVisibility(View.GONE);
                mList.clear();
                mList.addAll(models);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebinds every row on each system minute tick, so the rows are redrawn once per minute.
     */
    private class TimeTickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Index-bar entry whose target text is the precomputed sort key; despite its name, the field
     * city holds that key, not the display name.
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
