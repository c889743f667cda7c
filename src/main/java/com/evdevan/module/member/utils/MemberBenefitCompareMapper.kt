/*
 * Turns the benefit list from the interface into comparison rows. An entry whose free and plus
 * values are both 0 or 1 becomes an on/off toggle, and any other entry becomes a pair of formatted
 * count texts. resolveQuotaPlus reads the plus count from the first such count entry.
 */
package com.evdevan.module.member.utils

import android.content.Context
import com.evdevan.module.member.R
import com.evdevan.module.member.bean.BenefitInfoBean
import com.evdevan.module.member.bean.MemberBenefitCompareRow
import com.evdevan.module.member.bean.NameValueBean

/** 将接口返回的权益维度映射为会员中心比较行。 */
object MemberBenefitCompareMapper {

    /**
     * Null info yields an empty list, and entries with blank names are dropped.
     */
    fun buildRows(context: Context, benefitInfo: BenefitInfoBean?): List<MemberBenefitCompareRow> {
        val list = benefitInfo?.benefitList.orEmpty()
        return list.mapNotNull { it.toRow(context) }
    }

    /** 首个额度行的会员（plus）数值；不大于 0 时返回 null。 */
    fun resolveQuotaPlus(benefitInfo: BenefitInfoBean?): Int? {
        val info = benefitInfo ?: return null
        val row = info.benefitList.firstOrNull { it.isQuotaRow() } ?: return null
        return row.value.plus?.takeIf { it > 0 }
    }

    private fun NameValueBean.toRow(context: Context): MemberBenefitCompareRow? {
        if (name.isBlank()) return null
        // Example: free 0 with plus 1 gives a toggle with only plus enabled; free 5 with plus 1
        // gives count texts, because one value outside 0..1 is enough to leave the toggle case.
        return if (isToggleRow()) {
            MemberBenefitCompareRow.Toggle(
                name = name,
                freeEnabled = value.free == 1,
                plusEnabled = value.plus == 1,
            )
        } else {
            MemberBenefitCompareRow.ChatCounts(
                name = name,
                freeText = context.formatChatCount(value.free),
                plusText = context.formatChatCount(value.plus),
            )
        }
    }

    private fun Context.formatChatCount(count: Int): String =
        getString(R.string.member_stat_quota_value, count.toString())

    private fun NameValueBean.isToggleRow(): Boolean =
        value.free in 0..1 && value.plus in 0..1

    private fun NameValueBean.isQuotaRow(): Boolean = !isToggleRow()
}
