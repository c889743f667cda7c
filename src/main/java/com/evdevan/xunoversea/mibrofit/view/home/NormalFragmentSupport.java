package com.evdevan.xunoversea.mibrofit.view.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.ChartCommonUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.view.app.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareChartActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartDayFragment;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Thread.ThreadSupport;

/**
 * The week, month and year periods the health normal fragments page through: one step back or on,
 * the bounds sent to the server, the labels, the bars of a "two values per slot" int array, and the
 * share page. Dates are local midnights; type is "week", "month" or "year".
 */
public class NormalFragmentSupport {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** One period earlier or later; a step past today is refused and currentDate comes back. */
    public static Date step(String type, Date currentDate, long today, boolean back) {
        long time;
        switch (type) {
            case "week":
                time = DateSupport.addDay(currentDate.getTime(), back ? -7 : 7);
                break;
            case "month":
                time = DateSupport.addMonth(currentDate.getTime(), back ? -1 : 1);
                break;
            default:
                time = DateSupport.addMonth(currentDate.getTime(), back ? -12 : 12);
                break;
        }
        return time - today < DAY ? new Date(time) : currentDate;
    }

    /** True while the period holding today is shown, which hides the forward arrow. */
    public static boolean isCurrent(String type, Date currentDate, long today) {
        long[] b = bounds(type, currentDate);
        return today >= b[0] && today < b[1];
    }

    /** {begin, end} in milliseconds: Monday to the next Monday, the 1st to the next 1st, January to January. */
    public static long[] bounds(String type, Date currentDate) {
        switch (type) {
            case "week":
                long monday = DateSupport.addDay(currentDate.getTime(), -ChartCommonUtil.getWeek(currentDate) + 1);
                return new long[]{monday, DateSupport.addDay(monday, 7)};
            case "month":
                long first = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime();
                return new long[]{first, DateSupport.addMonth(first, 1)};
            default:
                long january = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime();
                return new long[]{january, DateSupport.addMonth(january, 12)};
        }
    }

    public static String title(String type, Date currentDate, long beginTime) {
        switch (type) {
            case "week":
                return DateSupport.toString(beginTime, "yyyy.MM.dd") + "-" + DateSupport.toString(DateSupport.addDay(beginTime, 6), "yyyy.MM.dd");
            case "month":
                return DateSupport.toString(currentDate, "yyyy.MM");
            default:
                return DateSupport.toString(currentDate, "yyyy.01") + "-" + DateSupport.toString(currentDate, "yyyy.12");
        }
    }

    /** The bar of currentDate (of today while its period is shown): its weekday, day of month or month, from 0. */
    public static int index(String type, Date currentDate, long today) {
        if (isCurrent(type, currentDate, today)) currentDate = new Date(today);
        switch (type) {
            case "week":
                return ChartCommonUtil.getWeek(currentDate) - 1;
            case "month":
                return Integer.parseInt(DateSupport.toString(currentDate, "dd")) - 1;
            default:
                return Integer.parseInt(DateSupport.toString(currentDate, "MM")) - 1;
        }
    }

    /** The date (or month) of bar index in the period starting at beginTime. */
    public static String slotTitle(String type, long beginTime, int index) {
        if (type.equals("year")) {
            return DateSupport.toString(DateSupport.addMonth(beginTime, index), "yyyy.MM");
        }
        return DateSupport.toString(DateSupport.addDay(beginTime, index), "yyyy.MM.dd");
    }

    /** Bars of the period: 7, the days of currentDate's month, or 12. */
    public static int count(String type, Date currentDate) {
        switch (type) {
            case "week":
                return 7;
            case "month":
                return DateSupport.getDaysOfMonth(Integer.parseInt(DateSupport.toString(currentDate, "yyyy")),
                        Integer.parseInt(DateSupport.toString(currentDate, "MM")));
            default:
                return 12;
        }
    }

    /** One bar per slot from ints[2i] and ints[2i + 1] (slots the array lacks stay 0). */
    public static List<BaseChartModel> rangeBars(String type, Date currentDate, int[] ints) {
        List<BaseChartModel> list = new ArrayList<>();
        int count = count(type, currentDate);
        for (int i = 0; i < count; i++) {
            int a = 2 * i + 1 < ints.length ? ints[2 * i] : 0;
            int b = 2 * i + 1 < ints.length ? ints[2 * i + 1] : 0;
            list.add(new BaseChartModel(i, Math.min(a, b), i, Math.max(a, b), i, 0));
        }
        return list;
    }

    /**
     * One bar per slot from the server's points, whose x is the slot from 1 and whose y is "min,max"
     * or a single value; slots without a point stay 0.
     */
    public static List<BaseChartModel> rangeBars(String type, Date currentDate, Map<Integer, String> yByX) {
        List<BaseChartModel> list = new ArrayList<>();
        int count = count(type, currentDate);
        for (int i = 0; i < count; i++) {
            String y = yByX.get(i + 1);
            String[] ss = y == null ? new String[]{"0"} : y.split(",");
            float a = Float.parseFloat(ss[0]);
            float b = Float.parseFloat(ss[ss.length - 1]);
            list.add(new BaseChartModel(i, Math.min(a, b), i, Math.max(a, b), i, 0));
        }
        return list;
    }

    /**
     * Shows rangeBars with an axis fitted to the readings and rounded outward to tens (57..143 gives
     * 50..150); without readings the axis runs from emptyMin to emptyMax.
     */
    public static void showRangeBars(String type, Date currentDate, int[] ints, NormalBarView view, boolean isAnimator,
                                     int emptyMin, int emptyMax) {
        List<BaseChartModel> list = rangeBars(type, currentDate, ints);
        showRangeBars(view, list, isAnimator, ChartCommonUtil.getSmallestBiggest(CommonUtil.subInts(ints, 0, list.size() * 2)), emptyMin, emptyMax);
    }

    /** The same for bars built from the server's points. */
    public static void showRangeBars(NormalBarView view, List<BaseChartModel> list, int emptyMin, int emptyMax) {
        int[] values = new int[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            values[2 * i] = (int) list.get(i).getY();
            values[2 * i + 1] = (int) list.get(i).getY2();
        }
        showRangeBars(view, list, true, ChartCommonUtil.getSmallestBiggest(values), emptyMin, emptyMax);
    }

    private static void showRangeBars(NormalBarView view, List<BaseChartModel> list, boolean isAnimator, int[] smallestBiggest,
                                      int emptyMin, int emptyMax) {
        if (isAnimator) {
            view.setDataAndRefresh(fitAxis(smallestBiggest, emptyMin, emptyMax), list);
        } else {
            view.setDataNoAnimator(fitAxis(smallestBiggest, emptyMin, emptyMax), list);
        }
    }

    /** Six axis labels around {smallest, biggest} ({-1, -1} when there are no readings). */
    public static float[] fitAxis(int[] smallestBiggest, int emptyMin, int emptyMax) {
        if (smallestBiggest[0] == -1 && smallestBiggest[1] == -1) {
            smallestBiggest[0] = emptyMin;
            smallestBiggest[1] = emptyMax;
        } else {
            smallestBiggest[0] = smallestBiggest[0] / 10 * 10;
            smallestBiggest[1] = (smallestBiggest[1] / 10 + 1) * 10;
        }
        return HeartDayFragment.getYaxis(smallestBiggest);
    }

    /**
     * Saves the chart as an image (indicator hidden) and opens the share page; menus are the
     * label/value pairs of average, lowest and highest. Sharing needs a logged-in user.
     */
    public static void share(final Activity activity, Context context, final BaseScaleView chart, final int bgTop, final int bgBottom,
                             final String title, final String[] values, final String chartTime, final String[] menus) {
        final UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        chart.setDrawIndicator(false);
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                String chartPath = ImageUtils.viewSaveToImage(chart, System.currentTimeMillis() + ".jpg");
                chart.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(bgTop);
                shareChartInfo.setBgBottom(bgBottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(title);
                shareChartInfo.setValues(values);
                shareChartInfo.setChartTimeStr(chartTime);
                shareChartInfo.setChartPath(chartPath);
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                shareChartInfo.setMenus(menus);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }
}
