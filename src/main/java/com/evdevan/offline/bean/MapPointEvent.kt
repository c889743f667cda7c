/*
 * Holds a titled coordinate pair (lo, la), and its companion holds shared constants for offline
 * map data files. Bin type numbers and file names pair by array position. The V1 arrays list seven
 * files, and V2 adds roads.db, pois.db and pois.idx for ten, matching the count constants. Operate
 * status codes and SDK version numbers are plain Int values kept alongside.
 */
package com.evdevan.offline.bean

data class MapPointEvent(val title: String, val lo: Double, val la: Double) {
    companion object {
        /**
         * Each bin type value equals its index in both type arrays. For example, ROADS_DB is 7
         * because it comes eighth in the V2 list, after the seven V1 entries.
         */
        const val BIN_TYPE_LANDUSE_DB = 0
        const val BIN_TYPE_LANDUSE_IDX = 1
        const val BIN_TYPE_LANDUSE_MLP = 2
        const val BIN_TYPE_ROADS_IDX = 3
        const val BIN_TYPE_ROADS_MLP = 4
        const val BIN_TYPE_WATER_IDX = 5
        const val BIN_TYPE_WATER_MLP = 6
        const val BIN_TYPE_ROADS_DB = 7
        const val BIN_TYPE_POIS_DB = 8
        const val BIN_TYPE_POIS_IDX = 9

        const val MAP_TYPE_LANDUSE_DB = "landuse.db"
        const val MAP_TYPE_LANDUSE_IDX = "landuse.idx"
        const val MAP_TYPE_LANDUSE_MLP = "landuse.mlp"
        const val MAP_TYPE_ROADS_IDX = "roads.idx"
        const val MAP_TYPE_ROADS_MLP = "roads.mlp"
        const val MAP_TYPE_WATER_IDX = "water.idx"
        const val MAP_TYPE_WATER_MLP = "water.mlp"
        const val MAP_TYPE_ROADS_DB = "roads.db"
        const val MAP_TYPE_POIS_DB = "pois.db"
        const val MAP_TYPE_POIS_IDX = "pois.idx"

        /**
         * The four status codes run from 0 to 3 and are distinct from the SDK version numbers 1
         * and 2.
         */
        const val OFFLIE_MAP_OPERATE_STATUS_INIT = 0
        const val OFFLIE_MAP_OPERATE_STATUS_SUCCESS = 1
        const val OFFLIE_MAP_OPERATE_STATUS_PAUSE = 2
        const val OFFLIE_MAP_OPERATE_STATUS_FAILED = 3
        const val OFFLINE_MAP_SDK_V1 = 1
        const val OFFLINE_MAP_SDK_V2 = 2
        /**
         * 7 matches the V1 array length, so V2 is 7 + 3 = 10.
         */
        const val OFFLINE_MAP_FILE_COUNT_V1 = 7
        const val OFFLINE_MAP_V2_EXTRA_FILE_COUNT = 3
        const val OFFLINE_MAP_FILE_COUNT_V2 =
            OFFLINE_MAP_FILE_COUNT_V1 + OFFLINE_MAP_V2_EXTRA_FILE_COUNT

        /**
         * Index i of this array and of SDK_V1_BIN_TYPES describe the same file, for example index
         * 3 is roads.idx and type 3.
         */
        @JvmField
        val SDK_V1_FILE_NAMES = arrayOf(
            MAP_TYPE_LANDUSE_DB,
            MAP_TYPE_LANDUSE_IDX,
            MAP_TYPE_LANDUSE_MLP,
            MAP_TYPE_ROADS_IDX,
            MAP_TYPE_ROADS_MLP,
            MAP_TYPE_WATER_IDX,
            MAP_TYPE_WATER_MLP,
        )
        @JvmField
        val SDK_V1_BIN_TYPES = intArrayOf(
            BIN_TYPE_LANDUSE_DB,
            BIN_TYPE_LANDUSE_IDX,
            BIN_TYPE_LANDUSE_MLP,
            BIN_TYPE_ROADS_IDX,
            BIN_TYPE_ROADS_MLP,
            BIN_TYPE_WATER_IDX,
            BIN_TYPE_WATER_MLP,
        )
        /**
         * The first seven entries repeat the V1 list in the same order, so V1 is a prefix of V2
         * and positions stay aligned.
         */
        @JvmField
        val SDK_V2_FILE_NAMES = arrayOf(
            MAP_TYPE_LANDUSE_DB,
            MAP_TYPE_LANDUSE_IDX,
            MAP_TYPE_LANDUSE_MLP,
            MAP_TYPE_ROADS_IDX,
            MAP_TYPE_ROADS_MLP,
            MAP_TYPE_WATER_IDX,
            MAP_TYPE_WATER_MLP,
            MAP_TYPE_ROADS_DB,
            MAP_TYPE_POIS_DB,
            MAP_TYPE_POIS_IDX,
        )
        @JvmField
        val SDK_V2_BIN_TYPES = intArrayOf(
            BIN_TYPE_LANDUSE_DB,
            BIN_TYPE_LANDUSE_IDX,
            BIN_TYPE_LANDUSE_MLP,
            BIN_TYPE_ROADS_IDX,
            BIN_TYPE_ROADS_MLP,
            BIN_TYPE_WATER_IDX,
            BIN_TYPE_WATER_MLP,
            BIN_TYPE_ROADS_DB,
            BIN_TYPE_POIS_DB,
            BIN_TYPE_POIS_IDX,
        )
    }
}
