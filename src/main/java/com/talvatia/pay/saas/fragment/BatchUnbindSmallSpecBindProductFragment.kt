/*
 * Shows a full-screen dialog listing spec-bound products with checkboxes, and returns the chosen
 * ones through a callback when the unbind button is pressed. The caller fills mList and assigns
 * callBack. The adapter then draws each row's check state from the shared selectGoods set. Row
 * clicks and the select-all row both change that set and then refresh the select-all checkbox and
 * the count label the same way.
 */
package com.talvatia.pay.saas.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isVisible

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.FragmentBatchUnbindProductBinding
import com.talvatia.pay.saas.model.ShopSpecItemModel
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

class BatchUnbindSmallSpecBindProductFragment : AppCompatDialogFragment() {

    lateinit var binding: FragmentBatchUnbindProductBinding
    var mAdapter: QuickAdapter<ShopSpecItemModel.SpecBindProduct>? = null
    /**
     * Supplied by the caller and used both as the adapter's data and as the reference for deciding
     * whether every row is selected.
     */
    var mList:MutableList<ShopSpecItemModel.SpecBindProduct> = mutableListOf()
    /**
     * Shared by the row click handler, the select-all handler and the adapter's binding; its size
     * drives the count label.
     */
    var selectGoods = mutableSetOf<ShopSpecItemModel.SpecBindProduct>()
    val mUserModel: UserModel by lazy {
        LoginCtrl.getInstance().userModel
    }


    /**
     * Must be assigned before unbind is pressed with a non-empty selection, or reading the
     * lateinit throws.
     */
    lateinit var callBack: ((list: MutableList<ShopSpecItemModel.SpecBindProduct>) -> Unit)


    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A transparent background plus MATCH_PARENT in both directions lets the layout fill the
        // screen without the default dialog frame.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val dialogView =
            inflater.inflate(R.layout.fragment_batch_unbind_product, (dialog?.window?.findViewById<ViewGroup>(android.R.id.content)) ?: container, false)
        dialogView.setPadding(0, 0, 0, 0)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        binding = FragmentBatchUnbindProductBinding.bind(dialogView)
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        RecyclerViewUitl.setVertcal(binding.bindProductRw)
        // Shows zero unless the set was filled before the view was created.
        binding.alreadySelectCountTv.text = I18nUtils.getString(R.string.yi_xuan_yisge,selectGoods.size)
        binding.titleBaseView.setLeftClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setLeftClickListener
            }
            dismiss()
        }
        binding.unbindBtn?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (selectGoods.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_yao_jie_bang_de_shang_pin_i))
               return@setOnClickListener
            }
            // A copy is passed, so later changes to selectGoods do not reach the receiver's list.
            callBack.invoke(selectGoods.toMutableList())
            dismiss()
        }
        binding.allSelectFl.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The checkbox still shows the state before this click. Example: with 3 rows and 1
            // selected, the box is unchecked, so all 3 are added and the box becomes checked; if
            // the box was checked, the set is cleared.
            if(!binding.allSelectCb.isChecked){//以前是不选中的
                mList.forEach {_data->
                    selectGoods.add(_data)
                }
            }else{
               selectGoods.clear()
            }
            // Recomputed rather than toggled, so an empty list leaves the box unchecked.
            binding.allSelectCb.isChecked = mList.isNotEmpty() && mList.size == selectGoods.size
            binding.alreadySelectCountTv.text = I18nUtils.getString(R.string.yi_xuan_yisge,selectGoods.size)
            mAdapter?.notifyDataSetChanged()
        }


        mAdapter = object : QuickAdapter<ShopSpecItemModel.SpecBindProduct>(mList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_small_spec_bind_product
            }

            override fun convert(
                holder: VH?,
                data: ShopSpecItemModel.SpecBindProduct?,
                position: Int,
            ) {
                var checkBox: CheckBox?  = holder?.getView(R.id.checkBox)
                var deleteIv: ImageView?  = holder?.getView(R.id.deleteIv)
                // Reset on every bind because rows are reused; this dialog never shows the delete
                // icon.
                checkBox?.isVisible = true
                deleteIv?.isVisible = false
                data ?: return
                holder?.setText(R.id.nameTv, data.goodsName)
                checkBox?.isChecked = selectGoods.contains(data)
                holder?.itemView?.setOnClickListener {
                    // Uses the checkbox's displayed state; if the view is missing, the click
                    // counts as a deselect.
                    if (checkBox != null && !checkBox.isChecked) {
                        selectGoods.add(data)
                    } else {
                        selectGoods.remove(data)
                    }
                    // Rebinding the row makes its checkbox match the set; position is the one
                    // captured at bind time.
                    notifyItemChanged(position)
                    binding.allSelectCb.isChecked = mList.isNotEmpty() && mList.size == selectGoods.size
                    binding.alreadySelectCountTv.text = I18nUtils.getString(R.string.yi_xuan_yisge,selectGoods.size)
                }

            }
        }
        binding.bindProductRw.adapter = mAdapter
    }


    companion object {
        /**
         * Takes no arguments, so mList and callBack are set on the returned instance.
         */
        fun newStance(): BatchUnbindSmallSpecBindProductFragment {
            return BatchUnbindSmallSpecBindProductFragment()
        }
    }

}
