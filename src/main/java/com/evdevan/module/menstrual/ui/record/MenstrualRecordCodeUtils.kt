/*
 * Lookup tables that map string codes to localized labels and icon resources for symptom records.
 * Each function builds a new map on every call, and the labels are resolved through StringDao at
 * that moment. The symptom text map and the icon map use the same 29 four-digit keys, so a code
 * found in one can be looked up in the other. A code missing from a map gives null from get.
 */
package com.evdevan.module.menstrual.ui.record

import com.evdevan.module.menstrual.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

//目前支持的大类
fun getMenstualRecordType() : Map<String,String>{
    // The category keys are "1" to "3". A map from mapOf with several pairs keeps insertion order,
    // so iterating it yields body, skin and mood in that order.
    return mapOf(
        "1" to StringDao.getStringId(R.string.menstual_record_type_body) ,
        "2" to StringDao.getStringId(R.string.menstual_record_type_skin),
        "3" to StringDao.getStringId(R.string.menstual_record_type_mood)
    )
}

//目前支持的身体类型,1 整体 2头部 3 腹部 4其他
fun getMenstualRecordBotyType() : Map<String,String>{
    // The body sub-type keys are "1" to "4" as the comment above lists, and there is an extra key
    // "0".
    return mapOf(
        "1" to StringDao.getStringId(R.string.menstual_record_body_type_whole) ,
        "2" to StringDao.getStringId(R.string.menstual_record_body_type_head),
        "3" to StringDao.getStringId(R.string.menstual_record_body_type_abdomen),
        "4" to StringDao.getStringId(R.string.menstual_record_body_type_other),
        "0" to ""
    )
}

//症状编码对应的文字
fun getMenstualRecordBodyWholeData() : Map<String,String>{
    // The keys are grouped as 1101–1104, 1201–1204, 1301–1304, 1401–1404, 2001–2005 and 3001–3008,
    // which is 29 codes in all. Their leading digits are the same as the category keys above.
    // Adding a code here without adding it to the icon map leaves that code with a null icon
    // lookup.
    return mapOf(
        "1101" to StringDao.getStringId(R.string.menstual_record_1101) ,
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
        "3008" to StringDao.getStringId(R.string.menstual_record_3008)
    )
}

//症状编码对应的图标
fun getMenstualRecordBodyWholeIconData() : Map<String,Int>{
    // These values are mipmap resource ids, not resolved drawables. The keys match the text map
    // one for one, so each code keeps its icon and label together.
    return mapOf(
        "1101" to R.mipmap.mtl_icon_record_1101 ,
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
        "3008" to R.mipmap.mtl_icon_record_3008
    )
}
