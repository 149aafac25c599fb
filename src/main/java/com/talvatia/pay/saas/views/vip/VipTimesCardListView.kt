/*
 * Shows a member's times cards and stored-value cards in a RecyclerView in one of three modes:
 * buying a card (set by the buy_card XML attribute), paying an order (setData with forPayOrder),
 * or read-only display. setData picks the mode. Buy mode loads merchant cards through
 * loadMerCardList. Pay mode first totals order quantities per related goods id with
 * handleOrderProductCount, then loads usable cards with loadTimeCardList and pre-checks the ids
 * given to setDefaulData. cardList, selectCards and timeCardUsedMap are shared by the adapter,
 * selectTMCard and handleCurrentCheck, and the listener is notified only from selectTMCard.
 */
package com.talvatia.pay.saas.views.vip

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvishew.xlog.XLog
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.ViewVipTimesCardListBinding
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.member.LocalTimesCardInfo
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.vip.UserCardModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.relecyclerViewGrallery.CardAdapterHelper
import com.talvatia.pay.ui.relecyclerViewGrallery.CardScaleHelper

class VipTimesCardListView : LinearLayout {
    /**
     * Set by setData from forPayOrder and forced to true in buy mode; when true and not buying,
     * rows show a check icon and tapping toggles the card through handleCurrentCheck.
     */
    var canSelect: Boolean = false

    var layoutManager: LinearLayoutManager? = null
    private var adapter: QuickAdapter<LocalTimesCardInfo>? = null
    /**
     * timesCardId values that loadTimeCardList checks automatically once cards arrive; filled by
     * setDefaulData, so that call must come before the load callback runs.
     */
    var defautList: MutableList<Long> = mutableListOf()

    /**
     * Backing list handed to the adapter; it is always mutated in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    internal val cardList: MutableList<LocalTimesCardInfo> = mutableListOf()
    /**
     * Current selection; LinkedHashSet keeps insertion order and membership uses
     * LocalTimesCardInfo equality. In buy mode it holds at most one card.
     */
    internal val selectCards= LinkedHashSet<LocalTimesCardInfo>()
    /**
     * Quantity available per related goods id, built by handleOrderProductCount;
     * handleCurrentCheck only reads a clone, so this stays the full order total across repeated
     * toggles.
     */
    private val timeCardUsedMap = LongSparseArray<Long>()
    var commonDialog: CommomDialog? = null
    /**
     * Read once in init; initializer blocks run before the secondary constructor body, so initView
     * already sees the value.
     */
    private var isGasBusi:Boolean
    lateinit var binding: ViewVipTimesCardListBinding
    var forBuyCard = false
    var vipModel : MemberInfoModel?=null
    var listener: SelectCardCallback ?= null
    var orderModel: OrderModel? = null
    /**
     * Position of the last picked card, used by selectedItemToTop; set to -1 when a selected times
     * card is cleared in buy mode.
     */
    var selectedIndex = 0

    init {
        isGasBusi = LoginCtrl.getInstance().userModel?.isBusiGas ?: false
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // The buy_card attribute must be read before initView, because initView branches on
        // forBuyCard to choose layout and empty text.
        val view = inflate(context, R.layout.view_vip_times_card_list, this)
        binding = ViewVipTimesCardListBinding.bind(view)
        val array = getContext().obtainStyledAttributes(attrs, R.styleable.VipTimesCardListView);
        forBuyCard = array.getBoolean(R.styleable.VipTimesCardListView_buy_card, false)
        array.recycle()
        initView()
    }

    private fun setLinearLayoutManager(rv: RecyclerView?, orientation: Int) {
        if(rv == null)return
        val linearLayoutManager = LinearLayoutManager(rv.context)
        layoutManager = linearLayoutManager
        linearLayoutManager.orientation = orientation
        rv.setLayoutManager(linearLayoutManager)
    }

     /**
      * Configures the list once: gas business in buy mode gets a horizontal scaled gallery that
      * selects the centred card when scrolling stops, every other case gets a vertical list. Then
      * builds the adapter whose row binding depends on forBuyCard and canSelect.
      */
     fun initView() {
         var tipTable = I18nUtils.getString(R.string.vip_times_card)
         var cardHelper : CardAdapterHelper? = null
         if(isGasBusi){
             if(forBuyCard){
                 cardHelper = CardAdapterHelper()
                 val mCardScaleHelper = CardScaleHelper()
                 mCardScaleHelper.setCurrentItemPos(0)
                 mCardScaleHelper.attachToRecyclerView(binding.tmCardRw)
                 RecyclerViewUitl.setHorizontal(binding.tmCardRw)
                 binding.tmCardRw.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                     override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                         super.onScrollStateChanged(recyclerView, newState)
                         // Acts only when scrolling settles, so intermediate positions during a
                         // fling do not change the selection.
                         if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                         //滑动停止后选中当前卡片
                         val position = mCardScaleHelper.currentItemPos
                         // currentItemPos can be outside the list, for example while cardList is
                         // still empty before the load returns.
                         if (position < 0 || position >= cardList.size) return
                         selectedIndex = position
                         val card = cardList[position]
                         // The check matters because selectTMCard on an already selected times
                         // card clears the selection instead of keeping it.
                         if (!selectCards.contains(card)) selectTMCard(card)
                     }
                 })
             }else{
                 RecyclerViewUitl.setVertcal(binding.tmCardRw)
             }
             tipTable = I18nUtils.getString(R.string.vip_oil_card)
        }else{
             RecyclerViewUitl.setVertcal(binding.tmCardRw)
         }
         binding.emptyDataView.setNoDataTv(   if(forBuyCard) I18nUtils.getString(R.string.zan_wu_ke_gou_mai_yis,forBuyCard, tipTable)
             else I18nUtils.getString(R.string.no_data) )
        binding.buyCardTitleTv.text=I18nUtils.getString(R.string.xuan_ze) +tipTable + I18nUtils.getString(R.string.lei_xing_b)

        adapter = object : QuickAdapter<LocalTimesCardInfo>(cardList) {

            override fun onBindViewHolder(holder: VH, position: Int) {
                // cardHelper is non-null only in gas buy mode, so gallery sizing is applied only
                // to that layout.
                cardHelper?.onBindViewHolder(holder.itemView, position, itemCount);
                super.onBindViewHolder(holder, position)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
                val vh = VH.get(parent, getLayoutId(viewType));
                cardHelper?.onCreateViewHolder(parent, vh.itemView);
                return vh
            }
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_vip_time_card_info;
            }


            // Fills one card row. Buy mode shows validity and price; pay mode shows remaining
            // usable times or amount plus times already used; display mode shows the limit text
            // and a status label. The two "more" buttons open a shared dialog with the full shop
            // or goods names.
            override fun convert(holder: VH, data: LocalTimesCardInfo, position: Int) {
                holder.setText(R.id.tmCardNmTv, (data.cardName))
                holder.setText(R.id.validDateTv, (data.showUseUntilTime()))
                val selectIv = holder.getView<View>(R.id.selectIv) as ImageView
                val statusTv = holder.getView<View>(R.id.statusTv) as TextView
                val supportRl = holder.getView<View>(R.id.supporRl)
                val supportShopTv = data.shopName
                holder.setText(R.id.supportShopTv, supportShopTv)
                val supportProductTv = data.goodsName
                holder.setText(R.id.supportProductTv, supportProductTv)
                val limitSb = StringBuilder()
                // The icon reflects selectCards at bind time; clicks change selectCards and then
                // call notifyDataSetChanged so every row rebinds with the new state.
                selectIv.isSelected = selectCards!!.contains(data)
                if (forBuyCard) {
                    holder.setText(
                        R.id.validDateTv,
                        I18nUtils.getString(R.string.you_xiao_qi_b) + data.getCanUseTxt()
                    )
                    // The price is truncated to Int before formatSymbolMoneyFen formats it for
                    // display.
                    limitSb.append(StringHelp.formatSymbolMoneyFen(data.price.toInt()))
                    selectIv.visibility = View.VISIBLE
                    statusTv.visibility = View.GONE
                    holder.itemView.setOnClickListener {
                        if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                        // position is captured at bind time and stored so selectedItemToTop can
                        // scroll back to this card.
                        selectedIndex = position
                        this@VipTimesCardListView.selectTMCard(data)
                    }
                } else if (canSelect) {
                    selectIv.visibility = View.VISIBLE
                    statusTv.visibility = View.GONE
                    if (data.isTimesCard()) {
                        val sumUse = data.getTotalUsableTimes()
                        // A usable count of zero or less is shown as the unlimited text instead of
                        // a number; non-times cards show their total as a money amount.
                        limitSb.append(if (sumUse.toInt() <= 0) I18nUtils.getString(R.string.bu_xian)  else data.getTotalUsableTimes())
                        limitSb.append(I18nUtils.getString(R.string.ci) )
                    } else {
                        limitSb.append(StringHelp.formatSymbolMoneyFen(data.getTotalUsableTimes()!!.toInt()))
                    }
                    if (data.getProductUseTimes()!! > 0) {
                        limitSb.append(I18nUtils.getString(R.string.b_yi_shi_yong)) .append(data.getProductUseTimes())
                            .append(I18nUtils.getString(R.string.ci_5))
                    }
                    holder.itemView.setOnClickListener {
                        if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                        // Tapping toggles: an unselected card is checked and a selected one is
                        // unchecked, with the whole allocation recomputed either way.
                        if (!selectCards!!.contains(data)) {
                            handleCurrentCheck(data, true)
                        } else {
                            handleCurrentCheck(data, false)
                        }
                    }
                    supportRl.visibility = View.GONE
                } else {
                    if (data.isTimesCard()) {
                        if (data.timesLimitFlag == "0") limitSb.append(I18nUtils.getString(R.string.bu_xian_ci_shu)) //不限次数
                        else {
                            limitSb.append(data.getTotalUsableTimes()!!.toInt())
                                .append(I18nUtils.getString(R.string.ci_ke_yong))
                        }
                    } else {
                        limitSb.append(StringHelp.formatSymbolMoneyFen(data.totalUsableTimes!!.toInt()))
                    }
                    selectIv.visibility = View.GONE
                    // Display-only rows hide the check icon and show the card status instead.
                    data.handelStatus(statusTv)
                }
                holder.setText(R.id.tmCardLimitTv, limitSb.toString())
                val moreShopRv = holder.getView(R.id.moreShopRv) as TextView
                moreShopRv.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    // One dialog is created lazily and reused by both buttons; only its title and
                    // content change per tap.
                    if (commonDialog == null) {
                        commonDialog = CommomDialog(binding.root.context)
                        commonDialog?.setCanceledOnTouchOutside(true)
                    }
                    commonDialog?.setContent(data.shopName)
                    commonDialog?.setTitle(I18nUtils.getString(R.string.zhi_chi_men_dian))
                    commonDialog?.show()
                }
                val moreProductRv = holder.getView(R.id.moreProductRv) as TextView
                moreProductRv.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    if (commonDialog == null) {
                        commonDialog = CommomDialog(binding.root.context)
                        commonDialog?.setCanceledOnTouchOutside(true)
                    }
                    commonDialog?.setContent(data.goodsName)
                    commonDialog?.setTitle(I18nUtils.getString(R.string.shi_yong_shang_pin))
                    commonDialog?.show()
                }

            }
        }
        binding.tmCardRw.adapter = adapter
    }
    /**
     * Maps the card's stats code to a label, text colour and background. Only "1" switches to the
     * normal background and nav_color; codes "0" and "2" to "5" keep the default colour and
     * background, and any other code yields an empty label, which hides the view.
     */
    fun LocalTimesCardInfo.handelStatus(tv : TextView){
        var res = R.color.color_c11
        var bres = R.drawable.bg_vip_time_card_status
        val status = stats
        val statusStr = when (status) {
            "0" -> {
                res = R.color.color_c11
                I18nUtils.getString(R.string.wu_xiao)
            }
            "1" -> {
                bres = R.drawable.bg_vip_time_card_status_normal
                res = R.color.nav_color
                I18nUtils.getString(R.string.normal)
            }
            "2" -> {
                res = R.color.color_c11
                I18nUtils.getString(R.string.wine_out_time)
            }
            "3" -> {
                res = R.color.color_c11
                I18nUtils.getString(R.string.yi_zuo_fei)
            }
            "4" -> {
                res = R.color.color_c11
                I18nUtils.getString(R.string.history_order_status_error)
            }
            "5" -> {
                res = R.color.color_c11
                I18nUtils.getString(R.string.dai_sheng_xiao)
            }
            else ->{
                ""
            }
        }
        if(!TextUtils.isEmpty(statusStr)){
            tv.visibility = View.VISIBLE
            tv.text = statusStr
            tv.setTextColor(FyRes.getColor(res))
            tv.background = FyRes.getDrawble(bres)
        }else{
            tv.visibility = View.GONE
        }

    }

     fun selectedItemToTop(){
        RecyclerViewUitl.MoveToPosition(binding.tmCardRw.layoutManager as LinearLayoutManager,binding.tmCardRw,selectedIndex )
    }
     /**
      * In buy mode this is single-select. Tapping an unselected card replaces the selection with
      * it. Tapping the selected times card clears the selection. Tapping the selected non-times
      * card returns early, with no refresh and no listener call. In the other modes it only
      * reports the current selection to the listener.
      */
     fun selectTMCard(cardModel: LocalTimesCardInfo){
        if(forBuyCard){
            if(selectCards.contains(cardModel)){
                if(cardModel.isTimesCard()) {
                    selectedIndex =-1
                    selectCards.clear()
                }else return
            }else {
                selectCards.clear()
                selectCards.add(cardModel)
            }

            adapter?.notifyDataSetChanged()
        }
        listener?.selectCard(selectCards,forBuyCard)
    }
    /**
     * 已经选中的    仅 canSelect  = true 的情况下 传入
     */
     fun setDefaulData(defautList: List<Long>?) {
        // Null or empty input is ignored, so earlier defaults stay in place rather than being
        // cleared.
        if (defautList == null || defautList.isEmpty()) return
        this.defautList!!.clear()
        this.defautList!!.addAll(defautList)
    }

    /**
     * 默认传递过来的都是 会员次卡  如果是购买会员次卡 必须调用  [VipTimesCardListView. forBuyCard]
     */
    fun setData(vipModel: MemberInfoModel, list: List<LocalTimesCardInfo>, forPayOrder:Boolean=false) {
        // Same as the four-argument form with no order, which leaves orderModel unchanged if pay
        // mode is then chosen.
        setData(vipModel, null,list,forPayOrder)
    }

    /**
     * Resets the list and selection, then picks a mode. The list argument is used only in display
     * mode; buy and pay modes replace cardList from the server asynchronously.
     */
    fun setData(vipModel: MemberInfoModel, orderModel: OrderModel?,list: List<LocalTimesCardInfo>, forPayOrder:Boolean=false) {
        this.vipModel = vipModel
        cardList.clear()
        selectCards?.clear()
        // Assigned first and then overridden to true in buy mode, so forBuyCard takes precedence
        // over forPayOrder.
        canSelect = forPayOrder
        if(forBuyCard){//购买会员次卡
            canSelect = true
            binding.buyCardTitleTv.visibility = View.GONE
            loadMerCardList()
        }else if(forPayOrder){ //支付订单
            this.orderModel = orderModel
            // Order quantities must be built before loading, because the delayed default checks
            // consume timeCardUsedMap.
            handleOrderProductCount()
            loadTimeCardList()
            binding.buyCardTitleTv.visibility = View.VISIBLE
        }else{//不处理
            cardList.addAll(list)
            adapter?.notifyDataSetChanged()
            if(cardList.isEmpty()){
                binding.emptyDataView.visibility = View.VISIBLE
                binding.tmCardRw.visibility = View.GONE
            }else{
                binding.emptyDataView.visibility = View.GONE
                binding.tmCardRw.visibility = View.VISIBLE
            }
            binding.buyCardTitleTv.visibility = View.GONE
        }
    }


     private fun loadMerCardList() {
        // The business type code sent to the server follows isGasBusi.
        val  busiType = if(isGasBusi){
            "01"//油站
        }else{
            "00"//小票
        }
        DataManager.getInstance().getMerCardList(busiType,vipModel?.openId){ model->
            var list: List<LocalTimesCardInfo>? = null
            if(model.success){
                list = model.obj as List<LocalTimesCardInfo>?
                cardList.clear()
                list?.forEach {
                    // Keeps a Long copy of the price in tmpPrice for each loaded card.
                    it.tmpPrice = it.price.toLong()
                    cardList.add(it)
                }
                if(cardList.isNotEmpty()){
                    // Preselects the first card, which in buy mode also notifies the listener.
                    selectTMCard(cardList.first())
                }
            }
            adapter?.notifyDataSetChanged()
            // A failed request leaves list null, so the empty view is shown even though the
            // adapter was refreshed.
            if(list.isNullOrEmpty()){
                binding.emptyDataView.visibility = View.VISIBLE
                binding.tmCardRw.visibility = View.GONE
            }else{
                binding.emptyDataView.visibility = View.GONE
                binding.tmCardRw.visibility = View.VISIBLE
            }
        }
    }

     /**
      * Fetches the cards usable for the current order under a progress dialog. It rebuilds
      * cardList and collects the cards whose timesCardId is in defautList. If any cards came back,
      * those defaults are checked after a delay.
      */
     fun loadTimeCardList() {
        ActivityManager.getInstance().showDialog()
        // vipModel must already be set, which setData does before calling this.
        DataManager.getInstance().getUserCardList(orderModel?.orderNoStr,vipModel!!.openId,object :OnDataListener<Any>{
            override fun callBack(status: HttpStatus<Any>?) {
                cardList?.clear()
                selectCards?.clear()
                val tmList = mutableListOf<LocalTimesCardInfo>()
                if (status?.success == true) {
                    val item = status.obj as UserCardModel
                    val cardList = item.usableCardList
                    cardList.forEach {
                        this@VipTimesCardListView.cardList.add(it)
                        // The break adds each card to tmList at most once, even if its id appears
                        // several times in defautList.
                        for (id in defautList) {
                            if (id == it.timesCardId) {
                                tmList.add(it)
                                break
                            }
                        }
                    }
                }
                adapter?.notifyDataSetChanged()
                if (this@VipTimesCardListView.cardList.isEmpty()) {
                    binding.emptyDataView.visibility = View.VISIBLE
                    binding.tmCardRw.visibility = View.GONE
                } else {
                    ActivityManager.getInstance().showDialog()
                    binding.emptyDataView.visibility = View.GONE
                    binding.tmCardRw.visibility = View.VISIBLE
                    // Defaults are applied 500 ms later, one at a time; each handleCurrentCheck
                    // call includes the earlier ones through selectCards, so later defaults get
                    // only the quantity left over.
                    binding.tmCardRw.postDelayed({
                        tmList.forEach {
                            handleCurrentCheck(it, true)
                        }
                    }, 500)
                }
                ActivityManager.getInstance().dismissDialog()
            }
        })
    }

    /**
     * 根据订单信息统计商品购买数量  以 关联商品ID 为key
     * 好优券 商品 按商品支付金额计算
     */
    fun handleOrderProductCount() {
        // Cleared first so repeated calls do not add onto old totals; with no order the map stays
        // empty.
        timeCardUsedMap?.clear()
        if (orderModel == null) return
        for (product in orderModel?.detailList!!) {
            if(product.isDelete)continue
            if(product.goodsNumber<= 0.0)continue
            var count = Math.floor(product.goodsNumber).toLong() // 切割掉小数点
            if (product.goodsName!!.endsWith(I18nUtils.getString(R.string.hao_you_qiang)) || product.goodsName!!.endsWith(I18nUtils.getString(R.string.hao_qiang))) {
                //好优券 商品
                count = product.goodsPayAmt
            }
            // Lines whose goodsId is not found in the local product table are not counted.
            val local = SqliteProductManager.getInstance().findProductSimple(product.goodsId)
            if (local != null) {
                XLog.i("会员次卡    订单商品  ： ${local?.goodsName}  商品ID： ${local?.relateGoodsId} GoodsPayAmt : ${product.goodsPayAmt}  count : $count")
                // A second line with the same related id adds to the existing total instead of
                // overwriting it.
                if (timeCardUsedMap?.indexOfKey(local!!.relateGoodsId)!! > -1) {
                    count += timeCardUsedMap?.get(local.relateGoodsId)!!
                }
                //以 关联商品ID  为key 提供匹配
                timeCardUsedMap?.put(local.relateGoodsId, count)
            }
        }
    }

    /***
     * 按卡匹配 商品数量
     */
    fun handleCurrentCheck(cardAInfo: LocalTimesCardInfo, check: Boolean) {
        val tmpMap = timeCardUsedMap.clone() as LongSparseArray<Long>
        val timesSet = mutableSetOf<LocalTimesCardInfo>()
        var goodsId: Long
        if (cardAInfo.isTimesCard()) {
            cardAInfo.allSelect(check)
            //a卡 上商品参与匹配
            if (check) {
                for (productA in cardAInfo.getLocalCardRelateList()) {
                    // Only the clicked card's products with positive defaultTimes take quantity
                    // here; lookups use the card product's goodsId against keys built from
                    // relateGoodsId.
                    if (productA.defaultTimes>0) {
                        productA.select =  check
                        goodsId = productA.goodsId!!
                        XLog.i(" 会员次卡   次卡名称 ${cardAInfo.cardName}  ${cardAInfo.timesCardId}   defaultTimes :    ${productA.defaultTimes}  商品ID： $goodsId  tmpMap : $tmpMap")
                        if (tmpMap!!.indexOfKey(goodsId) > -1) {
                            val goodsCount = tmpMap[goodsId]
                            // Takes defaultTimes when enough remains, otherwise takes everything
                            // left and sets the remainder to zero.
                            if (goodsCount >= productA.defaultTimes) {
                                tmpMap.put(goodsId, goodsCount - productA.defaultTimes)
                                productA.selectNum = productA.defaultTimes
                            } else {
                                tmpMap.put(goodsId, 0L)
                                productA.selectNum = goodsCount
                            }
                        }
                    }
                }
                // The clicked card is kept even if none of its products matched the order.
                timesSet.add(cardAInfo)
            }else{
                XLog.i(" 会员次卡 111 选择商品数：  ${selectCards.size}")
                (selectCards as MutableSet<LocalTimesCardInfo>).remove(cardAInfo)
                XLog.i(" 会员次卡 222 选择商品数：  ${selectCards.size}")
            }

            // Only times cards survive this loop, so checking or unchecking a times card drops any
            // selected stored-value card.
            for (item in selectCards) {
                var hasSelect = false
                if (item.isTimesCard()) {
                    for (productA in item.getLocalCardRelateList()) {
                        //次卡的商品可用次数大于0   或者 被选中的（防止多次进入该方法 将次数刷新成 defaultTimes）
                        if( productA.defaultTimes <=0 && !productA.select )continue
                        //根据商品次数匹配
                        goodsId = productA.goodsId!!
                        if (tmpMap!!.indexOfKey(goodsId) > -1) {
                            val goodsCount = tmpMap[goodsId]
                            // A product whose goods have no quantity left is deselected with zero
                            // uses, so the same card can lose products as other cards take
                            // priority.
                            if (goodsCount > 0) {
                                if (goodsCount >= productA.defaultTimes) {
                                    tmpMap.put(goodsId, goodsCount - productA.defaultTimes)
                                    productA.selectNum = productA.defaultTimes
                                } else {
                                    tmpMap.put(goodsId, 0L)
                                    productA.selectNum = goodsCount
                                }
                                productA.select = true
                                hasSelect = true
                            } else {
                                productA.selectNum = 0 //没有次数扣减
                                productA.select = false
                            }
                        } else {
                            //没有找到商品
                            productA.selectNum = 0 //没有次数扣减
                            productA.select = false
                        }
                    }
                    if (hasSelect) timesSet.add(item)
                }
            }
        }else{
            // A stored-value card replaces the whole selection: checking leaves only this card and
            // unchecking leaves none.
            timesSet.clear()
            if(check){
                timesSet.add(cardAInfo)
            }
        }
        // The selection is replaced as a whole; the listener is not called here, so callers read
        // getSelectedTmCards.
        selectCards.clear()
        selectCards?.addAll(timesSet)//选中才去添加
        adapter?.notifyDataSetChanged()
    }


    /**
     * Returns the live set itself, so later selection changes are visible through the returned
     * reference.
     */
    fun getSelectedTmCards() : Set<LocalTimesCardInfo>{
        return selectCards
    }

     /**
      * Receives the current selection and whether it came from buy mode; invoked only by
      * selectTMCard.
      */
     interface SelectCardCallback{
       fun selectCard(cardSet : Set<LocalTimesCardInfo>,isBuyCard : Boolean)
    }

    override fun onDetachedFromWindow() {
        // Dismisses any open dialog when the view leaves the window and drops it, so the next tap
        // creates a fresh one for the new window.
        commonDialog?.let {
            it.dismiss()
            commonDialog = null
        }
        super.onDetachedFromWindow()
    }
}
