/*
 * Fills each home-screen feature card of the current device with its data object. A cached
 * HomeFeaturesBundle is read as JSON from preferences keyed by user id. For blood oxygen, heart
 * rate, pressure and sleep, the local database can be tried first, with the bundle as the fallback
 * when no local record exists. Sleep cards use getLocalSleepInfo, which reduces the latest sleep
 * segments to a time span and percentage shares. Callers get back the same feature models with
 * their object set, or the no-device list when there is no current device or user.
 */
package com.evdevan.xunoversea.mibrofit.Biz.data;

import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceFeaturesDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSleepDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturePressureInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturesBundle;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Is;

/**
 * 首页单项的数据获取
 */
public class HomeDataBiz {
    /**
     * 获取首页功能项列表并填充数据
     * @param isSql true 时优先取本地数据，再取缓存数据
     * @return 功能项列表
     */
    public static List<DeviceFeaturesModel> getDeviceFeaturesList(boolean isSql){
        // Without a current device or a logged-in user there is nothing to fill, so the no-device
        // list is returned directly.
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        if (deviceModel==null||UserDao.getUser()==null){
            return DeviceFeaturesDao.getNotDeviceFeaturesList();
        }
        List<DeviceFeaturesModel> deviceFeaturesModels = DeviceFeaturesDao.getDeviceFeaturesList(deviceModel.getMac(),true);
        // The bundle is read once and shared by every card. It is null when nothing is cached or
        // the JSON fails to parse, and then cards without local data keep whatever object they
        // already had.
        HomeFeaturesBundle homeFeaturesBundle = getLastHomeFeaturesBundle(UserDao.getUid());
        for (DeviceFeaturesModel deviceFeaturesModel:deviceFeaturesModels){
            int featuresType = deviceFeaturesModel.getFeaturesType();
            // Only the listed feature types are filled; any other type passes through untouched.
            switch (featuresType){
                case 4:
                    // With isSql the local record is tried first, and the break inside the found
                    // branch skips the bundle. The bundle is therefore used only when isSql is
                    // false or no local record exists.
                    if (isSql){
                        HomeFeatureOxygenInfo homeFeatureOxygenInfo = new HomeFeatureOxygenInfo();
                        DeviceOtherDataModel deviceOtherDataModel = DeviceOtherDataDao.getLatestData("血氧");
                        if (deviceOtherDataModel!=null){
                            // Timestamps are stored in milliseconds and the card takes seconds as
                            // a string, so 1700000000123 becomes "1700000000".
                            homeFeatureOxygenInfo.setEndTime(Long.toString(deviceOtherDataModel.getTimestamp()/1000));
                            homeFeatureOxygenInfo.setNearOxygen((int)deviceOtherDataModel.getValue1());
                            deviceFeaturesModel.setObject(homeFeatureOxygenInfo);
                            break;
                        }
                    }
                    if (homeFeaturesBundle!=null){
                        deviceFeaturesModel.setObject(homeFeaturesBundle.getOxygenInfo());
                    }
                    break;
                case 5:
                    if (isSql){
                        HomeFeatureHeartbeatInfo localHeartBeatInfo = new HomeFeatureHeartbeatInfo();
                        // Formatting now as yyyy/MM/dd and parsing it back gives today's local
                        // midnight in milliseconds, which is the start of the one-day query.
                        long ut = DateSupport.String2Data(DateSupport.toString(new Date(),"yyyy/MM/dd"),"yyyy/MM/dd").getTime();
                        List<DeviceOtherDataModel> deviceOtherDataModels = DeviceOtherDataDao.getDateListByOneDay("心率",ut);
                        if (deviceOtherDataModels.size()>0){
                            // Index 0 gives the end time while the loop below walks from the last
                            // index down to 0, so if the query returns newest first, the chart
                            // points come out oldest first.
                            localHeartBeatInfo.setEndTime(Long.toString(deviceOtherDataModels.get(0).getTimestamp()/1000));
                            List<HomeFeatureHeartbeatInfo.ListBean> listBeans = new ArrayList<>();
                            for (int i = (deviceOtherDataModels.size()-1);i>=0;i--){
                                DeviceOtherDataModel deviceOtherDataModel = deviceOtherDataModels.get(i);
                                // Each point's x value is minutes since midnight, so a reading at
                                // 08:30 gives 8*60+30 = 510.
                                long t = (deviceOtherDataModel.getTimestamp() - ut)/1000/60;
                                listBeans.add(new HomeFeatureHeartbeatInfo.ListBean(Integer.toString((int)t),Integer.toString((int)deviceOtherDataModel.getValue1())));
                            }
                            localHeartBeatInfo.setList(listBeans);
                            deviceFeaturesModel.setObject(localHeartBeatInfo);
                            break;
                        }
                    }
                    if (homeFeaturesBundle!=null){
                        deviceFeaturesModel.setObject(homeFeaturesBundle.getTodayHeartbeatInfo());
                    }
                    break;
                case 83:
                    if (isSql){
                        HomeFeaturePressureInfo pressureInfo = new HomeFeaturePressureInfo();
                        DeviceOtherDataModel deviceOtherDataModel = DeviceOtherDataDao.getLatestData("压力");
                        if (deviceOtherDataModel!=null){
                            pressureInfo.setEndTime(Long.toString(deviceOtherDataModel.getTimestamp()/1000));
                            pressureInfo.setNearPressure((int)deviceOtherDataModel.getValue1());
                            deviceFeaturesModel.setObject(pressureInfo);
                            break;
                        }
                    }
                    if (homeFeaturesBundle!=null){
                        deviceFeaturesModel.setObject(homeFeaturesBundle.getPressure2Info());
                    }
                    break;
                case 7:
                    if (isSql){
                        // getLocalSleepInfo returns null both when no segments exist and when they
                        // span zero minutes, and either case falls back to the bundle.
                        HomeFeatureSleepInfo localSleepInfo = getLocalSleepInfo();
                        if (localSleepInfo!=null){
                            deviceFeaturesModel.setObject(localSleepInfo);
                            break;
                        }
                    }
                    if (homeFeaturesBundle!=null){
                        deviceFeaturesModel.setObject(homeFeaturesBundle.getSleepInfo());
                    }
                    break;
                // Movement, weight and active-time cards come only from the cached bundle,
                // whatever the value of isSql.
                case 47:
                    if (homeFeaturesBundle!=null){
                        deviceFeaturesModel.setObject(homeFeaturesBundle.getMovementInfo());
                    }
                    break;
                case 46:
                    if (homeFeaturesBundle!=null){
                        deviceFeaturesModel.setObject(homeFeaturesBundle.getWeightInfo());
                    }
                    break;
                case 49:
                    if (homeFeaturesBundle!=null){
                        deviceFeaturesModel.setObject(homeFeaturesBundle.getValidActiveInfo());
                    }
                    break;
            }
        }
        return deviceFeaturesModels;
    }

    /**
     * 获取首页数据
     * @param uid uid
     * @return HomeFeaturesBundle
     */
    public static HomeFeaturesBundle getLastHomeFeaturesBundle(int uid){
        try {
            // The preference key depends on the uid, so each user has a separate cached bundle; an
            // empty value means nothing is cached.
            String homeBundleJson = PreferencesUtils.getString(DeviceKeyInfo.getLastHomeFeaturesBundleJson(uid));
            if (Is.isEmpty(homeBundleJson)){
                return null;
            }
            return new Gson().fromJson(homeBundleJson, HomeFeaturesBundle.class);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Reduces the segment list from DeviceSleepDao.getLatestData(0) to one sleep span with minute
     * totals and integer percentage shares. It returns null when there are no segments or the span
     * is zero minutes.
     */
    public static HomeFeatureSleepInfo getLocalSleepInfo() {
        HomeFeatureSleepInfo homeFeatureSleepInfo = null;
        List<DeviceSleepModel> deviceSleepModels = DeviceSleepDao.getLatestData(0);
        if (deviceSleepModels.size()>0){
            homeFeatureSleepInfo = new HomeFeatureSleepInfo();
            int lightSleepTimeCount = 0;
            int deepSleepTimeCount = 0;
            int remSleepTimeCount = 0;
            // The last element gives the start, and the first element plus its duration in minutes
            // gives the end, so the list is read as newest first; both ends are in seconds.
            long beginTime = deviceSleepModels.get(deviceSleepModels.size()-1).getTimestamp()/1000;
            // Multiplying by 60L keeps the minute-to-second conversion in long arithmetic.
            long endTime = deviceSleepModels.get(0).getTimestamp()/1000 + (deviceSleepModels.get(0).getDuration()*60L);
            int sleepDuration = (int)((endTime-beginTime)/60);
            // A zero span would divide by zero in the share calculations below.
            if (sleepDuration==0){
                return null;
            }
            // Durations are summed for data types 1, 2 and 4; any other type counts only toward
            // the overall span.
            for (int i = (deviceSleepModels.size()-1);i>=0;i--){
                DeviceSleepModel deviceSleepModel = deviceSleepModels.get(i);
                if (deviceSleepModel.getDataType()== 1){
                    lightSleepTimeCount += deviceSleepModel.getDuration();
                }else if (deviceSleepModel.getDataType()== 2){
                    deepSleepTimeCount += deviceSleepModel.getDuration();
                }else if (deviceSleepModel.getDataType()== 4){
                    remSleepTimeCount += deviceSleepModel.getDuration();
                }
            }
            // Shares are truncated integer percentages of the span. With a 480 minute span and
            // totals of 420 for type 1, 120 for type 2 and 60 for type 4, deep is 25, REM is 12,
            // and awake is (480-420)*100/480 = 12.
            int deepSleepShare = deepSleepTimeCount*100/sleepDuration;
            int remSleepShare = remSleepTimeCount*100/sleepDuration;
            int awakeShare = (sleepDuration-lightSleepTimeCount)*100/sleepDuration;
            homeFeatureSleepInfo.setBeginTime(beginTime);
            homeFeatureSleepInfo.setEndTime(endTime);
            homeFeatureSleepInfo.setSleepTimeCount(lightSleepTimeCount);
            homeFeatureSleepInfo.setDeepSleepShare(deepSleepShare);
            // The light share is whatever remains of 100 after the other three, so the four shares
            // always sum to 100; in the example above it is 51.
            homeFeatureSleepInfo.setLightSleepShare(100-deepSleepShare-remSleepShare-awakeShare);
            homeFeatureSleepInfo.setRemSleepShare(remSleepShare);
            homeFeatureSleepInfo.setAwakeShare(awakeShare);
        }
        return homeFeatureSleepInfo;
    }
}
