/*
 * Smooths a GPS track one point at a time. Each added location is appended to a list, then the
 * last three points go through three stages under the instance lock. A middle point 10 m or more
 * off the line joining its neighbours is dropped as noise. The second-to-last point is replaced by
 * a Kalman-style blend of it and its predecessor. A middle point within 0.3 m of that line is then
 * dropped as redundant. getDistance sums the stored path in metres.
 */
package com.evdevan.xunoversea.mibrofit.Biz.trace.algo;

import android.location.Location;

import java.util.ArrayList;

public class XunPathSmoothTool {
    private static final String TAG = "XunPathSmoothTool";
    private ArrayList<ALocation> curLocs;
    /**
     * Metres, because distances come from Location.distanceBetween; reduceNoisePoint removes a
     * middle point at least this far from its neighbours' segment.
     */
    private static final float mNoiseThreshold = 10f;
    private static final float spacingThreshold = 5f;
    /**
     * Metres; reducerVerticalThreshold removes a middle point at most this far from its
     * neighbours' segment, since it adds nothing to the path shape.
     */
    private static final float mThreshold = 0.3f;
    // 噪声值
    private double m_R = 0d;
    // 观测噪声方差
    private double m_Q = 0d;

    private static final int mIntensity = 1;//卡尔曼滤波器强度

    private double lastLocation_x, lastLocation_y;// 上一次的状态
    private double currentLocation_x, currentLocation_y;// 当前的测量值
    private double estimate_x, estimate_y;// 当前状态(在当的 lastLocation 和 currentLocation 之间)
    private double pdelt_x = 0d, pdelt_y = 0d; // 估算方差
    private double mdelt_x = 0d, mdelt_y = 0d; // 测量方差

    private double gauss_x, gauss_y; // 高斯噪声方差
    private double kalmanGain_x, kalmanGain_y; // 卡尔曼增益

    /**
     * <p>Title: addPoint</p>
     * <p>Description: 添加运动的位置点.</p>
     */
    public void addPoint(ALocation loc) {
        // Starts a track lazily, so addPoint works without an explicit startPathSmooth call.
        if (curLocs == null) {
            startPathSmooth();
        }
        curLocs.add(loc);
        // 对运动路劲进行优化
        pathOptimize();
    }

    // 开始一轮新的轨迹记录，请先调用本函数
    public void startPathSmooth() {
        // Replaces the list and drops every stored point, so getDistance and getCurLocs see only
        // points added after this call.
        curLocs = new ArrayList<>();
    }

    /**
     * <p>Title: pathOptimize</p>
     */
    private void pathOptimize() {
        // The three stages share curLocs and each looks only at the last three entries, so their
        // order matters: an outlier is removed before the filter would blend it. Nested
        // synchronized blocks on this are reentrant.
        synchronized (this) {
            // 消噪
            reduceNoisePoint();
            kalmanFilterPath();

            // 缩小最小横向距离
            reducerVerticalThreshold();
        }
    }

    /**
     * <p>Title: reduceNoisePoint</p>
     * <p>Description: 去除噪声.</p>
     */
    private boolean reduceNoisePoint() {
        synchronized (this) {
            int mSize = curLocs.size();
            // Fewer than three points leave no middle point to test; pathOptimize ignores the
            // returned flag.
            if (mSize <= 2)
                return true;
            ALocation v1 = curLocs.get(mSize - 3);
            ALocation v2 = curLocs.get(mSize - 2);
            ALocation v3 = curLocs.get(mSize - 1);
            double distanceFromPoint = calculateDistanceFromPoint(v2, v1, v3);
            // Example: neighbours 20 m apart on a straight line and a middle point 12 m to one
            // side give a distance of about 12 m, so the middle point is dropped.
            if (distanceFromPoint >= mNoiseThreshold) { // 已确定为噪声点
                curLocs.remove(v2);
                return true;
            }
            return false;
        }

    }

    private void kalmanFilterPath() {
        synchronized (this) {
            int mSize = this.curLocs.size();
            if (mSize <= 2)
                return;
            // Resets the variance fields on every call, so each point is filtered from the same
            // starting state and nothing carries over between added points.
            initial();
            ALocation v1 = this.curLocs.get(mSize - 3);
            ALocation v2 = this.curLocs.get(mSize - 2);
            ALocation v3 = this.kalmanFilterPoint(v1, v2, mIntensity);
            this.curLocs.remove(v2);
            // Puts the filtered point at the index the removed one held, keeping the newest point
            // last.
            this.curLocs.add(mSize - 2, v3);
        }
    }

    private ALocation kalmanFilterPoint(ALocation first, ALocation second, int intensity) {
        if (pdelt_x == 0 || pdelt_y == 0) {
            initial();
        }
        if (first == null || second == null) {
            return null;
        }
        // 定义返回数据
        ALocation mResult = null;
        // Clamps intensity to 1..5; each extra pass feeds the previous estimate back in as the
        // measurement, pulling the result further toward first.
        if (intensity < 1) {
            intensity = 1;
        } else if (intensity > 5) {
            intensity = 5;
        }
        for (int i = 0; i < intensity; i++) {
            mResult = kalmanFilter(first.getLongitude(), second.getLongitude(), first.getLatitude(), second.getLatitude());
            second = mResult;
        }
        return mResult;
    }

    // 初始化
    private void initial() {
        this.pdelt_x = 0.001d;
        this.pdelt_y = 0.001d;
        this.mdelt_x = 0.0005698402909980532d;
        this.mdelt_y = 0.0005698402909980532d;
    }

    /**
     * <p>Title: kalmanFilter</p>
     * <p>Description: Kalman核心算法.</p>
     */
    private ALocation kalmanFilter(double lngPoint_1, double lngPoint_2, double latPiont_1, double latPiont_2) {
        // ==== 处理经度 =====
        this.lastLocation_x = lngPoint_1;
        this.currentLocation_x = lngPoint_2;
        this.gauss_x = Math.sqrt(this.pdelt_x * this.pdelt_x + this.mdelt_x * this.mdelt_x) + this.m_Q;
        this.kalmanGain_x = Math.sqrt((this.gauss_x * this.gauss_x) / (this.gauss_x * this.gauss_x + this.pdelt_x * this.pdelt_x)) + this.m_R;
        // With the initial() values and m_Q, m_R at 0, gauss is about 0.001151 and the gain about
        // 0.755. The estimate therefore lies about three quarters of the way from the previous
        // point to the current one: longitude 100.000 then 100.001 gives about 100.000755.
        this.estimate_x = kalmanGain_x * (currentLocation_x - lastLocation_x) + lastLocation_x;
        double mGauss_new_x = Math.sqrt((1 - kalmanGain_x) * this.gauss_x * this.gauss_x);
        // The new variance only affects later passes in the same intensity loop, because initial()
        // resets it before the next point.
        this.mdelt_x = mGauss_new_x;

        // ==== 处理纬度 =====
        this.lastLocation_y = latPiont_1;
        this.currentLocation_y = latPiont_2;
        this.gauss_y = Math.sqrt(this.pdelt_y * this.pdelt_y + this.mdelt_y * this.mdelt_y) + this.m_Q;
        this.kalmanGain_y = Math.sqrt((this.gauss_y * this.gauss_y) / (this.gauss_y * this.gauss_y + this.pdelt_y * this.pdelt_y)) + this.m_R;
        this.estimate_y = kalmanGain_y * (currentLocation_y - lastLocation_y) + lastLocation_y;
        double mGauss_new_y = Math.sqrt((1 - kalmanGain_y) * this.gauss_y * this.gauss_y);
        this.mdelt_y = mGauss_new_y;
        // Latitude estimate goes first and longitude second, the same order used for the projected
        // point in calculateDistanceFromPoint.
        return new ALocation(estimate_y, estimate_x);
    }

    /**
     * <p>Title: reducerVerticalThreshold</p>
     * <p>Description: 去掉低于阈值的点.</p>
     */
    private boolean reducerVerticalThreshold() {
        synchronized (this) {
            if (curLocs.size() <= 2)
                return true;
            int mSize = curLocs.size();
            ALocation v1 = curLocs.get(mSize - 3);
            ALocation v2 = curLocs.get(mSize - 2);
            ALocation v3 = curLocs.get(mSize - 1);
            double distanceFromPoint = calculateDistanceFromPoint(v2, v1, v3);
            // Collinear points give distance 0, so straight runs thin out to their endpoints.
            if (distanceFromPoint <= XunPathSmoothTool.mThreshold) {
                // 已确定该距离PointInfo太短，即v2为漂移点
                // 移除该点，中断本次优化
                curLocs.remove(v2);
                return true;
            }
            return false;
        }
    }


    /**
     * <p>Title: calculateDistanceFromPoint</p>
     * <p>Description: 返回一个点到一条线段的最短距离.</p>
     *
     * @param pt  需要求距离的点
     * @param st  线段的第一个点
     * @param en  线段的第二个点
     */
    private double calculateDistanceFromPoint(ALocation pt, ALocation st, ALocation en) {
        double A = pt.getLongitude() - st.getLongitude();
        double B = pt.getLatitude() - st.getLatitude();
        double C = en.getLongitude() - st.getLongitude();
        double D = en.getLatitude() - st.getLatitude();

        double dot = A * C + B * D;
        double len_sq = C * C + D * D;
        double xx, yy;

        // Projects pt onto the segment in raw degree units, where param 0 is st and 1 is en.
        // Example: st (lng 0, lat 0), en (2, 0), pt (1, 1) give dot 2, len_sq 4 and param 0.5, so
        // the nearest point is (1, 0).
        double param = dot / len_sq;


        // A zero-length segment leaves param undefined, so st itself is used; param outside 0..1
        // snaps to the nearer endpoint.
        if (param < 0 || (st.getLongitude() == en.getLongitude()
                && st.getLatitude() == en.getLatitude())) {
            xx = st.getLongitude();
            yy = st.getLatitude();
        } else if (param > 1) {
            xx = en.getLongitude();
            yy = en.getLatitude();
        } else {
            xx = st.getLongitude() + param * C;
            yy = st.getLatitude() + param * D;
        }

        // Only this final distance is in metres; the projection above treats degrees as flat
        // coordinates.
        return calculateLineDistance(pt, new ALocation(yy, xx));
    }

    /**
     * <p>Title: calculateLineDistance</p>
     * <p>Description: 利用公式计算两点间距离.</p>
     */
    public double calculateLineDistance(ALocation ptOne, ALocation ptTwo) {
        double distance = distanceBetween(ptOne.getLatitude(),
                ptOne.getLongitude(), ptTwo.getLatitude(),
                ptTwo.getLongitude());
        return distance;
    }


    private double distanceBetween(double latitude1, double longitude1,
                                   double latitude2, double longitude2) {
        float[] results = new float[1];
        // Location.distanceBetween writes the distance in metres into results[0].
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2,
                results);
        return results[0];
    }

    public int getDistance() {
        double mDistance = 0d;
        // Needs curLocs to exist, so a point must have been added or startPathSmooth called. An
        // empty or one-point list sums to 0, and the total is truncated to whole metres.
        for (int i = 0; i < curLocs.size() - 1; i++) {
            ALocation ptOne = curLocs.get(i);
            ALocation ptTwo = curLocs.get(i + 1);
            mDistance += calculateLineDistance(ptOne, ptTwo);
        }
        return (int) mDistance;
    }

    public ArrayList<ALocation> getCurLocs() {
        // Returns the live list rather than a copy, so caller changes affect later smoothing.
        return curLocs;
    }

}
