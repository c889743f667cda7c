/*
 * Shows a picker of sport types in seven groups and reports the choice as a SportTypeModel event
 * on the default EventBus, closing itself once such an event arrives. initData binds the views,
 * registers the activity and creates an empty group list; initViews hands that list to
 * SportGroupAdapter; loadData then fills it and notifies the adapter. The list must therefore
 * exist before initViews and is filled only afterwards. Tapping the all label posts a model with
 * type 0, the same event class that SportTypeAdapter rows post, and onSportTypeEvent finishes the
 * activity on either. onDestroy unregisters from EventBus.
 */
package com.evdevan.xunoversea.mibrofit.view.sportrecord;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportTypeSelectActivity extends BaseActivity {
    private static final String TAG = "SportTypeSelectActivity";

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_close)
    ImageView ivCLose;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created empty in initData, passed to the adapter in initViews and filled in loadData, so it
     * must exist before initViews runs.
     */
    private List<SportGroupModel> sportGroupList;
    private SportGroupAdapter sportGroupAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views are bound and the activity registered here, ahead of initViews and the listeners,
        // so the subscriber is already active when the first tap can post.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        sportGroupList = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The statusBar view is painted white and sized from the height Get.getStatusBarHeight
        // returns, after the activity is switched to full screen.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        // The label uses the same StringDao key as the name of the event posted when it is tapped,
        // so the shown text and the posted name match.
        tvAll.setText(StringDao.getString("sport_type_all"));

        // The adapter is built over the list while it is still empty. loadData fills the list
        // afterwards and only then calls notifyDataSetChanged.
        sportGroupAdapter = new SportGroupAdapter(context, sportGroupList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(sportGroupAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding this destroyed activity and delivering more
        // events to it; it pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this way posts no SportTypeModel, so no choice is reported.
                finish();
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 belongs to no grouped entry, so a receiver can tell the all choice apart
                // from every specific type. A new model is created on each tap.
                EventBus.getDefault().post(new SportTypeModel(StringDao.getString("sport_type_all"), 0));
            }
        });
    }

    /**
     * Every SportTypeModel posted while this activity is registered closes it, whether it comes
     * from tvAll or from a sport row; the event's fields are not read here. ThreadMode.MAIN runs
     * finish on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSportTypeEvent(SportTypeModel sportTypeModel) {
        finish();
    }

    @Override
    protected void loadData() {
        // The call order fixes the group order in sportGroupList: common, outdoor, indoor, dance,
        // water, fight, then boll. The list is not cleared first, so each run of loadData appends
        // seven more groups.
        initCommonSport();
        initOutdoorSport();
        initIndoorSport();
        initDanceSport();
        initWaterSport();
        initFightSport();
        initBollSport();

        // A single notify after all seven groups are added refreshes the adapter once.
        sportGroupAdapter.notifyDataSetChanged();
    }

    /**
     * 添加常见运动类型
     */
    private void initCommonSport() {
        List<SportTypeModel> data = new ArrayList<>();
        // Each entry pairs the text StringDao returns for a key with an int type. Across the seven
        // groups, no type value appears in more than one entry, and none is 0.
        data.add(new SportTypeModel(StringDao.getString("sport_type_1c"), 28));
        data.add(new SportTypeModel(StringDao.getString("sport_type_32"), 50));
        data.add(new SportTypeModel(StringDao.getString("sport_type_2e"), 46));
        data.add(new SportTypeModel(StringDao.getString("sport_type_2f"), 47));
        data.add(new SportTypeModel(StringDao.getString("sport_type_1b"), 27));
        data.add(new SportTypeModel(StringDao.getString("sport_type_3b"), 59));
        data.add(new SportTypeModel(StringDao.getString("sport_type_17"), 23));
        data.add(new SportTypeModel(StringDao.getString("sport_type_20"), 32));
        // Only this group is built with isShow true; the other six pass false.
        sportGroupList.add(new SportGroupModel(StringDao.getString("sport_group_common"), data, true));
    }

    /**
     * 添加户外运动
     */
    private void initOutdoorSport() {
        List<SportTypeModel> data = new ArrayList<>();
        data.add(new SportTypeModel(StringDao.getString("sport_type_34"), 52));
        data.add(new SportTypeModel(StringDao.getString("sport_type_35"), 53));
        data.add(new SportTypeModel(StringDao.getString("sport_type_36"), 54));
        data.add(new SportTypeModel(StringDao.getString("sport_type_37"), 55));
        data.add(new SportTypeModel(StringDao.getString("sport_type_3c"), 60));
        data.add(new SportTypeModel(StringDao.getString("sport_type_3d"), 61));
        sportGroupList.add(new SportGroupModel(StringDao.getString("sport_group_outdoor"), data, false));
    }

    /**
     * 添加室内运动
     */
    private void initIndoorSport() {
        List<SportTypeModel> data = new ArrayList<>();
        data.add(new SportTypeModel(StringDao.getString("sport_type_24"), 36));
        data.add(new SportTypeModel(StringDao.getString("sport_type_31"), 49));
        data.add(new SportTypeModel(StringDao.getString("sport_type_19"), 25));
        data.add(new SportTypeModel(StringDao.getString("sport_type_1d"), 29));
        data.add(new SportTypeModel(StringDao.getString("sport_type_21"), 33));
        data.add(new SportTypeModel(StringDao.getString("sport_type_26"), 38));
        data.add(new SportTypeModel(StringDao.getString("sport_type_1f"), 31));
        data.add(new SportTypeModel(StringDao.getString("sport_type_1a"), 26));
        data.add(new SportTypeModel(StringDao.getString("sport_type_2b"), 43));
        data.add(new SportTypeModel(StringDao.getString("sport_type_3e"), 62));
        sportGroupList.add(new SportGroupModel(StringDao.getString("sport_group_indoor"), data, false));
    }

    /**
     * 添加舞蹈运动
     */
    private void initDanceSport() {
        List<SportTypeModel> data = new ArrayList<>();
        data.add(new SportTypeModel(StringDao.getString("sport_type_3f"), 63));
        data.add(new SportTypeModel(StringDao.getString("sport_type_40"), 64));
        data.add(new SportTypeModel(StringDao.getString("sport_type_41"), 65));
        data.add(new SportTypeModel(StringDao.getString("sport_type_42"), 66));
        data.add(new SportTypeModel(StringDao.getString("sport_type_43"), 67));
        data.add(new SportTypeModel(StringDao.getString("sport_type_44"), 68));
        sportGroupList.add(new SportGroupModel(StringDao.getString("sport_group_dance"), data, false));
    }

    /**
     * 添加水上运动
     */
    private void initWaterSport() {
        List<SportTypeModel> data = new ArrayList<>();
        data.add(new SportTypeModel(StringDao.getString("sport_type_55"), 85));
        data.add(new SportTypeModel(StringDao.getString("sport_type_56"), 86));
        data.add(new SportTypeModel(StringDao.getString("sport_type_57"), 87));
        data.add(new SportTypeModel(StringDao.getString("sport_type_58"), 88));
        data.add(new SportTypeModel(StringDao.getString("sport_type_59"), 89));
        sportGroupList.add(new SportGroupModel(StringDao.getString("sport_group_water"), data, false));
    }

    /**
     * 添加格斗运动
     */
    private void initFightSport() {
        List<SportTypeModel> data = new ArrayList<>();
        data.add(new SportTypeModel(StringDao.getString("sport_type_5a"), 90));
        data.add(new SportTypeModel(StringDao.getString("sport_type_5b"), 91));
        data.add(new SportTypeModel(StringDao.getString("sport_type_5c"), 92));
        data.add(new SportTypeModel(StringDao.getString("sport_type_5d"), 93));
        data.add(new SportTypeModel(StringDao.getString("sport_type_5e"), 94));
        data.add(new SportTypeModel(StringDao.getString("sport_type_5f"), 95));
        data.add(new SportTypeModel(StringDao.getString("sport_type_60"), 96));
        sportGroupList.add(new SportGroupModel(StringDao.getString("sport_group_fight"), data, false));
    }

    /**
     * 添加球类运动
     */
    private void initBollSport() {
        // This is the largest group, with 22 entries: six other types come first, followed by a
        // consecutive run of the sixteen types from 69 to 84.
        List<SportTypeModel> data = new ArrayList<>();
        data.add(new SportTypeModel(StringDao.getString("sport_type_18"), 24));
        data.add(new SportTypeModel(StringDao.getString("sport_type_13"), 19));
        data.add(new SportTypeModel(StringDao.getString("sport_type_14"), 20));
        data.add(new SportTypeModel(StringDao.getString("sport_type_2d"), 45));
        data.add(new SportTypeModel(StringDao.getString("sport_type_15"), 21));
        data.add(new SportTypeModel(StringDao.getString("sport_type_3a"), 58));
        data.add(new SportTypeModel(StringDao.getString("sport_type_45"), 69));
        data.add(new SportTypeModel(StringDao.getString("sport_type_46"), 70));
        data.add(new SportTypeModel(StringDao.getString("sport_type_47"), 71));
        data.add(new SportTypeModel(StringDao.getString("sport_type_48"), 72));
        data.add(new SportTypeModel(StringDao.getString("sport_type_49"), 73));
        data.add(new SportTypeModel(StringDao.getString("sport_type_4a"), 74));
        data.add(new SportTypeModel(StringDao.getString("sport_type_4b"), 75));
        data.add(new SportTypeModel(StringDao.getString("sport_type_4c"), 76));
        data.add(new SportTypeModel(StringDao.getString("sport_type_4d"), 77));
        data.add(new SportTypeModel(StringDao.getString("sport_type_4e"), 78));
        data.add(new SportTypeModel(StringDao.getString("sport_type_4f"), 79));
        data.add(new SportTypeModel(StringDao.getString("sport_type_50"), 80));
        data.add(new SportTypeModel(StringDao.getString("sport_type_51"), 81));
        data.add(new SportTypeModel(StringDao.getString("sport_type_52"), 82));
        data.add(new SportTypeModel(StringDao.getString("sport_type_53"), 83));
        data.add(new SportTypeModel(StringDao.getString("sport_type_54"), 84));
        sportGroupList.add(new SportGroupModel(StringDao.getString("sport_group_boll"), data, false));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sport_type_select;
    }

    /**
     * Serves as a row item for SportTypeAdapter and as the EventBus event class. Posting one is
     * how a choice leaves this screen, and subscribers select it by this class. Its
     * package-private fields are set only in the constructor.
     */
    static class SportTypeModel {
        String name;
        /**
         * Numeric sport type carried with the name; the all entry posts 0.
         */
        int type;

        SportTypeModel(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * One titled group: its name, the entries it holds, and the isShow flag given at construction.
     * The entry list is stored as passed.
     */
    static class SportGroupModel {
        String name;
        List<SportTypeModel> sportTypeModelList;
        boolean isShow;

        SportGroupModel(String name, List<SportTypeModel> sportTypeModelList, boolean isShow) {
            this.name = name;
            this.sportTypeModelList = sportTypeModelList;
            this.isShow = isShow;
        }
    }
}
