/*
 * Holds the metadata of one route entry and converts its integer routeType to and from a format
 * string.
 */
package com.evdevan.traceroute.format.model

/**
 * As a data class, equals and hashCode cover every constructor property, even though toString
 * shows only three.
 */
data class TraceRouteItemModel(
    var name: String,
    var createTime: Long,
    var distance: Double,
    var accumulatedClimb: Double,
    var accumulatedDecrease: Double,
    var maxAltitude: Double,
    var routeId: Long = 0,
    var region: String = "",
    var movementTypes: String = "",
    var routeType: Int = 0,
    val routeFileUrl: String = "",
    val trackThumbUrl: String = "",
    var routeFileKey: String = "",
    var trackThumbKey: String = "",
    var trackThumbPath: String = "",
    var importStatus: Int = 0,
    var movementTypeNames: String = ""
) {
    override fun toString(): String {
        return "TraceRouteItemModel{routeId=$routeId, name='$name', createTime=$createTime}"
    }

    companion object {
        /**
         * Codes 1 to 5 map to gpx, tcx, kml, kmz and fit, and any other code yields txt.
         * getTypeByFormat does not map txt back, so an unknown type round-trips to 0.
         */
        fun getFormatByType(routeType: Int): String {
            var format = "txt"
            when (routeType) {
                1 -> format = "gpx"
                2 -> format = "tcx"
                3 -> format = "kml"
                4 -> format = "kmz"
                5 -> format = "fit"
            }
            return format
        }

        fun getTypeByFormat(format: String?): Int {
            // A null or unrecognized format gives 0, a code that getFormatByType turns into txt.
            return when (format) {
                "gpx" -> 1
                "tcx" -> 2
                "kml" -> 3
                "kmz" -> 4
                "fit" -> 5
                else -> 0
            }
        }
    }
}
