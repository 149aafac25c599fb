/*
 * A centred dialog lets the user pick one product unit from DataManager's unit list, narrow it
 * with search text and a weight-only checkbox, and return the choice through OnComfirmListener.
 * newInstance puts the current unit and weight flag into the arguments, and onViewCreated reads
 * them, wires the listeners, loads the list and fills the grid once. Later text or checkbox
 * changes post SEARCH_TYPE to a main-looper handler, which reruns queryProductType to rebuild
 * adapterList from list. The pick is held as the adapter's selectUnit string, and submit resolves
 * it against the full list.
 */
package com.talvatia.pay.saas.fragment.product

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.UnitSelectAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentSelectUnitBinding
import com.talvatia.pay.saas.databinding.IncludeSearchProductLayoutBinding
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.model.UnitModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * 选择商品单位
 *
 */
class SelectUnitFragment : AppCompatDialogFragment(), View.OnClickListener {
    lateinit var searchBinding: IncludeSearchProductLayoutBinding
    private val SEARCH_TYPE = 1
    var listener: OnComfirmListener? = null
    var isWeightProduct: Boolean = false

    /**
     * Both listeners remove any pending SEARCH_TYPE before reposting it, so a burst of edits runs
     * queryProductType only once, after the last change's delay.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            if (msg.what == SEARCH_TYPE) {
                queryProductType()
            }
        }
    }

    interface OnComfirmListener {
        fun callback(unitModel: UnitModel?)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window is sized to 95% by 90% of the ViewHelps dimensions, so a widthPs of 1000
        // gives a width of 950.
        var window = getDialog()?.getWindow();
        binding = FragmentSelectUnitBinding.inflate(inflater)
        searchBinding = binding.inclueSearch
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.getDecorView()?.setBackgroundColor(Color.TRANSPARENT);
        window?.setLayout(
            (ViewHelps.widthPs * 0.95).toInt(),
            (ViewHelps.heightPs * 0.9).toInt()
        )


        window?.setGravity(Gravity.CENTER);
        return binding.root
    }


    /**
     * 查询针对中英文方式查询
     */
    @Synchronized
    fun queryProductType() {

        // The list is rebuilt in three passes: weight filter, selected-first order, then key
        // match. For example, with [kg, pcs, g], the box checked and the initial unit g, the first
        // two passes give [g, kg].
        val key = binding.inclueSearch.searchEt.text.toString()

        val result: MutableList<UnitModel> = mutableListOf()

        // 勾选称重单位时只列出重量单位
        val listAll: MutableList<UnitModel> = mutableListOf()
        for (model in list) {
            if (binding.weigtUnitCb.isChecked && model.isWeight) {
                listAll.add(model)
            } else if (!binding.weigtUnitCb.isChecked) {
                listAll.add(model)
            } else {
                continue
            }
        }
        for (model in listAll) {
            // This compares against the unit passed in the arguments, not the adapter's current
            // pick, so the first unit stays in front.
            if (mSelectUnitModel?.id == model.id) {
                result.add(0, model)
            } else {
                result.add(model)
            }
        }


        if (TextUtils.isEmpty(key)) {
            adapterList.clear()
            adapterList.addAll(result)
        } else {
            adapterList.clear()
            val filteredList = mutableListOf<UnitModel>()

            // The key matches as a case-insensitive substring of either the English id or the
            // name.
            for (unitModel in result) {
                // 检查单位英文标识和单位名称是否包含搜索关键词
                if (unitModel.unitEngId.contains(key, ignoreCase = true) ||
                    unitModel.unitName.contains(key, ignoreCase = true)
                ) {
                    filteredList.add(unitModel)
                }
            }
            adapterList.clear()
            adapterList.addAll(filteredList)
        }


        // The adapter is null until onViewCreated creates it, so an earlier call only fills
        // adapterList.
        adapter?.notifyDataSetChanged()
    }

    /**
     * This holds the unfiltered source. Because submit searches it, a pick hidden by the current
     * filter still resolves.
     */
    private val list: MutableList<UnitModel> = mutableListOf()

    private var adapter: UnitSelectAdapter? = null


    /**
     * The adapter gets this same list object, which is cleared and refilled in place so the
     * adapter sees each rebuild.
     */
    private val adapterList: MutableList<UnitModel> = mutableListOf()

    private var mSelectUnitModel: UnitModel? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there are no arguments, there is no preselected unit and the product counts as
        // non-weight.
        mSelectUnitModel = arguments?.getSerializable(INTENT_SELECT_UNIT) as UnitModel?
        if (arguments?.getBoolean(INTENT_IS_WEIGHT, false) ?: false) {// 称重货品
            isWeightProduct = true
        } else {
            isWeightProduct = false
        }
        // A weight product forces the box on and hides it, so only weight units can be listed.
        // This runs before the checked listener is attached at 184, so it posts no query.
        if (isWeightProduct) {
            binding.weigtUnitCb.isChecked = true
            binding.weigtUnitCb.visibility = View.GONE
        } else {
            binding.weigtUnitCb.isChecked = false
            binding.weigtUnitCb.visibility = View.VISIBLE
        }

        adapter = UnitSelectAdapter(context, adapterList);
        binding.unitGv.setAdapter(adapter);
        // The selection is tracked by unitEngId and may be null.
        adapter!!.selectUnit = mSelectUnitModel?.unitEngId

        searchBinding.searchEt.addTextChangedListener(object : OnTextChangeListener() {
            override fun onTextChange(s: String?) {
                if (TextUtils.isEmpty(s))
                    searchBinding.searchDeleteIv.visibility = View.INVISIBLE
                else
                    searchBinding.searchDeleteIv.visibility = View.VISIBLE
                handler.removeMessages(SEARCH_TYPE)
                // Typing waits 800 ms before the query runs; a checkbox change waits 500 ms.
                handler.sendEmptyMessageDelayed(SEARCH_TYPE, 800)
            }
        })
        searchBinding.searchEt.inputType = EditorInfo.TYPE_CLASS_TEXT
        searchBinding.searchEt.hint = I18nUtils.getString(R.string.qing_shu_ru_dan_wei_zhong_gying_wen_ming_cheng)
        binding.cancelBtn.setOnClickListener(this)
        binding.closeIv.setOnClickListener(this)

        binding.submitBtn.setOnClickListener(this)

        binding.unitGv.setOnItemClickListener({ adapterView, view, i, l ->
            if (i >= adapterList.size) {
                return@setOnItemClickListener
            }
            val productModel = adapterList.get(i)
            // A click only moves the highlight; nothing is returned until submit.
            adapter!!.selectUnit = productModel.unitEngId
        })

        searchBinding.searchDeleteIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // Clearing the text fires the text listener, which hides this icon and schedules a
            // full reload.
            searchBinding.searchEt.setText("")
        }

        binding.weigtUnitCb.setOnCheckedChangeListener { _, _ ->
            handler.removeMessages(SEARCH_TYPE)
            handler.sendEmptyMessageDelayed(SEARCH_TYPE, 500)
        }

        val unitList = DataManager.getInstance().getUnitList()
        if (unitList != null) {
            list.addAll(unitList)
        }
        // The first fill is called directly instead of through the handler, so the grid is
        // populated at once.
        queryProductType()
    }

    override fun onClick(v: View?) {
        val id = v?.id ?: return
        when (id) {
            binding.cancelBtn.id, binding.closeIv.id -> dismiss()
            binding.submitBtn.id -> submit()
        }
    }


    private fun submit() {

        // The listener gets null when nothing is selected or the id is not in list. The dialog is
        // dismissed either way.
        listener?.callback(list.firstOrNull { it.unitEngId == adapter?.selectUnit })

        dismiss()
    }

    override fun dismiss() {
        // Cancel, close and submit all end here, so the keyboard is hidden before every dismissal.
        KeyboardUtils.hideInput(searchBinding.searchEt, activity)
        super.dismiss()
    }

    lateinit var binding: FragmentSelectUnitBinding

    companion object {
        const val INTENT_SELECT_UNIT: String = "intent_select_unit"
        const val INTENT_IS_WEIGHT: String = "intent_WEIGHT_PRODUCT"

        @JvmOverloads
        fun newInstance(
            selectUnit: UnitModel?,
            isWeightProduct: Boolean = false
        ): SelectUnitFragment {
            val args = Bundle()
            args.putSerializable(INTENT_SELECT_UNIT, selectUnit)
            args.putBoolean(INTENT_IS_WEIGHT, isWeightProduct)
            val fragment = SelectUnitFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
