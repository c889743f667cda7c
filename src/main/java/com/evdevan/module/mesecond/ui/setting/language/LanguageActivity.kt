/*
 * Lists the app languages read from the locale_config XML resource and switches the app language
 * when a different entry is tapped. onCreate runs initViews, which builds the adapter around
 * mDataList, then initData, which reads the current language and fills the header and list, then
 * initListener. The click listener indexes the same mDataList the adapter shows, so list positions
 * and data stay aligned. Below API 33 a delayed event is posted after a switch.
 */
package com.evdevan.module.mesecond.ui.setting.language

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.therouter.TheRouter
import com.evdevan.module.common.language.LocaleUtil
import com.evdevan.module.mesecond.R
import com.evdevan.module.mesecond.adapter.LanguageListAdapter
import com.evdevan.module.mesecond.databinding.MsActivityLanguageBinding
import com.evdevan.module.mesecond.model.language.LanguageBean
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.language.LocaleLanguageUtils
import org.greenrobot.eventbus.EventBus
import org.xmlpull.v1.XmlPullParser
import java.util.ArrayList

class LanguageActivity : BaseBindingActivity<MsActivityLanguageBinding>(), View.OnClickListener {

    private var showDebugAlias = false
    /**
     * Keyed by language code; the looked-up value is passed as the second argument of
     * formatLanguageDisplayName.
     */
    private val map = LocaleLanguageUtils.localeLanguageMap()
    /**
     * Set in initData and compared with tapped entries, so tapping the entry that matches the
     * loaded language does nothing.
     */
    private var currentLanguageCode: String? = "" //当前选择的语言
    private val mDataList = ArrayList<LanguageBean>()
    private lateinit var mLanguageListAdapter: LanguageListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TheRouter.inject(this)
        // Must run before initData, which calls submitList on the lateinit adapter; reversing them
        // throws UninitializedPropertyAccessException.
        initViews()
        initData()
        initListener()
    }

    private fun initListener() {
        mLanguageListAdapter.setOnItemClickListener { _, _, position ->
            val languageBean = mDataList[position]
            if (languageBean.code != currentLanguageCode) {
                // The header switches to the tapped name before the language change is applied.
                binding?.tvCurrent?.text = languageBean.name
                LocaleUtil.setAppLanguage(languageBean.code)
                //33以下通知完成回调
                if (Build.VERSION.SDK_INT < 33) {
                    // Runs on the main thread 1000 ms after the tap; on API 33 and above nothing
                    // is posted here.
                    Handler(mainLooper).postDelayed({
                        EventBus.getDefault().post(AppOrderEvent(20))
                    }, 1000)
                }
            }
        }
    }

    private fun initData() {
        currentLanguageCode = LocaleUtil.getLanguage()
        // The stored form "zhtw" is rewritten to "zh-TW" so the map lookup and the comparison in
        // initListener use the hyphenated code.
        if ("zhtw"== currentLanguageCode) {
            currentLanguageCode = "zh-TW"
        }
        // A null code falls back to an empty string for formatting.
        binding?.tvCurrent?.text = LocaleLanguageUtils.formatLanguageDisplayName(
            currentLanguageCode ?: "",
            map[currentLanguageCode],
            showDebugAlias
        )
        val localeLang = getLocaleLang()
        // If parsing failed or the file had no usable locale tags, nothing is submitted and the
        // list stays empty.
        if (localeLang.isNotEmpty()) {
            mDataList.addAll(localeLang)
            mLanguageListAdapter.submitList(mDataList)
        }
    }

    fun initViews() {
        ToolbarUtils.setToolbarCenter2(
            this,
            StringDao.getStringId(R.string.mine_language),
            0, {}, 0, {},
            R.color.color_bg_white
        )
        initStatusNavigationBar(this, R.color.color_bg_white, R.color.color_bg_white)
        if (showDebugAlias) {
            binding?.tvCurrentLa?.text = "${StringDao.getStringId(R.string.mine_language_current)}（Debug版本，显示语言别名）"
        }
        // mDataList is still empty here; initData fills it later.
        mLanguageListAdapter = LanguageListAdapter(mDataList)
        binding?.rvLanguage?.adapter = mLanguageListAdapter
    }
    //取XML
    private fun getLocaleLang():List<LanguageBean>{
        // Each <locale> start tag with a name attribute yields one bean, in file order; for
        // example <locale name="fr"/> gives code "fr".
        val list = ArrayList<LanguageBean>()
        try{
            val xmlParser = resources.getXml(R.xml.locale_config)
            var eventType = xmlParser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && xmlParser.name == "locale") {
                    val attributeCount = xmlParser.attributeCount
                    for (i in 0 until attributeCount) {
                        if (xmlParser.getAttributeName(i) == "name") {
                            val attributeValue = xmlParser.getAttributeValue(i)
                            val languageBean = LanguageBean()
                            languageBean.code = attributeValue
                            languageBean.name = LocaleLanguageUtils.formatLanguageDisplayName(
                                languageBean.code,
                                map[languageBean.code],
                                showDebugAlias
                            )
                            list.add(languageBean)
                        }
                    }
                }
                eventType = xmlParser.next()
            }
            xmlParser.close()
        }catch (e:Exception){
            e.printStackTrace()

        }
        return list
    }

    override fun onClick(view: View?) {

    }

}
