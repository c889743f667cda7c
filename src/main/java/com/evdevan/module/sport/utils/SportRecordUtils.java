/*
 * Builds map tracks and chart data for a finished sport record and maps fitness measures to
 * levels. The three setLocationList builders turn a SportResultModel's samples into a track plus a
 * running distance on each sample. Each returns the record's own distance divided by the distance
 * summed along that track. getDistanceRate computes the same kind of ratio from a track alone, and
 * getKmLatLngList multiplies each segment by such a scale while it picks split points and rewrites
 * curDistance. getMaxMin merges chart samples with stored statistics to get bounds, and the other
 * methods turn an aerobic score or a running-dynamics value into a level and its localized text.
 */
package com.evdevan.module.sport.utils;

import com.evdevan.xunoversea.mibrofit.base.constant.SportTypeConstant;
import com.evdevan.mapadapter.api.XunMapUtils;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.module.sport.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.module.sport.detail.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 运动的一些计算工具
 */
public class SportRecordUtils {

    /**
     * 双轨轨迹list集合
     * 根据OnTimeData中的经纬度生成轨迹并记录每个点的累计距离
     * 返回推送距离与轨迹距离的比例,轨迹距离为0时返回1
     */
    public static float setLocationList(XunMapUtils mXunMapUtils, List<XunLatLng> mLocationList, List<SportResultModel.OnTimeDataBean> mOnTimeData, SportResultModel sportobject) {
        // Running sum of the segment lengths between kept points, each divided by 1000.
        float totalDistance = 0;
        float scale = 0f;
        int index = 0;
        // The record's samples are appended to the caller's list, and the loop then walks the
        // whole list, so entries already in mOnTimeData are measured and updated too.
        mOnTimeData.addAll(sportobject.getOnTimeData());
        for (int i = 0; i < mOnTimeData.size(); i++) {
            SportResultModel.OnTimeDataBean bean = mOnTimeData.get(i);
            // A sample with a zero latitude or longitude adds no track point and keeps its old
            // curDistance.
            if (bean.getLat() != 0 && bean.getLon() != 0) {
                mLocationList.add(new XunLatLng(bean.getLat(), bean.getLon()));


                // index counts the points kept so far and addresses mLocationList from 0, so the
                // list must be empty on entry for index-1 and index to be the two newest points.
                if (index >= 1) {
                    float distanceK = 0;
                    // Straight-line length between the previous kept point and this one, divided
                    // by 1000 and added to the total.
                    distanceK = mXunMapUtils.calculateLineDistance(mLocationList.get(index - 1), mLocationList.get(index)) / 1000;
                    totalDistance += distanceK;
                }
                index++;
                // The first kept point gets 0, and each later one gets the total including the
                // segment that reaches it.
                bean.setCurDistance(totalDistance);
            }
        }
        // Example: a record distance of 5.0 over a summed track of 4.0 gives 1.25. A track of zero
        // or one point sums to 0, and 1 is returned so nothing is divided by zero.
        if (totalDistance != 0) {
            scale = sportobject.getDistance() / totalDistance;
        } else {
            scale = 1;
        }
        return scale;
    }

    /**
     * 双轨轨迹list集合
     * 根据LocationList生成轨迹和OnTimeData,返回推送距离与轨迹距离的比例
     */
    public static float setLocationList2(XunMapUtils mXunMapUtils, List<XunLatLng> mLocationList, List<SportResultModel.OnTimeDataBean> mOnTimeData, SportResultModel sportobject) {
        float totalDistance = 0;
        float scale = 0f;
        // Starts at -1 and is raised before each add, so it always equals the position of the
        // point just added.
        int index = -1;

        for (int i = 0; i < sportobject.getLocationList().size(); i++) {
            SportResultModel.ChartBean chartBean = sportobject.getLocationList().get(i);
            // Chart points with a zero x or y are dropped. They add neither a track point nor a
            // sample.
            if (chartBean.getFloatX() != 0 && chartBean.getFloatY() != 0) {
                index++;
                // floatX is used as the latitude and floatY as the longitude.
                mLocationList.add(new XunLatLng(chartBean.getFloatX(), chartBean.getFloatY()));
                if (index >= 1) {
                    float distanceK = 0;
                    distanceK = mXunMapUtils.calculateLineDistance(mLocationList.get(index - 1), mLocationList.get(index)) / 1000;
                    totalDistance += distanceK;
                }

                // A new sample is built from the point and the running total, so mOnTimeData gets
                // exactly one entry per kept point, appended after anything the caller already put
                // there.
                mOnTimeData.add(new SportResultModel.OnTimeDataBean(chartBean.getFloatX(), chartBean.getFloatY(), totalDistance));
            }
        }
        // Same ratio rule as the first builder: record distance over track distance, or 1 when the
        // track adds up to zero.
        if (totalDistance != 0) {
            scale = sportobject.getDistance() / totalDistance;
        } else {
            scale = 1;
        }
        return scale;
    }

    /**
     * 双轨轨迹list集合
     * 根据各个子运动的OnTimeData生成轨迹,返回推送距离与轨迹距离的比例
     */
    public static float setLocationList3(XunMapUtils mXunMapUtils, List<XunLatLng> mLocationList, List<SportResultModel.OnTimeDataBean> mOnTimeData, SportResultModel sportobject) {
        float totalDistance = 0;
        float scale = 0f;
        // The total runs across every sub-sport, so curDistance keeps growing from one sub-sport
        // to the next.
        for (int j = 0; j < sportobject.getSubSportList().size(); j++) {
            SportResultModel subResult = sportobject.getSubSportList().get(j);
            // A sub-sport whose sample list is null is skipped entirely and adds nothing to either
            // list.
            if (subResult.getOnTimeData() != null) {
                // 每个子运动单独计算相邻点距离,start为该子运动第一个点在轨迹中的位置
                int index = 0;
                // start is the track size before this sub-sport's points, so start + index
                // addresses its points even when earlier sub-sports have filled the list.
                int start = mLocationList.size();
                for (int i = 0; i < subResult.getOnTimeData().size(); i++) {
                    SportResultModel.OnTimeDataBean bean = subResult.getOnTimeData().get(i);
                    if (bean.getLat() != 0 && bean.getLon() != 0) {
                        mLocationList.add(new XunLatLng(bean.getLat(), bean.getLon()));


                        // Because index restarts at 0 for each sub-sport, no segment joins the
                        // last point of one sub-sport to the first point of the next. The gap
                        // between them adds no distance.
                        if (index >= 1) {
                            float distanceK = 0;
                            distanceK = mXunMapUtils.calculateLineDistance(mLocationList.get(start + index - 1), mLocationList.get(start + index)) / 1000;
                            totalDistance += distanceK;
                        }
                        index++;
                        // Each sample holds the total carried over from earlier sub-sports plus
                        // this sub-sport's segments so far.
                        bean.setCurDistance(totalDistance);
                    }
                }
                // All samples are added, including those with zero coordinates, after their
                // curDistance has been set.
                mOnTimeData.addAll(subResult.getOnTimeData());
            }
        }
        // Example: sub-sport tracks of 2.0 and 3.0 sum to 5.0, and a record distance of 5.5 gives
        // 1.1. A total of 0 returns 1.
        if (totalDistance != 0) {
            scale = sportobject.getDistance() / totalDistance;
        } else {
            scale = 1;
        }
        return scale;
    }


    /**
     * 双轨轨迹list集合 距离调整比例
     */
    public static float getDistanceRate(XunMapUtils mXunMapUtils, List<XunLatLng> mLocationList, float distance) {
        float totalDistance = 0f;
        // Sums the segments of an existing track in the same way the builders do, without changing
        // any point.
        for (int i = 0; i < mLocationList.size(); i++) {
            XunLatLng mLatLng = mLocationList.get(i);
            // Only the current point is checked for zero coordinates before the segment from the
            // previous index is measured.
            if (mLatLng.latitude != 0 && mLatLng.longitude != 0) {
                if (i >= 1) {
                    float distanceK = 0;
                    distanceK = mXunMapUtils.calculateLineDistance(mLocationList.get(i - 1), mLocationList.get(i)) / 1000;
                    totalDistance += distanceK;
                }
            }
        }
        // Example: distance 10.0 over a track summing to 8.0 returns 1.25. An empty or zero-length
        // track returns 1.
        if (totalDistance != 0) {
            return distance / totalDistance;
        } else {
            return 1;
        }
    }

    /**
     * 双轨轨迹中按距离切分 需要重新计算距离信息
     */
    public static List<XunLatLng> getKmLatLngList(XunMapUtils mXunMapUtils, List<XunLatLng> mLocationList, int splitCount, float scale) {
        // Holds the points at which the unit count reaches a multiple of splitCount, in track
        // order.
        List<XunLatLng> mKmLocationList = new ArrayList<>();
        float totalDistanceKm = 0;
        float oldCountKm = 0;
        // i runs from 1 to size - 2, so the first and last points are never updated, and a track
        // of fewer than three points returns an empty list.
        for (int i = 1; i < mLocationList.size() - 1; i++) {
            float distanceK = 0;
            // Each segment is multiplied by scale, so the running total follows the record's own
            // distance rather than the raw track. For example, a scale of 1.25 turns a raw 0.8
            // into 1.0.
            distanceK = mXunMapUtils.calculateLineDistance(mLocationList.get(i - 1), mLocationList.get(i)) / 1000 * scale;

            totalDistanceKm += distanceK;

            // The converted total is used both for counting units and as the value stored on the
            // point.
            float totalMile = UnitConvertUtils.getInstance().Km2Mile(totalDistanceKm);
            // Truncation toward zero: 4.97 counts as 4 until the total reaches 5.
            float curCountKm = (int) (totalMile);
            // Only whole units count, from the truncated Km2Mile total (kilometres for a metric
            // user, miles otherwise). Example with splitCount 5:
            // a point is kept when the count first reaches 5, 10, 15. If one segment jumps the
            // count by two, only the new value is tested.
            if (curCountKm != oldCountKm) {
                if (curCountKm % splitCount == 0) {
                    mKmLocationList.add(mLocationList.get(i));
                }
                oldCountKm = curCountKm;
            }
            // This overwrites curDistance on the caller's points with the scaled total after
            // Km2Mile, in the user's distance unit.
            mLocationList.get(i).curDistance = totalMile;
        }
        // The caller's points have also been changed in place, through their curDistance.
        return mKmLocationList;
    }

    /**
     * Returns {max, min, maxIndex, minIndex} for one chart: type 1 speed, 3 heart rate, 4
     * altitude, 5 step frequency. Type 2 and any other value leave the starting bounds and both
     * indices at 0.
     */
    public static float[] getMaxMin(SportResultModel sportResultModel, int type) {
        // These starting values lose to any real sample or statistic. If nothing is found for a
        // type, they are returned unchanged.
        float max = -2147483648;
        float min = 2147483647;
        float statMax = -2147483648;
        float statMin = 2147483647;


        // Stored statistics are read only when statisData is non-null and non-empty. Otherwise
        // only the samples set the bounds.
        if (sportResultModel.getStatisData() != null && sportResultModel.getStatisData().size() > 0) {
            SportStatisticsModel sportStatisticsModel = null;
            switch (type) {
                case 1:
                    // Speed charts are bounded by the statistics entry named "pace".
                    sportStatisticsModel = SportResultModel.getStatisticsModel("pace", sportResultModel.getStatisData(), sportResultModel.getManuList());
                    break;
                case 2:
                    //距离无最大最小值
                    break;
                case 3:
                    sportStatisticsModel = SportResultModel.getStatisticsModel("hr", sportResultModel.getStatisData(), sportResultModel.getManuList());
                    break;
                case 4:
                    sportStatisticsModel = SportResultModel.getStatisticsModel("altitude", sportResultModel.getStatisData(), sportResultModel.getManuList());
                    break;
                case 5:
                    sportStatisticsModel = SportResultModel.getStatisticsModel("freq", sportResultModel.getStatisData(), sportResultModel.getManuList());
                    break;
            }
            if (sportStatisticsModel != null) {
                // Float.parseFloat throws NumberFormatException on text that is not a number and
                // NullPointerException on null.
                statMax = Float.parseFloat(sportStatisticsModel.getMax());
                statMin = Float.parseFloat(sportStatisticsModel.getMin());

                if (type == 1) {
                    // The stored minimum feeds statMax and the stored maximum feeds statMin, and
                    // both pass through minKm2kmH, so the two pace bounds are swapped for the
                    // speed axis.
                    statMax = UnitConvertUtils.getInstance().minKm2kmH(Float.parseFloat(sportStatisticsModel.getMin()));
                    statMin = UnitConvertUtils.getInstance().minKm2kmH(Float.parseFloat(sportStatisticsModel.getMax()));
                }
            }
        }
        // The sample indices refer to this list, not to any list filled by the track builders.
        List<SportResultModel.OnTimeDataBean> onTimeData = sportResultModel.getOnTimeData();
        int maxIndex = 0;
        int minIndex = 0;
        switch (type) {
            case 1:
                for (int i = 0; i < onTimeData.size() - 1; i++) {
                    // Zero readings are ignored. A strict comparison keeps the earliest index when
                    // a value ties the current best.
                    if (onTimeData.get(i).getSpeed() != 0) {
                        if (onTimeData.get(i).getSpeed() > max) {
                            max = (float) onTimeData.get(i).getSpeed();
                            maxIndex = i;
                        }
                        if (onTimeData.get(i).getSpeed() < min) {
                            min = (float) onTimeData.get(i).getSpeed();
                            minIndex = i;
                        }
                    }
                }
                break;
            case 2:
                //距离无最大最小值
                break;
            case 3:
                for (int i = 0; i < onTimeData.size() - 1; i++) {
                    if (onTimeData.get(i).getHeartRate() != 0) {
                        if (onTimeData.get(i).getHeartRate() > max) {
                            max = onTimeData.get(i).getHeartRate();
                            maxIndex = i;
                        }
                        if (onTimeData.get(i).getHeartRate() < min) {
                            min = onTimeData.get(i).getHeartRate();
                            minIndex = i;
                        }
                    }
                }
                break;
            case 4:
                for (int i = 0; i < onTimeData.size() - 1; i++) {
                    if (onTimeData.get(i).getAltitude() != 0) {
                        if (onTimeData.get(i).getAltitude() > max) {
                            max = (float) onTimeData.get(i).getAltitude();
                            maxIndex = i;
                        }
                        if (onTimeData.get(i).getAltitude() < min) {
                            min = (float) onTimeData.get(i).getAltitude();
                            minIndex = i;
                        }
                    }
                }
                break;
            case 5:
                for (int i = 0; i < onTimeData.size() - 1; i++) {
                    if (onTimeData.get(i).getStepFrequency() != 0) {
                        if (onTimeData.get(i).getStepFrequency() > max) {
                            max = onTimeData.get(i).getStepFrequency();
                            maxIndex = i;
                        }
                        if (onTimeData.get(i).getStepFrequency() < min) {
                            min = onTimeData.get(i).getStepFrequency();
                            minIndex = i;
                        }
                    }
                }
                break;
        }

        // Each bound takes the wider of sample and statistic. For example, a sample max of 150 and
        // a stored max of 160 give 160. The indices always come from the samples and are stored as
        // floats.
        return new float[]{Math.max(max, statMax), Math.min(min, statMin), maxIndex, minIndex};
    }

    /**
     * Returns a level from 1 to 7 for an aerobic score. type 1 picks the first table and any other
     * type picks the second, and within a table an age band sets the thresholds.
     */
    public static int getMaxOxygenLevel(int type, int fPoint) {
        int aerobicPoint = fPoint;
        UserModel userModel = UserDao.getUser();
        // When no user is stored, the age defaults to 30, which falls in the 30 to 34 band.
        int age = 30;
        if (userModel != null) {
            // The birthday is multiplied by 1000 before building a Date, which takes milliseconds,
            // so it is held in seconds.
            age = CommonUtils.getAge(new Date(userModel.getBirthday() * 1000L));
        }
        int level = 1;
        // Worked example with type 1 and age 30: a score of 50 fails > 56 and >= 52, then meets >=
        // 46, which gives level 5.
        if (type == 1) {
            if (age < 25) {
                // Only level 7 uses a strict comparison. In this band a score of exactly 62 gets
                // level 6, and a score of 63 gets level 7.
                if (aerobicPoint > 62) {
                    level = 7;
                } else if (aerobicPoint >= 57) {
                    level = 6;
                } else if (aerobicPoint >= 51) {
                    level = 5;
                } else if (aerobicPoint >= 44) {
                    level = 4;
                } else if (aerobicPoint >= 38) {
                    level = 3;
                } else if (aerobicPoint >= 32) {
                    level = 2;
                } else {
                    level = 1;
                }
            } else if (age <= 29) {
                if (aerobicPoint > 59) {
                    level = 7;
                } else if (aerobicPoint >= 54) {
                    level = 6;
                } else if (aerobicPoint >= 49) {
                    level = 5;
                } else if (aerobicPoint >= 43) {
                    level = 4;
                } else if (aerobicPoint >= 36) {
                    level = 3;
                } else if (aerobicPoint >= 31) {
                    level = 2;
                } else {
                    level = 1;
                }

            } else if (age <= 34) {
                if (aerobicPoint > 56) {
                    level = 7;
                } else if (aerobicPoint >= 52) {
                    level = 6;
                } else if (aerobicPoint >= 46) {
                    level = 5;
                } else if (aerobicPoint >= 41) {
                    level = 4;
                } else if (aerobicPoint >= 35) {
                    level = 3;
                } else if (aerobicPoint >= 29) {
                    level = 2;
                } else {
                    level = 1;
                }

            } else if (age <= 39) {
                if (aerobicPoint > 54) {
                    level = 7;
                } else if (aerobicPoint >= 49) {
                    level = 6;
                } else if (aerobicPoint >= 44) {
                    level = 5;
                } else if (aerobicPoint >= 39) {
                    level = 4;
                } else if (aerobicPoint >= 33) {
                    level = 3;
                } else if (aerobicPoint >= 28) {
                    level = 2;
                } else {
                    level = 1;
                }

            } else if (age <= 44) {
                if (aerobicPoint > 51) {
                    level = 7;
                } else if (aerobicPoint >= 47) {
                    level = 6;
                } else if (aerobicPoint >= 42) {
                    level = 5;
                } else if (aerobicPoint >= 36) {
                    level = 4;
                } else if (aerobicPoint >= 32) {
                    level = 3;
                } else if (aerobicPoint >= 26) {
                    level = 2;
                } else {
                    level = 1;
                }

            } else if (age <= 49) {
                if (aerobicPoint > 48) {
                    level = 7;
                } else if (aerobicPoint >= 44) {
                    level = 6;
                } else if (aerobicPoint >= 40) {
                    level = 5;
                } else if (aerobicPoint >= 35) {
                    level = 4;
                } else if (aerobicPoint >= 30) {
                    level = 3;
                } else if (aerobicPoint >= 25) {
                    level = 2;
                } else {
                    level = 1;
                }
            } else if (age <= 54) {
                if (aerobicPoint > 46) {
                    level = 7;
                } else if (aerobicPoint >= 42) {
                    level = 6;
                } else if (aerobicPoint >= 37) {
                    level = 5;
                } else if (aerobicPoint >= 33) {
                    level = 4;
                } else if (aerobicPoint >= 28) {
                    level = 3;
                } else if (aerobicPoint >= 24) {
                    level = 2;
                } else {
                    level = 1;
                }
            } else if (age <= 59) {
                if (aerobicPoint > 43) {
                    level = 7;
                } else if (aerobicPoint >= 40) {
                    level = 6;
                } else if (aerobicPoint >= 35) {
                    level = 5;
                } else if (aerobicPoint >= 31) {
                    level = 4;
                } else if (aerobicPoint >= 27) {
                    level = 3;
                } else if (aerobicPoint >= 22) {
                    level = 2;
                } else {
                    level = 1;
                }
            } else {//60岁及以上
                // From 60 on, the first table's thresholds run from above 40 for level 7 down to
                // 21 for level 2.
                if (aerobicPoint > 40) {
                    level = 7;
                } else if (aerobicPoint >= 37) {
                    level = 6;
                } else if (aerobicPoint >= 33) {
                    level = 5;
                } else if (aerobicPoint >= 29) {
                    level = 4;
                } else if (aerobicPoint >= 25) {
                    level = 3;
                } else if (aerobicPoint >= 21) {
                    level = 2;
                } else {
                    level = 1;
                }
            }


        } else {
            // The second table uses lower thresholds for the same age. At age 30, a score of 50
            // exceeds 46 and gets level 7 here.
            if (age < 25) {
                if (aerobicPoint > 51) {
                    level = 7;
                } else if (aerobicPoint >= 47) {
                    level = 6;
                } else if (aerobicPoint >= 42) {
                    level = 5;
                } else if (aerobicPoint >= 37) {
                    level = 4;
                } else if (aerobicPoint >= 32) {
                    level = 3;
                } else if (aerobicPoint >= 27) {
                    level = 2;
                } else {
                    level = 1;
                }
            } else if (age <= 29) {
                if (aerobicPoint > 49) {
                    level = 7;
                } else if (aerobicPoint >= 45) {
                    level = 6;
                } else if (aerobicPoint >= 41) {
                    level = 5;
                } else if (aerobicPoint >= 36) {
                    level = 4;
                } else if (aerobicPoint >= 31) {
                    level = 3;
                } else if (aerobicPoint >= 26) {
                    level = 2;
                } else {
                    level = 1;
                }
            } else if (age <= 34) {
                if (aerobicPoint > 46) {
                    level = 7;
                } else if (aerobicPoint >= 43) {
                    level = 6;
                } else if (aerobicPoint >= 38) {
                    level = 5;
                } else if (aerobicPoint >= 34) {
                    level = 4;
                } else if (aerobicPoint >= 30) {
                    level = 3;
                } else if (aerobicPoint >= 25) {
                    level = 2;
                } else {
                    level = 1;
                }
            } else if (age <= 39) {
                if (aerobicPoint > 44) {
                    level = 7;
                } else if (aerobicPoint >= 41) {
                    level = 6;
                } else if (aerobicPoint >= 36) {
                    level = 5;
                } else if (aerobicPoint >= 32) {
                    level = 4;
                } else if (aerobicPoint >= 28) {
                    level = 3;
                } else if (aerobicPoint >= 24) {
                    level = 2;
                } else {
                    level = 1;
                }
            } else if (age <= 44) {
                if (aerobicPoint > 41) {
                    level = 7;
                } else if (aerobicPoint >= 38) {
                    level = 6;
                } else if (aerobicPoint >= 34) {
                    level = 5;
                } else if (aerobicPoint >= 30) {
                    level = 4;
                } else if (aerobicPoint >= 26) {
                    level = 3;
                } else if (aerobicPoint >= 22) {
                    level = 2;
                } else {
                    level = 1;
                }
            } else if (age <= 49) {
                if (aerobicPoint > 38) {
                    level = 7;
                } else if (aerobicPoint >= 36) {
                    level = 6;
                } else if (aerobicPoint >= 32) {
                    level = 5;
                } else if (aerobicPoint >= 28) {
                    level = 4;
                } else if (aerobicPoint >= 24) {
                    level = 3;
                } else if (aerobicPoint >= 21) {
                    level = 2;
                } else {
                    level = 1;
                }
            } else if (age <= 54) {
                if (aerobicPoint > 36) {
                    level = 7;
                } else if (aerobicPoint >= 33) {
                    level = 6;
                } else if (aerobicPoint >= 30) {
                    level = 5;
                } else if (aerobicPoint >= 26) {
                    level = 4;
                } else if (aerobicPoint >= 23) {
                    level = 3;
                } else if (aerobicPoint >= 19) {
                    level = 2;
                } else {
                    level = 1;
                }
            } else if (age <= 59) {
                if (aerobicPoint > 33) {
                    level = 7;
                } else if (aerobicPoint >= 31) {
                    level = 6;
                } else if (aerobicPoint >= 28) {
                    level = 5;
                } else if (aerobicPoint >= 24) {
                    level = 4;
                } else if (aerobicPoint >= 21) {
                    level = 3;
                } else if (aerobicPoint >= 18) {
                    level = 2;
                } else {
                    level = 1;
                }
            } else {//60岁及以上
                if (aerobicPoint > 30) {
                    level = 7;
                } else if (aerobicPoint >= 28) {
                    level = 6;
                } else if (aerobicPoint >= 25) {
                    level = 5;
                } else if (aerobicPoint >= 22) {
                    level = 4;
                } else if (aerobicPoint >= 19) {
                    level = 3;
                } else if (aerobicPoint >= 16) {
                    level = 2;
                } else {
                    level = 1;
                }
            }
        }
        // Scores below the lowest threshold, including zero and negative ones, stay at level 1.
        return level;
    }

    /**
     * Maps levels 1 to 7 to localized text. Any other level returns the empty string.
     */
    public static String getMaxOxygenLevelText(int level) {
        String levelText = "";
        switch (level) {
            case 1:
                levelText = StringDao.getStringId(R.string.sport_max_oxygen_level_1);
                break;
            case 2:
                levelText = StringDao.getStringId(R.string.sport_max_oxygen_level_2);
                break;
            case 3:
                levelText = StringDao.getStringId(R.string.sport_max_oxygen_level_3);
                break;
            case 4:
                levelText = StringDao.getStringId(R.string.sport_max_oxygen_level_4);
                break;
            case 5:
                levelText = StringDao.getStringId(R.string.sport_max_oxygen_level_5);
                break;
            case 6:
                levelText = StringDao.getStringId(R.string.sport_max_oxygen_level_6);
                break;
            case 7:
                levelText = StringDao.getStringId(R.string.sport_max_oxygen_level_7);
                break;
        }
        return levelText;
    }

    //  gct 触地时间
    public static String[] getTimeTouchLevel(int ms) {
        // Example: 250 ms is above 240 and at most 270, so it gets level 3.
        return getDynamicsLevel(ms, 210, 240, 270, 300);
    }

    public static String[] getAmplitudeLevel(float amplitude) {
        // Example: an amplitude of 8.0 meets the inclusive limit of 8 and gets level 4, while 15.5
        // gets level 1.
        return getDynamicsLevel(amplitude, 5, 8, 12, 15);
    }

    public static String[] getRatioStrideLevel(int ratio) {
        // The int ratio is widened to float. A ratio of 11 is above 10 and at most 12, which gives
        // level 2.
        return getDynamicsLevel(ratio, 6, 8, 10, 12);
    }

    // 跑步动态等级 数值越小等级越高,返回{等级, 等级文字}
    private static String[] getDynamicsLevel(float value, int level5, int level4, int level3, int level2) {
        // Each limit is inclusive and tested from the smallest upward, so the limits must be
        // passed in ascending order. The level number is returned as text in element 0.
        return value <= level5 ? new String[]{"5", StringDao.getStringId(R.string.sport_run_dynamics_level_5)}
                : value <= level4 ? new String[]{"4", StringDao.getStringId(R.string.sport_max_oxygen_level_6)}
                : value <= level3 ? new String[]{"3", StringDao.getStringId(R.string.sport_max_oxygen_level_5)}
                : value <= level2 ? new String[]{"2", StringDao.getStringId(R.string.sport_max_oxygen_level_3)}
                : new String[]{"1", StringDao.getStringId(R.string.sport_run_dynamics_level_1)};
    }


    /**
     * The AI coach analyses runs only: outdoor and indoor runs show its entry.
     */
    public static boolean isShowAI(int movementType) {
        // Any other movement type, including other runs under other constants, returns false.
        return movementType == SportTypeConstant.DETAIL_TYPE_RUN_OUTDOOR
                || movementType == SportTypeConstant.DETAIL_TYPE_RUN_INDOOR;
    }
}
