/*
 * Shows a dialog that lists the cart's already-ordered products that can be transferred, lets the
 * user pick several of them, and passes their action ids to TranferSingleDishFragment. newInstance
 * packs the desk info and offline order version into the arguments, onViewCreated reads them back
 * and calls initViews, and initViews builds the adapter and fills the rows. The rows live in list,
 * which backs the adapter, and the chosen action ids live in mSelectSet. Row binding, the
 * select-all title button and submit all read mSelectSet. A BaseMessage with what 23 refills the
 * rows from ShopCartManager while the dialog is shown.
 */
package com.talvatia.pay.saas.fragment.heavyMeal

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.databinding.ActivityTransferDishBinding
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 转菜多选
 */
class TranferDishMoreSelectFragment : AppCompatDialogFragment() {

    /**
     * Assigned in onCreateView, so no view code may run before it.
     */
    lateinit var binding: ActivityTransferDishBinding
    var deskInfoModel: DeskInfoModel? = null
    var offlineOrderVersion: String = ""
    /**
     * Created in initViews over the same list instance, so updateProductList must clear and refill
     * list in place instead of replacing it.
     */
    var adapter: QuickAdapter<CartProductModel>? = null
    var orderModel: OrderModel? = null
    /**
     * The child transfer dialog last opened by submit. Submit dismisses the previous one before
     * showing a new one.
     */
    var fragment: TranferSingleDishFragment? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog window can be null, so every window call below is guarded. The feature
        // request is made here, before the dialog's content is set, because a window feature
        // cannot be requested after that.
        val window: Window? = dialog?.window
        binding = ActivityTransferDishBinding.inflate(inflater)
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        if (window != null) {
            // A transparent window and decor background let only the layout's own background show.
            // The dialog spans the full width, takes its content's height and is centered.
            window.setBackgroundDrawable(ColorDrawable(0x00000000))
        }
        if (window != null) {
            window.decorView?.setBackgroundColor(0)
        }
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (window != null) {
            window.setGravity(Gravity.CENTER)
        }
        return binding.root
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration here is paired with unregistration in onDetach, so refresh events reach
        // only an attached dialog.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: BaseMessage?) {
        message?.let {
            when (it.what) {
                // product list refresh event
                23 -> {
                    updateProductList()
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are expected to come from newInstance, which always stores "desk_info".
        deskInfoModel = arguments?.getSerializable("desk_info") as DeskInfoModel
        offlineOrderVersion = arguments?.getString(ORDER_OFFLINE_VERSION) ?: ""
        requireNotNull(deskInfoModel) {
            "params deskInfoModel cannot be null"
        }
        initViews()
    }

    var list: MutableList<CartProductModel> = mutableListOf()
    var ALL_SELECT = I18nUtils.getString(R.string.quan_xuan)
    var CANCEL_ALL_SELECT = I18nUtils.getString(R.string.qu_xiao_quan_xuan)

    companion object {
        const val ORDER_OFFLINE_VERSION = "orderOfflineVersion"
        fun newInstance(deskInfoModel: DeskInfoModel, orderOfflineVersion: String?) =
            TranferDishMoreSelectFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("desk_info", deskInfoModel)
                    putString(ORDER_OFFLINE_VERSION, orderOfflineVersion)

                }
            }
    }

    @Synchronized
    fun updateProductList() {
        // Refresh events can arrive before the fragment is added or after it is removed. In either
        // case the rows are left untouched.
        if (!isAdded) return
        XLog.i("  updateProductList  刷新 ！！！  ")

        list.clear()
        // A cart row is kept only if it is not a new order, not a table charge, not deleted, not
        // paid, printable and not a table-level product.
        ShopCartManager.getInstance().productNoExtList.forEach {
            if (!it.isNewOrder && !it.orderProductModel.isTableChargeProduct && !it.orderProductModel.isDelete
                && !it.orderProductModel.isPayDone && it.orderProductModel.isCanPrint
                && !it.orderProductModel.isTableLevelProduct
            ) {
                list.add(it)
            }
        }
        // Selection keeps only the action ids of the rows listed now.
        mSelectSet.retainAll(list.map { it.orderProductModel.actionId })
        adapter?.notifyDataSetChanged()
    }

    //选中的值
    var mSelectSet: MutableSet<String> = mutableSetOf()

    /**
     * The adapter must be set before updateProductList runs, because that method ends by notifying
     * the adapter.
     */
    fun initViews() {
        RecyclerViewUitl.setVertcal(binding.productRw)
        mSelectSet.clear()
        binding.titleBarView.setLeftClickListener {
            dismiss()
        }

        adapter = object : QuickAdapter<CartProductModel>(list) {
            override fun getLayoutId(viewType: Int): Int = R.layout.iitem_transfer_dish

            override fun convert(holder: VH?, data: CartProductModel?, position: Int) {
                holder?.setText(
                    R.id.productNameTv,
                    data?.orderProductModel?.goodsName
                )

                val remarkTv = holder?.getView(R.id.remarkTv) as TextView
                if (TextUtils.isEmpty(data?.orderProductModel?.dishCashierMemo)) {
                    remarkTv.visibility = View.GONE
                } else {
                    remarkTv.visibility = View.VISIBLE
                }
                remarkTv.text = data?.orderProductModel?.dishCashierMemo
                // The action id is the selection key, so a row whose action id is null throws
                // here.
                val actionId = data?.orderProductModel?.actionId!!
                val selectCb = holder!!.getView(R.id.selectCb) as CheckBox?
                selectCb?.isChecked = mSelectSet.contains(actionId)
                val tempAdapter = this
                holder.itemView.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    // add returns false when the id is already present, so one tap toggles the
                    // row. For example, if id "a1" is selected, tapping its row removes it and
                    // clears the check on rebind.
                    if (!mSelectSet.add(actionId)) {
                        mSelectSet.remove(actionId)
                    }
                    // The position was captured when the row was bound and is reused at click
                    // time.
                    tempAdapter.notifyItemChanged(position)
                }
            }
        }
        binding.productRw.adapter = adapter
        updateProductList()
        binding.titleBarView.setLeftClickListener { dismiss() }
        binding.titleBarView.setRightTextViewVisible(View.VISIBLE)
        binding.titleBarView.setRightTitleTvClickListener {
            // The current label decides the action. If it reads ALL_SELECT, the label changes to
            // CANCEL_ALL_SELECT and every listed action id is selected. Otherwise the selection is
            // cleared. For example, with 3 rows, showing "all" leads to 3 selected ids and the
            // cancel label.
            val allselect =
                ALL_SELECT == binding.titleBarView.rightTitleTv.text.toString()
            if (allselect) {
                binding.titleBarView.setRightTitle(CANCEL_ALL_SELECT)
            } else {
                binding.titleBarView.setRightTitle(ALL_SELECT)
            }
            mSelectSet.clear()
            if (allselect) {
                list.forEach {
                    mSelectSet.add(it.orderProductModel.actionId)
                }
            }
            adapter?.notifyDataSetChanged()
        }
        handleAllSelectBtn()
        binding.sumbitTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            fragment?.dismiss()
            // An empty selection becomes null, so the check below stops with a toast and opens no
            // transfer dialog.
            val list = if (mSelectSet.isNotEmpty()) {
                mSelectSet.toCollection(ArrayList())
            } else {
                null
            }
            if (list.isNullOrEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_ke_zhuan_cai_de_shang_pin_i))
                return@setOnClickListener
            }
            //转菜
            fragment = TranferSingleDishFragment.newInstance(
                deskInfoModel!!,
                offlineOrderVersion,
                true,
                "",
                list
            )
            fragment?.show(
                childFragmentManager, "tranferSingleDishFragment"
            )
            // When the child reports completion, this multi-select dialog closes as well.
            fragment?.setCompleteListener(){
                dismiss()
            }

        }

        binding.cancelBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            dismiss()
        }


    }


    fun handleAllSelectBtn() {
        if (mSelectSet == list && list.isNotEmpty()) {
            binding.titleBarView.setRightTitle(CANCEL_ALL_SELECT)
        } else {
            binding.titleBarView.setRightTitle(ALL_SELECT)
        }
    }
}
