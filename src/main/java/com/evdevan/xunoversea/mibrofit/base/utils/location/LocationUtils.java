/*
 * Runs one device location session at a time and posts results as EventBus LocationEvents tagged
 * with the requesting type. startLocation refuses, with a failure event, when GPS or permissions
 * are missing or another type already holds the session. Otherwise it picks a client for the
 * current provider, and results come back through analysisLocation. The caller must end the
 * session with stopLocation using the same type, or with stopCurrentSessionForEmergency, before
 * any other type can start. Each good fix is saved to preferences, where getLastLatitude and
 * getLastLongitude read it back.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.location;

import android.os.Build;
import android.text.TextUtils;

import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.XunMapManager;
import com.evdevan.mapadapter.XunMapTypeSelectManager;
import com.evdevan.mapadapter.api.XunLocationClient;
import com.evdevan.mapadapter.bean.XunLatLng;
import leo.work.support.Support.Permissions.PermissionsSupport;
import com.evdevan.xunoversea.mibrofit.base.app.ActivityLifecycleUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import org.greenrobot.eventbus.EventBus;

public class LocationUtils {


	private static final String TAG = "LocationUtils";
	/**
	 * A non-empty value means a session is held. It tags every result event, and stopLocation must
	 * be given the same value to end the session.
	 */
	private String currentLocationType;
	private XunLocationClient mXunLocationClient;
	private static LocationUtils instance;

	/**
	 * Synchronized, so concurrent first calls all share one instance and therefore one session
	 * lock.
	 */
	public static synchronized LocationUtils getInstance() {
		if (instance == null) {
			instance = new LocationUtils();
		}
		return instance;
	}


	/**
	 * 开启定位
	 *
	 * @param locationType 定位类型 反馈时返回的类型
	 */
	public void startLocation(String locationType) {
		XunLogUtil.e(TAG, "startLocation  locationType:" + locationType);
		if(!canLocation()){
			// The failure event carries the requested type so the caller can match the refusal to
			// its own request.
			LocationEvent locationEvent = new LocationEvent(false,locationType);
			EventBus.getDefault().post(locationEvent);
			return;
		}
		if (!TextUtils.isEmpty(currentLocationType)) {//一般是正在定位中
			// The refused caller gets a failure event with its own type, and the running session
			// keeps its type. Nothing in analysisLocation clears the type, so only a stop call
			// frees the session.
			LocationEvent locationEvent = new LocationEvent(false,locationType);
			EventBus.getDefault().post(locationEvent);
			return;
		}
		// Claimed before the client is built, so a second start that arrives meanwhile is refused.
		currentLocationType = locationType;
		MapConstant.MapProvider provider = XunMapTypeSelectManager.Companion.getInstance().getLocationProvider(MyBaseApp.getContext());
		XunLogUtil.e(TAG, "startLocation provider: "+provider);
		// The client is fetched on each start, so a provider change takes effect at the next
		// session.
		mXunLocationClient = XunMapManager.getInstance().getXunLocationClient(provider);
		// Flags come from the type. Either motion-track type gives internal=false, national=false,
		// gaode=true. The country or location-sharing type gives true, true, false. Any other type
		// gives true, false, false.
		boolean internal = !"设备运动轨迹定位".equals(locationType) && !"设备运动轨迹定位辅助".equals(locationType);
		boolean national = "获取国家要用".equals(locationType) || "安全设置-位置共享".equals(locationType);
		boolean gaode = "设备运动轨迹定位".equals(locationType) || "设备运动轨迹定位辅助".equals(locationType);
		mXunLocationClient.init(MyBaseApp.getContext(),internal,national,gaode);
		// Results go to analysisLocation, which reads currentLocationType when the callback
		// arrives, not when the session started.
		mXunLocationClient.setOnLocationChangeListener(this::analysisLocation);
		mXunLocationClient.startLocation();
	}


	private void analysisLocation(boolean isSuccess,XunLatLng latLng) {
		XunLogUtil.e(TAG, "locationType:" + currentLocationType + "  定位结果：" + latLng + " 是否成功：" + isSuccess);
		if (!isSuccess) {
			LocationEvent locationEvent = new LocationEvent(false,currentLocationType);
			EventBus.getDefault().post(locationEvent);
			return;
		}
		double latitude = latLng.latitude;
		double longitude = latLng.longitude;
		// If either coordinate is exactly 0, nothing is saved and no event is posted, not even a
		// failure. For example, (0.0, 10.5) is dropped silently.
		if (0 != latitude && 0 != longitude) {
			PreferencesUtils.putString("latitude", String.valueOf(latitude));
			PreferencesUtils.putString("longitude", String.valueOf(longitude));

			String address = latLng.formatAddress;
			// Fallback address: city "Paris" with no country gives "Paris". If both are missing it
			// gives "".
			if (address == null || address.trim().isEmpty()) {
				String city = latLng.city == null ? "" : latLng.city;
				String country = latLng.country == null ? "" : latLng.country;
				address = (city + " " + country).trim();
			}

			// The timestamp is when this event is built, not when the fix was taken.
			LocationEvent locationEvent = new LocationEvent(true, latitude, longitude, latLng.country, address, latLng.altitude, latLng.accuracy, System.currentTimeMillis(),currentLocationType);
			EventBus.getDefault().post(locationEvent);
		}
	}


	/**
	 * 停止定位
	 *
	 * @param locationType 定位类型
	 */
	public void stopLocation(String locationType) {
		XunLogUtil.e(TAG, "stopLocation  locationType:" + locationType);
		if (TextUtils.isEmpty(locationType)) {
			return;
		}
		// A caller that doesn't own the session can't stop another type's session.
		if (!locationType.equals(currentLocationType)) {
			return;
		}
		currentLocationType = null;
		mXunLocationClient.stopLocation();
	}

	/**
	 * 强制停掉当前正持有的定位 session。
	 *
	 * 注意：与 {@link #stopLocation(String)} 不同，此方法不校验 locationType。
	 */
	public void stopCurrentSessionForEmergency() {
		// Ownership is cleared before the client stops, so a new start can proceed even if
		// stopping throws.
		String was = currentLocationType;
		currentLocationType = null;
		if (mXunLocationClient != null) {
			try {
				mXunLocationClient.stopLocation();
			} catch (Throwable t) {
				XunLogUtil.e(TAG, "stopCurrentSessionForEmergency: stop err " + t.getMessage());
			}
		}
		XunLogUtil.e(TAG, "stopCurrentSessionForEmergency done, was=" + (was == null ? "null" : was));
	}


	/**
	 * Returns the last saved latitude. It returns 0 when nothing was stored, since the default is
	 * "0", or when the stored text won't parse.
	 */
	public static double getLastLatitude() {
		try {
			String latitudeStr = PreferencesUtils.getString(MyBaseApp.getContext(), "latitude", "0");
			double latitude = Double.parseDouble(latitudeStr);
			return latitude;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static double getLastLongitude() {
		try {
			String longitudeStr = PreferencesUtils.getString(MyBaseApp.getContext(), "longitude", "0");
			double longitude = Double.parseDouble(longitudeStr);
			return longitude;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}


	/**
	 * Returns true only when GPS is on and the basic permissions are granted. The background
	 * permission is checked only on API 29 and above, and is needed only while the app runs in the
	 * background. So a foreground app on API 30 without it still gets true.
	 */
	public static boolean canLocation() {
		// 1) 系统 GPS 必须开启
		if (!PermissionUtils.getGpsStatus(MyBaseApp.getContext())) {
			return false;
		}
		// 2) 定位权限
		boolean basic = PermissionsSupport.hasPermissions(MyBaseApp.getContext(),
				new AppPermissionReqModel(10).getPermissions());
		// 3) Api29 及以上需单独校验后台定位权限
		boolean background = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			background = PermissionsSupport.hasPermissions(MyBaseApp.getContext(),
					new AppPermissionReqModel(11).getPermissions());
		}
		// 4) app 在前台时不要求后台定位权限
		boolean isRunInBackground = ActivityLifecycleUtils.Companion.getInstance().isRunInBackground();
		return basic && (!isRunInBackground || background);
	}

}
