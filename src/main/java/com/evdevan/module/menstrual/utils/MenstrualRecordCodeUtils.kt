/*
 * Builds the lookup tables that turn menstrual record codes into text and icons. There is one map
 * from record-type code to label, one from body-area code to label, one from four-digit item code
 * to label, and one from the same item codes to mipmap icon ids. Each item code begins with the
 * digit of a record-type key, so 4001 to 4005 sit under type 4 and 5001 to 5005 under type 5. All
 * keys are strings, so callers must look up "1101", not the number 1101. Every call builds a new
 * map and calls StringDao.getStringId once for each entry.
 */
package com.evdevan.module.menstrual.utils

import com.evdevan.module.menstrual.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

/**
 * Returns labels for the five record-type codes "1" to "5"; a code outside that range gives null
 * from Map.get, not an empty label.
 */
fun getMenstrualRecordType(): Map<String, String> {
    val map = mapOf(
        "1" to StringDao.getStringId(R.string.menstual_record_type_body),
        "2" to StringDao.getStringId(R.string.menstual_record_type_skin),
        "3" to StringDao.getStringId(R.string.menstual_record_type_mood),
        "4" to StringDao.getStringId(R.string.menstrual_bleed_vol),
        "5" to StringDao.getStringId(R.string.menstrual_pain))

    return map
}

/**
 * Returns labels for body-area codes "1" to "4" plus "0". Code "0" maps to an empty string, so
 * body type 0 gets blank text instead of a null lookup result.
 */
fun getMenstrualRecordBotyType(): Map<String,String>{
    val map = mapOf("1" to StringDao.getStringId(R.string.menstual_record_body_type_whole),
        "2" to StringDao.getStringId(R.string.menstual_record_body_type_head),
        "3" to StringDao.getStringId(R.string.menstual_record_body_type_abdomen),
        "4" to StringDao.getStringId(R.string.menstual_record_body_type_other),
            "0" to "")
    return map
}

/**
 * Returns text for 39 item codes: five each for 2xxx, 4xxx and 5xxx, four each for 11xx, 12xx,
 * 13xx and 14xx, and eight for 3xxx. The key set matches getMenstrualRecordBodyWholeIconData, so a
 * code added here needs an icon entry there too for both lookups to succeed.
 */
fun getMenstrualRecordBodyWholeData(): Map<String,String>{

    // mapOf keeps insertion order, so iterating this map yields the 4xxx and 5xxx codes before
    // 1101. "3003" takes its text from health_pressure_level_0_title, so editing that shared
    // string changes this label as well.
    val itemData = mapOf("4001" to StringDao.getStringId(R.string.menstrual_vol_very_light),
        "4002" to StringDao.getStringId(R.string.menstrual_vol_light),
        "4003" to StringDao.getStringId(R.string.menstrual_vol_medium),
        "4004" to StringDao.getStringId(R.string.menstrual_vol_heavy),
        "4005" to StringDao.getStringId(R.string.menstrual_vol_very_heavy),

        "5001" to StringDao.getStringId(R.string.menstrual_pain_none),
        "5002" to StringDao.getStringId(R.string.menstrual_pain_mild),
        "5003" to StringDao.getStringId(R.string.menstrual_pain_moderate),
        "5004" to StringDao.getStringId(R.string.menstrual_pain_severe),
        "5005" to StringDao.getStringId(R.string.menstrual_pain_extreme),


        "1101" to StringDao.getStringId(R.string.menstual_record_1101),
        "1102" to StringDao.getStringId(R.string.menstual_record_1102),
        "1103" to StringDao.getStringId(R.string.menstual_record_1103),
        "1104" to StringDao.getStringId(R.string.menstual_record_1104),

        "1201" to StringDao.getStringId(R.string.menstual_record_1201),
        "1202" to StringDao.getStringId(R.string.menstual_record_1202),
        "1203" to StringDao.getStringId(R.string.menstual_record_1203),
        "1204" to StringDao.getStringId(R.string.menstual_record_1204),

        "1301" to StringDao.getStringId(R.string.menstual_record_1301),
        "1302" to StringDao.getStringId(R.string.menstual_record_1302),
        "1303" to StringDao.getStringId(R.string.menstual_record_1303),
        "1304" to StringDao.getStringId(R.string.menstual_record_1304),

        "1401" to StringDao.getStringId(R.string.menstual_record_1401),
        "1402" to StringDao.getStringId(R.string.menstual_record_1402),
        "1403" to StringDao.getStringId(R.string.menstual_record_1403),
        "1404" to StringDao.getStringId(R.string.menstual_record_1404),

        "2001" to StringDao.getStringId(R.string.menstual_record_2001),
        "2002" to StringDao.getStringId(R.string.menstual_record_2002),
        "2003" to StringDao.getStringId(R.string.menstual_record_2003),
        "2004" to StringDao.getStringId(R.string.menstual_record_2004),
        "2005" to StringDao.getStringId(R.string.menstual_record_2005),


        "3001" to StringDao.getStringId(R.string.menstual_record_3001),
        "3002" to StringDao.getStringId(R.string.menstual_record_3002),
        "3003" to StringDao.getStringId(R.string.health_pressure_level_0_title),
        "3004" to StringDao.getStringId(R.string.menstual_record_3004),
        "3005" to StringDao.getStringId(R.string.menstual_record_3005),
        "3006" to StringDao.getStringId(R.string.menstual_record_3006),
        "3007" to StringDao.getStringId(R.string.menstual_record_3007),
        "3008" to StringDao.getStringId(R.string.menstual_record_3008),
        )

    return itemData
}

/**
 * Returns R.mipmap drawable ids, not strings, for the same 39 codes as
 * getMenstrualRecordBodyWholeData. Here the entries run from 1101 upward, so iteration order
 * differs from the text map even though the key sets are equal.
 */
fun getMenstrualRecordBodyWholeIconData(): Map<String,Int>{
    val itemIcon = mapOf(
        "1101" to R.mipmap.mtl_icon_record_1101,
        "1102" to R.mipmap.mtl_icon_record_1102,
        "1103" to R.mipmap.mtl_icon_record_1103,
        "1104" to R.mipmap.mtl_icon_record_1104,

        "1201" to R.mipmap.mtl_icon_record_1201,
        "1202" to R.mipmap.mtl_icon_record_1202,
        "1203" to R.mipmap.mtl_icon_record_1203,
        "1204" to R.mipmap.mtl_icon_record_1204,

        "1301" to R.mipmap.mtl_icon_record_1301,
        "1302" to R.mipmap.mtl_icon_record_1302,
        "1303" to R.mipmap.mtl_icon_record_1303,
        "1304" to R.mipmap.mtl_icon_record_1304,

        "1401" to R.mipmap.mtl_icon_record_1401,
        "1402" to R.mipmap.mtl_icon_record_1402,
        "1403" to R.mipmap.mtl_icon_record_1403,
        "1404" to R.mipmap.mtl_icon_record_1404,


        "2001" to R.mipmap.mtl_icon_record_2001,
        "2002" to R.mipmap.mtl_icon_record_2002,
        "2003" to R.mipmap.mtl_icon_record_2003,
        "2004" to R.mipmap.mtl_icon_record_2004,
        "2005" to R.mipmap.mtl_icon_record_2005,

        "3001" to R.mipmap.mtl_icon_record_3001,
        "3002" to R.mipmap.mtl_icon_record_3002,
        "3003" to R.mipmap.mtl_icon_record_3003,
        "3004" to R.mipmap.mtl_icon_record_3004,
        "3005" to R.mipmap.mtl_icon_record_3005,
        "3006" to R.mipmap.mtl_icon_record_3006,
        "3007" to R.mipmap.mtl_icon_record_3007,
        "3008" to R.mipmap.mtl_icon_record_3008,

        "4001" to R.mipmap.mtl_icon_record_4001,
        "4002" to R.mipmap.mtl_icon_record_4002,
        "4003" to R.mipmap.mtl_icon_record_4003,
        "4004" to R.mipmap.mtl_icon_record_4004,
        "4005" to R.mipmap.mtl_icon_record_4005,

        "5001" to R.mipmap.mtl_icon_record_5001,
        "5002" to R.mipmap.mtl_icon_record_5002,
        "5003" to R.mipmap.mtl_icon_record_5003,
        "5004" to R.mipmap.mtl_icon_record_5004,
        "5005" to R.mipmap.mtl_icon_record_5005,
        )
    return itemIcon
}
