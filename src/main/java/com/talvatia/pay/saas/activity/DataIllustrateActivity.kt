/*
 * Shows how each home-page figure is defined and lets the user choose whether turnover includes
 * recharge and marketing. It edits one stored setting along the way. getData loads the setting,
 * which fills is01Select and sets the switch. Switch taps only change the local choice and its
 * text. Leaving through the title bar runs saveData. saveData sends the setting back only if the
 * switch now differs from is01Select, and on success posts BaseMessage(48). Stock-role users get a
 * separate purchasing and sales text, and the setting is not loaded for them.
 */
package com.talvatia.pay.saas.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.constants.DataConstants
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityDataIllustrateBinding
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

import org.json.JSONObject

class DataIllustrateActivity : BaseActivity() {

    /**
     * Inflated in onCreate; initViews, getData, saveData and the callbacks all read it, so none of
     * them may run before onCreate assigns it.
     */
    lateinit var binding: ActivityDataIllustrateBinding

    /**
     * Holds the value stored on the server: true only when the loaded setting was "01". It stays
     * false for stock-role users, after a failed load or when the load result cannot be read.
     * saveData compares it with the switch to detect a change.
     */
    var is01Select =false
    //营业额含充值和营销
    private val TEXT_CONTENT =
        I18nUtils.getString(R.string.yiying_ye_e_n) +
            I18nUtils.getString(R.string.ying_ye_e_dang_ri_dian_nei_ding_dan_han_chong_zhi_he_ying_xiao_hzi_ying_xiao_cheng_xu_zi_qu_wai_mai_hmei_tuan_e_le_me_wai_mai_ding_dan_ftui_kuan_jin_e)

    //营业额不含充值和营销
    private val TEXT_CONTENT1 =
        I18nUtils.getString(R.string.yiying_ye_e_n) +
                I18nUtils.getString(R.string.ying_ye_e_dang_ri_dian_nei_ding_dan_bu_han_chong_zhi_he_ying_xiao_hzi_ying_xiao_cheng_xu_zi_qu_wai_mai_hmei_tuan_e_le_me_wai_mai_ding_dan_ftui_kuan_jin_e)

    /**
     * Six headings, each followed by its description. The first four place a newline between
     * heading and description; the last two join them directly.
     */
    private val TEXT_CONTENT_STOCK_ROLE =
        I18nUtils.getString(R.string.yicai_gou_shu_liang)+ "\n" + I18nUtils.getString(R.string.men_dian_yi_wan_cheng_de_jin_huo_dan_shang_pin_shu_liang) + "\n" +
        I18nUtils.getString(R.string.ercai_gou_jin_e)+"\n"+ I18nUtils.getString(R.string.men_dian_yi_wan_cheng_de_jin_huo_dan_suo_you_shang_pin_jin_huo_jia_hui_zong)+ "\n" +
        I18nUtils.getString(R.string.sanxiao_shou_shu_liang)+"\n"+ I18nUtils.getString(R.string.guan_lian_le_gong_ying_shang_de_men_dian_shang_pin_xiao_liang)+ "\n" +
        I18nUtils.getString(R.string.sixiao_shou_jin_e)+"\n"+ I18nUtils.getString(R.string.guan_lian_le_gong_ying_shang_de_men_dian_shang_pin_xiao_shou_jin_e)+ "\n" +
        I18nUtils.getString(R.string.wulian_ying_xiao_shou_shu_liang)+ I18nUtils.getString(R.string.guan_lian_le_gong_ying_shang_qie_jing_xiao_fang_shi_shi_lian_ying_de_men_dian_shang_pin_xiao_liang)+"\n"+
        I18nUtils.getString(R.string.liulian_ying_xiao_shou_jin_e)+ I18nUtils.getString(R.string.guan_lian_le_gong_ying_shang_qie_jing_xiao_fang_shi_shi_lian_ying_de_men_dian_shang_pin_jin_e)+ "\n"
    /**
     * Set into illustrate2Tv for every user in initViews, whatever the role.
     */
    private val TEXT_CONTENT2 = I18nUtils.getString(R.string.erding_dan_liang)+ "\n" + I18nUtils.getString(R.string.yi_zhi_fu_wei_quan_e_tui_kuan_ding_dan_jiao_yi_bi_shu_dyi_ti_chu_tui_kuan_dan_dyi_qu_xiao_ding_dan)+ "\n" + I18nUtils.getString(R.string.sanchong_zhi_jin_e)+
        "\n" + I18nUtils.getString(R.string.suo_you_chong_zhi_ding_dan_de_jiao_yi_jin_e)+ "\n" + I18nUtils.getString(R.string.sijin_ri_yu_ji_shou_ru)+ "\n" + I18nUtils.getString(R.string.dang_ri_sao_ma_zhi_fu_wei_xin_dzhi_fu_bao_dxiao_cheng_xu_posji_yin_xing_ka_deng_jiao_yi_dyu_ji_di_er_tian_hui_da_kuan_de_jin_e_ebu_bao_han_xian_jin_dzi_ding_yi_zhi_fu_dtuan_gou_yan_quan_dmei_tuan_e_le_me_wai_mai)+
        "\n" + I18nUtils.getString(R.string.wuzuo_ri_shou_ru)+ "\n" + I18nUtils.getString(R.string.shang_ge_jiao_yi_ri_she_ji_dao_de_sao_ma_zhi_fu_wei_xin_dzhi_fu_bao_dxiao_cheng_xu_posji_yin_xing_ka_deng_jiao_yi_da_kuan_de_jin_e_ebu_bao_han_xian_jin_dzi_ding_yi_zhi_fu_dtuan_gou_yan_quan_dmei_tuan_e_le_me_wai_mai)+
        "\n" + I18nUtils.getString(R.string.liulian_ying_xiao_shou_shu_liang)+ I18nUtils.getString(R.string.guan_lian_le_gong_ying_shang_qie_jing_xiao_fang_shi_shi_lian_ying_de_men_dian_shang_pin_xiao_liang)+ "\n" +
        I18nUtils.getString(R.string.qiying_xiao_e)+ I18nUtils.getString(R.string.ying_xiao_e_bao_han_hui_yuan_ying_xiao_de_you_hui_quan_gou_mai_dci_ka_gou_mai_dhui_yuan_deng_ji_gou_mai_dmang_he_gou_mai_de_jiao_yi_jin_e_ying_xiao_e_bao_han_hui_yuan_ying_xiao_de_you_hui_quan_gou_mai_dci_ka_gou_mai_dhui_yuan_deng_ji_gou_mai_dmang_he_gou_mai_de_jiao_yi_jin_e)+ "\n"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        binding = ActivityDataIllustrateBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
    }

    override fun initViews() {
        binding.illustrate1Tv.text = TEXT_CONTENT
        binding.illustrate2Tv.text = TEXT_CONTENT2
        // A selected switch means turnover includes recharge and marketing. An unselected switch
        // becomes selected and shows TEXT_CONTENT; a selected one becomes unselected and shows
        // TEXT_CONTENT1. Nothing is sent to the server here.
        binding.illustrateSwithTv.setOnClickListener {
            // Ignores rapid repeat taps so that a double tap does not flip the switch twice.
            if (ClickUtils.isFastDoubleClick())
                return@setOnClickListener
            if (!binding.illustrateSwithTv.isSelected) {
                binding.illustrate1Tv.text = TEXT_CONTENT
                checkView(binding.illustrateSwithTv, true)
            } else {
                binding.illustrate1Tv.text = TEXT_CONTENT1
                checkView(binding.illustrateSwithTv, false)
            }
        }
        // The load answers through a callback, which later overwrites the text and the switch set
        // above.
        getData()
        // The title-bar back button does not close the screen directly. saveData finishes the
        // activity, at once when nothing changed and otherwise only after a successful save.
        binding.includeTitleBarLayout.setLeftClickListener {
            if (ClickUtils.isFastDoubleClick())
                return@setLeftClickListener
            saveData()
        }
    }

    private fun getData() {
        var localAdmin= LoginCtrl.getInstance().userModel
        // Stock-role users skip the load entirely, so is01Select stays false.
        if (localAdmin!=null && localAdmin.isStockRole){
                binding.dataGp.visibility=View.GONE
                binding.illustrate1Tv.text=TEXT_CONTENT_STOCK_ROLE
        }else{
            binding.dataGp.visibility=View.VISIBLE
            DataManager.getInstance()
                .loadDecorationData(DataConstants.DecorationData.HOME_PAGE_DATA_DEFINE_CONFIG, false, false
                ) { status: HttpStatus<Any> ->
                            if (status.success) {
                                try {
                                    // A non-String obj makes this cast throw. The catch below
                                    // swallows it and leaves is01Select, the text and the switch
                                    // as they were.
                                    val data = status.obj as String
                                    // Example: "01" gives is01Select true, a checked switch and
                                    // TEXT_CONTENT. "00", or any other string, gives false, an
                                    // unchecked switch and TEXT_CONTENT1.
                                    if("01" == data){
                                        is01Select=true
                                        binding.illustrate1Tv.text = TEXT_CONTENT
                                        checkView(binding.illustrateSwithTv, true)
                                    }else{
                                        is01Select=false
                                        binding.illustrate1Tv.text = TEXT_CONTENT1
                                        checkView(binding.illustrateSwithTv, false)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // On a failed load only the message is shown; is01Select keeps its
                                // initial false.
                                AppInfoUtils.toast(status.msg)
                            }
                    }
        }

    }

    /**
     * 保存数据
     */
    private fun saveData() {
        // Example: the loaded value was "01" (true) and the user taps twice, back to selected. The
        // two match, so the screen closes without a request.
        if (is01Select == binding.illustrateSwithTv.isSelected) {
            XLog.i("  没有改变  ")
            finish()
            return
        }
        if (is01Select != binding.illustrateSwithTv.isSelected) {
            // The dialog stays up until the save callback dismisses it, whether the save succeeded
            // or failed.
            ActivityManager.getInstance().showDialog()
            val jsonObject = JSONObject()
            // Selected maps to "01" and unselected to "00", the same code getData tests for when
            // loading.
            jsonObject.put(
                "turnoverWithCharge",
                if (binding.illustrateSwithTv.isSelected) "01" else "00"
            )

            DataManager.getInstance().saveDecorationData(DataConstants.DecorationData.HOME_PAGE_DATA_DEFINE_CONFIG,
                jsonObject
            ) { status: HttpStatus<Any> ->
                        ActivityManager.getInstance().dismissDialog()
                        // The server message is shown for both success and failure.
                        AppInfoUtils.toast(status.msg)
                        // On success the message is posted and the screen closed 500 ms after the
                        // callback; on failure the screen stays open with the switch as changed.
                        if (status.success) {
                            binding.root.postDelayed({
                                EventBusHelp.post(BaseMessage(48))
                                finish()
                            }, 500)
                        }
                }
        }
    }

    /**
     * 更新勾选状态及对应图标
     */
    fun checkView(tv: TextView, isCheck: Boolean) {
        // isSelected is the state the click handler and saveData read; the drawable set below only
        // mirrors it.
        tv.isSelected = isCheck
        val drawable = if (isCheck) R.drawable.checkbox_checked else R.drawable.checkbox_unchecked
        val left = 0
        val top = 0
        val bottom = 0
        // Places the checkbox icon at the end side (right in left-to-right layouts). The zeros
        // leave start, top and bottom without a drawable.
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, drawable, bottom)
    }
}
