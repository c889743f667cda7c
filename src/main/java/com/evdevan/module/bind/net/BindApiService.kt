/*
 * Declares the Retrofit endpoints for product lookup, device binding, handshake keys,
 * serial-number reporting, device listing and unbinding. Each method is a suspend call that
 * returns the decoded BaseDataResponseBean body. A non-2xx HTTP status reaches the caller as an
 * exception rather than as a returned value.
 */
package com.evdevan.module.bind.net

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.bind.model.MibroDeviceModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.BindKeysModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BindApiService {

    /**
     * 获取所有的product
     */
    @GET("product/all")
    suspend fun getAllProduct(
        @Query("locale") locale: String,
        @Query("appSys") appSys: Int
    ): BaseDataResponseBean<ArrayList<MibroDeviceModel.ProductModel>>

    /**
     * 获取 蓝牙通信 验证码
     */
    @POST("sys/auth/keys")
    suspend fun getHandShakeKeys(): BaseDataResponseBean<ArrayList<BindKeysModel>>

    /**
     * 设备后台绑定
     */
    @POST("user/auth/device/connect")
    suspend fun addDevice(@Body bindDeviceModel : MibroDeviceModel.BindDeviceModel) : BaseDataResponseBean<DeviceModel>


    /**
     * 设备SN上传后台
     */
    @POST("sys/snUpload")
    suspend fun reportDeviceSn(
        @Query("sn") sn : String,
        @Query("mac") mac : String,
        @Query("ccode") ccode : String?,
        @Query("code") code : String,
        @Query("locale") locale : String,
        @Query("latitude") latitude : Double?,
        @Query("longitude") longitude : Double?,
        @Query("version") version : String?,
        @Query("appVersion") appVersion : String
    ) : BaseDataResponseBean<Any>

    /**
     * 获取用户全部已绑定设备
     */
    @GET("user/auth/device/list")
    suspend fun getUserDeviceList(@Query("locale") locale: String) : BaseDataResponseBean<ArrayList<DeviceModel>>

    /**
     * 获取单个设备信息
     */
    @GET("user/auth/device/info")
    suspend fun getUserDeviceInfo(
        @Query("locale") locale: String,
        @Query("mac") mac : String,
        @Query("version") version: String
    ) : BaseDataResponseBean<DeviceModel>

    /**
     * 取消绑定设备
     */
    @FormUrlEncoded
    @POST("user/auth/device/untie")
    suspend fun untieDevice(
        @Field("equipmentType") equipmentType: Int,
        @Field("bluetoothName") bluetoothName : String,
        @Field("mac") mac : String,
        @Field("code") code : String?,
        @Field("sn") sn : String?,
        @Query("version") version: String
    ) : BaseDataResponseBean<Any>
}
