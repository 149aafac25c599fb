/*
 * Shows a member's times cards and, when opened for an order, lets the user pick cards for that
 * order and returns the picks to the caller. toThere opens a view-only screen. toThereForPayOrder
 * passes the order id and the preselected card ids as extras, and registers the caller's observer
 * on the shared companion liveData. onCreate loads the member and the order, and initViews fills
 * the list view. In selection mode, the submit and back buttons post the current selection to
 * liveData before finishing.
 */
package com.talvatia.pay.saas.activity.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.databinding.ActivityTmCardListBinding
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.views.vip.VipTimesCardListView
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardInfo
import kotlin.jvm.JvmStatic

class VipTmCardListActivity : BaseActivity() {
    lateinit var binding: ActivityTmCardListBinding
    protected var timesCardListView: VipTimesCardListView? = null
    var vipModel: MemberInfoModel? = null
    /**
     * Read from the INTENT_VIP_SELECT_CARD extra. Together with a loaded order, it decides whether
     * the submit button shows and whether a selection is posted.
     */
    private var canSelectCard: Boolean = false

    private var orderModel: OrderModel? = null
    private var isGasBusi = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The member comes from the base class's model property, and the as cast throws if that
        // property is null or of another type.
        vipModel = model as MemberInfoModel
        canSelectCard = intent.getBooleanExtra(INTENT_VIP_SELECT_CARD, false)
        super.onCreate(savedInstanceState)

        // The order is only looked up in selection mode. If the lookup misses, a toast is shown
        // and the screen finishes before the layout is inflated.
        if (intent.hasExtra(INTENT_VIP_SELECT_ORDER) && canSelectCard) {
            val orderNo = intent.getStringExtra(INTENT_VIP_SELECT_ORDER)
            XLog.i(" VipTmCardListActivity orderNo ：  $orderNo")
            orderModel = SqliteProductManager.getInstance().findOrder(orderNo)
            if (orderModel == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.ding_dan_you_wu_i))
                finish()
                return
            }
            orderModel!!.parseWithJSON()
        }
        val userModel = LoginCtrl.getInstance().userModel
        // Decides which title initViews sets, and stays false when no user is logged in.
        isGasBusi = userModel != null && userModel.isBusiGas
        binding = ActivityTmCardListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        // Drops the shared holder, so the next toThereForPayOrder call builds a new one.
        liveData = null
        super.onDestroy()
    }

    override fun initViews() {
        // This is null when the screen is opened through toThere, which leaves the preselection
        // empty.
        val selectedIds = intent.getLongArrayExtra(INTENT_VIP_SELECT_TM_CARDS)
        binding.titleBaseView.setLeftClickListener { finish() }

        if (isGasBusi) binding.titleBaseView.setTitle(I18nUtils.getString(R.string.wo_de_you_ka))
        else binding.titleBaseView.setTitle(I18nUtils.getString(R.string.wo_de_ci_ka))

        timesCardListView = binding.cardListView
        val selectIds = mutableListOf<Long>()
        // Ids arrive as Long through the intent and are passed on to the list view.
        selectedIds?.forEach { selectIds.add(it.toLong()) }
        timesCardListView!!.setDefaulData(selectIds)
        timesCardListView!!.setData(
            vipModel!!, orderModel,
            vipModel!!.getLocalTimesCardList(), canSelectCard
        )
        // Selection needs both the flag and a loaded order, so toThere with canSelect true still
        // shows no submit button and posts nothing.
        if (canSelectCard && orderModel != null) {
            binding.sumbitBtn.setVisibility(View.VISIBLE)
            binding.btnFl.setVisibility(View.VISIBLE)
            binding.sumbitBtn.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                liveData?.postValue(timesCardListView?.selectCards)
                finish()
            }
        }
        // Replaces the plain finish listener set above. In selection mode, backing out also posts
        // the current selection, so the caller gets the picks whether or not submit was pressed.
        binding.titleBaseView.setLeftClickListener { // 返回
            if (ClickUtils.isFastDoubleClick()) return@setLeftClickListener
            if (canSelectCard && orderModel != null) liveData?.postValue(timesCardListView?.selectCards)
            finish()
        }
    }

    companion object {
        const val INTENT_VIP_SELECT_CARD = "vip_select_card" //是否选择次卡
        const val INTENT_VIP_SELECT_ORDER = "vip_order" //订单号
        const val INTENT_VIP_SELECT_TM_CARDS = "vip_selected_tm_cards"

        /**
         * Shared by every launch of this screen. It is created lazily in toThereForPayOrder and
         * set to null in onDestroy.
         */
        private var liveData: MutableLiveData<Set<TimesCardInfo>>? = null

        @JvmStatic
        fun toThere(activity: Activity, model: MemberInfoModel, canSelect: Boolean) {
            Intent().apply {
                setClass(activity, VipTmCardListActivity::class.java)
                putExtra("_model", model)
                putExtra(INTENT_VIP_SELECT_CARD, canSelect)
                activity.startActivity(this)
            }
        }

        @JvmStatic
        fun toThereForPayOrder(
            activity: Activity,
            model: MemberInfoModel,
            orderModel: OrderModel, selectSet: Set<TimesCardInfo>, observer: Observer<Set<TimesCardInfo>>
        ) {
            Intent().apply {
                setClass(activity, VipTmCardListActivity::class.java)
                putExtra("_model", model)
                // The order travels as its actionId, which onCreate looks up again with findOrder.
                putExtra(INTENT_VIP_SELECT_ORDER, orderModel.actionId)
                if (liveData == null) {
                    liveData = MutableLiveData()
                }
                // Clears a selection left from an earlier launch before the caller's observer is
                // added.
                liveData?.value = null
                // A caller that is not a LifecycleOwner registers no observer, so its selection is
                // never delivered.
                if(activity is LifecycleOwner)liveData?.observe((activity as LifecycleOwner), observer)
                val list = ArrayList<Long>()
                // Card ids travel as Long through the intent round trip.
                selectSet.forEach { list.add(it.timesCardId) }
                putExtra(INTENT_VIP_SELECT_TM_CARDS, list.toLongArray())
                putExtra(INTENT_VIP_SELECT_CARD, true)
                activity.startActivity(this)
            }
        }
    }
}
