/*
 * Edits a shop's profile, which arrives as a serialized ShopSimpleInfoModel extra, and sends the
 * changed model back through DataManager.updateShopInfo. onCreate reads the model and inflates the
 * binding. initViews then fills the controls from the model and wires the pickers; for accounts
 * flagged isAbroadMchntFlag it also looks up country and time-zone labels asynchronously and shows
 * the country, time-zone and coordinate rows. Pickers, dialogs and onActivityResult write straight
 * into shopDataModel or into activity state (secBusiModel, weekData, the business-model tag).
 * sumbit copies the remaining control values over, validates them, uploads a local logo if there
 * is one, and then saves; the progress dialog it opens is closed only in updateShopInfo's
 * callback.
 */
package com.talvatia.pay.saas.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.amap.api.services.core.PoiItem
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.http.HttpFile
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.constants.AppConst
import com.talvatia.pay.saas.data.ConstHelps
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.ActivityEditShopManagerBinding
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.InputStringDialog
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.listener.Callback
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.ShopSimpleInfoModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.PickImgDetegate
import com.talvatia.pay.saas.views.UploadPicView
import com.talvatia.pay.translate.I18nUtils
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * initViews reads binding and shopDataModel, so it relies on onCreate having set both first. The
 * countryTv, timeZoneTv, sumbitTv and latlonTv clicks all arrive in onClick, because this activity
 * is passed as their listener.
 */
class EditShopInfoActivity : BaseActivity() {
    /**
     * Created in onCreate. It is handed the window-focus events and any activity results that this
     * screen does not consume itself, and its select listener feeds uploadPicV.
     */
    var pickImgDetegate: PickImgDetegate? = null
    /**
     * The model being edited. Pickers and onActivityResult change it directly, and sumbit writes
     * the form values into it before sending it, so the same object is both the initial data and
     * the request body.
     */
    var shopDataModel: ShopSimpleInfoModel? = null
    /**
     * Read lazily from DataManager on first use. It supplies the overseas flag, the scan-code shop
     * permission and the list of supported business models, and it receives the saved busiModel
     * after a successful update.
     */
    private val mUserModel: UserModel by lazy { DataManager.getInstance().userModel }
    /**
     * Day choices are shown in this order, with the item keyed "1" last. key is what gets stored
     * in eatInDays and isHandle marks a chosen day; for example, items keyed 2, 4 and 1 chosen are
     * saved as "2,4,1".
     */
    var weekData: MutableList<KeyValueModel> = mutableListOf(
        KeyValueModel().apply { key = "2"; value = 2; content = I18nUtils.getString(R.string.xing_qi_yi) },
        KeyValueModel().apply { key = "3"; value = 3; content = I18nUtils.getString(R.string.xing_qi_er) },
        KeyValueModel().apply { key = "4"; value = 4; content = I18nUtils.getString(R.string.xing_qi_san) },
        KeyValueModel().apply { key = "5"; value = 5; content = I18nUtils.getString(R.string.xing_qi_si) },
        KeyValueModel().apply { key = "6"; value = 6; content = I18nUtils.getString(R.string.xing_qi_wu) },
        KeyValueModel().apply { key = "7"; value = 7; content = I18nUtils.getString(R.string.xing_qi_liu) },
        KeyValueModel().apply { key = "1"; value = 1; content = I18nUtils.getString(R.string.xing_qi_ri) }
    )
    /**
     * Copied from the model in initViews and written back by sumbit. selectSecondClassisDialog
     * only reads it to preselect an entry, so it changes only if some caller assigns it.
     */
    var secBusiModel:String? = ""
    lateinit var binding: ActivityEditShopManagerBinding
    /**
     * Filled on the first call to selectSecondClassisDialog and reused on later calls.
     */
    var mSecCategoryList = mutableListOf<KeyValueModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(
            this,
            true,
            Color.WHITE,
            false
        )
        // The key "_model" must match the extra written by toThere.
        shopDataModel = intent.getSerializableExtra("_model") as ShopSimpleInfoModel
        if (shopDataModel == null) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ju_you_wu_iii))
            finish()
            return
        }
        pickImgDetegate = PickImgDetegate(this)
        // binding is lateinit, so nothing may touch it before this line; the early return above
        // skips this step when the model is missing.
        binding = ActivityEditShopManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Default preselection for the country picker. It is replaced when the async lookup in
     * initViews finds the model's country, or when the user picks one.
     */
    var coutryModel: KeyValueModel = KeyValueModel(I18nUtils.getString(R.string.zhong_guo), "CN")
    /**
     * Default preselection for the time-zone picker, replaced in the same two ways as coutryModel.
     * Its row label is built as key(content).
     */
    var timeZoneModel: KeyValueModel = KeyValueModel("UTC+08:00", "0").apply {
        content = I18nUtils.getString(R.string.bei_jing_axin_jia_po_axiang_gang)
    }

    override fun initViews() {
        // Delete clears the view's URL and image. Tapping an existing image opens a preview of
        // picUrl, and add opens the image picker, whose result comes back through the listener set
        // just below.
        binding.uploadPicV.setLoadListener(object : UploadPicView.UpLoadListener {
            override fun viewdeleteImg(view: UploadPicView) {
                view.setPicUrl("")
                view.updateImg("")
            }

            override fun viewselectImg(view: UploadPicView) {
                ShowPicActivtity.toThere(this@EditShopInfoActivity, view.picUrl)
            }

            override fun viewAddImg(view: UploadPicView) {
                pickImgDetegate?.showPicSelectorWindow()
            }

        })
        // Only the first picked image is used. An empty pick list passes an empty string to
        // updateImg.
        pickImgDetegate?.setSelectImgListener { allPic, originPic ->
            val firstPic = if (allPic!!.isNotEmpty()) allPic.first() else ""
            binding.uploadPicV.updateImg(firstPic)
        }
        // Each lookup runs only when the model has a value. It fetches a list asynchronously and
        // shows the label of the first entry whose value equals the model's field; if nothing
        // matches, the row text is not set here and the default preselection stays.
        if (mUserModel.isAbroadMchntFlag) {
            //海外版本
            if (!TextUtils.isEmpty(shopDataModel?.country)) {
                //加载国家
                DataManager.getInstance().querySelectObjects(79) {
                    if (it.success) {
                        for (i in it.obj as List<KeyValueModel>) {
                            if (i.value == shopDataModel?.country) {
                                binding.countryTv.text = i.key
                                coutryModel = i
                                break
                            }
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(shopDataModel?.timeZoneVal)) {
                //加载时区信息
                DataManager.getInstance().querySelectObjects(77) {
                    if (it.success) {
                        for (i in it.obj as List<KeyValueModel>) {
                            if (i.value == shopDataModel?.timeZoneVal) {
                                binding.timeZoneTv.text = i.key + "(" + i.content + ")"
                                timeZoneModel = i
                                break
                            }
                        }
                    }
                }
            }

        }
        // Controls are filled from the model here; none of them is read back until sumbit.
        binding.eatIntSelectTmView.initData(shopDataModel?.eatInOpenTimeList)
        binding.takeOutSelectTmView.initData(shopDataModel?.takeOutOpenTimeList)
        binding.uploadPicV.updateImg(shopDataModel?.shopLogo)
        binding.shopNameRt.setText(shopDataModel?.shopName)
        binding.shopSiteShowTv.text = shopDataModel?.address
        binding.sellChannelCasiherRb.isChecked =
            shopDataModel != null && shopDataModel!!.canSellByCashierApp()
        // Without the scan-code shop permission, a notice is shown and the eat-in and take-out
        // switches below are disabled, so their loaded states are submitted unchanged.
        if (!mUserModel.handleScanCodeShopAuth()) {
            binding.shopAuthDisableTv.visibility = View.VISIBLE
        } else {
            binding.shopAuthDisableTv.visibility = View.GONE
        }
        binding.sellChannelXCXTangRb.isChecked =
            shopDataModel != null && shopDataModel!!.isSellByEatIn()
        binding.sellChannelXCXWaiMaiRb.isChecked =
            shopDataModel != null && shopDataModel!!.canSellByTakeOut()

        //如果当前店铺有小程序店铺授权权限，那么现在堂食，外卖才能切换
        binding.sellChannelXCXTangRb.isEnabled = mUserModel.handleScanCodeShopAuth()
        binding.sellChannelXCXWaiMaiRb.isEnabled = mUserModel.handleScanCodeShopAuth()

        binding.shopStateSw.isChecked = shopDataModel != null && shopDataModel!!.isOpen()
        // The tag on shopModelEt holds the raw business-model code, while the text is only a
        // label. For a QiPai shop with a secondary category the label becomes busi(category), for
        // example "A(B)". sumbit reads the tag, not the text.
        binding.shopModelEt.text = ConstHelps.getBusiStr(shopDataModel?.busiModel)
        secBusiModel = shopDataModel?.secBusiModel
        if (shopDataModel != null && shopDataModel!!.isQiPaiBusi()) {
            if (!TextUtils.isEmpty(shopDataModel?.secBusiModel)) {
                binding.shopModelEt.text =
                    ConstHelps.getBusiStr(shopDataModel?.busiModel) + "(" +
                            ConstHelps.getCategoryMapName(shopDataModel?.secBusiModel) + ")"
            } else {
                binding.shopModelEt.text =
                    "${ConstHelps.getBusiStr(shopDataModel?.busiModel)}"
            }
        } else {
            binding.shopModelEt.text =
                "${ConstHelps.getBusiStr(shopDataModel?.busiModel)}"
        }
        binding.shopModelEt.tag = shopDataModel?.busiModel
        binding.shopContractEt.setText(shopDataModel?.contacts)
        binding.shopPhoneEt.setText(shopDataModel?.phone)
        // A day is marked chosen when eatInDays contains its key. With eatInDays "2,4", the items
        // keyed "2" and "4" start selected; a null eatInDays leaves every day unchosen.
        for (week in weekData) {
            week.isHandle = week.key != null && shopDataModel?.eatInDays?.contains(week.key!!) == true
        }
        binding.rvEatInTimes.layoutManager = FlexboxLayoutManager(this)
        binding.rvEatInTimes.adapter = object : QuickAdapter<KeyValueModel>(weekData) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_open_weekdays
            }

            override fun convert(holder: VH, data: KeyValueModel, position: Int) {
                holder.setText(R.id.tv_weekday, data.content)
                val tv = holder.getView(R.id.tv_weekday) as TextView
                tv.isSelected = data.isHandle
                // Toggles the tapped day. If that leaves no day chosen, all seven are chosen
                // again, so a click never ends with an empty selection. For example, with only the
                // item keyed 3 chosen, tapping it selects all seven.
                tv.setOnClickListener {
                    data.isHandle = !data.isHandle
                    //全部取消时恢复为全选
                    if (data.isHandle==false && (weekData.isNullOrEmpty() || weekData.filter { it.isHandle==true }
                            .isEmpty())) {
                        for (week in weekData) {
                            week.isHandle = true
                        }
                    }
                    this.notifyDataSetChanged()
                }
            }
        }
        // With an empty address, a tap opens the location search (for domestic accounts, or
        // overseas shops with no model or a China address) or a free-text dialog for other
        // overseas shops. Once an address is shown, a tap always opens the free-text dialog to
        // edit it.
        binding.shopSiteShowTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            val siteShow = binding.shopSiteShowTv.text.toString()
            val needInput = if (TextUtils.isEmpty(siteShow)) false else true
            if (!needInput) {
                if (mUserModel.isAbroadMchntFlag) {
                    if (shopDataModel == null || shopDataModel!!.isChina()) {
                        PoiAroundSearchActivity.toThere(getActivity(), shopDataModel, false)
                        return@setOnClickListener
                    } else {
                        DialogUtil.showInputStrDialog(
                            getActivity(),
                            siteShow,
                            I18nUtils.getString(R.string.qing_shu_ru),
                            50,
                            I18nUtils.getString(R.string.qing_shu_ru_di_zhi),
                            InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        ) { binding.shopSiteShowTv.text = it }
                        return@setOnClickListener
                    }
                } else {
                    PoiAroundSearchActivity.toThere(getActivity(), shopDataModel, false)
                    return@setOnClickListener

                }
            } else {
                DialogUtil.showInputStrDialog(
                    getActivity(),
                    siteShow,
                    I18nUtils.getString(R.string.qing_shu_ru),
                    50,
                    I18nUtils.getString(R.string.qing_shu_ru_di_zhi),
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE
                ) { binding.shopSiteShowTv.text = it }
            }
        }
        // Overseas shops outside China get the free-text address dialog. Every other case opens
        // the location search, whose pick returns in onActivityResult.
        binding.shopSiteTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            var siteShow = binding.shopSiteShowTv.text.toString()
            if (mUserModel.isAbroadMchntFlag) {
                if (shopDataModel != null && !shopDataModel!!.isChina()) {
                    DialogUtil.showInputStrDialog(
                        getActivity(),
                        siteShow,
                        I18nUtils.getString(R.string.qing_shu_ru),
                        50,
                        I18nUtils.getString(R.string.qing_shu_ru_di_zhi),
                        InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    ) { binding.shopSiteShowTv.text = it }
                    return@setOnClickListener
                }
            }
            PoiAroundSearchActivity.toThere(getActivity(), shopDataModel, false)

        }
        // OEM builds hide the business-model row. Retail builds show it without the trailing
        // drawable and without a click listener, so the model cannot be changed there.
        if (LMAppConfig.isOEMKMApp()) {
            binding.shopModelEt.visibility = View.GONE
            binding.shopModelTitleTv.visibility = View.GONE
        } else {
            if (LMAppConfig.isRetailApp()) {
                binding.shopModelEt.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            } else {
                binding.shopModelEt.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    // Changing is offered only when at least two models are supported. With zero,
                    // the user is asked to sync shop data first; with one, they are told the model
                    // cannot be changed.
                    val list = mUserModel.getSupportBusiModelList()
                    val size = list.size
                    when (size) {
                        0 -> {
                            AppInfoUtils.toast(I18nUtils.getString(R.string.ni_xian_mtong_bu_men_dian_shu_ju_nzai_shi))
                            return@setOnClickListener
                        }

                        1 -> {
                            AppInfoUtils.toast(I18nUtils.getString(R.string.dang_qian_men_dian_bu_zhi_chi_xiu_gai_jing_ying_mo_shi_i))
                            return@setOnClickListener
                        }

                        else -> {
                            DialogUtils.showBusiDialog(
                                getActivity(),
                                true,
                                false,
                                object : Callback<String> {
                                    override fun onCallback(isSuccess: Boolean, msg: String?, busiModel: String?) {
                                        if (isSuccess) {
                                            // The chosen code goes to the tag for sumbit and its
                                            // label to the text. secBusiModel is not touched here.
                                            binding.shopModelEt.tag = busiModel
                                            binding.shopModelEt.text = ConstHelps.getBusiStr(busiModel)
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
        // The country row is selectable only when the model allows it; a disabled view does not
        // deliver its click to onClick.
        binding.countryTv.isEnabled = shopDataModel != null && shopDataModel!!.canCountryCanModify();
        binding.countryTv.setOnClickListener(this)
        binding.timeZoneTv.setOnClickListener(this)
        binding.sumbitTv.setOnClickListener(this)

        binding.latlonTv.setOnClickListener(this)
        // The label shows longitude (gitu) first and latitude (titu) second, joined with "-".
        // latlonTv.id in onClick reads the same two fields to prefill its dialog.
        binding.latlonTv.text =
            I18nUtils.getString(R.string.jing_du_b) + shopDataModel?.gitu + "-" + I18nUtils.getString(
                R.string.wei_du_b
            ) + shopDataModel?.titu


        // Overseas accounts show the country, time-zone and coordinate rows. A China address
        // clears timeZoneVal and hides the time zone but shows shopSiteTv; any other address hides
        // shopSiteTv. Domestic accounts hide all of these rows.
        if (mUserModel.isAbroadMchntFlag) {
            binding.latlonTv.visibility = View.VISIBLE
            binding.latlonTitleTv.visibility = View.VISIBLE
            binding.timeZoneTv.visibility = View.VISIBLE
            binding.timeZoneTitleTv.visibility = View.VISIBLE
            binding.countryTv.visibility = View.VISIBLE
            binding.countryTitleTv.visibility = View.VISIBLE
            //针对大陆地址需要进行判断
            if (shopDataModel != null && shopDataModel!!.isChina()) {
                //大陆地址，不需要时区信息
                shopDataModel?.timeZoneVal = "";
                binding.timeZoneTv.visibility = View.GONE
                binding.timeZoneTitleTv.visibility = View.GONE
                binding.shopSiteTv.visibility = View.VISIBLE
            } else {
                //海外地址，隐藏详细地址
                binding.shopSiteTv.visibility = View.GONE
            }
        } else {
            binding.timeZoneTv.visibility = View.GONE
            binding.timeZoneTitleTv.visibility = View.GONE
            binding.countryTv.visibility = View.GONE
            binding.countryTitleTv.visibility = View.GONE
            binding.latlonTv.visibility = View.GONE
            binding.latlonTitleTv.visibility = View.GONE
        }

    }

    /**
     * Shows a single-choice category picker built from the predefined list, with the entry whose
     * value equals secBusiModel preselected. The picked value is passed to callback as a string.
     * This method never assigns secBusiModel itself, and an empty confirmation calls nothing.
     */
    internal fun selectSecondClassisDialog(callback: ((String)->Unit)) {
        val selectFragment = SelectFragment.newInstance(
            false, I18nUtils.getString(R.string.qing_xuan_ze_jing_ying_lei_mu)
        )
        // Built only once; later calls reuse the same list and the same KeyValueModel objects.
        if (mSecCategoryList.isNullOrEmpty()) {
            AppConst.SecBusiModel.getBusiModel_12_SendBusi_list().forEach {
                mSecCategoryList.add(KeyValueModel(ConstHelps.getCategoryMapName(it), it))
            }
        }
        val currentBusiModelList = mutableListOf<KeyValueModel>()
        if (!TextUtils.isEmpty(secBusiModel)) {
            for (model in mSecCategoryList) {
                if (model.value == secBusiModel) {
                    currentBusiModelList.add(model)
                }
            }
        }
        selectFragment.setData(mSecCategoryList, currentBusiModelList)
        selectFragment.showNow(supportFragmentManager, "select_mnh_busi_category")
        selectFragment.listener = (object : SelectFragment.OnComfirmListener {
            override fun callback(t: List<Any>) {
                if (t.isNotEmpty()) {
                    callback.invoke((t.first() as KeyValueModel).value.toString())
                }
            }
        })
    }

    /**
     * The country and time-zone lists are fetched again on every tap, and a picker opens only when
     * the fetch returns a non-empty collection.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        if (ClickUtils.isFastDoubleClick()) return
        when (view?.id) {
            binding.sumbitTv.id -> {
                sumbit()
            }

            binding.countryTv.id -> {
                //选择国家列表
                DataManager.getInstance().querySelectObjects(79) {
                    if ((it.obj as? Collection<*>)?.isNotEmpty() == true) {
                        val selectFragment =
                            SelectFragment.newInstance(false)
                        selectFragment.setData(
                            it.obj as List<KeyValueModel>,
                            mutableListOf<KeyValueModel>().apply {
                                add(coutryModel)
                            })
                        selectFragment.showNow(supportFragmentManager, "select_country")
                        selectFragment.listener = (object :
                            SelectFragment.OnComfirmListener {
                            override fun callback(t: List<Any>) {
                                if (t.isNotEmpty()) {
                                    coutryModel = t.first() as KeyValueModel
                                    // Captured before the country changes, so this flag tells
                                    // whether the shop was in China before this pick.
                                    val isSameContry =
                                        shopDataModel != null && shopDataModel!!.isChina()
                                    val countryOld = shopDataModel?.country
                                    shopDataModel?.country = coutryModel.value.toString()
                                    // Only a real change resets anything. The address is cleared
                                    // because it belonged to the old country, and leaving China
                                    // also clears the region codes that came from the location
                                    // search. Picking the same country leaves everything,
                                    // including the row label, as it was.
                                    if (shopDataModel?.country != countryOld) {
                                        shopDataModel?.address = ""
                                        binding.shopSiteShowTv.text = ""
                                        if (shopDataModel != null && shopDataModel!!.isChina()) {
                                            //大陆地址，不需要时区信息
                                            shopDataModel?.timeZoneVal = "";
                                            binding.timeZoneTv.visibility = View.GONE
                                            binding.timeZoneTitleTv.visibility = View.GONE
                                            binding.shopSiteTv.visibility = View.VISIBLE
                                        } else {
                                            binding.shopSiteTv.visibility = View.GONE
                                            binding.timeZoneTv.visibility = View.VISIBLE
                                            binding.timeZoneTitleTv.visibility = View.VISIBLE

                                            if (isSameContry) {
                                                //原为大陆地址，需要重新选择地区信息
                                                shopDataModel?.cityId = ""
                                                shopDataModel?.provCd = ""
                                                shopDataModel?.regionCd = ""
                                                shopDataModel?.countyCd = ""
                                                shopDataModel?.cityName = ""
                                            }
                                        }
                                        binding.countryTv.text = coutryModel.key
                                    }
                                }
                            }
                        })
                    }
                }
            }

            binding.timeZoneTv.id -> {
                //选择时区列表
                DataManager.getInstance().querySelectObjects(77) {
                    if ((it.obj as? Collection<*>)?.isNotEmpty() == true) {
                        val selectFragment =
                            SelectFragment.newInstance(false)
                        selectFragment.setData(
                            it.obj as List<KeyValueModel>,
                            mutableListOf<KeyValueModel>().apply {
                                add(timeZoneModel)
                            })
                        selectFragment.showNow(
                            supportFragmentManager,
                            "select_time_zone"
                        )
                        selectFragment.listener = (object :
                            SelectFragment.OnComfirmListener {
                            override fun callback(t: List<Any>) {
                                if (t.isNotEmpty()) {
                                    timeZoneModel = t.first() as KeyValueModel
                                    // Only the value is stored on the model. The row shows
                                    // key(content), the same format initViews uses.
                                    shopDataModel?.timeZoneVal =
                                        timeZoneModel.value.toString()
                                    binding.timeZoneTv.text =
                                        timeZoneModel.key + "(" + timeZoneModel.content + ")"
                                }
                            }

                        })
                    }
                }
            }

            binding.latlonTv.id -> {
                // The dialog is prefilled as "gitu,titu", which is the same format it parses back.
                DialogUtil.showInputStrDialog(
                    this,
                    shopDataModel?.gitu + "," + shopDataModel?.titu,
                    I18nUtils.getString(R.string.qing_shu_ru_jing_wei_du),
                    25,
                    I18nUtils.getString(R.string.jing_wei_du),
                    InputType.TYPE_CLASS_NUMBER,
                    object : InputStringDialog.InputCall {
                        override fun callBack(dialog: Dialog, editStr: String) {
                            // Full-width commas are first turned into ASCII ones, then commas and
                            // dots are counted. For example, "12.5，30.1" becomes "12.5,30.1",
                            // which has one inner comma and two dots, so gitu gets "12.5" and titu
                            // gets "30.1". Input such as ",30" or "1.2.3,4" is rejected and the
                            // dialog stays open. Empty input does nothing.
                            if (!TextUtils.isEmpty(editStr)) {
                                var tempStr = ""
                                tempStr = editStr.replace('，', ',');
                                var count = 0;
                                var cPointCount = 0;
                                tempStr.forEach {
                                    //保证有两个值，即经度,纬度
                                    if (it == ',') {
                                        count++;
                                    }
                                    if (it == '.') {
                                        //并且符合数字的格式要求
                                        cPointCount++;
                                    }
                                }
                                // Exactly one comma, neither first nor last, guarantees that split
                                // returns two non-empty parts. At most two dots are allowed across
                                // both parts.
                                if (count == 1 && tempStr.indexOf(',') != (0)
                                    && tempStr.indexOf(',') != (tempStr.length - 1)
                                    && cPointCount <= 2
                                ) {
                                    var strs = tempStr.split(',')
                                    shopDataModel?.gitu = strs[0]
                                    shopDataModel?.titu = strs[1]
                                    binding.latlonTv.text =
                                        I18nUtils.getString(R.string.jing_du_b) + shopDataModel?.gitu + "-" + I18nUtils.getString(
                                            R.string.wei_du_b
                                        ) + shopDataModel?.titu
                                    // The dialog is dismissed only on valid input, so a bad entry
                                    // can be corrected in place.
                                    dialog.dismiss()
                                } else {
                                    AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_zheng_que_ge_shi_de_jing_wei_du_xin_xi))
                                }

                            }
                        }
                    })
                    ?.apply {
                        this.setHasCheck(true)
                        // The key listener accepts only digits, '.', '-' and both comma forms.
                        dialogBinding.inputEt.keyListener =
                            DigitsKeyListener.getInstance("0123456789.,，-")
                    }
            }
        }
    }

    /**
     * When the field has no text, this toasts the field's hint (or a generic prompt if the hint is
     * empty) and returns false.
     */
    private fun checkValue(textView: TextView): Boolean {
        if (TextUtils.isEmpty(textView.getText())) {
            var msg = textView.getHint().toString()
            if (TextUtils.isEmpty(msg)) {
                msg = I18nUtils.getString(R.string.qing_shu_ru)
            }
            AppInfoUtils.toast(msg)
            return false
        }
        return true
    }

    /**
     * Required fields are checked in this order: phone, address, contact, shop name, business
     * model. The first empty one stops the submit, and then both opening-time views must be
     * complete. Each switch maps to "01" when checked and "00" otherwise.
     */
    private fun sumbit() {
        if (checkValue(binding.shopPhoneEt)) {
            if (checkValue(binding.shopSiteShowTv)) {
                if (checkValue(binding.shopContractEt)) {
                    if (checkValue(binding.shopNameRt)) {
                        if (checkValue(binding.shopModelEt)) {
                            if (!binding.eatIntSelectTmView.isAllViewSelected()) {
                                AppInfoUtils.toast(binding.eatIntSelectTmView.getHintTxt())
                                return
                            }
                            if (!binding.takeOutSelectTmView.isAllViewSelected()) {
                                AppInfoUtils.toast(binding.takeOutSelectTmView.getHintTxt())
                                return
                            }
                            shopDataModel?.openState =
                                if (binding.shopStateSw.isChecked) "01" else "00"
                            shopDataModel?.reserve1 =
                                if (binding.sellChannelCasiherRb.isChecked) "01" else "00"
                            shopDataModel?.eatInState =
                                if (binding.sellChannelXCXTangRb.isChecked) "01" else "00"
                            shopDataModel?.takeOut =
                                if (binding.sellChannelXCXWaiMaiRb.isChecked) "01" else "00"
                            // Without a tag, the model keeps its loaded busiModel.
                            if (binding.shopModelEt.tag != null) {
                                shopDataModel?.busiModel = binding.shopModelEt.tag as String
                            }
                            shopDataModel?.shopName = binding.shopNameRt.text.toString()
                            shopDataModel?.contacts = binding.shopContractEt.text.toString()
                            shopDataModel?.address = binding.shopSiteShowTv.text.toString()
                            shopDataModel?.phone = binding.shopPhoneEt.text.toString()
                            shopDataModel?.secBusiModel = secBusiModel
                            if (!TextUtils.isEmpty(shopDataModel?.cityId) && shopDataModel?.isChina() == true) {
                                //大陆地址，不需要时区信息
                                shopDataModel?.timeZoneVal = "";
                            }
                            // Chosen day keys are joined in display order, for example "2,3,1".
                            val sb = mutableListOf<String>()
                            for (week in weekData) {
                                if (week.isHandle) {
                                    sb.add(week.key!!)
                                }
                            }
                            shopDataModel?.eatInDays = sb.joinToString(",") { it }
                            val eatInList = binding.eatIntSelectTmView.getSelectedTimes()
                            // The overlap checks run after the fields above have been written, so
                            // a rejected submit leaves those values on shopDataModel.
                            if (binding.eatIntSelectTmView.hasOverlappingTimeRanges(eatInList)) {
                                AppInfoUtils.toast(I18nUtils.getString(R.string.tang_shi_ying_ye_shi_jian_duan_you_jiao_cha_dqing_zhong_xin_xuan_ze))
                                return
                            }
                            shopDataModel?.eatInOpenTimeList = eatInList
                            val takeOutList = binding.takeOutSelectTmView.getSelectedTimes()
                            if (binding.takeOutSelectTmView.hasOverlappingTimeRanges(takeOutList)) {
                                AppInfoUtils.toast(I18nUtils.getString(R.string.wai_mai_ying_ye_shi_jian_duan_you_jiao_cha_dqing_zhong_xin_xuan_ze))
                                return
                            }
                            shopDataModel?.takeOutOpenTimeList = takeOutList
                            // updateShopInfo's callback closes this dialog. Both paths below end
                            // in updateShopInfo: the upload path calls it from the upload
                            // callback.
                            ActivityManager.getInstance().showDialog()
                            if (!TextUtils.isEmpty(binding.uploadPicV.picUrl)) {
                                val picUrl = binding.uploadPicV.picUrl
                                // A value that does not start with "http" is treated as a local
                                // file path and uploaded first under the form key "file". On
                                // success the returned URL becomes the logo. On failure the
                                // message is shown and the save still goes ahead with the model's
                                // previous shopLogo.
                                if (!picUrl.startsWith("http")) {
                                    val file = HttpFile()
                                    file.filePath = binding.uploadPicV.picUrl
                                    file.key = "file"
                                    DataManager.getInstance().uploadFile(
                                        listOf(file),
                                        object : OnDataListener<Any?> {
                                            override fun callBack(httpStatus: HttpStatus<Any?>) {
                                                if (httpStatus.success) {
                                                    val url = httpStatus.obj as String
                                                    binding.uploadPicV.updateImg(url)
                                                    shopDataModel?.shopLogo = url
                                                } else {
                                                    AppInfoUtils.toast(httpStatus.msg)
                                                }
                                                updateShopInfo(shopDataModel!!)
                                            }
                                        }
                                    )
                                    return
                                }
                            }
                            // A remote URL, or an empty value after deletion, is saved as it is.
                            shopDataModel?.shopLogo = binding.uploadPicV.picUrl
                            updateShopInfo(shopDataModel!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the model and, when the reply arrives, closes the progress dialog and toasts the
     * server message whatever the outcome. Only on success does it copy busiModel to the user
     * model and close the screen.
     */
    private fun updateShopInfo(shopModel: ShopSimpleInfoModel) {
        DataManager.getInstance().updateShopInfo(
            shopModel,
            object : OnDataListener<Any?> {
                override fun callBack(httpStatus: HttpStatus<Any?>?) {
                    ActivityManager.getInstance().dismissDialog()
                    AppInfoUtils.toast(httpStatus?.msg)
                    //更新SHOP
                    if (httpStatus != null && httpStatus.success) {
                        mUserModel.setBusiModel(shopModel.busiModel)
                        // Finishing one second later keeps the success toast on screen. On failure
                        // the screen stays open so the user can retry.
                        binding.shopModelEt.postDelayed({ finish() }, 1000)
                    }
                }
            }
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Forwarded so the image picker can react to focus changes.
        pickImgDetegate?.onWindowFocusChanged(hasFocus)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //位置选择
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                var selectPoi = data?.getParcelableExtra<PoiItem>("select_point")
                if (selectPoi != null) {
                    shopDataModel?.provCd = (selectPoi.provinceCode)
                    shopDataModel?.regionCd = (selectPoi.typeCode)
                    shopDataModel?.countyCd = (selectPoi.adCode)
                    shopDataModel?.cityId = (selectPoi.cityCode)
                    shopDataModel?.cityName = (selectPoi.cityName)
                    shopDataModel?.titu = (selectPoi.latLonPoint.latitude.toString())
                    shopDataModel?.gitu = (selectPoi.latLonPoint.longitude.toString())
                    shopDataModel?.address = (selectPoi.snippet)
                    binding.shopSiteShowTv.text = shopDataModel?.address

                }
            }
            return
        }
        pickImgDetegate?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Passes the model under "_model", which onCreate reads back with getSerializableExtra.
         */
        fun toThere(activity: AppCompatActivity, shopDataModel: ShopSimpleInfoModel) {
            val intent = Intent()
            intent.setClass(activity, EditShopInfoActivity::class.java)
            intent.putExtra("_model", shopDataModel)
            activity.startActivity(intent)
        }
    }
}
