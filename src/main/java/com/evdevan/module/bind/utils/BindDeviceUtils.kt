/*
 * Handles the entry points for pairing a device: it matches a listed or scanned device against a
 * cached product catalog and routes to the bind screen. A QR string is parsed into a name, MAC and
 * SN. It is checked against already added devices and the login state, then resolved through
 * getProductModelByName and getEquipmentModelBySn. Finally it navigates with a BleDevice built
 * from the MAC, and list taps take the same route with a different type extra. The only shared
 * state is lastQrTime, which drops repeated scans; other helpers cover store updates, bonding
 * checks, post-bind guides and location permissions.
 */
package com.evdevan.module.bind.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.therouter.TheRouter
import com.evdevan.module.bind.R
import com.evdevan.module.bind.model.MibroDeviceModel
import leo.work.support.Support.Permissions.PermissionsSupport
import com.evdevan.module.common.system.PackageManagerUtils
import com.evdevan.xunoversea.mibrofit.base.app.ActivityLifecycleUtils
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.Locale

object BindDeviceUtils {

    const val TAG = "BindDeviceUtils"
    
    /**
     * 记录上次处理二维码的时间戳
     */
    private var lastQrTime: Long = 0

    /**
     * 根据产品模型名称获取产品模型
     * @param name 蓝牙广播名称
     * @param productModelList 产品模型列表
     * @return 产品模型
     */
    fun getProductModelByName(name : String?, productModelList : List<MibroDeviceModel.ProductModel>) : MibroDeviceModel.ProductModel? {
        // Returns the first entry whose bluetoothName equals name exactly (case-sensitive); a null
        // name matches only an entry whose bluetoothName is null, and no match yields null.
        for (i in productModelList){
            if (name == i.bluetoothName){
                return i
            }
        }
        return null
    }

    /**
     * Without an SN containing "AW", the first visible entry with priority 1 wins. With one, the
     * first visible entry whose model equals the SN wins; e.g. "AW123" picks the visible entry
     * with model "AW123". If neither loop matches, the first entry of equipmentList is returned
     * regardless of isShow. A null product gives null.
     */
    fun getEquipmentModelBySn(snCode : String?, productModel : MibroDeviceModel.ProductModel?) : MibroDeviceModel.EquipmentModel? {
        if (productModel == null) {
            return null
        }
        if (snCode.isNullOrEmpty() || !(snCode?.contains("AW") ?: false)) {
            for (e in productModel.equipmentList) {
                if (e.isShow == 1 && e.priority == 1) {
                    return e
                }
            }
        } else {
            for (e in productModel.equipmentList) {
                if (e.isShow == 1 && snCode == e.model) {
                    return e
                }
            }
        }

        return productModel.equipmentList[0]
    }


    /**
     * For Bluetooth types 1 and 3, or with no scan record, the result is "". Otherwise the raw
     * advertisement bytes are decoded with the default charset and the first "AW" plus the next
     * three characters are taken; e.g. "..AW12X.." gives "AW12X". A match at index 0, or fewer
     * than five characters left after it, also gives "".
     */
    fun getSnCode(bleDevice: BleDevice, bluetoothName : String?) : String {
        val bleType = AppConfigUtils.getBleType(bluetoothName)
        val isYarn = bleType == 1 || bleType == 3
        if (!isYarn && bleDevice.scanRecord != null) {
            val scanRecord = bleDevice.scanRecord
            val str = String(scanRecord)
            val index = str.indexOf("AW", startIndex = 0)
            if (index > 0 && index + 5 <= str.length) {
                val modelSn = str.substring(index, index + 5)
                return modelSn
            }
        }
        return ""
    }

    /**
     * 点击设备列表Item，进行连接
     */
    fun toConnectDevice(bleDevice: BleDevice?, productModel : MibroDeviceModel.ProductModel?, equipmentModel : MibroDeviceModel.EquipmentModel?){
        if (bleDevice == null || TextUtils.isEmpty(bleDevice.mac)) {
            XunLogUtil.e(TAG, "点击设备Item进行连接：空异常")
            return
        }
        // A device already stored under this MAC is rejected with a toast instead of being bound
        // again.
        val d = DeviceDao.getDevice(bleDevice.mac)
        if (d != null) { //该设备已经添加过了
            XunLogUtil.e(TAG, "点击设备Item进行连接：该设备已经添加过了")
            ToastUtils.show(StringDao.getStringId(R.string.tip_1111_1))
            return
        }

        // A list tap sends type 1 (search bind), while the QR path sends 2.
        TheRouter
                .build("/bind/bind_device")
                .withParcelable("bleDevice", bleDevice)
                .withInt("equipmentType", productModel!!.type)
                .withString("watchPicUrl", equipmentModel?.url)
                .withString("appMinVer", equipmentModel?.appMinVer)
                .withInt("type", 1)
                .navigation()
    }

    /**
     * 解析扫码结果
     */
    fun analysisDeviceQr(qr : String?) {
        XunLogUtil.e(TAG, "analysisDeviceQr qr = $qr")
        
        // 防抖动单次触发：距离上次大于500ms
        val currentTime = System.currentTimeMillis()
        // Calls within 500 ms of the last accepted call are dropped, and only accepted calls move
        // lastQrTime. For example, calls at t, t+400 and t+600 ms: the second is dropped and the
        // third is accepted, since 600 >= 500.
        if (currentTime - lastQrTime < 500) {
            XunLogUtil.e(TAG, "analysisDeviceQr 距离上次小于500ms，直接return")
            return
        }
        lastQrTime = currentTime
        
        // An exception from parsing, lookup or navigation is printed and shows the tip73 toast.
        try {
            val deviceQr = getDeviceQrModel(qr)
            // Both Mac and Name must be non-empty; anything else is handled as a non-device code
            // in the else branch.
            if (deviceQr != null && !TextUtils.isEmpty(deviceQr.Mac) && !TextUtils.isEmpty(deviceQr.Name)) {
                val d = DeviceDao.getDevice(deviceQr.Mac)
                if (d != null) { //该设备已经添加过了
                    ToastUtils.show(StringDao.getStringId(R.string.tip_1111_1))
                    return
                }

                val isLogin = UserDao.hasLogin()
                // When logged out, the login page opens with FLAG_ACTIVITY_CLEAR_TASK and the scan
                // is not resumed here.
                if (!isLogin) {
                    TheRouter
                            .build("/account/login")//路由到登录页面
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation()
                    return
                }

                var productModel : MibroDeviceModel.ProductModel? = null
                var equipmentModel : MibroDeviceModel.EquipmentModel? = null
                // The catalog is a JSON list held in preferences. If it is empty, both models stay
                // null and the bind-failure toast is shown.
                val productListStr = PreferencesUtils.getString("sp_key_bind_device_list_v2")
                if (!TextUtils.isEmpty(productListStr)) {
                    val productList = Gson().fromJson<List<MibroDeviceModel.ProductModel>>(productListStr, object :
                        TypeToken<List<MibroDeviceModel.ProductModel>>() {
                    }.type)
                    productModel = getProductModelByName(deviceQr.Name, productList)
                    equipmentModel = getEquipmentModelBySn(deviceQr.getSnCode(), productModel)
                }


                if (productModel != null && equipmentModel != null) {
                    // From TIRAMISU on, the LE-specific getRemoteLeDevice is used; earlier
                    // versions fall back to getRemoteDevice with the same MAC.
                    val bleDevice : BleDevice = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        BleDevice(BleManager.getInstance().bluetoothAdapter.getRemoteLeDevice(deviceQr.Mac!!, 0), deviceQr.Name, 0, null, 0)
                    }else{
                        BleDevice(BleManager.getInstance().bluetoothAdapter.getRemoteDevice(deviceQr.Mac), deviceQr.Name, 0, null, 0)
                    }
                    // Same route and extras as toConnectDevice, but type 2 marks the QR path.
                    TheRouter
                            .build("/bind/bind_device")
                            .withParcelable("bleDevice", bleDevice)
                            .withInt("equipmentType", productModel!!.type)
                            .withString("watchPicUrl", equipmentModel?.url)
                            .withString("appMinVer", equipmentModel?.appMinVer)
                            .withInt("type", 2)
                            .navigation()
                } else {
                    ToastUtils.show(StringDao.getStringId(R.string.bind_connect_device_fail))
                }
            } else {
                // Non-device codes always show tip73. An http(s) URL with a host is also opened,
                // but only when a foreground activity exists.
                ToastUtils.show(StringDao.getStringId(R.string.tip73))
                val frontActivity = ActivityLifecycleUtils.getInstance().frontDeskActivity
                if(null != frontActivity && isWebUrl(qr)){
                    PackageManagerUtils.openURL(frontActivity,qr)
                }
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(StringDao.getStringId(R.string.tip73))
        }
    }
    
    private fun isWebUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        return (scheme == "http" || scheme == "https") && !uri.host.isNullOrEmpty()
    }

    /**
     * 解析二维码数据为 DeviceQrModel
     */
    private fun getDeviceQrModel(qr: String?): MibroDeviceModel.DeviceQrModel? {
        if (qr.isNullOrEmpty()) {
            return null
        }
        
        // Strings starting with "http" are read as a URL with the query parameters Name, Mac and
        // SN, and Mac is uppercased with the default locale. A missing Name or Mac gives null. Any
        // other string is parsed as JSON, and malformed JSON throws into the caller's catch.
        if (qr.startsWith("http")) {
            val parse = Uri.parse(qr)
            val name = parse.getQueryParameter("Name")
            val mac = parse.getQueryParameter("Mac")
            val sn = parse.getQueryParameter("SN")
            return if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mac)) {
                MibroDeviceModel.DeviceQrModel(name!!, mac!!.uppercase(Locale.getDefault()), sn)
            } else null
        }
        return Gson().fromJson(qr, MibroDeviceModel.DeviceQrModel::class.java)
    }

    /**
     * The first installed store in this fixed order opens this app's detail page. If none of them
     * is installed, the download web page opens instead.
     */
    fun toUpdateApp(activity: Activity) {
        val packageName = when {
            PackageManagerUtils.hasInstall(activity, "com.android.vending") -> "com.android.vending"
            PackageManagerUtils.hasInstall(activity, "com.xiaomi.market") -> "com.xiaomi.market"
            PackageManagerUtils.hasInstall(activity, "com.huawei.appmarket") -> "com.huawei.appmarket"
            PackageManagerUtils.hasInstall(activity, "com.bbk.appstore") -> "com.bbk.appstore"
            PackageManagerUtils.hasInstall(activity, "com.heytap.market") -> "com.heytap.market"
            PackageManagerUtils.hasInstall(activity, "com.tencent.android.qqdownloader") -> "com.tencent.android.qqdownloader"
            PackageManagerUtils.hasInstall(activity, "com.hihonor.appmarket") -> "com.hihonor.appmarket"
            else -> null
        }
        if (!TextUtils.isEmpty(packageName)) {
            PackageManagerUtils.launchAppDetail(activity, leo.work.support.Support.Common.Get.getPackageName(), packageName)
        } else {
            PackageManagerUtils.openURL(activity,"https://wearcdn.xunkids.com/app/down.html")
        }
    }

    /**
     * 检测蓝牙耳机绑定状态
     * @param context Context
     * @param mac MAC地址
     */
    fun checkEarBtBondState(context: Context?, mac: String?, bluetoothName: String? = ""): Boolean {
        // The result comes solely from ClassicMacManager's bonded check for mac.
        return com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicMacManager.getInstance(context).isClassicBonded(context, mac)
    }

    /**
     * 跳转主页，并按设备支持的功能进入对应的绑定引导页面
     */
    fun goBindSetting(mac: String) {
        // The main page opens first so that any guide opens after it. Feature 102 is tested before
        // 89, so a device supporting both gets only the health-setting guide, and one supporting
        // neither gets no guide.
        TheRouter
                .build("/app/main")
                .navigation()
        if (DeviceDao.isSupport(102) ) {
            TheRouter
                    .build("/watch_setting/path_bind_guide_health_setting")
                    .withString("mac", mac)
                    .navigation()
        } else if (DeviceDao.isSupport(89)) {
            TheRouter
                    .build("/bind/bt_bond_guide")
                    .navigation()
        }
    }

    /**定位权限组*/
    fun checkLocationPermission(): Boolean {
        val context = com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp.getContext()
        // The first permission group is always required. From API 29, the second group must also
        // be granted, and both results are combined with and.
        var permissionGranted = PermissionsSupport.hasPermissions(context, *AppPermissionReqModel(1).permissions)
        if (Build.VERSION.SDK_INT >= 29) {
            val context = com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp.getContext()
            permissionGranted = permissionGranted and PermissionsSupport.hasPermissions(context, *AppPermissionReqModel(11).permissions)
        }
        return permissionGranted
    }
}
