/*
 * Shows a centred dialog, 0.9 of ViewHelps.widthPs wide, that lists the sub-items of one
 * ShopSpecModel with a sell / not-sell radio choice for each item. The caller sets model, and
 * optionally listener, before the view is created. onViewCreated copies model.detailList into
 * list, sorts it by detailTempId and hands it to a QuickAdapter. Each radio change at once calls
 * specTempSellState, which sends that one item to DataManager and, on success, rewrites the item's
 * sellState and refreshes the adapter. The save button only dismisses, and every dismissal is
 * passed on to listener.dismiss.
 */
package com.talvatia.pay.saas.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatDialogFragment

import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentShowSpecBinding
import com.talvatia.pay.saas.model.ShopSpecItemModel
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

class ShowSmallSpecFragment : AppCompatDialogFragment() {
    lateinit var binding: FragmentShowSpecBinding
    /**
     * The list given to mAdapter; specTempSellState searches it by detailTempId when it updates
     * sellState.
     */
    var list: MutableList<ShopSpecItemModel> = mutableListOf()
    var listener: ActionListener? = null
    var mAdapter: QuickAdapter<ShopSpecItemModel>? = null
    /**
     * Must be set before onViewCreated. If it is null, list is left empty and any radio change
     * ends in the data-error toast.
     */
    var model: ShopSpecModel? = null

    companion object {
        fun newInstance(): ShowSmallSpecFragment {
            return ShowSmallSpecFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        val view = inflater.inflate(
            R.layout.fragment_show_spec, window?.findViewById(
                android.R.id.content
            ) ?: container, false
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        window?.setLayout(
            (ViewHelps.widthPs * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)
        binding = FragmentShowSpecBinding.bind(view)
        return view
    }

    interface ActionListener {
        fun delete()
        fun dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RecyclerViewUitl.setVertcal(binding.smallSpecRw)
        model?.let {

            binding.bigSpecNameTv.text = it.specName
            // Clearing first means a re-created view does not duplicate items.
            list.clear()
            list.addAll(it.detailList)
            if (list.size > 1) {
                list.sortWith(compareBy<ShopSpecItemModel> { item -> item.detailTempId })
            }
        }
        mAdapter = object : QuickAdapter<ShopSpecItemModel>(list) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_small_spec_sell_status
            }

            override fun convert(holder: VH?, data: ShopSpecItemModel, position: Int) {
                holder?.setText(R.id.nameTv, data.detailDesc)
                val statusGp: RadioGroup? = holder?.getView(R.id.statusGp) as RadioGroup?
                statusGp?.setOnCheckedChangeListener(null)
                if (data.isCanSell) {
                    statusGp?.check(R.id.canSellRb)
                } else {
                    statusGp?.check(R.id.notCanSellRb)
                }

                statusGp?.setOnCheckedChangeListener { _, checkedId ->
                    // True 为可售卖
                    specTempSellState(checkedId == R.id.canSellRb, data)
                }

            }
        }

        binding.smallSpecRw.adapter = mAdapter

        binding.saveTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            dismiss()
        }

        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }


    // 修改模版规格售卖状态
    fun specTempSellState(isSellState: Boolean, smallModel: ShopSpecItemModel) {
        // A null model also lands here, because model?.specTempId is then null; passing this check
        // is what lets the !! calls below find values.
        if (model?.specTempId == null || TextUtils.isEmpty(model?.specName)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ju_you_wu))
            return
        }
        ActivityManager.getInstance().showDialog()

        // The DataManager call takes lists, so single-element lists carry the one changed item.
        val names = mutableListOf<String>(smallModel.detailDesc)

        val ids = mutableListOf(smallModel.detailTempId)
        DataManager.getInstance().spSpecTempSellState(model?.specName!!,
            model?.specTempId!!,
            ids,
            names,
            isSellState){
            // On failure list stays unchanged, although the radio group keeps the user's new
            // choice until the row is rebound.
            if (it.success) {
                ids.forEach {useId->
                    for (smalls in list) {
                        if (useId == smalls.detailTempId) {
                            if (isSellState) {
                                // For example, choosing canSellRb for the item with detailTempId 5
                                // sets that item's sellState to "01", and choosing notCanSellRb
                                // sets "00".
                                smalls.sellState = "01"
                            } else {
                                smalls.sellState = "00"
                            }
                            // Only the first item with a matching detailTempId is updated.
                            break
                        }
                    }
                }

                mAdapter?.notifyDataSetChanged()
            }
            // The loading dialog is hidden and the server message is shown on both outcomes.
            ActivityManager.getInstance().dismissDialog()
            AppInfoUtils.toast(it.msg)
        }
    }

    /**
     * Runs for save, closeIv and any other close alike, so the listener hears about each
     * dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.dismiss()
    }
}
