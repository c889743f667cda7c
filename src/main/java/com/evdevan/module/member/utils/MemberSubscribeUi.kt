/*
 * Drives the subscription page's UI: loading its data, enabling the subscribe button, and moving
 * the page between loading, content and error states. loadPageData logs and tolerates a failed
 * product fetch and failed Google price loading, and returns a failed Result only when another
 * step throws, such as caching the payment status. The button is enabled only when no loading is
 * in progress and purchase is allowed, and refreshPurchaseGate leaves it alone while PaySession
 * reports a purchase. PageState pairs LoadingDialog with the activity's content and error views,
 * and hides or shows businessContent and pageDecor together.
 */
package com.evdevan.module.member.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evdevan.module.member.R
import com.evdevan.module.member.bean.MemberPlan
import com.evdevan.module.member.bean.PaymentStatusBean
import com.evdevan.module.member.bean.ProductBean
import com.evdevan.module.member.data.PaymentRepository
import com.evdevan.module.member.utils.pay.google.GooglePriceLoader
import com.evdevan.module.member.utils.pay.session.PaySession
import com.evdevan.module.member.utils.pay.status.PaymentStateHolder
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
object MemberSubscribeUi {

    /**
     * 为订阅页配置本地错误 delegate。
     */
    fun setupLoadingState(activity: BaseBindingActivity<*>) {
        activity.registerView(MemberErrorViewDelegate())
    }

    /**
     * 加载订阅页页面级数据。
     * 商品接口失败时允许用占位套餐继续展示。
     */
    suspend fun loadPageData(context: Context, logTag: String): Result<Unit> {
        return runCatching<Unit> {
            val productRequestResult = runCatching {
                PaymentRepository.fetchProducts()
            }
            // 商品接口失败后继续往下走，用占位套餐展示。
            productRequestResult.exceptionOrNull()?.let {
                XunLogUtil.e(logTag, "[MemberPay] 拉取商品失败, 将用占位套餐展示, error=${it.message}")
            }

            // The branch reads the shared PaymentStateHolder product list, not the fetch result,
            // and the payment status is cached in both branches; Google catalog prices are loaded
            // only when products exist.
            if (PaymentStateHolder.allProducts.isEmpty()) {
                XunLogUtil.e(logTag, "[MemberPay] 商品为空, 付费墙使用年付/月付占位展示")
                PaymentRepository.ensureStatusCached(logTag)
            } else {
                PaymentRepository.ensureStatusCached(logTag)
                val priceLoadResult = GooglePriceLoader.loadCatalogPrices(context)
                // 价格加载失败后继续用占位价展示套餐。
                priceLoadResult.exceptionOrNull()?.let {
                    XunLogUtil.e(logTag, "[MemberPay] Google 价加载失败, 使用占位价展示套餐, error=${it.message}")
                }
            }
        }.onFailure {
            XunLogUtil.e(logTag, "[MemberPay] loadSubscribePageData failed, error=${it.message}")
        }
    }

    /**
     * 刷新订阅按钮文案。
     */
    fun bindButton(context: Context, titleView: TextView, plan: MemberPlan, product: ProductBean?, status: PaymentStatusBean?) {
        titleView.text = context.getString(R.string.member_activate_plus)
    }

    /**
     * 根据加载态和业务可点击态切换订阅按钮是否可用。
     */
    fun applyButtonLoading(
        subscribeButton: View,
        loading: Boolean,
        purchaseEnabled: Boolean = true
    ) {
        // For example, loading=false with purchaseEnabled=true enables the button, and every other
        // combination disables it.
        subscribeButton.isEnabled = !loading && purchaseEnabled
    }

    /**
     * 刷新订阅按钮可点击态；购买进行中时保持不变。
     */
    fun refreshPurchaseGate(purchaseEnabled: Boolean, subscribeButton: View) {
        if (PaySession.isPurchasing()) return
        // Passing loading=false means the result depends only on purchaseEnabled.
        applyButtonLoading(subscribeButton, false, purchaseEnabled)
    }

    /**
     * 订阅页自己的页面切态状态机。
     */
    class PageState(
        val activity: BaseBindingActivity<*>,
        val businessContent: View,
        val pageDecor: View? = null,
        private val useNightLoading: Boolean = true
    ) {
        fun beginLoading() {
            // Business views stay hidden while the activity switches to its content view, so only
            // the loading dialog is visible until showSuccess or showError.
            setBusinessVisible(false)
            activity.showContentView()
            if (useNightLoading) {
                LoadingDialog.showLoadingNight(activity)
            } else {
                LoadingDialog.showLoading(activity)
            }
        }

        fun showSuccess() {
            LoadingDialog.dismissLoading()
            setBusinessVisible(true)
            activity.showContentView()
        }

        fun showError() {
            LoadingDialog.dismissLoading()
            // The error view replaces the content, and the business views are hidden as well, so
            // they do not reappear if the content view is shown again before showSuccess.
            activity.showErrorView()
            setBusinessVisible(false)
        }

        fun dismissLoading() {
            LoadingDialog.dismissLoading()
        }

        private fun setBusinessVisible(visible: Boolean) {
            // GONE is used, so hidden views take no layout space; pageDecor is optional and
            // skipped when null.
            val visibility = if (visible) View.VISIBLE else View.GONE
            businessContent.visibility = visibility
            pageDecor?.visibility = visibility
        }
    }

}
