/*
 * Shows and edits a product's price fields and switches the host add-product screen between
 * single-spec and multi-spec layouts. setData must run first: it stores the activity, its binding
 * and the product data, locks the price fields when editing without permission, then loads spec
 * properties asynchronously, fills specGoodsList and calls handleSpecGoodView. handleSpecGoodView
 * reads specGoodsList to show or hide views and picks units through initUnitView, which writes
 * selectUnit and purchaseUnit; updateUnitShow later reads selectUnit. showSettingSpec opens a
 * fragment whose callback replaces specGoodsList and redraws. Price taps open keyBoardDialog,
 * which must be assigned from outside before any click does anything.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope

import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.product.AddNewProductActivity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.constants.VerifyAction
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.ActivityAddNewProductBinding
import com.talvatia.pay.saas.databinding.ViewProductSpecShowBinding
import com.talvatia.pay.saas.fragment.product.SelectGoodsSpecFragment
import com.talvatia.pay.saas.model.AddProductData
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.model.SpecGoodsInfo
import com.talvatia.pay.saas.model.UnitModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.ProductUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Compound view that inflates view_product_spec_show into itself and handles clicks on its own
 * price fields and spec button.
 */
class ProductSpecAndPriceShowView @JvmOverloads constructor(context : Context, attrs : AttributeSet?=null, defStyleAttr : Int=0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Set from the product in setData, from the fragment callback in showSettingSpec, and cleared
     * by reset.
     */
    var hasSpecStockConvert = false;//是否多规格共享库存
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * reassigned, and notifyDataSetChanged must follow any change.
     */
    var specGoodsList : MutableList<SpecGoodsInfo> = mutableListOf()
    val mUserModel : UserModel? by lazy {
        ClickUtils.loadUserModel()
    }
    private var mActivity : AddNewProductActivity?=null
    var selectUnit : UnitModel?=null
    var purchaseUnit : UnitModel?=null //进货单位
    private var isEdit = false;
    var priceEt : EditText?=null
    /**
     * Copied into the spec fragment so it can continue numbering from these values.
     */
    var maxGoodsSn = 0
    var maxGoodsBarcode7 : String="" //当前最大的7位条码
    /**
     * When true, editSpecTv skips the time-priced confirmation dialog.
     */
    private var isNotTempProduct = false //是否非临时商品
    private var specAdapter : QuickAdapter<SpecGoodsInfo>?=null
    lateinit var binding : ViewProductSpecShowBinding;
    /**
     * Returns the raw field text, which is empty if never filled and is not parsed here.
     */
    fun getVipPrice():String{
      return  binding.vipPriceEt.text.toString()
    }
    fun getVipPoint():String{
        return  binding.vipPointEt.text.toString()
    }
    fun getPrice():String{
        return binding.priceET.text.toString()
    }
    fun getLinePrice() : String{
        return binding.linePriceET.text.toString()
    }
    init {
        LayoutInflater.from(context).inflate(R.layout.view_product_spec_show, this)
        // Binds to rootView after inflating into this, so the binding covers the merged layout.
        binding = ViewProductSpecShowBinding.bind(rootView)
        RecyclerViewUitl.setVertcal(binding.specRw)
        // Each row shows only the spec name.
        specAdapter = object : QuickAdapter<SpecGoodsInfo>(specGoodsList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_spec_goods_show
            }

            override fun convert(holder: VH, data: SpecGoodsInfo, position: Int) {
                holder.setText(R.id.specNameTv, data.specName)
            }
        }
        binding.specRw.adapter = specAdapter
        priceEt = binding.priceET
        binding.specLl.visibility = VISIBLE;
        binding.vipPointEt.setOnClickListener(this)
        binding.vipPriceEt.setOnClickListener(this)
        binding.linePriceET.setOnClickListener(this)
        binding.priceET.setOnClickListener(this)
        binding.editSpecTv.setOnClickListener(this)
        // All three money unit labels stay empty if no user model is loaded.
        binding.priceUnitTv.text = mUserModel?.moneyUint
        binding.specVipPriceUnintTv.text = mUserModel?.moneyUint
        binding.lineUnitTv.text = mUserModel?.moneyUint
    }

    private var addProductData : AddProductData?= null
    private var acticityBinding : ActivityAddNewProductBinding?= null

    /**
     * Must be called before clicks or unit handling work, since mActivity and acticityBinding
     * start null and every acticityBinding access is null-safe.
     */
    fun setData(activity : AddNewProductActivity, addProductData : AddProductData?, isEdit : Boolean, isNotTempMenu : Boolean, activityBinding : ActivityAddNewProductBinding?){
        this.isEdit = isEdit;
        this.mActivity = activity
        this.addProductData = addProductData
        // A null product means shared stock is off.
        hasSpecStockConvert = addProductData?.ishasSpecStockConvert()?:false
        this.isNotTempProduct = isNotTempMenu
        this.acticityBinding = activityBinding
        // While editing, missing either the action permission or the price-edit verify action
        // disables all price inputs and their rows; when adding, they stay enabled.
        if(isEdit && (!AppPermissionHelps.actionCheckPermission(700402080000) || !AppPermissionHelps.hasVerityAction(VerifyAction.PRODUCT_EDIT_PRICE))){
            this.binding.priceET.isEnabled = false//价格修改
            this.binding.priceLl.isEnabled = false //价格修改
            this.binding.vipPointEt.isEnabled = false //价格修改
            this.binding.vipPriceEt.isEnabled = false //价格修改
            this.binding.memberPriceLl.isEnabled = false
            this.binding.linePriceLl.isEnabled = false
            this.binding.linePriceET.isEnabled = false
        }
        this.binding.editSpecTv.isEnabled = true//默认编辑
        // Work runs in the activity's lifecycleScope, so the suspend loads are cancelled if the
        // activity is destroyed before they finish.
        activity.lifecycleScope.launch {
            // A new product has no specs to load, so the view is drawn from the current, possibly
            // empty, list.
            if(addProductData == null){
                handleSpecGoodView()
                return@launch
            }
            // Spec properties are fetched only when the product has an id and at least one spec
            // goods; each fetch returns a map keyed by spec goodsId.
            addProductData.goodsId?.let {
                if(!addProductData.specGoodsInfoVOList.isNullOrEmpty()){
                    // Default type "00" fills specInfoList; a spec whose goodsId is not in the map
                    // gets null.
                    var specInfo = loadSpecGoodsProertiesInfo(it)
                    addProductData.specGoodsInfoVOList?.forEach { e ->
                        e.specInfoList = specInfo[e.goodsId];
                    }
                    // Type "02" fills practiceSpecInfoList the same way, one call after the other.
                    var practiceInfo =  loadSpecGoodsProertiesInfo(it, "02")
                    addProductData.specGoodsInfoVOList?.forEach { e ->
                        e.practiceSpecInfoList = practiceInfo[e.goodsId]
                    }
                }
            }
            // Replaces specGoodsList in place so the adapter, which holds the same list, sees the
            // new items.
            addProductData.getLinkSpecGoodsInfoVOList().let {
                specGoodsList.clear() // 先清空
                specGoodsList.addAll(it) // 再填充
            }
            handleSpecGoodView()
        }
    }

    /**
     * Wraps the callback query in a coroutine: it suspends until the listener fires and resumes
     * with the result map, or an empty map when the result is null.
     */
    suspend fun loadSpecGoodsProertiesInfo(goodsId : Long, specType : String="00"): Map<Long, MutableList<ShopSpecModel>>{
        return suspendCancellableCoroutine {
            DataManager.getInstance().queryGoodsInfoFoProerties(goodsId, specType, OnDataListener<Map<Long, MutableList<ShopSpecModel>>> { status ->
                // 查询无结果时返回空集合
                if (it.isActive) {
                    // Resumes only while the continuation is active, so a callback after
                    // cancellation is ignored.
                    it.resume(status.obj ?: mutableMapOf())
                }
            });
        }
    }

    /**
     * 根据规格商品列表刷新商品信息展示
     */
    fun handleSpecGoodView() {
        // Lets the activity refresh its sell-copies and purchase price sections first, whichever
        // mode follows.
        mActivity?.apply {
            updateIncreaseSellCopiesUI() //更新
            updateJhPriceUI()
        }
        // A non-empty list means multi-spec mode: the single price rows hide, the spec list shows,
        // and time pricing is switched off.
        if(specGoodsList.isNotEmpty()){
            binding.specGoodsLl.visibility = View.VISIBLE
            binding.memberPriceLl.visibility = View.GONE
            binding.linePriceLl.visibility = View.GONE
            binding.priceLl.visibility = View.GONE
            acticityBinding?.timeGoodsSw?.isChecked = false;
            acticityBinding?.setAttrView?.hideFeedingAndAttr(true)
            acticityBinding?.startSellCopiesLL?.visibility = View.VISIBLE
            acticityBinding?.limitedCopiesLL?.visibility = View.VISIBLE
            // Stays true only if no spec has a barcode; one barcode hides the barcode row and
            // clears its text.
            var isGoodsSn = true;
            var stockUint : String?=""
            specGoodsList.forEach { e ->
                if(!TextUtils.isEmpty(e.barCode)){
                    isGoodsSn = false
                }
                if(!e.specInfoList.isNullOrEmpty()){
                }
                if(!e.practiceSpecInfoList.isNullOrEmpty()){
                }
                // With shared stock, the stock unit of the last main spec in the list becomes the
                // fixed unit.
                if(e.isMainSpecProduct() && hasSpecStockConvert){
                    stockUint = e.stockUnit
                }
                // Any spec with a start-sell or limited copy count above zero hides the matching
                // activity row.
                if(e.startSellCopies > 0){
                    acticityBinding?.startSellCopiesLL?.visibility = View.GONE
                }
                if(e.limitedCopies > 0){
                    acticityBinding?.limitedCopiesLL?.visibility = View.GONE
                }
            }
            // In multi-spec mode the unit row stays hidden; a shared stock unit also disables
            // selecting it.
            acticityBinding?.unitRl?.visibility = View.GONE
            if(!TextUtils.isEmpty(stockUint)){//共享库存单位不空
                acticityBinding?.unitRl?.isEnabled = false;
                acticityBinding?.unitSelcetTv?.isEnabled = false;
                initUnitView(stockUint,addProductData?.goodsUnitConversion?.purchaseUnit)
            }else {
                acticityBinding?.unitSelcetTv?.isEnabled = true;
                acticityBinding?.unitRl?.isEnabled = true;
                // In both branches an existing unit pair is kept only when both selectUnit and
                // purchaseUnit are set; otherwise units come from the product when editing.
                if(isEdit){
                    if(selectUnit != null && purchaseUnit != null){
                        initUnitView(selectUnit!!.unitEngId,purchaseUnit?.unitEngId)
                    }else {//初始化单位
                        initUnitView(addProductData?.stockUnit,addProductData?.goodsUnitConversion?.purchaseUnit)
                    }
                }else {
                    if(selectUnit != null && purchaseUnit != null){
                        initUnitView(selectUnit!!.unitEngId,purchaseUnit?.unitEngId)
                    }else {//初始化单位
                        // A new product defaults both the stock and purchase unit ids to "copy".
                        initUnitView("copy","copy")
                    }
                }
            }
            // Multi-spec turns off weighing and hides the attribute and feeding rows.
            acticityBinding?.apply {
                weightLl.tag = ""
                weightHintTv.visibility = View.VISIBLE
                weightLl.visibility = View.GONE
                weightLl.isEnabled = false
                weightCb.isChecked = false
                if(isGoodsSn){
                    tiaomaLl.visibility = VISIBLE
                }else {
                    tiaomaET.setText("")
                    tiaomaLl.visibility = View.GONE
                }
                setAttrView?.arrtriMainRl?.visibility = View.GONE
                setAttrView?.feedingRl?.visibility = View.GONE

                bidianSetView?.setEnble(false)
            }

            // Button text switches to the add/edit spec label here and to the set multi-spec label
            // in the other branch.
            binding.editSpecTv.text = I18nUtils.getString(R.string.xin_zeng_gbian_ji_gui_ge)
            acticityBinding?.storeLL?.visibility = View.GONE
        }else {
            // Returning to single-spec re-enables bidianSetView only when the attribute view holds
            // no spec info.
            if( acticityBinding?.setAttrView?.mSpecInfoList.isNullOrEmpty() ){
                acticityBinding?.bidianSetView?.setEnble(true);
            }
            acticityBinding?.setAttrView?.hideFeedingAndAttr(false)
            acticityBinding?.weightLl?.isEnabled = true
            acticityBinding?.weightHintTv?.visibility = View.GONE
            acticityBinding?.weightCb?.visibility = View.VISIBLE
            acticityBinding?.unitRl?.visibility = View.VISIBLE
            acticityBinding?.weightLl?.visibility = View.VISIBLE
            acticityBinding?.weightLl?.tag = ""
            acticityBinding?.tiaomaLl?.visibility = View.VISIBLE
            binding.priceLl.visibility = View.VISIBLE
            binding.specGoodsLl.visibility = View.GONE
            binding.memberPriceLl.visibility = View.VISIBLE
            // The line price row shows only for users flagged isBusiGas or isRetailBusi.
            if(mUserModel?.isBusiGas == true || mUserModel?.isRetailBusi == true){
                binding.linePriceLl.visibility = View.VISIBLE
            }else {
                binding.linePriceLl.visibility = View.GONE
            }
            binding.editSpecTv.text = I18nUtils.getString(R.string.she_zhi_duo_gui_ge)
            // The product's price fills the line price field, while the cashier info fills the
            // sale price, member price and member points.
            addProductData?.apply {
                price?.apply {
                    binding.linePriceET.setText(StringHelp.formatMoneyFen(this))
                }
            }
            addProductData?.cashierInfo?.let {
                binding.priceET.setText(StringHelp.formatMoneyFen(it.discountPrice))
                binding.vipPriceEt.setText(StringHelp.formatMoneyFen(it.memberPrice))
                binding.vipPointEt.setText(it.memberPoints.toString())
            }
            // In edit mode the store row shows only when isShowStore is true and isOpenBatch is
            // "0"; in add mode it hides only when isOpenBatch is "1".
            if(isEdit){
                if(selectUnit != null && purchaseUnit != null){
                    initUnitView(selectUnit!!.unitEngId,purchaseUnit?.unitEngId)
                }else {//初始化单位
                    initUnitView(addProductData?.stockUnit,addProductData?.goodsUnitConversion?.purchaseUnit)
                }

                if(mUserModel?.isShowStore == true && mUserModel?.isOpenBatch == "0") {
                    acticityBinding?.storeLL?.visibility = View.VISIBLE
                } else {
                    acticityBinding?.storeLL?.visibility = View.GONE
                }
            }else {
                if(selectUnit != null && purchaseUnit != null){
                    initUnitView(selectUnit!!.unitEngId,purchaseUnit?.unitEngId)
                }else {//初始化单位
                    // A new single-spec product defaults its stock unit to "copy" with no purchase
                    // unit, so the purchase group hides.
                    initUnitView("copy",null)
                }
                if(mUserModel?.isOpenBatch == "1") {
                    acticityBinding?.storeLL?.visibility = View.GONE
                } else {
                    acticityBinding?.storeLL?.visibility = View.VISIBLE
                }
            }

        }
        // Always refreshes the spec list so it matches specGoodsList after either branch.
        specAdapter?.notifyDataSetChanged()
    }

    /**
     * Clears prices, spec list and shared stock, but purchaseUnit and the product data set by
     * setData are kept.
     */
    fun reset(){
        binding.priceET.setText("")
        binding.vipPriceEt.setText("")
        binding.vipPointEt.setText("")
        binding.linePriceET.setText("")
        hasSpecStockConvert = false
        specGoodsList.clear()
        selectUnit=null
        acticityBinding?.unitSelcetTv?.text = ""

        specAdapter?.notifyDataSetChanged()
    }

    /**
     * Assigned from outside; onClick ignores every click while it is null.
     */
    var keyBoardDialog: KeyBoardDialog? = null

    /**
     * Declares a callback for spec list changes; nothing here invokes it.
     */
    interface SpecGoodsListener{
        fun specGoodsChange(list : List<SpecGoodsInfo>);
    }
    var listener : SpecGoodsListener?=null


    override fun onClick(v: View?) {
        // Drops double taps before any dialog or keyboard opens.
        if(ClickUtils.isFastDoubleClick())return;
        if(keyBoardDialog == null) return;
        when(v?.id){
            binding.editSpecTv.id -> {//编辑规格
                // A time-priced product that is a temp product must confirm turning off time
                // pricing before the spec editor opens; cancel leaves both unchanged.
                if(acticityBinding?.timeGoodsSw?.isChecked == true && !isNotTempProduct){//编辑分时商品
                    var dialog = CommomDialog(mActivity as Context
                            , I18nUtils.getString(R.string.pei_zhi_duo_gui_ge_ze_wu_fa_shi_yong_shi_jia_dshi_fou_que_ren_guan_bi_shi_jia_jn))
                    dialog.setPositiveButton(I18nUtils.getString(R.string.confirm))
                    dialog.setNegativeButton(I18nUtils.getString(R.string.cancel))
                    dialog.setListener { which, isPosivite ->
                        dialog.dismiss()
                        if(isPosivite){//确认关闭
                            acticityBinding?.timeGoodsSw?.isChecked=false;
                            showSettingSpec()
                        }
                    }
                    dialog.show()
                    return
                }
                showSettingSpec()
            }
            binding.priceET.id -> {
                // Each price field repeats the verify check on tap, so while editing, a missing
                // price-edit action shows a toast instead of the keyboard.
                if(!AppPermissionHelps.hasVerityAction(VerifyAction.PRODUCT_EDIT_PRICE) && isEdit){
                    AppInfoUtils.toast(I18nUtils.getString(R.string.xiu_gai_shang_pin_jia_ge_fmen_dian_quan_xian_wei_kai_qi_dqing_lian_xi_guan_li_yuan_pei_zhi));
                    return
                }
                // Money fields use two decimals with a limit of "9999999" passed to the keyboard.
                keyBoardDialog!!.setDecimalDigits(2).setEtCurrentShow(binding.priceET)
                        .setEtFirstSelected(true).changeSceneType(SceneType.AMT_INPUT)
                        .creat(KeyBoardDialogType.POP_BUBBLE).setTextChangeLinkLifeCycle(false).setGravity(
                                Gravity.BOTTOM).setMaxNumber("9999999").setBubbleOffset(60f).show()
            }
            binding.linePriceET.id -> {
                if(!AppPermissionHelps.hasVerityAction(VerifyAction.PRODUCT_EDIT_PRICE) && isEdit){
                    AppInfoUtils.toast(I18nUtils.getString(R.string.xiu_gai_shang_pin_jia_ge_fmen_dian_quan_xian_wei_kai_qi_dqing_lian_xi_guan_li_yuan_pei_zhi));
                    return
                }
                keyBoardDialog!!.setDecimalDigits(2).setEtCurrentShow(binding.linePriceET)
                        .setEtFirstSelected(true).changeSceneType(SceneType.AMT_INPUT)
                        .creat(KeyBoardDialogType.POP_BUBBLE).setTextChangeLinkLifeCycle(false).setGravity(
                                Gravity.BOTTOM).setMaxNumber("9999999").setBubbleOffset(60f).show()
            }
            binding.vipPriceEt.id -> {
                if(!AppPermissionHelps.hasVerityAction(VerifyAction.PRODUCT_EDIT_PRICE) && isEdit){
                    AppInfoUtils.toast(I18nUtils.getString(R.string.xiu_gai_shang_pin_jia_ge_fmen_dian_quan_xian_wei_kai_qi_dqing_lian_xi_guan_li_yuan_pei_zhi));
                    return
                }
                keyBoardDialog!!.setDecimalDigits(2).setEtCurrentShow(binding.vipPriceEt)
                        .setEtFirstSelected(true).changeSceneType(SceneType.AMT_INPUT)
                        .creat(KeyBoardDialogType.POP_BUBBLE).setTextChangeLinkLifeCycle(false).setGravity(
                                Gravity.BOTTOM).setMaxNumber("9999999").setBubbleOffset(60f).show()
            }
            binding.vipPointEt.id -> {
                if(!AppPermissionHelps.hasVerityAction(VerifyAction.PRODUCT_EDIT_PRICE) && isEdit){
                    AppInfoUtils.toast(I18nUtils.getString(R.string.xiu_gai_shang_pin_jia_ge_fmen_dian_quan_xian_wei_kai_qi_dqing_lian_xi_guan_li_yuan_pei_zhi));
                    return
                }
                // Member points use whole numbers with a limit of "1000000".
                keyBoardDialog!!.setDecimalDigits(0).setEtCurrentShow(binding.vipPointEt)
                        .setEtFirstSelected(true).changeSceneType(SceneType.AMT_INPUT)
                        .creat(KeyBoardDialogType.POP_BUBBLE).setTextChangeLinkLifeCycle(false).setGravity(
                                Gravity.BOTTOM).setMaxNumber("1000000").setBubbleOffset(60f).show()
            }
        }
    }

    /**
     * Requires mActivity to be set, as it is dereferenced with !!; calling before setData throws.
     */
    fun showSettingSpec() {
        var fragment = SelectGoodsSpecFragment.newInstance(hasSpecStockConvert,
            acticityBinding?.productNameEt?.text.toString(),
            isEdit,mActivity?.canAdd == true,mActivity?.canEdit == true)
        // Passes the activity's checked type set so the fragment can check spec categories against
        // it.
        fragment.productTypeCheckSet.addAll(mActivity!!.productTypeCheckSet)//检查重复添加规格中的分类点
        // Hands the live list to the fragment; the confirm callback below then clears and refills
        // that same list.
        fragment.setList(specGoodsList)
        fragment.editProduct = addProductData
        fragment.mMaxGoodsSn = maxGoodsSn
        fragment.mMaxGoodsBarcode7 = maxGoodsBarcode7
        fragment.listener = object : SelectGoodsSpecFragment.OnComfirmListener {
            override fun callback(list: MutableList<SpecGoodsInfo>, isShareStock: Boolean) {
                // Clears before copying, so the fragment's list replaces the old specs entirely,
                // then shared stock and the layout are updated.
                specGoodsList.clear()
                list?.let {
                    specGoodsList.addAll(it)
                }
                this@ProductSpecAndPriceShowView.hasSpecStockConvert = isShareStock
                handleSpecGoodView()
            }
        }
        // showNow attaches the fragment at once under the tag "set_spec_goods".
        fragment.showNow(
            mActivity!!.supportFragmentManager,
            "set_spec_goods"
        )
    }

    /**
     * Looks up the stock unit id and the purchase unit id in the cached unit list and writes the
     * names into the activity's unit fields.
     */
    fun initUnitView( unit : String?, puUnint : String?){
        var unitList = DataManager.getInstance().getUnitList()
        // Both are cleared first, so an id not found leaves its unit null.
        selectUnit = null
        purchaseUnit = null
        if(unitList != null && unitList.size > 0){
            var size = unitList.size;
            // Stops as soon as both units are found. For unit "kg" and puUnint "kg", one item sets
            // selectUnit, then the purchase check on the same item sets purchaseUnit and breaks;
            // with puUnint null the scan runs to the end.
            loop@for (i in 0 until size) {
                var model = unitList.get(i)
                if(model.unitEngId == unit){
                    selectUnit = model
                    if(purchaseUnit != null){
                        break@loop;
                    }
                }
                // An empty or null purchase id never matches, so purchaseUnit stays null.
                if(!TextUtils.isEmpty(puUnint) && model.unitEngId == puUnint){
                    purchaseUnit = model
                    if(selectUnit != null){
                        break@loop;
                    }
                }
            }
        }
        if(purchaseUnit != null){
            acticityBinding?.purchaseUnitTv?.text = purchaseUnit!!.unitName
            acticityBinding?.purchaseUnitSelcetTv?.text = purchaseUnit!!.unitName
            acticityBinding?.purchaseCoGp?.visibility = View.VISIBLE
            // Saved conversion counts are shown when the product has them; otherwise both counts
            // default to "1".
            var converModel = addProductData?.goodsUnitConversion
            if(converModel != null) {
                acticityBinding?.purchaseCountEt?.setText(  StringHelp.formatDoubleCount(converModel.purchaseCount.toDouble()))
                acticityBinding?.apply {
                    purchaseConvertCountEt?.setText(  StringHelp.formatDoubleCount(converModel.purchaseConvertCount.toDouble()))
                }
            } else {
                acticityBinding?.purchaseCountEt?.setText( "1")
                acticityBinding?.purchaseConvertCountEt?.setText("1");
            }
        }else {
            acticityBinding?.purchaseCoGp?.visibility = View.GONE
            acticityBinding?.purchaseUnitTv?.text = ""
            acticityBinding?.purchaseUnitSelcetTv?.text = ""
        }
        // Without a match the unit field is cleared but goodsUnitTv keeps its old text.
        if(selectUnit != null){
            acticityBinding?.unitSelcetTv?.text = selectUnit!!.unitName
            acticityBinding?.goodsUnitTv?.text = selectUnit!!.unitName
        }else {
            acticityBinding?.unitSelcetTv?.text = ""
        }

    }


    /**
     * 称重开启且所选单位不是称重单位时，清空单位
     */
    fun updateUnitShow(){
        // A null selection is checked as the empty id.
        var selectedUnitId = if (selectUnit == null) "" else selectUnit?.unitEngId
        // When weighing is checked and the unit is not a weight unit, the selection is dropped so
        // the user must pick again.
        if(acticityBinding?.weightCb?.isChecked == true && !ProductUtils.isWeightUnit(selectedUnitId)){
            acticityBinding?.unitSelcetTv?.text = ""
            selectUnit=null;
        }
    }


}
