package com.talvatia.pay.saas.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentSelectProductPropertiesBinding
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.params.PageParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

/**
 * Picks a product's attributes (or feedings, by spec type) from the shop's spec templates. The
 * ones already on the product (setList) start checked; confirm hands back the checked ones.
 */
class SelectPropertiesFragment : AppCompatDialogFragment() {

    interface OnComfirmListener {
        fun selectCallBack(selectList: MutableList<ShopSpecModel>)
    }

    private lateinit var binding: FragmentSelectProductPropertiesBinding
    private var listener: OnComfirmListener? = null
    private val specList: MutableList<ShopSpecModel> = ArrayList()
    private val selectedIds: MutableSet<Long> = LinkedHashSet()
    private var adapter: QuickAdapter<ShopSpecModel>? = null

    fun setList(list: MutableSet<ShopSpecModel>) {
        selectedIds.clear()
        list.forEach { selectedIds.add(it.specTempId) }
    }

    fun setListener(listener: OnComfirmListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectProductPropertiesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backIv.setOnClickListener { dismissAllowingStateLoss() }
        RecyclerViewUitl.setVertcal(binding.propertiesRw)
        adapter = object : QuickAdapter<ShopSpecModel>(specList) {
            override fun getLayoutId(viewType: Int): Int = R.layout.item_select_properties

            override fun convert(holder: VH?, data: ShopSpecModel?, position: Int) {
                val model = data ?: return
                val checkBox = holder?.getView<CheckBox>(R.id.selectCb) ?: return
                checkBox.text = model.specName
                checkBox.isChecked = selectedIds.contains(model.specTempId)
                holder.itemView.setOnClickListener {
                    if (!selectedIds.remove(model.specTempId)) selectedIds.add(model.specTempId)
                    notifyItemChanged(position)
                    updateCount()
                }
            }
        }
        binding.propertiesRw.adapter = adapter
        binding.allSelectCb.setOnClickListener {
            if (binding.allSelectCb.isChecked) {
                specList.forEach { selectedIds.add(it.specTempId) }
            } else {
                selectedIds.clear()
            }
            adapter?.notifyDataSetChanged()
            updateCount()
        }
        binding.submitBtn.setOnClickListener {
            listener?.selectCallBack(specList.filter { selectedIds.contains(it.specTempId) }.toMutableList())
            dismissAllowingStateLoss()
        }
        loadData()
    }

    private fun loadData() {
        val specType = arguments?.getString(SPEC_TYPE, "00") ?: "00"
        DataManager.getInstance().querySpecTempPageList(specType, "01", "", PageParams()) { status ->
            if (!isAdded) return@querySpecTempPageList
            specList.clear()
            if (status.success) {
                @Suppress("UNCHECKED_CAST")
                (status.obj as List<ShopSpecModel>?)?.let { specList.addAll(it) }
            } else {
                AppInfoUtils.toast(status.msg)
            }
            binding.noDataView.visibility = if (specList.isEmpty()) View.VISIBLE else View.GONE
            adapter?.notifyDataSetChanged()
            updateCount()
        }
    }

    private fun updateCount() {
        val count = specList.count { selectedIds.contains(it.specTempId) }
        binding.alreadySelectCountTv.text = I18nUtils.getString(R.string.yi_xuan_b) + count
        binding.allSelectCb.isChecked = specList.isNotEmpty() && count == specList.size
    }

    companion object {
        const val SPEC_TYPE = "spec_type"

        @JvmStatic
        fun getInstance(specType: String): SelectPropertiesFragment {
            val fragment = SelectPropertiesFragment()
            fragment.arguments = Bundle().apply { putString(SPEC_TYPE, specType) }
            return fragment
        }
    }
}
