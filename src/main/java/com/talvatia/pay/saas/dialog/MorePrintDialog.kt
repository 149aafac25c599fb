/*
 * Shows a bubble popup holding a vertical list of print actions for one order, and passes the
 * tapped action to a registered listener. The constructor inflates the layout, binds a
 * QuickAdapter to the shared mList and wraps the view in a BubblePopupWindow. setData later
 * replaces and sorts that same list and refreshes the adapter. Callers set anchor, orderModel and
 * the listener, then call show(), which does nothing until anchor is set. Each row reads
 * orderModel when it binds and again when it is tapped.
 */
package com.talvatia.pay.saas.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvatia.pay.dialog.customkeyboard.BubblePopupWindow
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

import java.util.Collections
import java.util.Objects

/**
 * Extends View to get a Context and the inflate helper; the popup window displays mView, not this
 * view.
 */
class MorePrintDialog(private val mActivity: Activity) : View(mActivity) {
    private var mView: View? = null
    /**
     * Created once in createBubbleView and reused; show() and dismissWithAnimation() do nothing
     * while it is null.
     */
    private var mBubbleWindow: BubblePopupWindow? = null

    /**
     * 默认订单打印
     * 标签打印
     * 开发票打印
     * 加集分打印
     * 打印后厨
     */
    enum class ORDER_PRINT_ACTION(val sort: Int, val mnName: String) {
        /**
         * Labels are looked up once, when the enum class is first loaded, so mnName keeps the
         * language that was active then; requireNonNull throws a NullPointerException with the
         * given message if the lookup returns null.
         */
        PRINT_ORDER(
            0,
            Objects.requireNonNull(
                I18nUtils.getString(R.string.da_yin_jie_zhang_dan),
                "getString(...) must not be null"
            )
        ),
        PRINT_BACK(
            2,
            Objects.requireNonNull(
                I18nUtils.getString(R.string.da_yin_hou_chu_1),
                "getString(...) must not be null"
            )
        ),

        PRINT_VIP_POINT(
            3,
            Objects.requireNonNull(
                I18nUtils.getString(R.string.jia_ji_fen),
                "getString(...) must not be null"
            )
        ),
        PRINT_DRAW_INVOICE(
            4,
            Objects.requireNonNull(
                I18nUtils.getString(R.string.kai_fa_piao),
                "getString(...) must not be null"
            )
        ),
        /**
         * Declared last but sorts second: setData orders by sort, not by declaration order, so
         * this follows PRINT_ORDER when both are present.
         */
        PRINT_LABEL(
            1,
            Objects.requireNonNull(
                I18nUtils.getString(R.string.bu_da_biao_qian),
                "getString(...) must not be null"
            )
        );

        /**
         * This overloads Any.equals rather than overriding it, so the == operator and the Set
         * passed to setData still compare by identity. This version matches two actions that have
         * the same label text.
         */
        fun equals(other: ORDER_PRINT_ACTION?): Boolean {
            if (other == null) return false
            return this.mnName == other.mnName
        }
    }

    private var printRw: RecyclerView? = null
    /**
     * setData mutates this instance in place; it is the list handed to the adapter's constructor.
     */
    private val mList: MutableList<ORDER_PRINT_ACTION> = ArrayList()
    var mAdapter: QuickAdapter<ORDER_PRINT_ACTION>? = null

    private fun createBubbleView() {
        if (mBubbleWindow == null)
            // An existing window is reused, so later calls only rebind the view. The dismiss
            // listener is empty, so closing the popup triggers nothing here.
            mBubbleWindow = BubblePopupWindow(mActivity)
        mBubbleWindow?.setBubbleView(mView)
        mBubbleWindow?.setOnDismissListener {
        }
    }

    fun setData(list: Set<ORDER_PRINT_ACTION>) {

        mList.clear()
        mList.addAll(list)
        // 按 sort 字段排序
        Collections.sort(mList, object : Comparator<ORDER_PRINT_ACTION> {
            override fun compare(o1: ORDER_PRINT_ACTION, o2: ORDER_PRINT_ACTION): Int {
                // Plain subtraction is enough because sort values run from 0 to 4. For example,
                // the set {PRINT_DRAW_INVOICE(4), PRINT_ORDER(0), PRINT_LABEL(1)} becomes ORDER,
                // LABEL, DRAW_INVOICE.
                return o1.sort - o2.sort
            }
        })
        if (mAdapter != null) {
            mAdapter?.notifyDataSetChanged()
        }

    }

    init {
        initView()
    }

    private fun initView() {
        if (mView == null) mView = inflate(mActivity, R.layout.layout_pop_more_print, null)
        printRw = mView!!.findViewById(R.id.rw)
        RecyclerViewUitl.setVertcal(printRw)
        // Captured so the adapter's anonymous class can reach this popup's orderModel; inside that
        // class, this refers to the adapter.
        var dialog = this
        mAdapter = object : QuickAdapter<ORDER_PRINT_ACTION>(mList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_order_print
            }

            override fun convert(
                holder: VH?,
                data: ORDER_PRINT_ACTION,
                position: Int
            ) {

                val nameTv = holder?.getView<View>(R.id.nameTv) as TextView
                // Only the sort-0 action is relabelled: for a refund order it shows the refund
                // string instead of mnName. The check runs at bind time, so setting orderModel
                // after rows are bound keeps the old label until the next setData.
                if (data.sort == 0) {
                    if (orderModel != null && orderModel!!.isRefundOrder)
                        nameTv.setText(I18nUtils.getString(R.string.da_yin_tui_kuan_dan))
                    else
                        nameTv.text = data.mnName
                } else {
                    nameTv.text = data.mnName
                }
                nameTv.setOnClickListener { view: View? ->
                    if (!ClickUtils.isFastDoubleClick()) {
                        if (listener != null) {
                            listener!!.print(dialog.orderModel, data)
                        }
                    }
                }
            }
        }
        printRw?.adapter = mAdapter
        createBubbleView()
    }

    /**
     * 带动画的消失
     */
    fun dismissWithAnimation() {
        // Any exception thrown while dismissing the window is printed and swallowed.
        try {
            if (mBubbleWindow != null) {
                mBubbleWindow!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun show() {
        // anchor must be set before calling; otherwise this returns silently and nothing is shown.
        if (anchor == null || mView == null || mBubbleWindow == null) {
            return
        }
        mBubbleWindow!!.show(anchor!!)
    }

    private var listener: OnPrintHListener? = null

    interface OnPrintHListener {
        fun print(orderModel: OrderModel?, action: ORDER_PRINT_ACTION?)
    }

    fun setOnPrintListener(listener: OnPrintHListener) {
        this.listener = listener
    }

    var anchor: View? = null
    /**
     * May be null; the default label is then shown and null is passed to the listener.
     */
    var orderModel: OrderModel? = null
}
