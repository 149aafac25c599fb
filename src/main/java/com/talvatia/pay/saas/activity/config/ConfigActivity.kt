/*
 * Builds a settings screen from the ConfigItem enum and saves the edited values back as one JSON
 * document. initData sorts the visible entries, as decided by srceenItemShow, into top tabs
 * (mTopTabList) and a map from each parent tab to its child items (mutableMap). initViews then
 * selects one tab. Each tab selection goes through refreshConfigData, buildItemList and
 * getItemView, which turn that tab's children into item views, grouped where an item names a group
 * leader. saveData walks every child in mutableMap, copies each item's fieldNameValue entries into
 * the matching JSON section, and then stores the result locally, or uploads it first and stores it
 * only when the upload succeeds. The enum constants are shared state: their itemName and
 * fieldNameValue are read and written here, so those changes last beyond this screen.
 */
package com.talvatia.pay.saas.activity.config

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.constants.BaseDataConstants
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.device.SSDeviceManager
import com.talvatia.pay.device.constants.DeviceConnectType
import com.talvatia.pay.device.utils.Log
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.SupportFuncMenuModel
import com.talvatia.pay.saas.config.ConfigItem
import com.talvatia.pay.saas.config.NewConfigManager
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.config.SettingConst
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityConfigBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.AppSettingManager
import com.talvatia.pay.saas.manager.ProductSyncManager
import com.talvatia.pay.saas.manager.WxFacePayManager
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.thirdPay.work.OctopusAutoSettleManager
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.views.configSet.ConfigGroupItemView
import com.talvatia.pay.saas.views.configSet.ConfigSetItemView
import com.talvatia.pay.saas.views.configSet.InputNumRangeView
import com.talvatia.pay.saas.views.configSet.InputNumView
import com.talvatia.pay.saas.views.configSet.ItemTitleView
import com.talvatia.pay.saas.views.configSet.RightTextView
import com.talvatia.pay.saas.views.configSet.ViewInitParams
import com.talvatia.pay.saas.views.configSet.expandViews.CasiherOrderAutoCompleteView
import com.talvatia.pay.saas.views.configSet.expandViews.ShopPasswordSettingView
import com.talvatia.pay.saas.views.configSet.expandViews.WdReservationSettingView
import com.talvatia.pay.saas.views.recyclerview.RecycleViewDivider
import com.talvatia.pay.saas.views.zzsy.SokExpandTopTabView
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.adapter.FyAdapter
import com.talvatia.pay.ui.adapter.FyDataItem
import com.talvatia.pay.ui.adapter.FyViewHolder
import com.talvatia.pay.ui.tab.common.IFyTabLayout
import com.talvatia.pay.ui.tab.top.FyTabTopInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * 设置所有项
 *
 */
@Route(path = "/config/activity")
class ConfigActivity : BaseActivity() {
    /**
     * Inflated in onCreate; because it is lateinit, any use before that inflation, such as
     * initViews running first, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityConfigBinding
    /**
     * Holds one entry per visible title-tab ConfigItem, in enum declaration order, with the
     * constant stored in obj. Positions in this list are the indexes that tabSelectedListener and
     * tabIndex use.
     */
    var mTopTabList: MutableList<FyTabTopInfo<*>> = mutableListOf()

    //当前tab下的items
    var itemList: MutableList<FyDataItem<Any, FyViewHolder>> = mutableListOf()
    /**
     * Stays null until initViews creates it; refreshConfigData calls it through ?. so an earlier
     * refresh still replaces itemList but shows nothing.
     */
    var adapter: FyAdapter? = null

    //包含所有项的map
    private val mutableMap: LinkedHashMap<ConfigItem, MutableList<ConfigItem>> = linkedMapOf()

    /**
     * Position in mTopTabList that initViews selects first; it stays 0 unless initData(true) finds
     * a tab that matches routeAction.
     */
    var tabIndex = 0

    /**
     * Exposed as a plain Java field with no accessors. onCreate reads the intent extra only while
     * this is still empty, so a value written before onCreate wins over the extra.
     */
    @JvmField
    var routeAction = ""

    /**
     * Reloaded from LoginCtrl at the start of every initData and read by srceenItemShow. When
     * null, every "== true" user-type check is false and "!= true" is true.
     */
    var userModel: UserModel? = null
    /**
     * Both title branches can run; when a project counts as stock and ZZSY, the ZZSY title is set
     * last and wins. ZZSY also hides the submit button, so on that layout saving only happens
     * through onBackAction.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        useScannerKey = true
        binding = ActivityConfigBinding.inflate(layoutInflater)

        if (LMAppConfig.isStockProject()) {
            binding.includeTitleBarLayout.titleTv.text = I18nUtils.getString(R.string.ji_chu_she_zhi)
        }
        binding.includeTitleBarLayout.rightTitleTv.setOnClickListener(this)
        if (LMAppConfig.isZZSYProject()) {
            binding.includeTitleBarLayout.titleTv.text = I18nUtils.getString(R.string.setting)
            binding.includeTitleBarLayout.setRightTextViewVisible(View.GONE)
            binding.submitBtn.visibility = View.GONE
        } else {
            // The white status bar is set only outside ZZSY.
            HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        }

        // routeAction has to be final before initViews calls initData(true), because that call
        // uses it to choose the starting tab.
        if (routeAction == "") {
            routeAction = intent?.getStringExtra("routeAction") ?: ""
        }
        // The binding is inflated above but attached only here, after the title bar has been
        // configured.
        setContentView(binding.root)
    }

    /**
     * Handles the sync-product button and the right title. The fast-click guard runs after
     * super.onClick, so the base class still sees every click.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.syncProductBtn -> {
                syncProduct()
            }
            R.id.rightTitle -> {
                // The progress indicator stays up through both steps. AppSettingManager.syncData
                // starts only after syncShopInfo calls back, and syncShopInfo calls back whether
                // or not its request succeeded.
                showProgress()
                syncShopInfo {
                    AppSettingManager.syncData {
                        dismissProgress()
                    }
                }
            }
        }
    }


    /**
     * Order matters here: initData(true) fills mTopTabList before inflateInfo builds tabs from it,
     * and the selection listener is registered before the first defaultSelected call.
     */
    override fun initViews() {
        binding.syncDataTv.setOnClickListener(this)
        binding.syncProductBtn.setOnClickListener(this)

        RecyclerViewUitl.setVertcal(binding.configRw)


        // On ZZSY the tabs become a vertical column on the left, and the list takes the remaining
        // width (width 0, weight 1).
        if (LMAppConfig.isZZSYProject()) {
            binding.contentContainer.orientation = LinearLayout.HORIZONTAL
            binding.deskTypeRl.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            binding.tabCardView.layoutParams = binding.tabCardView.layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // The cast requires configRw's layout params to be LinearLayout.LayoutParams; with any
            // other parent layout it throws ClassCastException.
            binding.configRw.layoutParams = binding.configRw.layoutParams.apply {
                (this as LinearLayout.LayoutParams).weight = 1f
                width = 0
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            binding.titleTabLy.orientation = LinearLayout.VERTICAL

        }

        adapter=FyAdapter(this)
        binding.configRw.adapter=adapter
        binding.configRw.addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 20, 0
            )
        )
        NewConfigManager.setConfig(NewConfigManager.getDefaultConfig())
        // This is the first and only call with isFirst=true, so it is the only one that appends
        // tabs and may change tabIndex.
        initData(true)

        // Before a tab switch, every current item that is a ConfigGroupItemView or
        // ConfigSetItemView must pass check(). The first failure returns early, so defaultSelected
        // is skipped and the current tab stays. Items of any other type are not checked.
        binding.titleTabLy.setSelectCallBack { info ->
            itemList.forEach {
                if(it is ConfigGroupItemView){
                    if(!it.check()){
                        return@setSelectCallBack
                    }
                }else if(it is ConfigSetItemView){
                    if(!it.check()){
                        return@setSelectCallBack
                    }
                }
            }

            // The tab switch happens only here, once every check has passed.
            binding.titleTabLy.defaultSelected(info)
        }

        binding.titleTabLy.addTabSelectedChangeListener(tabSelectedListener)


        // The factory must be set before inflateInfo so that every tab is built as a SokTabTop.
        binding.titleTabLy.setTabFactory {
            SokExpandTopTabView.SokTabTop(it)
        }
        binding.titleTabLy.inflateInfo(mTopTabList)
        // Without this guard, an empty tab list would make mTopTabList[tabIndex] throw. tabIndex
        // is always either 0 or an index found by the loop over this same list, so it is in range
        // whenever the list is non-empty.
        if (mTopTabList.isNotEmpty()) {
            binding.titleTabLy.defaultSelected(mTopTabList[tabIndex])
        }

        // This goes through the same saveData path as the back action, behind its own fast-click
        // guard.
        binding.submitBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            saveData()
        }
    }

    /**
     * The tab whose items were built last. Message 92 rebuilds it; while it is null, that message
     * does nothing.
     */
    private var currentTab: ConfigItem? = null

    /**
     * Fires with the position of the newly selected tab. It shows the product-sync button only for
     * SPSZ, then rebuilds the item list for that tab.
     */
    private val tabSelectedListener = IFyTabLayout.OnTabSelectedListener<FyTabTopInfo<*>> { index, prevInfo, nextInfo ->

        if (index >= mTopTabList.size) {
            return@OnTabSelectedListener
        }
        val infoX = mTopTabList[index].obj

        if (infoX == ConfigItem.SPSZ) {
            binding.syncProductBtn.visibility = View.VISIBLE

        } else {
            binding.syncProductBtn.visibility = View.GONE
        }
        (infoX as? ConfigItem)?.let {
            refreshConfigData(it)
        }
    }


    /**
     * 初始化数据
     */
    fun initData(isFirst: Boolean) {
        // The child map is rebuilt on every call, but tabs are appended only when isFirst is true.
        // A second call with true would therefore add a duplicate set of tabs.
        mutableMap.clear()
        // This must run before the loop, because srceenItemShow reads userModel for the gas, desk,
        // retail and light-business checks.
        userModel=LoginCtrl.getInstance().userModel
        // values() walks the enum in declaration order, and the LinkedHashMap keeps parents in the
        // order of their first child. That order decides both the display order and the order in
        // which saveData logs and writes.
        ConfigItem.values().forEach {
            if (!srceenItemShow(it)) {
                return@forEach
            }
            if (it.isTitleTab) {
                if (isFirst) {
                    mTopTabList.add(FyTabTopInfo.getDefaulInstance(it.itemName).apply {
                        obj = it
                        if(LMAppConfig.isZZSYProject()){
                            normalFontSize = 18
                            selectFontSize = 20
                        }
                    })
                }
            } else {
                // Every non-tab item must have a parentItem, or !! throws. The parent need not be
                // a visible tab: children of a hidden tab still enter the map, and saveData writes
                // them, even though no tab ever shows them.
                val list = mutableMap[it.parentItem!!]?:ArrayList()
                list.add(it)
                mutableMap[it.parentItem!!] = list
            }
        }

        // The first visible tab whose constant matches routeAction's funcId sets tabIndex. i
        // counts only the filtered tabs: for example, if ZTSZ is the third visible tab and
        // routeAction is the table-setting funcId, tabIndex becomes 2. With no match, tabIndex
        // keeps its value.
        if (isFirst) {
            var i = 0
            for (info in mTopTabList) {
                if (info.obj == ConfigItem.SPSZ && routeAction == SupportFuncMenuModel.PRODUCT_SHOW_SETTING.funcId.toString()) {
                    tabIndex = i
                    break
                } else if (info.obj == ConfigItem.ZTSZ && routeAction == SupportFuncMenuModel.TABLE_SETTING.funcId.toString()) {
                    tabIndex = i
                    break
                } else if (info.obj == ConfigItem.XPXXSZ && routeAction == SupportFuncMenuModel.TICKETS_INFO_SETTING.funcId.toString()) {
                    tabIndex = i
                    break
                }
                i++
            }
        }
    }


    /**
     * Decides whether an item is shown. The HK/MO, ZZSY-only and VELLEREL rules apply to every build,
     * and the OEM KM rule only hides items before falling through. After that the first matching
     * product branch returns, so a stock project never reaches the oil, desk, ZZSY or retail
     * rules.
     */
    fun  srceenItemShow(it: ConfigItem):Boolean{

        // An item in onlyHKShowItems stays visible when the country is HK or MO.
        if(!SettingConst.isCountryHK&&!SettingConst.isCountryMO){
            //非香港不显示香港特有的设置项
            if(ConfigItem.onlyHKShowItems.contains(it)){
                return false
            }
        }
        //非ZZSY不显示ZZSY特有设置项
        if(!LMAppConfig.isZZSYProject()){
            if(ConfigItem.onlyZzsyItems.contains(it)){
                return false
            }
        }

        //兰迪扫码收款位置设置只在兰迪手机POS上显示
        if (!(LMAppConfig.isPhonePosProject() && Build.MANUFACTURER.equals("VELLEREL", true)) && it == ConfigItem.LDSMSXTSZ) {
            return false
        }

        // This branch can only hide items. Items it keeps continue to the product checks below.
        if (LMAppConfig.isOEMKMApp()) {
            if(ConfigItem.kmAppNotShowItems.contains(it) || it.isTableSetting || it.isStockSetting|| it.isGeneralSetting||it.isProductSetting||it.isThirdPlatformSetting){
                return false
            }
        }

        // A stock project always returns here, visible unless the item is excluded by the list or
        // one of the listed category flags. For example, any item with isTableSetting is hidden.
        if (LMAppConfig.isStockProject()) {
            return if (ConfigItem.stockAppNotShowItems.contains(it) || it.isTableSetting || it.isGeneralSetting || it.isTickeSetting || it.isStockSetting || it.isReserveSetting || it.isTakeOrderSetting || it.isVoiceSetting||it.isThirdPlatformSetting) {
                false
            } else {
                true
            }
        }
        //加油项目
        if(LMAppConfig.isOilApp() || userModel?.isBusiGas() == true){
            if(ConfigItem.oilBusiNotItems.contains(it)||it.isSupplySetting||it.isTableSetting||it.isProductSetting||it.isStockSetting||it.isProductSetting||it.isReserveSetting||it.isThirdPlatformSetting){
                return false
            }
            return true
        }
        //店餐宝
        if(LMAppConfig.isDeskProject()){
            var flag=true
            if(it.isReserveSetting||it.isSupplySetting||it.isTickeSetting||it.isStockSetting||it.isTakeOrderSetting||ConfigItem.dcbNotShowItems.contains(it)||it.isThirdPlatformSetting){
                flag=false
            }
            if(!CustomApplicaiton.isPosDevice&&(it==ConfigItem.BJDYKD||it==ConfigItem.BJDYJZD||it==ConfigItem.KTDYZTDCM)){
                return false
            }
            return flag
        }

        //连岛智能收银
        if(LMAppConfig.isZZSYProject()){
            if(it==ConfigItem.SYTJSHFHJG){//收银界面分配机柜,只有轻商用户才能用
                if(userModel?.isLightBusi() != true){
                    return false
                }
            }
            return !ConfigItem.zzsyNotItems.contains(it)
        }


        // A retail app, or a retail-business user in any project not handled above. The result is
        // true unless a table, supply, list or third-platform check clears flag.
        if (LMAppConfig.isRetailApp()||userModel?.isRetailBusi() == true) {
            var flag=true
            if(it.isTableSetting){
                flag= false
            }
            if(it.isSupplySetting){
                flag= false
            }
            if(ConfigItem.retailAppNotShowItems.contains(it)||it.isThirdPlatformSetting){
                flag= false
            }

            //零售项目的文案特殊处理
            if(it==ConfigItem.JZDYJD){
                it.itemName=I18nUtils.getString(R.string.jie_zhang_dan_da_yin_zhang_shu)
            }

            if(it==ConfigItem.QCQKGWCTBQKHYXX){
                it.itemName=I18nUtils.getString(R.string.qing_kong_gou_wu_che_tong_bu_qing_kong_hui_yuan_xin_xi)
            }
            return flag

        }else {//餐饮项目
            if(it.isSupplySetting){
                return false
            }
            if(userModel?.isDeskBusi() == true){
                return !ConfigItem.deskBusiNotShowItems.contains(it)
            }else{
                return !(ConfigItem.otherItemsShowItems.contains(it)|| it.isTableSetting)
            }

        }


    }

    /**
     * Only the four sections created here can receive values. An item whose parentField names any
     * other key is skipped, and when two items write the same key, the one later in mutableMap
     * order wins.
     */
    fun saveData() {
        showProgress()
        val jsonObject = JSONObject()
        val shopInfo = JSONObject()
        shopInfo.put("shopId", LMAppConfig.shopId.toInt())
        jsonObject.put("shopInfo", shopInfo)
        jsonObject.put("termInfo",JSONObject())
        jsonObject.put("localInfo",JSONObject())
        jsonObject.put("receiptSetInfo",JSONObject())

        mutableMap.keys.forEach { key ->
            val content = StringBuilder()


            // The log text is assembled per tab. MDMMSZ's map is replaced by an empty string here,
            // so its password values never reach the log.
            content.append("=============tab title=========== " + key.itemName).append("\n")
            mutableMap[key]?.forEach {
                content.append("===================== " + it.itemName + " : " + (if (it == ConfigItem.MDMMSZ) "" else it.fieldNameValue) + "=========== " + it.parentField + " ").append("\n")

                // jsonObject1 is always non-null past this check, since every section is a
                // JSONObject.
                if (jsonObject.has(it.parentField)) {
                    val jsonObject1 = jsonObject.optJSONObject(it.parentField)
                    it.fieldNameValue?.keys?.forEach { key2 ->
                        if (key2 == "pickedUpCustomTimeList") {
                            val list = it.fieldNameValue!![key2] as ArrayList<String>
                            if (list.isEmpty()) {
                                jsonObject1?.put(key2, null)
                            } else {
                                val jsonArray = JSONArray()
                                list.forEachIndexed { _, s ->
                                    jsonArray.put(s)
                                }
                                jsonObject1?.put(key2, jsonArray)
                            }
                        } else if (it == ConfigItem.JDSYJ) {
                            val value = it.fieldNameValue!![key2]
                            jsonObject1?.put("takAppSn", value)
                            jsonObject1?.put("appSn", value)
                            //匹配终端号信息
                            val appSnList = SSAppConfig.getSpShopInfoConfig().appSnList
                            appSnList?.let { list ->
                                val appSnInfoListConfig = list.firstOrNull { it.tmSerialNo == value }
                                appSnInfoListConfig?.let { target ->
                                    jsonObject1?.put("termId", target.tmTalvatiaId)
                                    jsonObject1?.put("takTermId", target.tmTalvatiaId)
                                }
                            }
                        } else if (it == ConfigItem.MDMMSZ) {
                            // The password is sent only when the open flag equals "1"; otherwise
                            // an empty string is sent. The flag itself is never written, and if
                            // menu ids are not held as an ArrayList, an empty array is sent.
                            val openShopPwd = it.fieldNameValue!![ShopPasswordSettingView.KEY_SHOPPWD_OPEN]
                            val shopPwd = it.fieldNameValue!![ShopPasswordSettingView.KEY_SHOPPWD]
                            val menuIds = JSONArray()
                            (it.fieldNameValue!![ShopPasswordSettingView.KEY_MENUIDS] as? ArrayList<*>)?.forEachIndexed { _, s ->
                                menuIds.put(s)
                            }
                            if (openShopPwd == "1") {
                                jsonObject1?.put(ShopPasswordSettingView.KEY_SHOPPWD, shopPwd)
                            } else {
                                jsonObject1?.put(ShopPasswordSettingView.KEY_SHOPPWD, "")
                            }
                            jsonObject1?.put(ShopPasswordSettingView.KEY_MENUIDS, menuIds)
                        } else {
                            jsonObject1?.put(key2, it.fieldNameValue!![key2])
                        }
                    }
                }
            }
            Log.i(TAG, content.toString())
        }

        // Pad and ZZSY projects keep the JSON only locally. They still post message 94 and close
        // the screen, without waiting on any request.
        if (LMAppConfig.isPadProject() || LMAppConfig.isZZSYProject()) {
            //平板和连岛智收银不更后台配置信息
            AppSettingManager.saveData(jsonObject)
            EventBusHelp.post(BaseMessage(94))
            finish()
        } else {
            // The shop info is re-synced after every response, success or not. On failure the
            // screen stays open, and because nothing is stored locally, the user can correct the
            // values and save again.
            DataManager.getInstance().updateBasicConfig(jsonObject) { status ->
                dismissProgress()
                showToast(status.msg)
                DataManager.getInstance().syncShopInfo(true, false, null)
                if (status.success) {
                    AppSettingManager.saveData(jsonObject)
                    EventBusHelp.post(BaseMessage(94))
                    finish()
                }
            }
        }

    }

    /**
     * 刷新tab对应的配置项
     * @param tab ConfigItem
     */
    private fun refreshConfigData(tab: ConfigItem) {
        // currentTab is recorded before the rebuild so that message 92 can later rebuild the same
        // tab.
        currentTab = tab
        val data = buildItemList(tab)

        // itemList is refilled in place rather than replaced, because the tab select callback
        // validates the views through this same list.
        itemList.clear()
        itemList.addAll(data)
        adapter?.clearItems()
        adapter?.addItems(itemList, true)

    }

    //构建指定tab下的配置项列表
    private fun buildItemList(tab: ConfigItem): MutableList<FyDataItem<Any, FyViewHolder>> {
        // Group leaders are the distinct groupFirstItem values among this tab's items. For
        // example, with items A, B (groupFirstItem A) and C (none), A is a leader and the result
        // is [group(A, B), C].
        val collectArrayList = mutableMap[tab]?.mapNotNull { it.groupFirstItem }?.toSet() ?: emptySet()
        val itemList: MutableList<FyDataItem<Any, FyViewHolder>> = mutableListOf()
        val groupMap: LinkedHashMap<ConfigItem, ConfigGroupItemView> = linkedMapOf()
        mutableMap[tab]?.forEach { item ->
            val united = getItem(item)
            // getItem always returns a view in the code shown, so every item of the tab gets one.
            if (united != null) {
                // 处理分组逻辑
                if (collectArrayList.contains(item)) { // 如果是分组标题
                    // 直接添加分组标题
                    val groupItem = ConfigGroupItemView(activity)
                    itemList.add(groupItem)
                    groupMap[item] = groupItem
                    groupItem.addItem(united)
                } else if (item.groupFirstItem != null) { // 属于某个分组

                    // A member whose leader has not opened a group yet creates the group view at
                    // its own position, keyed by that leader; later members then join it.
                    val titleItem = groupMap[item.groupFirstItem!!] ?: run {
                        val groupItem = ConfigGroupItemView(activity)
                        itemList.add(groupItem)
                        groupMap[item.groupFirstItem!!] = groupItem
                        groupItem
                    }
                    titleItem.addItem(united)
                } else {
                    itemList.add(united)
                }
            }
        }
        return itemList
    }

    /**
     * 获取配置项
     * @param configItem ConfigItem
     * @return ConfigSetItemView?
     */
    fun getItem(configItem: ConfigItem): ConfigSetItemView? {
        // The result depends only on getItemView; the line that reads the field map has no effect
        // on what is returned.
        val fieldNameValue = configItem.getFieldNameValue()
        fieldNameValue?.isEmpty()
        return getItemView(configItem)
    }


    /**
     * 根据配置项构建对应的设置视图
     */
    private fun getItemView(it: ConfigItem): ConfigSetItemView {
        // params starts from the item itself. The branches below only add an option list, an
        // expand view or a value range before the item view is built. Expand views get a separate
        // ViewInitParams for the same ConfigItem constant.
        val params = ViewInitParams(it)
        when (it) {
            ConfigItem.TGQMZ -> {//进店取餐模式
                params.setSelectList(
                    mutableListOf(
                        KeyValueModel(
                            I18nUtils.getString(
                                R.string.shang_jia_shi_shou_chou_yong_qian
                            ), "00"
                        ), KeyValueModel(I18nUtils.getString(R.string.hua_xian_jia), "01")
                    )
                )
            }

            // The expand view edits a range stored under mealCodeStart and mealCodeEnd, with 0 and
            // 999 as the defaults.
            ConfigItem.QCMSCFS -> {//取餐码生成模式
                params.setSelectList(
                    mutableListOf(
                        KeyValueModel(I18nUtils.getString(R.string.zi_dong_sheng_cheng), "01", true),
                        KeyValueModel(I18nUtils.getString(R.string.define), "02")
                    )
                )

                params.setExpandView(
                    ItemTitleView(
                        context = activity,
                        title = I18nUtils.getString(R.string.qu_dan_ma_fan_wei),
                        rightView = InputNumRangeView(
                            root = activity,
                            viewInitParam = ViewInitParams(it),
                            minFiledName = "mealCodeStart",
                            maxFiledName = "mealCodeEnd",
                            minDefaultValue = "0",
                            maxDefaultValue = "999",
                        )
                    ))


            }

            ConfigItem.TKGZ -> {//退款规则
                params.setSelectList(
                    mutableListOf(
                        KeyValueModel(
                            I18nUtils.getString(R.string.ding_dan_wan_cheng_hou_bu_ke_tui),
                            "00"
                        ),
                        KeyValueModel(I18nUtils.getString(R.string.sui_shi_ke_tui), "01"),
                        KeyValueModel(
                            I18nUtils.getString(R.string.gui_ding_shi_jian_nei_ke_tui),
                            "02",
                            true
                        )
                    )
                )
                // The extra number field is stored under refundableTimeValues, with 0 and 9999 as
                // the defaults.
                params.setExpandView(
                    InputNumView(
                        root = activity,
                        viewInitParam = ViewInitParams(it),
                        fieldName = "refundableTimeValues",
                        minDefaultValue = "0",
                        maxDefaultValue = "9999",
                        behindText = I18nUtils.getString(R.string.time_minus)
                    )
                )
            }

            ConfigItem.HCCDSX -> {//后厨出单顺序
                params.setSelectList(
                    mutableListOf(
                        KeyValueModel(I18nUtils.getString(R.string.xia_dan_shun_xu), "00"),
                        KeyValueModel(I18nUtils.getString(R.string.shang_pin_shun_xu), "01")
                    )
                )
            }

            ConfigItem.LDSMSXTSZ -> {//兰迪金益扫码商家通收款位置设置
                params.setSelectList(
                    mutableListOf(
                        KeyValueModel(I18nUtils.getString(R.string.qian_zhi), "1"),
                        KeyValueModel(I18nUtils.getString(R.string.hou_zhi), "2")
                    )
                )

            }

            ConfigItem.ZJMSPZS -> {//桌台码图片展示
                val selectList = mutableListOf(
                    KeyValueModel(I18nUtils.getString(R.string.wu_tu), "00"),
                    KeyValueModel(I18nUtils.getString(R.string.you_tu), "01")
                )
                // The option with code "04" is offered only on desk projects; other projects get
                // two choices.
                if (LMAppConfig.isDeskProject()) {
                    selectList.add(
                        KeyValueModel(
                            I18nUtils.getString(R.string.wu_tu_yi_xing_san_lie),
                            "04"
                        )
                    )
                }
                params.setSelectList(selectList)
            }

            ConfigItem.YYTXSJ -> {
                params.setSelectList(
                    mutableListOf(
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.ZERO, "0"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_15, "15"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_20, "20"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_25, "25"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_30, "30"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_35, "35"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_40, "40"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_45, "45"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_50, "50"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_55, "55"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_60, "60"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_70, "70"),

                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_80, "80"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_90, "90"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_100, "100"),

                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_110, "110"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_120, "120"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_130, "130"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_140, "140"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_150, "150"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_160, "160"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_170, "170"),
                        KeyValueModel(BaseDataConstants.ReserveRemindTimeName.min_180, "180"), )
                )
            }

            ConfigItem.MLGZ -> {

                //连岛智收银的抹零设置跟POS同步
                if (!LMAppConfig.isZZSYProject()) {
                    params.setExpandView(
                        ItemTitleView(
                            context = activity,
                            title = I18nUtils.getString(R.string.shi_fou_zi_dong_mo_ling),
                            rightView = RightTextView(
                                activity, ViewInitParams(it).apply {
                                    setSelectList(
                                        mutableListOf(
                                            KeyValueModel(
                                                I18nUtils.getString(
                                                    R.string.fou
                                                ), "0"
                                            ),
                                            KeyValueModel(
                                                I18nUtils.getString(
                                                    R.string.shi_quan_bu_zhi_fu_fang_shi
                                                ), "1"
                                            ),
                                            KeyValueModel(
                                                I18nUtils.getString(
                                                    R.string.shi_jin_xian_jin_zhi_fu
                                                ), "2"
                                            ),
                                        )
                                    )
                                }
                            ).apply {
                                mParamsKey = "isAutoZeroWiping"
                            }
                        )
                    )

                }


                // The options show in list order, not code order: "07" comes first, and "09" is
                // never offered.
                val codeToStringMap = mutableListOf(
                    KeyValueModel(I18nUtils.getString(R.string.bu_mo_ling), "07"),
                    KeyValueModel(I18nUtils.getString(R.string.si_she_wu_ru_dao_yuan), "01", true),
                    KeyValueModel(I18nUtils.getString(R.string.si_she_wu_ru_dao_jiao), "05", true),
                    KeyValueModel(I18nUtils.getString(R.string.mo_ling_dao_wu_fen), "10", true),
                    KeyValueModel(I18nUtils.getString(R.string.mo_ling_dao_jiao), "03", true),
                    KeyValueModel(I18nUtils.getString(R.string.mo_ling_dao_wu_jiao), "08", true),
                    KeyValueModel(I18nUtils.getString(R.string.mo_ling_dao_yuan), "00", true),
                    KeyValueModel(I18nUtils.getString(R.string.jin_wei_dao_yuan), "02", true),
                    KeyValueModel(I18nUtils.getString(R.string.jin_wei_dao_jiao), "04", true),
                    KeyValueModel(I18nUtils.getString(R.string.bao_liu_dao_shi_yuan), "06", true),
                )

                // Only ID and VN builds get the six extra codes "11" to "16", appended after the
                // common ten.
                if (SettingConst.isCountryID || SettingConst.isCountryVN) {
                    //印尼、越南
                    codeToStringMap.add(
                        KeyValueModel(
                            I18nUtils.getString(R.string.si_she_wu_ru_dao_bai), "11", true
                        )
                    )
                    codeToStringMap.add(
                        KeyValueModel(
                            I18nUtils.getString(R.string.xiang_shang_jin_wei_dao_bai), "12", true
                        )
                    )
                    codeToStringMap.add(
                        KeyValueModel(
                            I18nUtils.getString(R.string.xiang_xia_she_wei_dao_bai), "13", true
                        )
                    )

                    codeToStringMap.add(
                        KeyValueModel(
                            I18nUtils.getString(R.string.si_she_wu_ru_dao_qian), "14", true
                        )
                    )

                    codeToStringMap.add(
                        KeyValueModel(
                            I18nUtils.getString(R.string.jin_wei_dao_qian), "15", true
                        )
                    )
                    codeToStringMap.add(
                        KeyValueModel(
                            I18nUtils.getString(R.string.mo_ling_dao_qian), "16", true
                        )
                    )
                }
                params.setSelectList(codeToStringMap)
            }

            ConfigItem.SYJDDZDWCDD -> {//收银机点单准点完成多长时间 快餐
                params.setExpandView(
                    CasiherOrderAutoCompleteView(
                        root = activity,
                        viewInitParam = ViewInitParams(it),
                        openFiledName = "immediate",
                        durationFiledName = "cashierMinuteCost"
                    )
                )
            }

            ConfigItem.XCXDDZDWC -> {//小程序点单准点完成 快餐
                params.setExpandView(
                    CasiherOrderAutoCompleteView(
                        root = activity,
                        viewInitParam = ViewInitParams(it),
                        openFiledName = "immediateReal",
                        durationFiledName = "miniProgramRealTime"
                    )
                )
            }

            ConfigItem.SMLJ -> {
                params.setExpandView(
                    ItemTitleView(
                        context = activity,
                        title = I18nUtils.getString(R.string.mei_ci_zeng_jia_de_shu_liang),
                        rightView = InputNumView(
                            root = activity,
                            viewInitParam = ViewInitParams(it),
                            fieldName = "stockAddNum",
                            minDefaultValue = "0",
                            maxDefaultValue = "100",
                            behindText = ""
                        )
                    )
                )
            }

            ConfigItem.WDWMYYSJSZ -> {//外带外卖预计时间
                params.setExpandView(
                    WdReservationSettingView(
                        root = activity,
                        viewInitParam = ViewInitParams(it)
                    )

                )
            }

            ConfigItem.JDSYJ -> {
                params.setSelectList(
                    SSAppConfig.getSpShopInfoConfig().appSnList?.map {
                        KeyValueModel(it.tmSerialNo, it.tmSerialNo).apply {
                            if (!TextUtils.isEmpty(it.tmNameCn)) {
                                this.content = it.tmNameCn
                            }
                        }
                    }?.toMutableList() ?: mutableListOf()
                )
            }

            ConfigItem.MDMMSZ -> {//门店密码设置单独处理
                // A stored, non-empty password turns the open flag on before the view is built, so
                // saveData sends that password unless the user turns the flag off. An empty
                // password leaves the flag unchanged.
                if (it.fieldNameValue?.get(ShopPasswordSettingView.KEY_SHOPPWD)?.toString()?.isNotEmpty() == true) {
                    it.fieldNameValue?.put(ShopPasswordSettingView.KEY_SHOPPWD_OPEN, "1")
                }

                params.setExpandView(
                    ShopPasswordSettingView(
                        root = activity,
                        viewInitParam = ViewInitParams(it)
                    )
                )

            }

            ConfigItem.SPZSLS -> {
                // This item accepts values from 2.0 to 4.0; XSLSSY below accepts 1.0 to 2.0.
                params.setMinValue(2.0)
                params.setMaxValue(4.0)
            }

            ConfigItem.XSLSSY -> {
                params.setMinValue(1.0)
                params.setMaxValue(2.0)

            }


            ConfigItem.YCFS -> {
                params.setSelectList(
                    mutableListOf(
                        KeyValueModel(I18nUtils.getString(R.string.tang_shi_hwai_dai), "03"),
                        KeyValueModel(I18nUtils.getString(R.string.jin_tang_shi), "01"),
                        KeyValueModel(I18nUtils.getString(R.string.jin_wai_dai), "02")
                    )
                )
            }

            ConfigItem.XPDYKD -> {
                params.setSelectList(
                    mutableListOf(
                        KeyValueModel("58mm", "58"), KeyValueModel("76mm", "76"), KeyValueModel(
                            "80mm", "80"
                        )
                    )
                )
            }

            ConfigItem.DYWZBM -> {//打印文字编码
                params.setSelectList(
                    mutableListOf(
                        KeyValueModel("GB2312", "GB2312"),
                        KeyValueModel("UTF-8", "UTF-8"),
                        KeyValueModel("Shift_JIS", "Shift_JIS"),
                        KeyValueModel("Big5", "Big5"),
                    )
                )
            }

            ConfigItem.XPDYJ -> {
                // The label comes from the configured ticket connection type. Any value other than
                // built-in, USB or BLE is treated as a network printer.
                val cashierDeviceIp = when (SSAppConfig.getDeviceConfig().ticketDevice) {
                    DeviceConnectType.IN_DEVICE.value -> {
                        I18nUtils.getString(R.string.nei_zhi_da_yin_ji)//内置打印机
                    }

                    DeviceConnectType.USB.value -> {
                        checkUsbInfo(ConfigItem.USBDYJ)
                    }

                    DeviceConnectType.BLE_DEVICE.value -> {
                        checkBLInfo()
                    }

                    else -> {
                        checkNetInfo()
                    }
                }

                // This item always has exactly one option with code "aa". The line after it stores
                // "aa" under XPDYJ, so the stored value always matches that option.
                params.setSelectList(
                    mutableListOf(KeyValueModel(cashierDeviceIp, "aa"))
                )
                it.fieldNameValue?.put("XPDYJ", "aa")

            }

            // The same single-option pattern, showing the saved cashier IP. Putting "aa"
            // overwrites cashierDeviceIp in this item's map, not in the device config.
            ConfigItem.SYJSZ -> {
                val cashierDeviceIp = SSAppConfig.getDeviceConfig().cashierDeviceIp
                params.setSelectList(
                    mutableListOf(KeyValueModel(cashierDeviceIp, "aa"))
                )
                it.fieldNameValue?.put("cashierDeviceIp", "aa")
            }


            ConfigItem.ZFSB -> {

                // With no stored posDevice, no option list is set, and the item is built from its
                // bare params.
                if (!TextUtils.isEmpty(SSAppConfig.getLocalConfig().posDevice)) {
                    params.setSelectList(
                        mutableListOf(
                            KeyValueModel(
                                I18nUtils.getString(R.string.yi_pei_zhi),
                                SSAppConfig.getLocalConfig().posDevice
                            )
                        )
                    )
                }
            }

            ConfigItem.SYJZFTLSJ -> { // 支付页提示时间
                params.setSelectList(
                    mutableListOf(
                        KeyValueModel(I18nUtils.getString(R.string.bu_xian_shi), "0"),
                        KeyValueModel(I18nUtils.getString(R.string.sanmiao), "3"),
                        KeyValueModel(I18nUtils.getString(R.string.wumiao), "5"),
                        KeyValueModel(I18nUtils.getString(R.string.bamiao), "8"),
                        KeyValueModel(I18nUtils.getString(R.string.yilingmiao), "10")
                    )
                )
            }

            ConfigItem.BDTZDJZ -> {
                params.setSelectList(
                    mutableListOf(
                        KeyValueModel(I18nUtils.getString(R.string.bu_jie_suan), "0"),
                        KeyValueModel(I18nUtils.getString(R.string.yi_xiao_shi), "3600"),
                        KeyValueModel(I18nUtils.getString(R.string.san_xiao_shi), "10800"),
                        KeyValueModel(I18nUtils.getString(R.string.shi_er_xiao_shi), "43200"),
                        KeyValueModel(I18nUtils.getString(R.string.er_shi_si_xiao_shi), "86400")
                    )
                )
            }


            // This prefix item and ZZSYQCMQZ below each offer one option whose label and value are
            // both the prefix stored in the local config.
            ConfigItem.ZZSYQCMQZALL -> {
                params.setSelectList(
                    mutableListOf(
                        KeyValueModel(
                            SSAppConfig.getLocalConfig().zzsyAllMealCodePrefix,
                            SSAppConfig.getLocalConfig().zzsyAllMealCodePrefix
                        )
                    )
                )
            }

            ConfigItem.ZZSYQCMQZ -> {
                params.setSelectList(
                    mutableListOf(
                        KeyValueModel(
                            SSAppConfig.getLocalConfig().zzsyMealCodePrefix, SSAppConfig.getLocalConfig().zzsyMealCodePrefix
                        )
                    )
                )
            }

            else -> {
            }
        }

        return ConfigSetItemView(activity, params)
    }


    /**
     * 检测USB连接情况
     */
    private fun checkUsbInfo(valueKey: ConfigItem): String {
        return if (TextUtils.isEmpty(SSAppConfig.getDeviceConfig().usbTicket)) {
            I18nUtils.getString(R.string.wei_she_zhi)
        } else when (valueKey) {
            ConfigItem.USBDYJ -> {
                // usb打印是否工作正常
                val flag = SSDeviceManager.getInstance().usbTicketPrint.isCanTask
                I18nUtils.getString(if (flag) R.string.normal else R.string.yi_tian_jia_li_xian)
            }

            else -> {
                I18nUtils.getString(R.string.yi_tian_jia_li_xian)
            }
        }
    }

    /**
     * 检测蓝牙打印机连接信息
     *
     */
    private fun checkBLInfo(): String {
        return I18nUtils.getString(R.string.wei_she_zhi)
    }

    /**
     * 检测网络打印机连接信息
     *
     */
    private fun checkNetInfo(): String? {
        // Returns the saved network printer address, or the wei_she_zhi string when none is
        // stored.
        var netAddress = SSAppConfig.getDeviceConfig().netTicket
        if (TextUtils.isEmpty(netAddress)) {
            netAddress = I18nUtils.getString(R.string.wei_she_zhi)
        }
        return netAddress
    }

    /**
     * The callback is invoked on both success and failure; a failure is first passed to
     * ActivityManager.handleHttpError.
     */
    fun syncShopInfo(callBack: () -> Unit) {
        DataManager.getInstance().syncShopInfo(true) { status ->
            ActivityManager.getInstance().dismissDialog()
            if (!status.success) {
                ActivityManager.getInstance().handleHttpError(status)
            }
            callBack.invoke()
        }
    }


    fun syncProduct() {
        // A second sync is refused while ProductSyncManager reports one in progress; the toast is
        // the only result.
        if (ProductSyncManager.getInstance().isSync) {
            toast(I18nUtils.getString(R.string.toast_product_is_sync))
            return
        }
        DialogUtils.updateProduct(this, true) { choose, data, update ->
            dismissProgress()
        }
    }

    override fun onEventMainThread(message: BaseMessage?) {
        if (message == null) {
            return
        }
        // Message 92 rebuilds the current tab's views from the ConfigItem state, so values written
        // elsewhere show up. Any other message is ignored here.
        if (message.what == 92) {
            currentTab?.let {
                refreshConfigData(it)
            }
        }
    }


    /**
     * Back never closes the screen directly. It always saves, and the screen closes only through
     * the finish() calls in saveData, so a failed upload keeps the user here.
     */
    override fun onBackAction(): Boolean {
        saveData()
        return true
    }


    /**
     * Every close runs the Octopus refresh. On ZZSY, when canFacePay() is true, face pay is also
     * set up again, and this applies to each finish() path in saveData.
     */
    override fun finish() {
        super.finish()
        OctopusAutoSettleManager.getInstance().refresh()


        if (LMAppConfig.isZZSYProject()) {
            //需要支持人脸支付刷新下数据
            if (SSAppConfig.getLocalConfig().canFacePay()) {
                initFacePay()
            }
        }
    }

    private fun initFacePay() {
        // Init errors are caught and logged, so a face-pay failure cannot break the close that
        // called it.
        try {
            WxFacePayManager.getInstance().init(CustomApplicaiton.applicaiton)
        } catch (e: Exception) {
            XLog.e("刷脸支付初始化失败", e)
        }
    }

}
