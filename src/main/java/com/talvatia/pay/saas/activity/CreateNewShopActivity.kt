/*
 * Lets the user create a new shop or edit an existing one, then sends the result to
 * DataManager.createShopInfo. initViews decides the mode from the optional "_model" extra, fills a
 * CreateShopInfoModel with defaults or existing values, loads two device lists in a coroutine and
 * wires every picker and dialog; it uses binding, so it relies on onCreate having inflated it.
 * Pickers keep the current choice in view tags (a TermModel, a list of them, or the business code)
 * and in fields such as secBusiModel, coutryModel and timeZoneModel, instead of writing straight
 * into the model. sumbit validates that state in a fixed order, copies it into shopDataModel,
 * uploads a local logo if needed, and updateShopInfo closes the screen once the server reports
 * success.
 */
package com.talvatia.pay.saas.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.amap.api.services.core.PoiItem
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.http.HttpFile
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.constants.AppConst
import com.talvatia.pay.saas.data.ConstHelps
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityCreateNewShopBinding
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.CreateShopInfoModel
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.ShopSimpleInfoModel
import com.talvatia.pay.saas.model.TermModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.PickImgDetegate
import com.talvatia.pay.saas.views.UploadPicView
import com.talvatia.pay.translate.I18nUtils
import com.google.android.flexbox.FlexboxLayoutManager
import java.io.Serializable
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Serves as the listener for the three sales-channel checkboxes through onCheckedChanged, and
 * receives clicks in onClick from every view registered with setOnClickListener(this).
 */
class CreateNewShopActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {
    /**
     * Inflated in onCreate; reading it earlier throws UninitializedPropertyAccessException, so
     * every method below assumes onCreate has already run.
     */
    lateinit var binding: ActivityCreateNewShopBinding
    /**
     * The model being edited and finally submitted; it is non-null from initViews onward, which
     * the !! calls in initViews and sumbit depend on.
     */
    var shopDataModel: CreateShopInfoModel? = null
    var pickImgDetegate: PickImgDetegate? = null
    /**
     * Filled only from an existing model's logo; sumbit takes the logo from uploadPicV.picUrl
     * rather than from this field.
     */
    var shopLogo: String = ""
    /**
     * Turns false when an intent model is found. It decides the defaults, whether the eat-in and
     * take-out boxes depend on handleScanCodeShopAuth, whether the business picker may open,
     * whether a second category is asked for, and which success message is shown.
     */
    var isCreate = true

    /**
     * Resolved once on first access, so later reads keep the same UserModel object even if
     * LoginCtrl is given a new one; some spots read LoginCtrl directly instead.
     */
    val mUserModel: UserModel by lazy {
        LoginCtrl.getInstance().userModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before initViews attaches listeners to it; focus changes and activity results
        // other than request code 100 are forwarded to it further down.
        pickImgDetegate = PickImgDetegate(this)
        HiStatusBar.setStatusBar(activity, true, Color.WHITE, false)
        binding = ActivityCreateNewShopBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        (intent.getSerializableExtra("_model") as? CreateShopInfoModel)?.let {
            shopDataModel = it
            isCreate = false
        }
        // Defaults for a new shop: busiModel "14" in the retail app and "1" otherwise, a time zone
        // only for users with isAbroadMchntFlag, and the logged-in user's titu and gitu as the
        // starting location.
        if (isCreate) {
            shopDataModel = CreateShopInfoModel()
            if (LMAppConfig.isRetailApp()) {
                shopDataModel!!.busiModel = "14"
            } else {
                shopDataModel!!.busiModel = "1"
            }
            if (mUserModel.isAbroadMchntFlag) {
                shopDataModel!!.timeZoneVal = mUserModel.timeZoneVal
            } else {
                shopDataModel!!.timeZoneVal = ""
            }
            shopDataModel!!.titu = mUserModel.titu
            shopDataModel!!.gitu = mUserModel.gitu
        }
        // Appends the device lists fetched by loadDevices: the first element goes to termList, the
        // second to shopInputInfoAppSnList. A null result leaves both empty, so the cashier picker
        // later shows its no-device toast and no default device is preselected.
        val loadJob = lifecycleScope.launch {
            val it = loadDevices()
            if (it != null) {
                termList.addAll(it.first)
                shopInputInfoAppSnList.addAll(it.second)
            }
        }

        // Turns stored country and time-zone codes back into display labels. Each lookup scans the
        // returned list for the entry whose value equals the stored code and stops at the first
        // match; with no match the text view keeps its layout text and the field stays null, so
        // the picker opens with nothing preselected.
        if (mUserModel.isAbroadMchntFlag) {
            if (!TextUtils.isEmpty(shopDataModel?.country)) {
                DataManager.getInstance().querySelectObjects(79) {
                    if (it.success) {
                        for (mode in it.obj as List<KeyValueModel>) {
                            if (mode.value == shopDataModel?.country) {
                                binding.countryTv.text = mode.key
                                coutryModel = mode
                                break
                            }
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(shopDataModel?.timeZoneVal)) {
                DataManager.getInstance().querySelectObjects(77) {
                    if (it.success) {
                        for (mode in it.obj as List<KeyValueModel>) {
                            if (mode.value == shopDataModel?.timeZoneVal) {
                                // Uses the same "key(content)" label as the time-zone picker in
                                // onClick, so an entry with key "A" and content "B" reads "A(B)"
                                // in both places.
                                binding.timeZoneTv.text = "${mode.key}(${mode.content})"
                                timeZoneModel = mode
                                break
                            }
                        }
                    }
                }
            }
        }

        // Waits for loadJob so termList is filled before its first device is taken as the default;
        // the tag is set as well as the text because sumbit reads only the tag.
        lifecycleScope.launch {
            loadJob.join()
            if (termList.isNotEmpty()) {
                //初始化默认
                val tm = termList.first()
                binding.defDeviceSnTv.setTag(tm)
                binding.defDeviceSnTv.setText(tm.tmSerialNo)
            }
        }


        // Multi-select over the cashier candidates, opened with the previous choice preselected.
        // After a pick the serials are shown joined by commas, for example "A1,B2", and a
        // simulated click on the take-device or default-device row reconciles that row with the
        // new cashier list.
        binding.cashierSnRl.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            if (shopInputInfoAppSnList.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_ke_xuan_she_bei_i))
                return@setOnClickListener
            }
            val oldAlist =
                if (binding.cashierSnTv.tag != null) binding.cashierSnTv.tag as MutableList<TermModel> else arrayListOf()
            val cashierFra = SelectFragment.newInstance(true)
            cashierFra.setData(shopInputInfoAppSnList, oldAlist.toList())
            cashierFra.setListener { fra, aList ->
                //收银设备标签
                val showSbuilder = StringBuilder()
                aList.forEachIndexed { index, termModel ->
                    if (!TextUtils.isEmpty(showSbuilder.toString())) {
                        showSbuilder.append(",")
                    }
                    showSbuilder.append((termModel as TermModel).tmSerialNo)
                }
                binding.cashierSnTv.text = showSbuilder.toString()
                // sumbit() reads this tag to build tmTalvatiaId, and the order-taking picker offers
                // only these devices.
                binding.cashierSnTv.tag = aList

                // Which row is refreshed follows the same rule as onCheckedChanged: with eat-in or
                // take-out checked the take device must come from the cashier list, otherwise the
                // default device is picked again.
                if (binding.sellChannelXCXTangRb.isChecked || binding.sellChannelXCXWaiMaiRb.isChecked) {
                    binding.takeDeviceSnRl.performClick()
                } else {
                    binding.defDeviceSnRl.performClick()
                }
            }
            cashierFra.showNow(supportFragmentManager, "1")
        }

        // Picks the order-taking device from the cashier devices stored in the tag. No cashier
        // devices clears the choice, exactly one is chosen without a dialog, and two or more open
        // a single-select dialog with canCancelSelect off.
        binding.takeDeviceSnRl.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            val aList = if (binding.cashierSnTv.tag != null) binding.cashierSnTv.tag as MutableList<TermModel> else null
            if (aList.isNullOrEmpty()) {
                binding.takeDeviceSnTv.text = ""
                binding.takeDeviceSnTv.tag = null
            } else if (aList.size == 1) {
                val mode = aList.first()
                binding.takeDeviceSnTv.text = mode.tmSerialNo
                binding.takeDeviceSnTv.tag = mode
            } else {
                val takeFra = SelectFragment.newInstance(false)
                takeFra.canCancelSelect = false
                var defTM = binding.takeDeviceSnTv.tag as? TermModel
                // Keeps the tag valid before the dialog opens: if the current choice is null or no
                // longer in the cashier list, the first cashier device replaces it. Example:
                // cashier list [A, B] with tag C becomes A, and the dialog opens with A
                // preselected.
                if (!aList.contains(defTM)) {
                    defTM = aList.get(0)
                    binding.takeDeviceSnTv.tag = defTM
                    binding.takeDeviceSnTv.text = defTM.tmSerialNo
                }
                takeFra.setData(aList, listOfNotNull(defTM))
                // This aList is the picker's result and shadows the cashier list above; only its
                // first element is used.
                takeFra.setListener { it, aList ->
                    val mode = aList.first() as TermModel
                    binding.takeDeviceSnTv.text = mode.tmSerialNo
                    binding.takeDeviceSnTv.tag = mode
                }
                takeFra.showNow(supportFragmentManager, "111")
            }
        }


        // Single-select over every device in termList with the current default preselected; the
        // choice goes into the tag that sumbit turns into defTermId.
        binding.defDeviceSnRl.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            val takeFra = SelectFragment.newInstance(false)
            takeFra.canCancelSelect = false
            var defTM = binding.defDeviceSnTv.tag as? TermModel
            takeFra.setData(termList, listOfNotNull(defTM))
            takeFra.setListener { it, aList ->
                val mode = aList.first() as TermModel
                binding.defDeviceSnTv.text = mode.tmSerialNo
                binding.defDeviceSnTv.tag = mode
            }
            takeFra.showNow(supportFragmentManager, "111")
        }

        //门店标志
        binding.uploadPicV.setLoadListener(object : UploadPicView.UpLoadListener {
            // Deleting clears picUrl and the shown image, tapping an image opens ShowPicActivtity
            // with picUrl, and adding opens the image picker whose result is handled just below.
            override fun viewdeleteImg(v: UploadPicView) {
                v.picUrl = ""
                v.updateImg("")
            }

            override fun viewselectImg(v: UploadPicView) {
                ShowPicActivtity.toThere(this@CreateNewShopActivity, v.picUrl)
            }

            override fun viewAddImg(v: UploadPicView) {
                pickImgDetegate?.showPicSelectorWindow()
            }

        })
        pickImgDetegate?.setSelectImgListener { alist, _ ->
            var imgPath = if (alist.isNotEmpty()) {
                alist.first()
            } else {
                ""
            }
            binding.uploadPicV.updateImg(imgPath)
        }


        //堂食时长
        binding.eatIntSelectTmView.initData(shopDataModel?.eatInOpenTimeList)
        //外卖时长
        binding.takeOutSelectTmView.initData(shopDataModel?.takeOutOpenTimeList)

        // A value that is not empty is also not null, which the !! here relies on.
        if (!TextUtils.isEmpty(shopDataModel?.shopLogo)) {
            shopLogo = shopDataModel?.shopLogo!!
            binding.uploadPicV.updateImg(shopLogo)
        }
        binding.shopNameRt.setText(shopDataModel?.shopName)
        binding.shopSiteShowTv.setText(shopDataModel?.address)
        //销售渠道
        binding.sellChannelCasiherRb.isChecked = shopDataModel?.canSellByCashierApp() == true
        binding.shopAuthDisableTv.visibility = View.GONE
        binding.sellChannelXCXTangRb.isChecked = shopDataModel?.isSellByEatIn() == true
        binding.sellChannelXCXWaiMaiRb.isChecked = shopDataModel?.canSellByTakeOut() == true

        if (!isCreate) {
            // When editing, the eat-in and take-out boxes can be changed only if
            // handleScanCodeShopAuth() is true; when creating they stay enabled.
            binding.sellChannelXCXTangRb.isEnabled = LoginCtrl.getInstance().userModel.handleScanCodeShopAuth()
            binding.sellChannelXCXWaiMaiRb.isEnabled = LoginCtrl.getInstance().userModel.handleScanCodeShopAuth()
        }

        // 营运状态
        binding.shopStateSw.isChecked = shopDataModel?.isOpen() == true
        binding.shopModelEt.setText(ConstHelps.getBusiStr(shopDataModel?.busiModel))
        // Copied so the second-category dialog can change it without touching the model; sumbit
        // writes it back.
        secBusiModel = shopDataModel?.secBusiModel

        //如果是棋牌且有二级类目 展示成 棋牌(子类目)
        if (shopDataModel?.isQiPaiBusi() == true && !TextUtils.isEmpty(shopDataModel?.secBusiModel)) {
            // With isQiPaiBusi() true and a second category present the text reads
            // "busi(category)", otherwise just the business name. The tag set below keeps the raw
            // busiModel code, which is what sumbit writes back.
            binding.shopModelEt.setText("${ConstHelps.getBusiStr(shopDataModel?.busiModel)}(${ConstHelps.getCategoryMapName(shopDataModel?.secBusiModel)})")
        } else {
            binding.shopModelEt.setText("${ConstHelps.getBusiStr(shopDataModel?.busiModel)}")
        }
        binding.shopModelEt.tag = shopDataModel?.busiModel


        binding.shopContractEt.setText(shopDataModel?.contacts)
        binding.shopPhoneEt.setText(shopDataModel?.phone)
        //营业周期
        weekData.forEach {
            val key = it.key
            // eatInDays is searched as a string; every key is a single digit, so for "2,3,1" the
            // entries with keys 2, 3 and 1 are flagged and the other four are not.
            it.isHandle = key != null && shopDataModel?.eatInDays?.contains(key) == true
        }
        //营业周期
        binding.rvEatInTimes.layoutManager = FlexboxLayoutManager(this)
        // Each tap flips one day. If that leaves no day flagged, all seven are flagged again, so
        // at least one day is always selected; deselecting the only selected day turns every day
        // back on.
        binding.rvEatInTimes.adapter = object : QuickAdapter<KeyValueModel>(weekData) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_open_weekdays
            }

            override fun convert(holder: QuickAdapter.VH, data: KeyValueModel, position: Int) {
                holder.setText(R.id.tv_weekday, data.content)
                val tv = holder.getView(R.id.tv_weekday) as TextView
                tv.isSelected = data.isHandle
                tv.setOnClickListener {
                    data.isHandle = !data.isHandle
                    if (!data.isHandle) {
                        val hasSelect = weekData.any { return@any it.isHandle }
                        if (hasSelect) {
                            notifyDataSetChanged()
                            return@setOnClickListener
                        }
                        weekData.forEach {
                            it.isHandle = true
                        }
                    }
                    notifyDataSetChanged()
                }
            }
        }

        //监听渠道选择
        binding.sellChannelCasiherRb.setOnCheckedChangeListener(this)
        binding.sellChannelXCXWaiMaiRb.setOnCheckedChangeListener(this)
        binding.sellChannelXCXTangRb.setOnCheckedChangeListener(this)

        // A China shop (user without isAbroadMchntFlag, or the model's isChina() not false) with
        // an empty address goes straight to the POI search; in every other case the address is
        // edited as text and written to both the view and the model.
        binding.shopSiteShowTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            val value = binding.shopSiteShowTv.text.toString()
            // isChina() != false is also true when shopDataModel is null, which counts as a China
            // shop here.
            if ((!mUserModel.isAbroadMchntFlag || shopDataModel?.isChina() != false) && TextUtils.isEmpty(value)) {
                //选择门店地址
                PoiAroundSearchActivity.toThere(activity, shopDataModel, isCreate)
                return@setOnClickListener
            }

            DialogUtil.showInputStrDialog(
                activity,
                value,
                I18nUtils.getString(R.string.qing_shu_ru),
                50,
                I18nUtils.getString(R.string.qing_shu_ru_di_zhi),
                InputType.TYPE_TEXT_FLAG_MULTI_LINE
            ) { s: String ->
                binding.shopSiteShowTv.setText(s)
                shopDataModel?.address = s
            }
        }

        // Opposite rule to the address text: users with isAbroadMchntFlag and a non-China shop
        // type the address, everyone else uses the POI search. The visibility block at the end of
        // initViews hides this view for the first group.
        binding.shopSiteTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            val value = binding.shopSiteShowTv.text.toString()
            if (mUserModel.isAbroadMchntFlag && shopDataModel != null && !shopDataModel!!.isChina()) {
                DialogUtil.showInputStrDialog(
                    activity,
                    value,
                    I18nUtils.getString(R.string.qing_shu_ru),
                    50,
                    I18nUtils.getString(R.string.qing_shu_ru_di_zhi),
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE
                ) { s: String ->
                    binding.shopSiteShowTv.setText(s)
                    shopDataModel?.address = s
                }
                return@setOnClickListener
            }

            // The picked point comes back through onActivityResult, which reads a PoiItem from
            // "select_point" when the request code is 100.
            PoiAroundSearchActivity.toThere(
                activity, shopDataModel, isCreate)
        }


        // Only outside the retail app can the business model be changed; the retail app clears the
        // row's drawables and sets no click listener, so new shops keep busiModel "14".
        if (!LMAppConfig.isRetailApp()) {
            binding.shopModelEt.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                // When editing, an empty supportBusiModelList and a list with one entry each stop
                // the picker with their own toast, so at least two entries are needed to change
                // the business model.
                if (!isCreate) {
                    var listSize: Int = LoginCtrl.getInstance().userModel.supportBusiModelList.size
                    if (listSize < 1) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.ni_xian_mtong_bu_men_dian_shu_ju_nzai_shi))
                        return@setOnClickListener
                    } else if (listSize < 2) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.dang_qian_men_dian_bu_zhi_chi_xiu_gai_jing_ying_mo_shi_i))
                        return@setOnClickListener
                    }
                }
                // The picked code goes to the tag and its name to the text. In create mode
                // secBusiModel is reset to "", and three business values then open a second dialog
                // over their own category list, showing the result as "name(category)". Leaving
                // that dialog without a pick keeps secBusiModel empty; in edit mode secBusiModel
                // keeps the model's value.
                DialogUtils.showBusiDialog(activity, true, isCreate) { _, _, value ->
                    val name = ConstHelps.getBusiStr(value)
                    binding.shopModelEt.text = name
                    binding.shopModelEt.tag = value

                    //=====如果是棋牌 且是新建 选择二级类目
                    if (isCreate) {
                        secBusiModel = ""
                        // The three branches differ only in the category list they offer.
                        if (AppConst.SHOP_BUSI.Data == value) {
                            val busiCategoryList = mutableListOf<KeyValueModel>()
                            AppConst.SecBusiModel.busiModel_15_busiCategory_list.forEach {
                                busiCategoryList.add(
                                    KeyValueModel(ConstHelps.getCategoryMapName(it), it)
                                )
                            }
                            DialogUtils.showSecCategoryDialog(activity, true, true, busiCategoryList) { dig, categoryVal ->
                                dig.dismiss()
                                secBusiModel = categoryVal
                                binding.shopModelEt.setText("$name(${ConstHelps.getCategoryMapName(categoryVal)})")
                            }
                        } else if (AppConst.SHOP_BUSI.Entamnent == value) {
                            val busiCategoryList = mutableListOf<KeyValueModel>()
                            AppConst.SecBusiModel.busiModel_12_SendBusi_list.forEach {
                                busiCategoryList.add(
                                    KeyValueModel(ConstHelps.getCategoryMapName(it), it)
                                )
                            }
                            DialogUtils.showSecCategoryDialog(activity, true, true, busiCategoryList) { dig, categoryVal ->
                                dig.dismiss()
                                secBusiModel = categoryVal
                                binding.shopModelEt.setText("$name(${ConstHelps.getCategoryMapName(categoryVal)})")
                            }
                        } else if (AppConst.SHOP_BUSI.Retail == value) {
                            val busiCategoryList = mutableListOf<KeyValueModel>()
                            AppConst.SecBusiModel.busiModel_14_retailBusi_list.forEach {
                                busiCategoryList.add(
                                    KeyValueModel(ConstHelps.getCategoryMapName(it), it)
                                )
                            }
                            DialogUtils.showSecCategoryDialog(activity, true, true, busiCategoryList) { dig, categoryVal ->
                                dig.dismiss()
                                secBusiModel = categoryVal
                                binding.shopModelEt.setText("$name(${ConstHelps.getCategoryMapName(categoryVal)})")
                            }
                        }
                    }
                }
            }
        } else {
            binding.shopModelEt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        // These four views are told apart by id in onClick.
        binding.countryTv.setOnClickListener(this)
        binding.timeZoneTv.setOnClickListener(this)
        binding.sumbitTv.setOnClickListener(this)
        binding.latlonTv.setOnClickListener(this)
        // Shows gitu first and titu second, the same order the coordinate dialog in onClick uses.
        binding.latlonTv.text = I18nUtils.getString(R.string.jing_du_b) + shopDataModel?.gitu + "-" + I18nUtils.getString(
            R.string.wei_du_b
        ) + shopDataModel?.titu

        //多时区
        if (mUserModel.isAbroadMchntFlag) {
            binding.latlonTv.visibility = View.VISIBLE
            binding.latlonTitleTv.visibility = View.VISIBLE

            binding.timeZoneTv.visibility = View.VISIBLE
            binding.timeZoneTitleTv.visibility = View.VISIBLE

            binding.countryTv.visibility = View.VISIBLE
            binding.countryTitleTv.visibility = View.VISIBLE

            if (shopDataModel != null && shopDataModel!!.isChina()) {
                shopDataModel!!.timeZoneVal = ""
                //国内地址选择
                binding.shopSiteTv.visibility = View.VISIBLE
                binding.timeZoneTv.visibility = View.GONE
                binding.timeZoneTitleTv.visibility = View.GONE
            } else {
                //境外地址输入
                binding.shopSiteTv.visibility = View.GONE
            }
        } else {
            binding.timeZoneTv.visibility = View.GONE
            binding.timeZoneTitleTv.visibility = View.GONE

            binding.countryTv.visibility = View.GONE
            binding.countryTitleTv.visibility = View.GONE

            binding.latlonTv.visibility = View.GONE
            binding.latlonTitleTv.visibility = View.GONE

            //国内地址选择
            binding.shopSiteTv.visibility = View.VISIBLE
        }
    }

    /**
     * One entry per weekday; key is what eatInDays stores and content is the label. sumbit joins
     * the selected keys in this list order, so choosing every day gives "2,3,4,5,6,7,1" and
     * choosing only the first and last entries gives "2,1". The labels are looked up when the
     * activity object is constructed, before onCreate.
     */
    var weekData: MutableList<KeyValueModel> = mutableListOf(
        //1，2，3，4，5，6 7
        KeyValueModel().apply {
            key = "2"
            value = 2
            content = I18nUtils.getString(R.string.xing_qi_yi)
        },
        KeyValueModel().apply {
            key = "3"
            value = 3
            content = I18nUtils.getString(R.string.xing_qi_er)
        },
        KeyValueModel().apply {
            key = "4"
            value = 4
            content = I18nUtils.getString(R.string.xing_qi_san)
        },
        KeyValueModel().apply {
            key = "5"
            value = 5
            content = I18nUtils.getString(R.string.xing_qi_si)
        },
        KeyValueModel().apply {
            key = "6"
            value = 6
            content = I18nUtils.getString(R.string.xing_qi_wu)
        },
        KeyValueModel().apply {
            key = "7"
            value = 7
            content = I18nUtils.getString(R.string.xing_qi_liu)
        },
        KeyValueModel().apply {
            key = "1"
            value = 1
            content = I18nUtils.getString(R.string.xing_qi_ri)
        },
    )

    override fun onClick(v: View?) {
        super.onClick(v)
        // The double-click guard runs after the base handler and covers every id handled below.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.latlonTv -> {
                //输入经纬度
                val dialog = DialogUtil.showInputStrDialog(
                    this,
                    "${shopDataModel?.gitu},${shopDataModel?.titu}",
                    I18nUtils.getString(R.string.qing_shu_ru_jing_wei_du),
                    25,
                    I18nUtils.getString(R.string.jing_wei_du),
                    InputType.TYPE_CLASS_NUMBER
                ) { dialog, s ->
                    //检测  是否输入 对了
                    if (!TextUtils.isEmpty(s)) {
                        // The full-width comma becomes an ASCII comma so either can separate the
                        // two numbers. Empty input skips the whole check and shows no toast.
                        val value = s.replace('，', ',')
                        var count = 0
                        for (i in value.indices) {
                            if (value[i] == ',') {
                                count++
                            }
                        }
                        // Requires exactly one comma, not at either end, and at most one dot in
                        // each number. "121.47,31.23" passes; ",31.23" and
                        // "1.2.3,4.5" fail.
                        if (count == 1 && value.indexOf(',') != 0 && value.indexOf(',') != value.length - 1) {
                            var pointCount = 0
                            for (i in value.indices) {
                                if (value[i] == '.') {
                                    pointCount++
                                }
                            }
                            if (pointCount <= 2 && value.split(",").all { part -> part.count { it == '.' } <= 1 }) {
                                //填写正确
                                val datas = value.split(",")
                                shopDataModel?.gitu = datas[0]
                                shopDataModel?.titu = datas[1]
                                binding.latlonTv.text = I18nUtils.getString(R.string.jing_du_b)+shopDataModel?.gitu + "-" + I18nUtils.getString(
                                    R.string.wei_du_b
                                ) + shopDataModel?.titu
                                dialog.dismiss()
                                return@showInputStrDialog
                            }
                        }
                        AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_zheng_que_ge_shi_de_jing_wei_du_xin_xi))
                    }
                }
                dialog?.hasCheck = true
                dialog?.dialogBinding?.inputEt?.keyListener =
                    DigitsKeyListener.getInstance("0123456789.,，")
            }

            binding.sumbitTv.id -> {
                sumbit()
            }

            R.id.countryTv -> {
                // Loads the country list each time; an empty list opens nothing. The current
                // coutryModel is preselected, and a pick updates the label, coutryModel and the
                // model's country, whose value is cast to String.
                DataManager.getInstance().querySelectObjects(79) {
                    if ((it.obj as List<KeyValueModel>).isNotEmpty()) {
                        val selectFragment = SelectFragment.newInstance(false)
                        selectFragment.setData(
                            it.obj as List<KeyValueModel>,
                            if (coutryModel != null) arrayListOf(coutryModel!!) else arrayListOf()
                        )
                        selectFragment.showNow(
                            supportFragmentManager,
                            "select_country"
                        )
                        selectFragment.setListener { fragment, list ->
                            if (list.isNotEmpty()) {
                                binding.countryTv.text = list.first().key
                                coutryModel = list.first()
                                shopDataModel?.country = list.first().value as String
                            }
                        }
                    }
                }
            }

            R.id.timeZoneTv -> {
                // Same flow for the time-zone list, with the "key(content)" label used in
                // initViews.
                DataManager.getInstance().querySelectObjects(77) {
                    if ((it.obj as List<KeyValueModel>).isNotEmpty()) {
                        val selectFragment = SelectFragment.newInstance(false)
                        selectFragment.setData(
                            it.obj as List<KeyValueModel>,
                            if (timeZoneModel != null) arrayListOf(timeZoneModel!!) else arrayListOf()
                        )
                        selectFragment.showNow(
                            supportFragmentManager,
                            "select_time_zone"
                        )
                        selectFragment.setListener { fragment, list ->
                            if (list.isNotEmpty()) {
                                binding.timeZoneTv.text = "${list.first().key}(${list.first().content})"
                                timeZoneModel = list.first()
                                shopDataModel?.timeZoneVal = list.first().value as String
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Current country and time-zone entries, kept only so the pickers reopen with them
     * preselected.
     */
    var coutryModel: KeyValueModel? = null
    var timeZoneModel: KeyValueModel? = null


    /**
     * Second-level category, where "" means none. It starts from the model in initViews, is reset
     * and refilled by the business picker in create mode, and is written back by sumbit.
     */
    var secBusiModel: String? = ""
    /**
     * Filled on the first call to selectSecondClassisDialog and reused afterwards.
     */
    var mSecCategoryList: MutableList<KeyValueModel> = mutableListOf()

    /**
     * 选择二级经营类目
     */
    private fun selectSecondClassisDialog(callback: (String) -> Unit) {
        // Builds the category list once from busiModel_12_SendBusi_list, preselects the entry
        // whose value equals secBusiModel, and passes the value of the first picked entry to
        // callback; an empty pick calls nothing.
        val desc = I18nUtils.getString(R.string.qing_xuan_ze_jing_ying_lei_mu)
        val fram = SelectFragment.newInstance(false, desc)
        if (mSecCategoryList.isEmpty()) {
            AppConst.SecBusiModel.busiModel_12_SendBusi_list.forEach {
                mSecCategoryList.add(
                    KeyValueModel(ConstHelps.getCategoryMapName(it), it)
                )
            }
        }
        val selectList: MutableList<KeyValueModel> = mutableListOf()
        if (!TextUtils.isEmpty(secBusiModel)) {
            mSecCategoryList.forEach {
                if (it.value == secBusiModel) {
                    selectList.add(it)
                }
            }
        }
        fram.setData(mSecCategoryList, selectList)
        fram.showNow(supportFragmentManager, "select_mnh_busi_category")
        fram.setListener { _, aList ->
            if (aList.isNotEmpty()) {
                callback.invoke(aList.first().value as String)
            }
        }
    }

    /**
     * Checks in this order and returns at the first failure with a toast: a sales channel, the
     * devices each channel needs, the four text fields, the business model, both time views, then
     * overlapping time ranges. The overlap checks run after the form has been copied into
     * shopDataModel, so a rejection there leaves the model holding the new values until the next
     * attempt rewrites them.
     */
    private fun sumbit() {
        //至少选择一种销售方式
        if (!binding.sellChannelCasiherRb.isChecked && !binding.sellChannelXCXTangRb.isChecked && !binding.sellChannelXCXWaiMaiRb.isChecked) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_xiao_shou_fang_shi))
            return
        }

        // With the cashier box on and cashier candidates loaded, the picked devices become
        // tmTalvatiaId, and a take device is required when eat-in or take-out is also on. If no
        // candidates were loaded, none of these device checks run.
        if (binding.sellChannelCasiherRb.isChecked) {
            //选择了 返回选择的映射签到设备 设备sn
            if (shopInputInfoAppSnList.isNotEmpty()) {
                // With no cashier pick, tmTalvatiaId keeps the model's existing value.
                if (binding.cashierSnTv.tag != null) {
                    val sb = StringBuilder()
                    // Joins tmTalvatiaId values in selection order, for example "T1,T2". Nothing is
                    // written if no cashier devices were picked.
                    val termAList = binding.cashierSnTv.tag as MutableList<TermModel>
                    termAList.forEach {
                        if (!TextUtils.isEmpty(sb.toString())) {
                            sb.append(",")
                        }
                        sb.append(it.tmTalvatiaId)
                    }
                    shopDataModel?.tmTalvatiaId = sb.toString()
                }
                if (binding.sellChannelXCXTangRb.isChecked || binding.sellChannelXCXWaiMaiRb.isChecked) {
                    //必输接单设备
                    if (binding.takeDeviceSnTv.tag != null) {
                        // The take device's tmSerialNo is what gets stored as appSn.
                        val tm = binding.takeDeviceSnTv.tag as TermModel
                        shopDataModel?.appSn = tm.tmSerialNo
                    } else {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_jie_dan_she_bei_i))
                        return
                    }
                }
            }
        } else {
            //默认终端
            if (binding.defDeviceSnTv.tag != null) {
                // With the cashier box off a default device is required. Since a channel must be
                // checked, eat-in or take-out is then on, and onCheckedChanged has made the
                // default-device row visible. When the cashier box is on, defTermId is left as it
                // was.
                shopDataModel?.defTermId =
                    (binding.defDeviceSnTv.tag as TermModel).tmTalvatiaId
            } else {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_mo_ren_zhong_duan_i))
                return
            }
        }

        // The first empty field in this order shows its hint or a generic prompt; with phone and
        // name both empty only the phone hint appears.
        if (checkValue(binding.shopPhoneEt)
            && checkValue(binding.shopSiteShowTv)
            && checkValue(binding.shopContractEt)
            && checkValue(binding.shopNameRt)
        ) {

        } else {
            return
        }

        if (!checkValue(binding.shopModelEt)) {
            return
        }

        // Each time view supplies its own hint text when it is incomplete.
        if (!binding.eatIntSelectTmView.isAllViewSelected()) {
            AppInfoUtils.toast(binding.eatIntSelectTmView.getHintTxt())
            return
        }
        if (!binding.takeOutSelectTmView.isAllViewSelected()) {
            AppInfoUtils.toast(binding.takeOutSelectTmView.getHintTxt())
            return
        }

        // Every on/off state is sent as "01" for on and "00" for off; reserve1 carries the cashier
        // box.
        shopDataModel?.openState = if (binding.shopStateSw.isChecked) "01" else "00"
        shopDataModel?.reserve1 = if (binding.sellChannelCasiherRb.isChecked) "01" else "00"

        //销售渠道
        shopDataModel?.eatInState = if (binding.sellChannelXCXTangRb.isChecked) "01" else "00"
        shopDataModel?.takeOut = if (binding.sellChannelXCXWaiMaiRb.isChecked) "01" else "00"

        if (binding.shopModelEt.tag != null) {
            // The tag holds the raw code from initViews or the business picker; the visible text
            // with its category suffix is never submitted.
            shopDataModel?.busiModel = binding.shopModelEt.tag as String
        }

        // A China shop with a city gets an empty time zone, in line with what initViews does for
        // users with isAbroadMchntFlag.
        if (!TextUtils.isEmpty(shopDataModel?.cityId)) {
            if (shopDataModel?.isChina() == true) {
                shopDataModel?.timeZoneVal = ""
            }
        }

        shopDataModel?.shopName = binding.shopNameRt.text.toString()
        shopDataModel?.contacts = binding.shopContractEt.text.toString()
        shopDataModel?.address = binding.shopSiteShowTv.text.toString()
        shopDataModel?.phone = binding.shopPhoneEt.text.toString()
        shopDataModel?.secBusiModel = secBusiModel
        //营业天数 字符串拼接
        val builder = ArrayList<String>()
        weekData.forEach {
            if (it.isHandle) {
                builder.add(it.key!!)
            }
        }
        shopDataModel?.eatInDays = builder.joinToString(",")

        // 营业时间段
        val eatInList = binding.eatIntSelectTmView.getSelectedTimes()
        // Overlapping ranges in either time view reject the submit before ActivityManager's dialog
        // is shown.
        if (binding.eatIntSelectTmView.hasOverlappingTimeRanges(eatInList)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.tang_shi_ying_ye_shi_jian_duan_you_jiao_cha_dqing_zhong_xin_xuan_ze))
            return
        } else {
            shopDataModel?.eatInOpenTimeList = eatInList
        }
        //外卖时间
        val fastTimeList = binding.takeOutSelectTmView.getSelectedTimes()
        if (binding.takeOutSelectTmView.hasOverlappingTimeRanges(fastTimeList)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.wai_mai_ying_ye_shi_jian_duan_you_jiao_cha_dqing_zhong_xin_xuan_ze))
            return
        } else {
            shopDataModel?.takeOutOpenTimeList = fastTimeList
        }

        // Shown before any network call; all three logo branches below end in updateShopInfo.
        ActivityManager.getInstance().showDialog()

        // A picUrl starting with "http" is sent as it is. Any other non-empty value is uploaded
        // first under the form key "file"; on success the returned URL becomes both the shown
        // image and shopLogo, on failure the message is toasted and the update still runs with the
        // shopLogo the model already had. An empty picUrl sends an empty logo.
        if (!TextUtils.isEmpty(binding.uploadPicV.picUrl)) {
            if (binding.uploadPicV.picUrl.startsWith("http")) {
                //直接提交
                shopDataModel?.shopLogo = binding.uploadPicV.picUrl
                updateShopInfo(shopDataModel!!)
            } else {
                //先提交图片
                val filea = HttpFile()
                filea.filePath = binding.uploadPicV.picUrl
                filea.key = "file"
                DataManager.getInstance()
                    .uploadFile(mutableListOf(filea)) {
                        if (it.success) {
                            val uRL = it.obj as String
                            binding.uploadPicV.updateImg(uRL)
                            shopDataModel?.shopLogo = uRL
                        } else {
                            AppInfoUtils.toast(it.msg)
                        }
                        updateShopInfo(shopDataModel!!)
                    }
            }
        } else {
            //直接提交
            shopDataModel?.shopLogo = binding.uploadPicV.picUrl
            updateShopInfo(shopDataModel!!)
        }
    }

    /**
     * On success shows the create or edit message according to isCreate and closes the screen; a
     * failed result does nothing here.
     */
    private fun updateShopInfo(shopModel: ShopSimpleInfoModel) {
        DataManager.getInstance().createShopInfo(shopModel) {
            if (it.success) {
                AppInfoUtils.toast("${if (isCreate) I18nUtils.getString(R.string.chuang_jian_chen_gong) else I18nUtils.getString(R.string.xiu_gai_cheng_gong)}")
                finish()
                return@createShopInfo
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        pickImgDetegate?.onWindowFocusChanged(hasFocus)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 carries the POI pick and returns early so the image delegate never sees
        // it; every other request goes to the delegate. A cancelled result or a missing point
        // changes nothing.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                val point = data?.getParcelableExtra<PoiItem>("select_point")
                if (point != null) {
                    shopDataModel?.provCd = point.provinceCode
                    shopDataModel?.regionCd = point.typeCode
                    shopDataModel?.countyCd = point.adCode
                    shopDataModel?.cityId = point.cityCode
                    shopDataModel?.cityName = point.cityName
                    // Latitude goes to titu and longitude to gitu; the point's snippet becomes the
                    // address and replaces the shown text.
                    shopDataModel?.titu = point.latLonPoint.latitude.toString()
                    shopDataModel?.gitu = point.latLonPoint.longitude.toString()
                    shopDataModel?.address = point.snippet
                    binding.shopSiteShowTv.setText(shopDataModel?.address)
                }
            }
            return
        }
        pickImgDetegate?.onActivityResult(requestCode, resultCode, data)
    }

    private fun checkValue(t: TextView): Boolean {
        // TextUtils.isEmpty checks only length, so text made of spaces passes. An empty field
        // toasts its hint, or the generic prompt when the hint is empty, and returns false.
        if (TextUtils.isEmpty(t.text)) {
            var hint = t.hint.toString()
            if (TextUtils.isEmpty(hint)) {
                hint = I18nUtils.getString(R.string.qing_shu_ru)
            }
            AppInfoUtils.toast(hint)
            return false
        }
        return true
    }

    /**
     * Cashier candidates from the second element of loadDevices; the cashier picker and sumbit's
     * device checks use it.
     */
    var shopInputInfoAppSnList: MutableList<TermModel> = mutableListOf()
    /**
     * Default-device candidates from the first element of loadDevices.
     */
    var termList: MutableList<TermModel> = mutableListOf()

    /**
     * Turns DataManager's callback into a suspend call that resumes with the pair on success and
     * with null on failure; initViews appends both lists once that job completes.
     */
    suspend fun loadDevices(): Pair<List<TermModel>, List<TermModel>>? =
        suspendCancellableCoroutine { continuation ->
            DataManager.getInstance().getShopDeviceSns { ts ->
                if (ts.success) {
                    val data = ts.obj as kotlin.Pair<List<TermModel>, out List<TermModel>>
                    continuation.resume(data)
                } else {
                    continuation.resume(null)
                }
            }
        }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // cashierSnRl follows the cashier box. With eat-in and take-out both off, both device rows
        // are hidden; with either on, the take-device row shows when the cashier box is on and the
        // default-device row when it is off. Example: cashier off and eat-in on shows only the
        // default-device row.
        if (buttonView?.id == binding.sellChannelCasiherRb.id) {
            //开启设备
            if (isChecked) {
                //签到信息
                binding.cashierSnRl.visibility = View.VISIBLE
            } else {
                binding.cashierSnRl.visibility = View.GONE
            }
            if (!binding.sellChannelXCXWaiMaiRb.isChecked && !binding.sellChannelXCXTangRb.isChecked) {
                binding.takeDeviceSnRl.visibility = View.GONE
                binding.defDeviceSnRl.visibility = View.GONE
            } else if (isChecked) {
                binding.takeDeviceSnRl.visibility = View.VISIBLE
                binding.defDeviceSnRl.visibility = View.GONE
            } else {
                binding.takeDeviceSnRl.visibility = View.GONE
                binding.defDeviceSnRl.visibility = View.VISIBLE
            }
        } else if (buttonView?.id == binding.sellChannelXCXWaiMaiRb.id ||
            buttonView?.id == binding.sellChannelXCXTangRb.id) {
            // Same rule as the cashier branch, reading the cashier box's current state, so
            // toggling any of the three boxes leads to the same row visibility.
            if (!binding.sellChannelXCXWaiMaiRb.isChecked && !binding.sellChannelXCXTangRb.isChecked) {
                binding.takeDeviceSnRl.visibility = View.GONE
                binding.defDeviceSnRl.visibility = View.GONE
            } else if (binding.sellChannelCasiherRb.isChecked) {
                binding.takeDeviceSnRl.visibility = View.VISIBLE
                binding.defDeviceSnRl.visibility = View.GONE
            } else {
                binding.takeDeviceSnRl.visibility = View.GONE
                binding.defDeviceSnRl.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Opens the screen in edit mode with the given model under "_model"; initViews uses it
         * only if it is a CreateShopInfoModel. Starting the activity without this extra gives
         * create mode.
         */
        fun toThere(activity: AppCompatActivity, shopDataModel: ShopSimpleInfoModel) {
            val intent = Intent()
            intent.setClass(activity,CreateNewShopActivity::class.java)
            intent.putExtra("_model", shopDataModel as Serializable)
            activity.startActivity(intent)
        }
    }
}
