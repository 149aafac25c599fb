/*
 * Renders a list of orders as cards and wires each card to order actions such as printing, refunds
 * and opening the order detail screen. setList stores the list and reads the current user model,
 * then triggers a redraw. getView reuses a card only when its tag already holds a HolderView, sets
 * that holder's index and calls update. HolderView.update reads its order from the shared mList,
 * calls BaseHolder.update for the memo and product count, then fills in status, the print menu and
 * the error section. All holders read the adapter's mList, searchTxt, printBack, mUserModel and
 * refreshDataListener, so these should be set before rows are drawn.
 */
package com.talvatia.pay.saas.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.cardview.widget.CardView
import androidx.collection.ArraySet
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.OrderDetailActivity
import com.talvatia.pay.saas.data.ConstHelps
import com.talvatia.pay.saas.databinding.LayoutOrderBottomBtnBinding
import com.talvatia.pay.saas.databinding.OdItemOrderLayoutNewUiBinding
import com.talvatia.pay.saas.delegate.OrderHandleDelegate
import com.talvatia.pay.saas.dialog.MorePrintDialog
import com.talvatia.pay.saas.fragment.order.OrderListFragment
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ErrorOrderModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.model.oldModels.ExtendOrderModelObject
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

class OrderListAdapter : BaseAdapter {
    /**
     * Stays null until setList is called; getCount then returns 0, but getItem and
     * HolderView.update dereference it with !! and would throw.
     */
    private var mList: List<OrderModel>? = null
    var mContext: BaseActivity
    /**
     * One dialog reference is shared by every row; each tap on a print button replaces it with a
     * new dialog.
     */
    private var morePrintPopView: MorePrintDialog? = null
    var searchTxt = ""
    private var mUserModel: UserModel? = null
    /**
     * Passed to the order detail screen, and on non-pad builds it decides whether the print menu
     * offers PRINT_BACK for normal orders.
     */
    var printBack = false
    /**
     * Called through each holder's delegate callback; the callback reads this field when it fires,
     * so a listener set after the holders were built is still used.
     */
    var refreshDataListener: OnRefreshDataListener? = null

    constructor(mContext: BaseActivity) {
        this.mContext = mContext
    }

    override fun getCount(): Int {
        return if (mList == null) 0 else mList!!.size
    }

    /**
     * Position must be in 0 until getCount(); with a null list this throws.
     */
    override fun getItem(position: Int): Any {
        return mList!![position]
    }

    override fun getItemId(position: Int): Long {
        // The position is used as the id, so ids change whenever the list order changes.
        return position.toLong()
    }

    override fun getView(index: Int, convertView: View?, parent: ViewGroup?): View? {
        var mView: View? = convertView
        val holderView: HolderView
        // Only a view whose tag is a HolderView is recycled; any other convertView is discarded
        // and a new card is inflated.
        if (mView != null && mView.tag is HolderView) {
            holderView = mView.tag as HolderView
        } else {
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = OdItemOrderLayoutNewUiBinding.inflate(inflater)
            mView = binding.root
            holderView = HolderView(binding)
            (mView as (CardView))!!.tag = holderView
        }
        // The index must be set before update, because update reads mList[sortIndex].
        holderView.sortIndex = index
        holderView.update()
        return mView
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
    }

    fun setList(mList: List<OrderModel>?) {
        // The user model is read again on each setList, but a holder passes it to its delegate
        // only when it is constructed, so existing holders keep the value they were built with.
        mUserModel = LoginCtrl.getInstance().userModel
        this.mList = mList
        notifyDataSetChanged()
    }

    /**
     * One holder per card view, reused for whatever position the view shows next, so update sets
     * each view it touches in both branches to clear the previous order's state.
     */
    private inner class HolderView(binding: OdItemOrderLayoutNewUiBinding) : BaseHolder(binding) {
        var isErrorOrder: Boolean = false
        var errorOrderModel: ErrorOrderModel? = null
        var errorOrderPayAdapter: ErrorOrderPayAdapter? = null
        /**
         * Keeps the layout's original title so a recycled card that showed the cell-order tag can
         * be switched back for other orders.
         */
        private val defaultRealAmtTitle: CharSequence? = binding.realAmtTitleTv?.text
        /**
         * Actions offered by the print dialog. The set lives as long as the holder and changes
         * only in the non-pad branch of update, so on pad builds it stays empty and the print
         * button stays hidden.
         */
        var printList: MutableSet<MorePrintDialog.ORDER_PRINT_ACTION>

        var btnBinding: LayoutOrderBottomBtnBinding
        var delegate: OrderHandleDelegate? = null
        var onRefundErrorOrderListener: ErrorOrderPayAdapter.RefundErrorOrderListener


        init {
            printList = ArraySet<MorePrintDialog.ORDER_PRINT_ACTION>()
            btnBinding = binding.btnView
            // Built once per holder; its refresh callback asks refreshDataListener to reload the
            // data.
            delegate = OrderHandleDelegate(
                mContext,
                mUserModel,
                btnBinding,
                { refreshDataListener?.updateData() }
            )
            delegate!!.setInOrderList(true)
            initEvent()
            // Forwards a refund request from an error-order payment row to the delegate; the `!!`
            // throws if the row passes null.
            onRefundErrorOrderListener = ErrorOrderPayAdapter.RefundErrorOrderListener {
                delegate?.refuneErrorOrder(it!!)
            }
        }

        private fun searchHigh() {
            // Returns early when there is no search text or the order is an error order.
            if (TextUtils.isEmpty(searchTxt) || isErrorOrder) {
                return
            }
            if (searchTxt == model?.deskName) {
                //桌号
            }
        }

        fun initEvent() {
            // Opens the order detail unless this is a fast double click or an error order. It
            // stores the model in OrderListFragment's static field before navigating.
            binding.root.setOnClickListener {
                if (ClickUtils.isFastDoubleClick() || isErrorOrder) {
                    return@setOnClickListener
                }
                OrderListFragment.orderListOrderModel = model
                model?.let {
                    val orderNo: Long = it.orderNo
                    OrderDetailActivity.toThere(
                        AppUtils.unwrap(mContext),
                        orderNo,
                        printBack
                    )
                }
            }
            // Bottom button handlers are attached once, when the holder is created. Later binds
            // change only delegate.model.
            delegate?.initBottomBtnEvent()
        }

        public override fun update() {
            // Guards against a stale index after the list shrinks. The card then keeps its
            // previous content.
            if (sortIndex >= mList!!.size) {
                return
            }
            model = mList!![sortIndex]
            model?.let {
                delegate?.model = model
                errorOrderModel = it.errorModel
                // An order counts as an error order exactly when its errorModel is non-null.
                isErrorOrder = errorOrderModel != null
                // This flag is set on the shared model object itself, before the base update runs.
                model!!.showProduct = false
                super.update()
                if (model!!.isCellOrder) {
                    binding.realAmtTitleTv?.setText(I18nUtils.getString(R.string.day_order_in_tag))
                } else {
                    binding.realAmtTitleTv?.setText(defaultRealAmtTitle)
                }
                binding.createTimeTv.setText(model!!.crtTmStr)
                // Each tap builds a new dialog from this holder's printList and the current model.
                // The chosen action goes to delegate.print.
                binding.morePrintTv.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    morePrintPopView = null
                    morePrintPopView = MorePrintDialog(mContext)
                    morePrintPopView?.setData(printList)
                    morePrintPopView?.anchor = binding.morePrintTv
                    morePrintPopView?.orderModel = model
                    morePrintPopView?.setOnPrintListener(object : MorePrintDialog.OnPrintHListener {
                        override fun print(orderModel: OrderModel?, action: MorePrintDialog.ORDER_PRINT_ACTION?) {
                            delegate?.print(action)
                        }
                    })
                    morePrintPopView?.show()
                }
                // Each branch sets both print entries, so a recycled holder leaves no stale entry.
                // Example: normal order with printBack false gives {PRINT_ORDER}; refund gives
                // {PRINT_ORDER}; cancelled gives an empty set, which hides the button below.
                if (!LMAppConfig.isPadProject) {
                    if (model!!.isCancelOrder) {
                        printList.remove(MorePrintDialog.ORDER_PRINT_ACTION.PRINT_BACK)
                        printList.remove(MorePrintDialog.ORDER_PRINT_ACTION.PRINT_ORDER)
                    } else if (model!!.isRefundOrder) {
                        printList.remove(MorePrintDialog.ORDER_PRINT_ACTION.PRINT_BACK)
                        printList.add(MorePrintDialog.ORDER_PRINT_ACTION.PRINT_ORDER)
                    } else {
                        printList.add(MorePrintDialog.ORDER_PRINT_ACTION.PRINT_ORDER)
                        if (printBack) {
                            printList.add(MorePrintDialog.ORDER_PRINT_ACTION.PRINT_BACK)
                        } else {
                            printList.remove(MorePrintDialog.ORDER_PRINT_ACTION.PRINT_BACK)
                        }
                    }
                }

                binding.smallOrderInfoView.setOrderInfo(model)
                binding.payAmtTv.setText(StringHelp.formatSymbolMoneyFen(model!!.orderInAmt))

                binding.orderStatusTv.setText(ConstHelps.getOrderStatusTx(model))
                if (model!!.isMarketGroupOrder) {
                    binding.marketGroupStatusTv.visibility = View.VISIBLE
                } else {
                    binding.marketGroupStatusTv.visibility = View.GONE
                }
                val orderCancelReason: String =
                    model!!.orderCancelReason
                // A non-empty reason gets the refund label for full or partial refunds and the
                // cancel label otherwise. An empty reason clears and hides the text so a reused
                // card shows no old reason.
                if (orderCancelReason.length > 0) {
                    binding.orderErrorTv.visibility = View.VISIBLE
                    if (model!!.isPartRefundOrder || model!!.isRefundOrder) {
                        binding.orderErrorTv.setText(
                            I18nUtils.getString(R.string.tui_kuan_yuan_yin_b) + model!!.orderCancelReason
                        )
                    } else {
                        binding.orderErrorTv.setText(
                            I18nUtils.getString(R.string.qu_xiao_yuan_yin_b) + model!!.orderCancelReason
                        )
                    }
                } else {
                    binding.orderErrorTv.visibility = View.GONE
                    binding.orderErrorTv.setText("")
                }
                binding.orderTypeTv.setText(
                    ExtendOrderModelObject.getOrderTagForUi(model, true)
                )
                // For cell orders the listener is removed so a recycled card cannot keep a
                // previous order's copy action. Otherwise tapping the type tag copies orderNoStr
                // and shows a toast.
                if (model!!.isCellOrder) {
                    binding.orderTypeTv.setOnClickListener(null)
                } else {
                    binding.orderTypeTv.setOnClickListener {
                        AppInfoUtils.toast(
                            I18nUtils.getString(R.string.fu_zhi_cheng_gong_i)
                        )
                        StringHelp.copyString(model!!.orderNoStr)
                    }
                }

                searchHigh()

                // The holder's own product adapter is attached again on each bind and then loaded
                // with a copy of the display list. changeProducts then calls setShowAll(model,
                // false).
                binding.productListView.setAdapter(productListAdapter)
                productListAdapter.setList(model!!.orderDetailDisplayList.toList(), model)
                changeProducts()

                delegate?.updateUi(model, binding.channelTv)

                // 异常订单
                if (isErrorOrder) {
                    binding.errorLayout.visibility = View.VISIBLE
                    binding.morePrintTv.visibility = View.GONE
                    binding.orderStatusTv.setTextColor(FyRes.getColor(R.color.red))
                    updateErrorInfo()
                    binding.errorMsgTv.visibility = View.VISIBLE
                    binding.errorMsgTv.text = errorOrderModel?.remark
                } else {
                    binding.errorMsgTv.visibility = View.GONE
                    binding.morePrintTv.visibility = View.VISIBLE
                    binding.orderStatusTv.setTextColor(FyRes.getColor(R.color.color_c12))
                    binding.errorLayout.visibility = View.GONE

                }
                // This runs last, so it overrides the print button visibility set above: the
                // button is hidden when the set is empty, in desk builds or for error orders.
                if (printList.isEmpty()) {
                    binding.morePrintTv.visibility = View.GONE
                } else {
                    binding.morePrintTv.visibility =
                        if (LMAppConfig.isDeskProject || isErrorOrder) View.GONE else View.VISIBLE
                }
            }
        }

        /**
         * Only multi-payment error orders show the payment list. A new adapter is created on each
         * bind, filled with the related list in reverse order and the order's paySsn, and given
         * the refund listener.
         */
        private fun updateErrorInfo() {
            errorOrderModel?.let {
                if (it.isOrderTypeIsMorePay) {
                    binding.errorListView.visibility = View.VISIBLE
                    errorOrderPayAdapter = ErrorOrderPayAdapter(mContext)
                    binding.errorListView.setAdapter(errorOrderPayAdapter)
                    errorOrderPayAdapter?.setListener(onRefundErrorOrderListener)

                    errorOrderPayAdapter?.setDataList(
                        it.getOrderRelateList().reversed(),
                        model!!.paySsn
                    )
                } else {
                    binding.errorListView.visibility = View.GONE
                }
            }
        }
    }

    interface OnRefreshDataListener {
        fun updateData()
    }

    /**
     * Holds the binding, the current model, the list index and a product adapter for the subclass.
     */
    private abstract inner class BaseHolder(protected var binding: OdItemOrderLayoutNewUiBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        protected var model: OrderModel? = null
        var sortIndex: Int = 0
        var productListAdapter: OrderProductAdapter = OrderProductAdapter(mContext)

        init {
            // The product list is made non-pressed, disabled, non-clickable and non-focusable
            // once, when the holder is built.
            binding.productListView.setPressed(false)
            binding.productListView.setEnabled(false)
            binding.productListView.setClickable(false)
            binding.productListView.setFocusable(false)
        }

        protected fun changeProducts() {
            productListAdapter.setShowAll(model, false)
        }

        protected open fun update() {

            model?.let {
                binding.userMemoTv.setText(it.showUserMemo())
                // Product counts above 3 show a total line, for example 5 as the total label +
                // formatted 5 + the see-more suffix. Counts of 3 or fewer hide the line.
                if (it.productCount > 3) {
                    binding.countProductTv.visibility = View.VISIBLE
                    binding.countProductTv.setText(
                        "${I18nUtils.getString(R.string.history_order_goods_num_all)}${
                            StringHelp.formatDoubleCount(
                                it.productCount
                            )
                        }${I18nUtils.getString(R.string.jian_dcha_kan_geng_duo)}"
                    )
                } else {
                    binding.countProductTv.visibility = View.GONE
                }

            }
        }
    }

}
