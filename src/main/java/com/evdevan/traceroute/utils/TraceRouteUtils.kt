/*
 * Turns an incoming view intent into a cached route file and opens the route detail screen. It
 * also exports recorded sport results as route files in a chosen format. openRouteByPath derives a
 * short base name from the URI path, asks RouteFormatManager for a format from the MIME type,
 * copies the stream into the app route cache, then launches TraceRouteDetailActivity. The sport
 * export builds a default name, converts the SportResultModel with convert2RouteDetailModel, and
 * hands the result to the model-based exportRoute. Whether the whole track gets coordinate
 * conversion is decided once, from the first nonzero point found by getFirstPoint.
 */
package com.evdevan.traceroute.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import com.evdevan.mapadapter.utils.CoordinateConvertUtils
import com.evdevan.traceroute.format.RouteFormatManager
import com.evdevan.traceroute.format.model.TraceRouteDetailModel
import com.evdevan.traceroute.view.activity.TraceRouteDetailActivity
import com.evdevan.xunoversea.mibrofit.base.info.AppPath
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel
import com.evdevan.xunoversea.mibrofit.base.utils.file.FileUriUtils
import com.evdevan.module.common.file.FileUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

class TraceRouteUtils {
    companion object {
        const val TAG = "TraceRouteUtils"
        /**
         * 根据传入的Intent对象 看是否需要打开路线详情页 并将开吧的文件缓存到本地
         *
         * @param activity Activity
         * @param intent   Intent
         * @param contentResolver resolver
         */
        fun openRouteByPath(activity: Activity, intent: Intent, contentResolver: ContentResolver) {
            // Any exception, including the one thrown by data.path!! on a null path, is caught and
            // printed, so bad input just leaves the current screen as it is.
            try {
                val data = intent.data ?: return
                var path = data.path!!
                // A content URI whose path has no dot carries no usable extension, so the real
                // file path is resolved through FileUriUtils instead.
                if (!path.contains(".") && ContentResolver.SCHEME_CONTENT == data.scheme) {
                    path = FileUriUtils.getPathByUri(activity, data)
                }
                var fileName = ""
                // When the only slash is at position 0 or there is none, index > 0 fails and
                // fileName stays empty.
                var index = path.lastIndexOf("/")
                if (index > 0) {
                    // Example: "/sdcard/Download/morning_run.gpx" gives "morning_run.gpx", then
                    // "morning_run" after the last dot is cut. A trailing "..bin" is stripped
                    // before the extension is looked for.
                    fileName = path.substring(index + 1).removeSuffix("..bin")
                    index = fileName.lastIndexOf(".")
                    if (index > 0) {
                        fileName = fileName.substring(0, index)
                    }
                    // Base names longer than 30 characters are cut to their first 30.
                    if (fileName.length > 30) {
                        fileName = fileName.substring(0, 30)
                    }
                }
                val mimeType = intent.resolveType(activity)
                XunLogUtil.e(TAG, "mimeType : $mimeType  selectedFilePath : $path fileName : $fileName")
                val format = RouteFormatManager.getFormatByMimeType(mimeType, path)
                // An empty format means RouteFormatManager matched no route type, so the stream is
                // never opened.
                if (format.isEmpty()) {
                    return
                }
                // The whole stream is read into memory by readStream and written to the route
                // cache under the derived name and format.
                val inputS = contentResolver.openInputStream(data)
                val file = FileUtils.createFile(
                    AppPath.getAppRouteCache(),
                    FileUtils.readStream(inputS),
                    fileName,
                    format
                )
                XunLogUtil.e(TAG, "filePath : $file")
                TraceRouteDetailActivity.openByPath(activity, file.path, format, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Builds the target path in the route cache from routeName and format. If a file already
         * exists there it is returned without exporting again, so a changed model saved under the
         * same name keeps the old file contents.
         */
        fun exportRoute(
            mTraceRouteDetailModel: TraceRouteDetailModel,
            routeName: String,
            format: String
        ): String {
            val path = AppPath.getAppRouteCache() + routeName + "." + format
            if (FileUtils.isExistFile(path)) {
                return path
            }
            RouteFormatManager.exporterTraceRoute(mTraceRouteDetailModel, path, format)
            return path
        }

        /**
         * The default name is built from createTime and sportName, so exporting the same result
         * again in the same format returns the cached file.
         */
        fun exportRoute(
            mSportResultModel: SportResultModel,
            sportName: String,
            format: String
        ): String {
            val routeName: String
            val path: String
            routeName = RouteFormatManager.getExportDefaultName(
                mSportResultModel.createTime,
                "",
                sportName,
                true
            )
            path = exportRoute(convert2RouteDetailModel(mSportResultModel, routeName), routeName, format)
            return path
        }

        /**
         * Copies the summary values and track of a sport result into a new detail model. endTime
         * is createTime plus the motionDuration menu value; for example, createTime 1000 and
         * duration 600 give 1600. The altitude range is set only when an altitude statistics entry
         * exists.
         */
        fun convert2RouteDetailModel(
            mSportResultModel: SportResultModel,
            routeName: String
        ): TraceRouteDetailModel {
            val traceRouteDetailModel = TraceRouteDetailModel()
            traceRouteDetailModel.trackId = mSportResultModel.createTime
            traceRouteDetailModel.name = routeName
            traceRouteDetailModel.creatorName = mSportResultModel.nickName

            traceRouteDetailModel.beginTime = mSportResultModel.createTime
            traceRouteDetailModel.duration =
                SportResultModel.getMenuValue("motionDuration", mSportResultModel.manuList).toLong()
            traceRouteDetailModel.endTime =
                mSportResultModel.createTime + traceRouteDetailModel.duration

            traceRouteDetailModel.distance = mSportResultModel.distance.toDouble()
            traceRouteDetailModel.accumulatedClimb =
                SportResultModel.getMenuValue("accumulatedClimb", mSportResultModel.manuList)
                    .toDouble()
            traceRouteDetailModel.accumulatedDecrease =
                SportResultModel.getMenuValue("accumulatedDecrease", mSportResultModel.manuList).toDouble()

            val statisticsModel : SportStatisticsModel? = SportResultModel.getStatisticsModel(
                "altitude",
                mSportResultModel.statisData,
                mSportResultModel.manuList)
            if (statisticsModel != null) {
                traceRouteDetailModel.maxAltitude = statisticsModel.max.toDouble()
                traceRouteDetailModel.minAltitude = statisticsModel.min.toDouble()
            }

            val isConvert: Boolean
            // A null onTimeData throws here, and this method does not catch it.
            val onTimeDataList = mSportResultModel.onTimeData!!
            val firstPoint = getFirstPoint(onTimeDataList)
            val lat = firstPoint[0]
            val lng = firstPoint[1]
            // If getFirstPoint finds no usable point it returns 0.0, 0.0 and no conversion is
            // applied. Otherwise a first point inside mainland China makes every kept point go
            // through GCJ-02 to WGS-84 conversion.
            isConvert = if (lat != 0.0 && lng != 0.0) {
                CoordinateConvertUtils.isChinaMainLand(lat, lng)
            } else {
                false
            }
            var onTimeDataBean: SportResultModel.OnTimeDataBean
            val onTimeDataBeans: MutableList<TraceRouteDetailModel.OnTimeDataBean> = ArrayList()
            var latLngType: DoubleArray
            for (i in onTimeDataList.indices) {
                onTimeDataBean = onTimeDataList[i]
                // Points with a zero latitude or longitude are dropped, so the output list can be
                // shorter than the input.
                if (onTimeDataBean.lat != 0.0 && onTimeDataBean.lon != 0.0) {
                    latLngType =
                        if (isConvert) CoordinateConvertUtils.convertGCJ02ToWGS84(
                            onTimeDataBean.lat,
                            onTimeDataBean.lon
                        ) else doubleArrayOf(
                            onTimeDataBean.lat,
                            onTimeDataBean.lon
                        )
                    // Each point's timestamp is beginTime plus that sample's second offset.
                    onTimeDataBeans.add(
                        TraceRouteDetailModel.OnTimeDataBean(
                            traceRouteDetailModel.beginTime + onTimeDataBean.second,
                            latLngType[0],
                            latLngType[1],
                            onTimeDataBean.altitude,
                            onTimeDataBean.heartRate,
                            onTimeDataBean.speed
                        )
                    )
                }
            }
            traceRouteDetailModel.onTimeDataBeanList = onTimeDataBeans
            return traceRouteDetailModel
        }

        /**
         * 找到轨迹中第一个有效的经纬度, 而不是索引为0的经纬度，用它判断整条轨迹是否需要偏转
         */
        private fun getFirstPoint(onTimeDataList: List<SportResultModel.OnTimeDataBean>): DoubleArray {
            var onTimeDataBean: SportResultModel.OnTimeDataBean
            var lat = 0.0
            var lng = 0.0
            for (i in onTimeDataList.indices) {
                onTimeDataBean = onTimeDataList[i]
                if (onTimeDataBean.lat == 0.0 || onTimeDataBean.lon == 0.0) {
                    continue
                }
                lat = onTimeDataBean.lat
                lng = onTimeDataBean.lon
                break
            }
            // Returns 0.0, 0.0 when the list is empty or no point has both coordinates nonzero.
            return doubleArrayOf(lat, lng)
        }
    }

}
