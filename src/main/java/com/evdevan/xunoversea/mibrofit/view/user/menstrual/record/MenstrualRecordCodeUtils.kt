/*
 * Builds the lookup tables for menstrual-record titles, option labels and option icons, with text
 * loaded through StringDao by string name. Each function creates a fresh map on every call, so the
 * adapter reads each table once at construction. Option codes are four digits whose first two
 * digits give their group, such as "1203" in the head group "12". The label and icon tables use
 * the same 29 codes, so each option gets both a title and an icon.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual.record

import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.dao.StringDao

/**
 * Keys "1" to "3" name the top-level groups for body, skin and mood.
 */
fun getMenstualRecordType():Map<String,String>{
    return  mapOf(
        "1" to StringDao.getString("menstual_record_type_body"),//身体
        "2" to StringDao.getString("menstual_record_type_skin"),//皮肤
        "3" to StringDao.getString("menstual_record_type_mood"),//心情
    )
}

/**
 * Keys are row keys within the body group, and "0" maps to an empty string so the adapter hides
 * that row's title.
 */
fun getMenstualRecordBotyType():Map<String,String>{
    return  mapOf(
        "1" to StringDao.getString("menstual_record_body_type_whole"),//身体全部
        "2" to StringDao.getString("menstual_record_body_type_head"),//头部
        "3" to StringDao.getString("menstual_record_body_type_abdomen"),//腹部
        "4" to StringDao.getString("menstual_record_body_type_other"),//其他

        "0" to "",

    )
}

/**
 * Holds 16 body codes (four each for groups 11 to 14), 5 skin codes (2001 to 2005) and 8 mood
 * codes (3001 to 3008). A code missing here gives the adapter a null title.
 */
fun getMenstualRecordBodyWholeData():Map<String,String>{
    return mapOf(
        "1101" to StringDao.getString("menstual_record_1101"),
        "1102" to StringDao.getString("menstual_record_1102"),
        "1103" to StringDao.getString("menstual_record_1103"),
        "1104" to StringDao.getString("menstual_record_1104"),
        "1201" to StringDao.getString("menstual_record_1201"),
        "1202" to StringDao.getString("menstual_record_1202"),
        "1203" to StringDao.getString("menstual_record_1203"),
        "1204" to StringDao.getString("menstual_record_1204"),
        "1301" to StringDao.getString("menstual_record_1301"),
        "1302" to StringDao.getString("menstual_record_1302"),
        "1303" to StringDao.getString("menstual_record_1303"),
        "1304" to StringDao.getString("menstual_record_1304"),
        "1401" to StringDao.getString("menstual_record_1401"),
        "1402" to StringDao.getString("menstual_record_1402"),
        "1403" to StringDao.getString("menstual_record_1403"),
        "1404" to StringDao.getString("menstual_record_1404"),

        "2001" to StringDao.getString("menstual_record_2001"),
        "2002" to StringDao.getString("menstual_record_2002"),
        "2003" to StringDao.getString("menstual_record_2003"),
        "2004" to StringDao.getString("menstual_record_2004"),
        "2005" to StringDao.getString("menstual_record_2005"),
        "3001" to StringDao.getString("menstual_record_3001"),
        "3002" to StringDao.getString("menstual_record_3002"),
        "3003" to StringDao.getString("menstual_record_3003"),
        "3004" to StringDao.getString("menstual_record_3004"),
        "3005" to StringDao.getString("menstual_record_3005"),
        "3006" to StringDao.getString("menstual_record_3006"),
        "3007" to StringDao.getString("menstual_record_3007"),
        "3008" to StringDao.getString("menstual_record_3008")
    )
}




/**
 * Keys must match the label table, because the adapter looks up both by the same code and gets a
 * null icon for any code missing here.
 */
fun getMenstualRecordBodyWholeIconData():Map<String,Int>{
    return mapOf(
        "1101" to R.mipmap.icon_menstual_record_1101,
        "1102" to R.mipmap.icon_menstual_record_1102,
        "1103" to R.mipmap.icon_menstual_record_1103,
        "1104" to R.mipmap.icon_menstual_record_1104,

        "1201" to R.mipmap.icon_menstual_record_1201,
        "1202" to R.mipmap.icon_menstual_record_1202,
        "1203" to R.mipmap.icon_menstual_record_1203,
        "1204" to R.mipmap.icon_menstual_record_1204,

        "1301" to R.mipmap.icon_menstual_record_1301,
        "1302" to R.mipmap.icon_menstual_record_1302,
        "1303" to R.mipmap.icon_menstual_record_1303,
        "1304" to R.mipmap.icon_menstual_record_1304,

        "1401" to R.mipmap.icon_menstual_record_1401,
        "1402" to R.mipmap.icon_menstual_record_1402,
        "1403" to R.mipmap.icon_menstual_record_1403,
        "1404" to R.mipmap.icon_menstual_record_1404,

        "2001" to R.mipmap.icon_menstual_record_2001,
        "2002" to R.mipmap.icon_menstual_record_2002,
        "2003" to R.mipmap.icon_menstual_record_2003,
        "2004" to R.mipmap.icon_menstual_record_2004,
        "2005" to R.mipmap.icon_menstual_record_2005,

        "3001" to R.mipmap.icon_menstual_record_3001,
        "3002" to R.mipmap.icon_menstual_record_3002,
        "3003" to R.mipmap.icon_menstual_record_3003,
        "3004" to R.mipmap.icon_menstual_record_3004,
        "3005" to R.mipmap.icon_menstual_record_3005,
        "3006" to R.mipmap.icon_menstual_record_3006,
        "3007" to R.mipmap.icon_menstual_record_3007,
        "3008" to R.mipmap.icon_menstual_record_3008,

    )
}
