/*
 * Chooses a route file format and hands reading and writing to the matching per-format parser or
 * exporter, all through companion functions. A format string is usually derived first with
 * getFormatByMimeType and then passed to readTraceRoute or exporterTraceRoute. An unrecognized
 * format reads as null and exports nothing. The naming helpers build export names from a region or
 * creation date plus a sport name. The only shared state is one date formatter used by
 * getExportDefaultName.
 */
package com.evdevan.traceroute.format

import com.evdevan.traceroute.format.fit.FITExporter
import com.evdevan.traceroute.format.fit.FITParser
import com.evdevan.traceroute.format.gpx.GPXExporter
import com.evdevan.traceroute.format.gpx.GPXParser
import com.evdevan.traceroute.format.kml.KMLExporter
import com.evdevan.traceroute.format.kml.KMLParser
import com.evdevan.traceroute.format.kmz.KMZExporter
import com.evdevan.traceroute.format.kmz.KMZParser
import com.evdevan.traceroute.format.model.TraceRouteDetailModel
import com.evdevan.traceroute.format.tcx.TCXExporter
import com.evdevan.traceroute.format.tcx.TCXParser
import java.text.SimpleDateFormat

class RouteFormatManager {

    companion object {
        val SDF_EXPORT_NAME = SimpleDateFormat("yyyy-M-d")

        /**
         * createTime is treated as seconds, since it is multiplied by 1000 before date formatting.
         * With needRemainder, the last two digits of createTime are appended without padding:
         * 1700000123 gives the suffix 23, while 1700000105 gives 5.
         */
        fun getExportDefaultName(createTime: Long, region: String, sportName: String, needRemainder: Boolean): String {
            var regionName = region
            if (regionName.isEmpty()) {
                // An empty region falls back to the creation date in the yyyy-M-d pattern, using
                // the formatter's default time zone.
                regionName = SDF_EXPORT_NAME.format(createTime * 1000)
            }
            return if (needRemainder) {
                "$regionName $sportName${createTime % 100L}"
            } else {
                "$regionName $sportName"
            }
        }

        // Appends the number of other routes (entries "id,name" separated by ';') whose name contains routeName,
        // padded to two digits.
        fun getExportName(routeId: Long, routeName: String, nameListStr: String): String {
            var name = routeName
            var sameNameCount = 0
            val nameList = nameListStr.split(";")
            for (item in nameList) {
                if (item.isNotEmpty() && item.contains(",")) {
                    val nameArr = item.split(",")
                    // An entry counts only when its id differs from routeId and its name contains
                    // routeName as a substring, so the route's own entry is skipped. Extra comma
                    // fields after the name are ignored.
                    if (nameArr[0] != routeId.toString() && nameArr[1].contains(routeName)) {
                        sameNameCount++
                    }
                }
            }
            // Counts below ten are zero-padded. Three matches turn routeName into routeName03,
            // twelve give routeName12, and zero leaves the name unchanged.
            if (sameNameCount > 9) {
                name += "$sameNameCount"
            } else if (sameNameCount > 0) {
                name += "0$sameNameCount"
            }
            return name
        }

        fun readTraceRoute(routePath: String, format: String): TraceRouteDetailModel? {
            var svTraceRouteDetailModel: TraceRouteDetailModel? = null
            // The format must be one of these lowercase strings. Any other value, uppercase
            // included, yields null without opening the file.
            svTraceRouteDetailModel = when (format) {
                "gpx" -> GPXParser.readTraceRoute(routePath)
                "tcx" -> TCXParser.readTraceRoute(routePath)
                "kml" -> KMLParser.readTraceRoute(routePath)
                "kmz" -> KMZParser.readTraceRoute(routePath)
                "fit" -> FITParser.readTraceRoute(routePath)
                else -> null
            }
            return svTraceRouteDetailModel
        }

        fun exporterTraceRoute(traceRouteDetailModel: TraceRouteDetailModel, routePath: String, format: String) {
            // An unknown format matches no branch, so no file is written and the caller gets no
            // signal.
            when (format) {
                "kml" -> KMLExporter.exporterTraceRoute(traceRouteDetailModel, routePath)
                "kmz" -> KMZExporter.exporterTraceRoute(traceRouteDetailModel, routePath)
                "gpx" -> GPXExporter.exporterTraceRoute(traceRouteDetailModel, routePath)
                "tcx" -> TCXExporter.exporterTraceRoute(traceRouteDetailModel, routePath)
                "fit" -> FITExporter.exporterTraceRoute(traceRouteDetailModel, routePath)
            }
        }

        fun getFormatByMimeType(mimeType: String?, uriPath: String): String {
            var format = ""
            if (mimeType != null) {
                // A recognized MIME type returns at once and takes precedence over the path. A
                // null or unmatched MIME type goes on to the extension check.
                when (mimeType) {
                    "application/gpx", "application/gpx+xml" -> return "gpx"
                    "application/tcx" -> return "tcx"
                    "application/vnd.google-earth.kml+xml" -> return "kml"
                    "application/vnd.google-earth.kmz" -> return "kmz"
                    "application/fit" -> return "fit"
                }
            }
            // Fall back to the file extension, with or without a trailing "..bin"
            when {
                uriPath.endsWith(".gpx") || uriPath.endsWith(".gpx..bin") -> format = "gpx"
                uriPath.endsWith(".tcx") || uriPath.endsWith(".tcx..bin") -> format = "tcx"
                uriPath.endsWith(".kml") || uriPath.endsWith(".kml..bin") -> format = "kml"
                uriPath.endsWith(".kmz") || uriPath.endsWith(".kmz..bin") -> format = "kmz"
                uriPath.endsWith(".fit") || uriPath.endsWith(".fit..bin") -> format = "fit"
            }
            // This is empty when neither the MIME type nor the extension matched. The extension
            // checks are case-sensitive.
            return format
        }
    }
}
