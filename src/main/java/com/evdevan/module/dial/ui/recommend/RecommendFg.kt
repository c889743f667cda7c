/*
 * Shows the recommended dial market page: a list whose header holds a banner and a horizontal row
 * of dial types, all filled from one home-data request. onDataLoad builds the adapters and the
 * header, wires the click handlers and a scroll listener that fades the host activity's top bar,
 * then calls loadDialHomeData. That method clears the three shared lists and observes the view
 * model's result. It moves banner and dialType sections into their own lists, drops empty dial
 * sections except album, and hands the rest to the main adapter. useBanner binds the banner only
 * once banner entries have arrived.
 */
package com.evdevan.module.dial.ui.recommend

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.evdevan.module.dial.R
import com.evdevan.module.dial.databinding.DialFgMarketRecommendBinding
import com.evdevan.module.dial.model.DialHomeModel
import com.evdevan.module.dial.ui.DialListActivity
import com.evdevan.module.dial.ui.custom.DialCustomizeActivity
import com.evdevan.module.dial.ui.dialog.DialCommonTipDialog
import com.evdevan.module.dial.ui.market.DialMarketMainModel
import com.evdevan.module.dial.ui.market.DialTypeModel
import com.evdevan.module.dial.ui.market.MarketDialTypeAdatapter
import com.evdevan.module.dial.ui.market.MarketMainActivity
import com.evdevan.module.dial.ui.market.MarketMainAdapter
import com.evdevan.module.dial.ui.market.MarketMainViewModel
import com.evdevan.module.dial.ui.market.banner.DialBannerModel
import com.evdevan.module.dial.ui.market.banner.XunDialBannerAdapter
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.widget.pulltorefresh.PullToRefreshLayoutHeadView
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.Common.RecyclerSupport

class RecommendFg : BaseBindingFragment<DialFgMarketRecommendBinding>() {

    /**
     * Scoped to this fragment; provides both the dialHome request and the dialHomeError stream
     * observed below.
     */
    private val mMarketMainViewModel:MarketMainViewModel by viewModels()
    /**
     * Keeps the last tip dialog so openTipDialog can dismiss a visible one before creating the
     * next.
     */
    private var commonTipDialog: CommonTipDialog? = null

    companion object{
        /**
         * Creates a plain instance with no arguments; all data is loaded later in onDataLoad.
         */
        fun getInstance(): RecommendFg {
            val mRecommendFg = RecommendFg()
            return mRecommendFg
        }
    }

    private lateinit var pullToRefreshLayoutHeadView: PullToRefreshLayoutHeadView
    private lateinit var adapter: MarketMainAdapter
    /**
     * The same list instance is handed to MarketMainAdapter, so it is cleared and refilled in
     * place and the adapter sees changes after notifyDataSetChanged.
     */
    private val dataAllList:MutableList<DialMarketMainModel> = ArrayList()
    private lateinit var typeAdapter: MarketDialTypeAdatapter
    /**
     * Backing list of typeAdapter; the type click listener indexes it directly by position.
     */
    private val typeDataList:MutableList<DialTypeModel> = ArrayList()

    private lateinit var banner: Banner<DialBannerModel, XunDialBannerAdapter>
    /**
     * Passed by reference to XunDialBannerAdapter in useBanner.
     */
    private val bannerDataList:MutableList<DialBannerModel> = ArrayList()
    private lateinit var mXunBannerAdapter: XunDialBannerAdapter
    private lateinit var rvTypeList: RecyclerView

    /**
     * Sums the vertical dy of rvData, giving the distance scrolled from the top in pixels.
     */
    private var overallXScroll = 0.0f
    /**
     * Scroll distance in pixels over which the top bar goes from fully transparent to fully
     * opaque.
     */
    private val height = ConvertUtils.dp2px(267f)

    override fun onDataLoad() {
        super.onDataLoad()
        pullToRefreshLayoutHeadView = PullToRefreshLayoutHeadView(context , true)
        binding.mPullToRefreshLayout.setHeaderView(pullToRefreshLayoutHeadView)
        // Pull-down refresh and load-more are both switched off at setup.
        binding.mPullToRefreshLayout.setCanRefresh(false)
        binding.mPullToRefreshLayout.setCanLoadMore(false)
        binding.mPullToRefreshLayout.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                loadDialHomeData()
            }
            override fun loadMore() {
            }
        })

        // Defaults of -1 and {0,0} are passed to MarketMainAdapter when there is no current device
        // or no stored info for it.
        var deviceType = -1
        var resolution = intArrayOf(0,0);
        val mDevice = DeviceDao.getCurrentDevice()
        if (mDevice != null){
            val mDeviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mDevice.mac ?: "")
            if (mDeviceInfoModel != null){
                deviceType = mDeviceInfoModel.screenType
                resolution = mDeviceInfoModel.resolution
            }
        }

        adapter = MarketMainAdapter(requireActivity(),deviceType,resolution, dataAllList)
        RecyclerSupport.setLinearLayoutManager(requireContext(), binding.rvData)
        binding.rvData.adapter = adapter

        // The header is added to the adapter, so the banner and type row scroll together with the
        // list.
        val headerView = layoutInflater.inflate(R.layout.dial_layout_header_market, null)
        adapter.addHeaderView(headerView)
        banner = headerView.findViewById(R.id.banner)

        rvTypeList = headerView.findViewById(R.id.rvTypeList)
        // Leaves room for six items separated by five 22dp gaps. With a 1080px screen and 22dp =
        // 66px: 1080 - 330 = 750, item_width = 125, and each cell is 125 + 66 = 191px.
        val device_width = ScreenUtils.getScreenWidth() - Math.round((5 * ConvertUtils.dp2px(22f)).toDouble()).toFloat()
        val item_width: Float = device_width / 6
        val itemWidth = (item_width + ConvertUtils.dp2px(22f)).toInt()
        typeAdapter = MarketDialTypeAdatapter(requireActivity(),itemWidth,typeDataList)
        RecyclerSupport.setLinearLayoutManagerForHorizontal(requireContext(), rvTypeList)
        rvTypeList.adapter = typeAdapter
        //通过新建一个布局参数(宽,高)来实例化一个控件的布局参数
        var lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        //topToTop:将该控件的上边缘与另一个控件的上边缘对齐
        //topToBottom:将该控件的顶部边缘与另一个控件的底部边缘对齐
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        // These constraints place the type row under the banner and only take effect when its
        // parent is a ConstraintLayout.
        lp.topToBottom = R.id.banner;
        // Half an item of margin on each side; in the example above, round(62.5) gives 63px.
        lp.marginStart = Math.round(item_width / 2)
        lp.marginEnd = Math.round(item_width / 2)

        lp.topMargin = ConvertUtils.dp2px(15F)
        rvTypeList.layoutParams = lp


        // Handles two child views: ivPhotoAlbum opens dial customization once a device is
        // connected, and ivMore opens the full list for that section.
        adapter.setOnItemChildClickListener{ adapter, view, position ->
            val bundle = Bundle()
            bundle.putBoolean("isShowTab",false)
            if (view != null) {
                if (view.id == R.id.ivPhotoAlbum) {
                    // Without a connection a tip dialog is shown and nothing else happens; both
                    // callbacks here are empty.
                    if (!DeviceService.isConnected(true)){
                        openTipDialog(requireActivity(), StringDao.getStringId(R.string.connect_devices_dialog),
                            arrayOf(StringDao.getStringId(R.string.go_to_connect)), object : CommonTipDialog.OnCommonTipDialogCallBack {
                                override fun onSuccess() {}
                                override fun onFail() {}
                            })
                        return@setOnItemChildClickListener
                    }
                    JumpUtil.go(requireActivity(), DialCustomizeActivity::class.java)
                } else if (view.id == R.id.ivMore) {
                    val model = dataAllList[position]
                    // Album sections have no list page, so a tap on their more button is ignored.
                    if (model.operationsCode == "album"){
                        return@setOnItemChildClickListener
                    }
                    bundle.putString("title", model.operationsTitle)
                    bundle.putString("code", model.operationsCode)
                    JumpUtil.go(requireActivity(), DialListActivity::class.java, bundle)
                }
            }
        }
        // Opens DialListActivity with code dialType and the type's id, as a string, in codeId.
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            val model = typeDataList[position];
            val bundle = Bundle();
            bundle.putString("title", model.name)
            bundle.putString("codeId",model.id.toString())
            bundle.putString("code", "dialType")
            JumpUtil.go(requireActivity(), DialListActivity::class.java, bundle)
        }
        // Registered once per onDataLoad; it hides the loading dialog and ends any refresh before
        // showing the error text.
        mMarketMainViewModel.dialHomeError.observe(this, Observer<String> {
            LoadingDialog.dismissLoading()
            binding.mPullToRefreshLayout.finishRefresh()

            ToastUtils.show(it)
        })

        // The host activity must be a MarketMainActivity; any other host makes this cast throw.
        val viewTop = (requireActivity() as MarketMainActivity).viewTop
        binding.rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example with height = 801px (267dp at 3x): a total of 400 gives s ≈ 0.499 and
                // alpha 124. A total of 0 or less is transparent, and more than 801 is solid gray
                // 13,13,13.
                overallXScroll += dy
                if (overallXScroll <= 0) {
                    viewTop.setBackgroundColor(Color.argb(0, 0, 0, 0))
                } else if (overallXScroll > 0 && overallXScroll <= height) {
                    val s: Float = overallXScroll / height.toFloat()
                    viewTop.setBackgroundColor(Color.argb((255 * s).toInt(), 13, 13, 13))
                } else {
                    viewTop.setBackgroundColor(Color.argb(255, 13, 13, 13))
                }
            }
        })
        loadDialHomeData();
    }

    /**
     * Each call empties all three lists and refreshes the main adapter before requesting. It
     * observes the LiveData returned by dialHome, with this fragment as owner.
     */
    private fun loadDialHomeData(){
        bannerDataList.clear()
        typeDataList.clear()
        dataAllList.clear()
        adapter.notifyDataSetChanged()
        LoadingDialog.showLoadingNight(requireContext())
        //首页数据
        mMarketMainViewModel.dialHome()
            .observe(this, Observer<DialHomeModel> {
                LoadingDialog.dismissLoading()
                binding.mPullToRefreshLayout.finishRefresh()

                val dialLists = it.dataList
                // A null frame image URL is stored in preferences as an empty string.
                val dialFrameImgUrl = if (it.dialFrameImgUrl == null) "" else it.dialFrameImgUrl
                PreferencesUtils.putString("dialFrameImgUrl", dialFrameImgUrl)
                // With no sections the lists stay empty, and the main adapter was already notified
                // above.
                if (dialLists.size == 0){
                    return@Observer
                }
                // Walks backwards so that removeAt(i) never shifts an entry that has not yet been
                // visited.
                var i = dialLists.size - 1
                while (i >= 0){
                    val model = dialLists[i]
                    if (model.operationsCode == "banner"){
                        if (model.bannerList.size != 0){
                            bannerDataList.addAll(model.bannerList)
                        }
                        dialLists.removeAt(i)
                    }else if (model.operationsCode == "dialType"){
                        if (model.typelist.size != 0){
                            typeDataList.addAll(model.typelist)
                        }
                        dialLists.removeAt(i)
                    }else {
                        // Only a non-null, empty dialList removes a section; a null dialList or an
                        // album section is kept.
                        if (model.dialList != null && model.dialList.size == 0){
                            if (model.operationsCode == "album"){
                            }else{
                                dialLists.removeAt(i)
                            }
                        }
                    }
                    i--
                }
                // The banner is only set up when at least one banner entry arrived.
                if (!bannerDataList.isEmpty()){
                    useBanner()
                }
                if (!typeDataList.isEmpty()){
                    typeAdapter.notifyDataSetChanged()
                }
                // The remaining sections keep the order the server sent them in.
                dataAllList.addAll(dialLists);
                adapter.notifyDataSetChanged()
            })
    }

    /**
     * Builds a new banner adapter over bannerDataList on each call, and ties the banner's
     * lifecycle to the activity.
     */
    private fun useBanner() {
        // 通常在Fragment中使用的添加方法是：addBannerLifecycleObserver(this)
        mXunBannerAdapter = XunDialBannerAdapter(bannerDataList)

        banner.addBannerLifecycleObserver(requireActivity())
            .setAdapter(mXunBannerAdapter)
            .setIndicator(RectangleIndicator(requireActivity()))
        banner.setOnBannerListener { data: DialBannerModel, position: Int ->
            val bundle = Bundle()
            // Type 1 opens the web route with bannerUrl and an empty title. Type 2 opens
            // DialListActivity with code banner and the banner id. Any other type does nothing.
            if (data.bannerType == 1){
                ARouter.getInstance().build("/app/web")
                    .withString("title", "")
                    .withString("url", data.bannerUrl)
                    .navigation()
            }else if (data.bannerType == 2){
                bundle.putString("title", "")
                bundle.putString("code", "banner")
                bundle.putString("codeId",data.id.toString())
                JumpUtil.go(requireActivity(), DialListActivity::class.java,bundle)
            }
        }
    }

    /**
     * Dismisses a visible earlier dialog, then creates a new DialCommonTipDialog with the given
     * text and buttons, attaches the callback and shows it.
     */
    private fun openTipDialog(context: Context, tip: String,menu: Array<String>, callBack: CommonTipDialog.OnCommonTipDialogCallBack) {
        if (commonTipDialog != null && commonTipDialog?.isShowing == true) {
            commonTipDialog?.dismiss()
        }
        commonTipDialog = DialCommonTipDialog(context, tip,menu)
        commonTipDialog?.setCallBack(callBack)
        if (!commonTipDialog!!.isShowing) {
            commonTipDialog?.show()
        }
    }
}
