/*
 * Shows a weekly summary of effective activity and swaps week, month and year chart fragments
 * inside one frame. The base-class hooks initData, initViews and initListener set up state, text
 * and callbacks. onResume and the period selector both call select, which creates the fragment for
 * the current position on first use and shows it. Summary figures arrive as LastValidEvnt on the
 * main thread, and RefreshChartEvent is passed on to every fragment created so far. The EventBus
 * registration made in initData is undone in onDestroy. Sharing asks for storage permission first
 * and resumes from the permission callback.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Valid;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.LastValidEvnt;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshChartEvent;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.TimeSelectView;

import java.util.Date;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ValidActivity extends BaseFragmentActivity {

	@BindView(R.id.statusBar)
	View statusBar;
	@BindView(R.id.mTopBar)
	TopBar mTopBar;

	@BindView(R.id.tv1)
	TextView tv1;

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_value)
	TextView tvValue;
	@BindView(R.id.mCircleProgressBar)
	CircleScaleProgressBar mCircleProgressBar;
	@BindView(R.id.tv_aims)
	TextView tvAims;
	@BindView(R.id.tv_params)
	TextView tvParams;
	@BindView(R.id.tv_validCount)
	TextView tvValidCount;
	@BindView(R.id.tv3)
	TextView tv3;
	@BindView(R.id.tv_avgMETmin)
	TextView tvAvgMETmin;

	@BindView(R.id.ll_menu)
	TimeSelectView timeSelectView;

	/**
	 * 1 is week, 2 is month, 3 is year, and fragments[position - 1] holds the matching fragment.
	 * Day selection leaves this unchanged.
	 */
	private int position = 1;
	/**
	 * A slot stays null until its period is first selected, then the fragment is reused so it
	 * keeps its loaded state.
	 */
	private ValidNormalFragment[] fragments;
	private Date currentDate;
	private String mac;

	@Override
	protected void initData(Bundle savedInstanceState) {

		mac = getIntent().getStringExtra("mac");
		EventBus.getDefault().register(this);
		// Must run before timingNoShare, which touches mTopBar.
		ButterKnife.bind(this);
		fragments = new ValidNormalFragment[3];
		String format = "yyyy.MM.dd";
		// Formatting today as a date-only string and parsing it back drops the time of day,
		// leaving midnight.
		String now = DateSupport.toString(new Date(), format);
		currentDate = DateSupport.String2Data(now, format);

		timingNoShare();
	}

	public void timingNoShare() {
		// Compares the current epoch milliseconds with a fixed threshold. The share menu stays
		// hidden up to and including that instant.
		if (new Date().getTime() <= 1608739200000L) {
			mTopBar.isShowMenu(false);
		} else {
			mTopBar.isShowMenu(true);
		}
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		LeoSupport.fullScreen(activity, true);
		mTopBar.setTitle(StringDao.getString("youxiaohuodong"));
		tvTitle.setText(StringDao.getString("youxiaohuodong_benzhouleiji"));
		tvAims.setText(StringDao.getString("shuimian_mubiao600"));
		tvParams.setText(StringDao.getString("shuimian_wanchengdu"));
		tv1.setText(StringDao.getString("youxiaohuodong_youxiaocishu") + "(" + StringDao.getString("youxiaohuodong_ci") + ")");
		tv3.setText(StringDao.getString("youxiaohuodong_meiripingjun") + "(MET-min)");
		statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
		LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
		// Window enter transitions need API 21 or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setEnterTransition(Get.getExplodeAnimation());
		}
	}

	@Override
	protected void initListener() {
		mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
			@Override
			public void onClickBack() {
				// Unlike finish, this plays the exit transition before closing.
				finishAfterTransition();
			}

			@Override
			public void onClickMenu() {
				share();
			}
		});

		timeSelectView.setSelectListener(new TimeSelectView.OnSelectListener() {
			@Override
			public void onDaySelect() {

			}

			@Override
			public void onWeekSelect() {
				position = 1;
				select();
			}

			@Override
			public void onMonthSelect() {
				position = 2;
				select();
			}

			@Override
			public void onYearSelect() {
				position = 3;
				select();
			}
		});
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so a fragment is shown on first display and again after returning.
		select();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLastValidEvnt(LastValidEvnt evnt) {

		// Zero shows a placeholder instead of a number.
		tvValue.setText(evnt.getMetMin() == 0 ? "---" : String.valueOf(evnt.getMetMin()));
		// Percent of a 600 MET-min goal. For example, 300 gives 300*100/600 = 50 and shows "50%",
		// while 900 gives 150 and is capped at 100.
		int progress = (int) (evnt.getMetMin() * 100f / 600f);
		if (progress > 100) progress = 100;
		mCircleProgressBar.setProgress(progress);
		tvParams.setText(StringDao.getString("shuimian_wanchengdu") + progress + "%");
		tvValidCount.setText(evnt.getCount() == 0 ? "--" : String.valueOf(evnt.getCount()));
		tvAvgMETmin.setText(evnt.getAvgMetMin() == 0 ? "--" : String.valueOf(evnt.getAvgMetMin()));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshChartEvent(RefreshChartEvent event) {

		// Each slot is checked because only periods already visited have a fragment.
		if (fragments[0] != null) {
			fragments[0].refreshChart();
		}
		if (fragments[1] != null) {
			fragments[1].refreshChart();
		}
		if (fragments[2] != null) {
			fragments[2].refreshChart();
		}
	}

	@Override
	protected int setLayout() {
		return R.layout.activity_valid;
	}

	private void select() {
		switch (position) {
			case 1:
				// On first visit, setData gives the new fragment its period key and the device mac
				// before it is attached.
				if (fragments[0] == null) {
					fragments[0] = new ValidNormalFragment();
					fragments[0].setData("week", mac);
				}
				selectFragment(R.id.mFrameLayout, fragments[0], position);
				break;
			case 2:
				if (fragments[1] == null) {
					fragments[1] = new ValidNormalFragment();
					fragments[1].setData("month", mac);
				}
				selectFragment(R.id.mFrameLayout, fragments[1], position);
				break;
			case 3:
				if (fragments[2] == null) {
					fragments[2] = new ValidNormalFragment();
					fragments[2].setData("year", mac);
				}
				selectFragment(R.id.mFrameLayout, fragments[2], position);
				break;
		}
	}

	private void share() {
		// Without both storage permissions, request them under code 10001 and stop.
		// onRequestPermissionsResult calls share again once they are granted.
		if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			PermissionsSupport.getPermissions(activity, 10001, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			return;
		}
		// The fragment for the current period may not exist yet, and then nothing is shared.
		if (fragments[position - 1] == null) return;
		fragments[position - 1].share();
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		boolean ok = true;
		// A single denied result is enough to show the permission tip and skip sharing.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				ok = false;
				break;
			}
		}
		if (!ok) {
			CommonTipDialog.showPermissionsTip(context, null);
			return;
		}
		// Only the request made by share leads back to sharing.
		if (requestCode == 10001) {
			share();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the register in initData so the bus drops its reference to this activity.
		EventBus.getDefault().unregister(this);
	}
}
