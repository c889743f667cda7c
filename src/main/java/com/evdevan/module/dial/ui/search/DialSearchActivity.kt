/*
 * Runs a watch-face search screen with two result areas: a list of suggested keywords that updates
 * as the user types, and a three-column grid of matching dials that loads page by page when the
 * user pulls for more. Each edit in the search box asks the view model for suggestions and
 * observes only the newest LiveData it returns. Submitting from the keyboard, tapping the search
 * label or tapping a suggestion opens DialListActivity with the keyword. The grid is filled by
 * loadDialData, which keeps a paging offset and starts again whenever the keyword changes.
 */
package com.evdevan.module.dial.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.evdevan.module.dial.R
import com.evdevan.module.dial.databinding.DialActivitySearchBinding
import com.evdevan.module.dial.net.DialNet
import com.evdevan.module.dial.ui.DialListActivity
import com.evdevan.module.dial.ui.detail.DialDetailActivity
import com.evdevan.module.dial.ui.market.MarketListAdapter
import com.evdevan.module.dial.ui.market.MarketMainViewModel
import com.evdevan.module.dial.widget.XunLoadMoreView
import com.evdevan.xunoversea.mibrofit.base.widget.GridSpaceItemDecoration
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.widget.pulltorefresh.PullToRefreshLayoutHeadView
import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.Common.Get
import leo.work.support.Support.Common.RecyclerSupport

/**
 * 表盘搜索页
 */
class DialSearchActivity : BaseBindingActivity<DialActivitySearchBinding>() {
    /**
     * Read once in onCreate; gotoSearch takes its mac from this value even if the current device
     * changes later.
     */
    private var deviceModel: DeviceModel? = null
    private var deviceInfoModel: DeviceInfoModel? = null
    private lateinit var adapter: DialSearchTipAdapter
    private val tipList: MutableList<String> = ArrayList()
    private val mMarketMainViewModel: MarketMainViewModel by viewModels()
    private var dialAdapter:MarketListAdapter? = null
    private val mDialList: ArrayList<DialModel> = ArrayList<DialModel>()
    private lateinit var pullToRefreshLayoutHeadView: PullToRefreshLayoutHeadView
    private lateinit var xunLoadMoreView: XunLoadMoreView
    /**
     * Paging offset for the next request; it grows by pageSize only after a successful page.
     */
    private var from = 0
    private var pageSize = 30
    /**
     * The suggestion LiveData currently observed; it is kept so its observer can be removed before
     * the next keystroke starts a new request, so slower replies for older text cannot overwrite
     * the list.
     */
    private var tipData: LiveData<List<String>>? = null
    /**
     * The keyword whose results mDialList holds; it starts as null, so the first load always
     * resets paging.
     */
    private var loadedKeyword: String? = null
    //自动获取推荐词
    private var allowedAutoSearchTip = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .navigationBarDarkIcon(false)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.dial_color_market_main_bg)
            .navigationBarColor(R.color.dial_color_market_main_bg)
            .fitsSystemWindows(true)
            .init()
        deviceModel = DeviceDao.getCurrentDevice()
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceModel?.mac)
        binding.tvSearch.setText(StringDao.getStringId(R.string.bind_search))
        RecyclerSupport.setLinearLayoutManager(this,binding.rvRecommend)
        adapter = DialSearchTipAdapter(tipList)
        binding.rvRecommend.adapter = adapter
        binding.etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text, including a single space, counts as a new query here.
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.ivClear.setVisibility(View.VISIBLE)
                    tipData?.removeObservers(this@DialSearchActivity)
                    tipData = null
                    // The old observer is already removed before this return, so a suggestion tap
                    // leaves no stale suggestion request running.
                    if (!allowedAutoSearchTip) return
                    val data = mMarketMainViewModel.dialSearchTip(s.toString())
                    tipData = data
                    data.observe(this@DialSearchActivity, Observer { value: List<String> ->
                        binding.rvRecommend.setVisibility(View.VISIBLE)
                        binding.rcvDialList.setVisibility(View.GONE)
                        if (value.isNotEmpty()) {
                            tipList.clear()
                            tipList.addAll(value)
                        } else {
                            tipList.clear()
                        }
                        adapter.notifyDataSetChanged()
                    })
                } else {
                    // Clearing the text drops the pending suggestion request and empties the list
                    // without asking for new suggestions.
                    binding.ivClear.setVisibility(View.INVISIBLE)
                    tipData?.removeObservers(this@DialSearchActivity)
                    tipData = null
                    tipList.clear()
                    adapter.notifyDataSetChanged()
                }
            }
        })

        binding.etSearch.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId== EditorInfo.IME_ACTION_SEARCH) {
                    val keyword: String = binding.etSearch.getText().toString()
                    gotoSearch(keyword)
                }
                // Returning true consumes every editor action, including ones other than search,
                // which then do nothing.
                return true
            }
        })

        binding.ivClear.setOnClickListener(View.OnClickListener {
            // setText("") runs the empty-text branch of the watcher at once; the clearing below
            // repeats that work.
            binding.etSearch.setText("")
            tipList.clear()
            adapter.notifyDataSetChanged()
        })
        binding.ivBack.setOnClickListener(View.OnClickListener { finish() })
        binding.tvSearch.setOnClickListener(View.OnClickListener {
           gotoSearch(binding.etSearch.text.toString())
        })

        KeyboardUtils.showSoftInput(binding.etSearch)

        adapter.setOnItemClickListener { _, _, position ->
            val keyword =tipList[position]
            if (TextUtils.isEmpty(keyword)) return@setOnItemClickListener
            // setText below calls afterTextChanged before it returns, so the flag must be false
            // before that call and can be set back to true right after it.
            allowedAutoSearchTip=false
            //处理推荐标签搜索
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
            binding.etSearch.clearFocus()
            binding.etSearch.setText(keyword)
            binding.etSearch.setSelection(keyword.length)
            gotoSearch(keyword)
            allowedAutoSearchTip=true
        }

        // With no stored device info, the adapter gets screenType -1 and resolution {0,0}.
        var resolution= intArrayOf(0,0)
        val screenType = if (deviceInfoModel!=null){
            resolution = deviceInfoModel!!.resolution
            deviceInfoModel!!.screenType
        }else{
            -1
        }
        // The usable width is split into three columns: on a 1080 px screen at 3x density, 18 dp
        // is 54 px and 32 dp is 96 px, so each dial is (1080 - 54 - 96) / 3 = 310 px wide.
        val dialWidth =  (Get.getWindowWidth(this) - ConvertUtils.dp2px(18F) - ConvertUtils.dp2px(32F))/3
        dialAdapter = MarketListAdapter(this, mDialList,dialWidth, screenType,resolution)
        dialAdapter?.setOnItemClickListener { adapter, view, position ->
            val deviceModel = DeviceDao.getCurrentDevice()
            val dialModel = mDialList[position]
            DialDetailActivity.open(this,dialModel.id.toString(), deviceModel?.mac)
        }
        //商城表盘列表
        val spaceDecoration = GridSpaceItemDecoration(ConvertUtils.dp2px(16F), false)
        // Both this spacing and the three-column grid set below shape the dial layout; the 310 px
        // width above assumes three columns.
        spaceDecoration.setEndFromSize(0)
        binding.rcvDialList.addItemDecoration(spaceDecoration)
        RecyclerSupport.setGridLayoutManager(this,binding.rcvDialList,3)
        binding.rcvDialList.adapter = dialAdapter
        pullToRefreshLayoutHeadView = PullToRefreshLayoutHeadView(this)
        pullToRefreshLayoutHeadView.tv?.setTextColor(ContextCompat.getColor(this, R.color.always_white_80))
        xunLoadMoreView = XunLoadMoreView(this)
        binding.mPullToRefreshLayout.setHeaderView(pullToRefreshLayoutHeadView)
        binding.mPullToRefreshLayout.setFooterView(xunLoadMoreView)
        // Pull-down refresh is turned off, so only load-more at the bottom triggers loadDialData,
        // with whatever text is in the box at that moment.
        binding.mPullToRefreshLayout.setCanRefresh(false)
        binding.mPullToRefreshLayout.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {}
            override fun loadMore() {
                loadDialData(binding.etSearch.text.toString())
            }
        })
    }

    /**
     * Appends one page of search results for keyword to mDialList. A new keyword empties the list
     * and resets the offset first. Example with pageSize 30: the first call asks for from 0, and a
     * success moves from to 30 for the next call.
     */
    private fun loadDialData(keyword: String) {
        //搜索
        if (keyword != loadedKeyword) {
            loadedKeyword = keyword
            from = 0
            mDialList.clear()
            dialAdapter?.notifyDataSetChanged()
        }
        LoadingDialog.showLoading(this)
        // The request passes the search code, an empty third argument, and the current offset and
        // page size.
        DialNet().getDialMainList(keyword,"search","",from,pageSize,object :
            DialNet.OnGetDialMainListCallBack{
            // from is left as it was on failure, so the next load-more asks for the same page
            // again.
            override fun onFail(code: Int, msg: String) {
                ToastUtils.show(msg)
                LoadingDialog.dismissLoading()
                // Both the refresh state and the load-more state are ended on either outcome, so
                // the layout stops its spinner.
                binding.mPullToRefreshLayout.finishRefresh()
                binding.mPullToRefreshLayout.finishLoadMore()
            }

            override fun onSuccess(dialMainModelList: List<DialModel>) {
                // The offset always grows by pageSize, even when the page holds fewer items.
                from+=pageSize
                LoadingDialog.dismissLoading()
                binding.mPullToRefreshLayout.finishRefresh()
                binding.mPullToRefreshLayout.finishLoadMore()
                mDialList.addAll(dialMainModelList)
                dialAdapter!!.notifyDataSetChanged()
            }
        })
    }


    /**
     * Opens DialListActivity for the keyword under the search code, passing the same string as
     * both title and keyword. The keyword is not checked here, so an empty box is still sent.
     */
    private fun gotoSearch(serchKey: String) {
        // 请求关键字搜索结果
        val bundle=Bundle()
        bundle.putString("code","search")
        bundle.putString("mac",deviceModel?.mac)
        bundle.putString("title",serchKey)
        bundle.putString("keyword",serchKey)
        bundle.putInt("activityType",0)
        JumpUtil.go(this@DialSearchActivity, DialListActivity::class.java,bundle)
    }
}
