/*
 * A settings row that lets the user pick one KeyValueModel option, with a placeholder default
 * option always placed first, and that can show an extra input view for some options. initData
 * must run after construction: it fills selectContents from config, places config.expandView
 * inside actionView, and wires the picker, which opens a SelectFragment. The picked item is stored
 * back into config.selectedItem. checkData and getData read config.selectedItem, so they follow
 * the latest pick. An item with isHandle shows actionView and hands checks and data to the expand
 * view; any other item gives its own value, or null for the default.
 */
package com.talvatia.pay.saas.views.batchSetViews.Items

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.ViewBatchSettingOneFuncBinding
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.views.batchSetViews.BaseViewInitConfig
import com.talvatia.pay.saas.views.batchSetViews.CheckAction
import com.talvatia.pay.saas.views.batchSetViews.ViewAction
import com.talvatia.pay.translate.I18nUtils

/**
 * 将ui与逻辑写在一起了
 *
 */
class ItemBatchSetView @JvmOverloads constructor(context: Context, var activity: AppCompatActivity, var config:BaseViewInitConfig, attrs: AttributeSet?=null, defStyleAttr: Int=0)
    : ConstraintLayout(context, attrs, defStyleAttr), ViewAction, CheckAction{
    companion object{
        /**
         * Value that marks the default option; getData returns null whenever the selected item
         * carries it.
         */
        const val DEFAUT_ID = Int.MAX_VALUE
    }
    lateinit var binding: ViewBatchSettingOneFuncBinding
    override var view:ViewGroup? = null
    var selectContents = mutableListOf<KeyValueModel>()
    /**
     * A new instance per row; initData makes it the first entry of selectContents and the fallback
     * selection.
     */
    var defaultSelectItem = KeyValueModel(I18nUtils.getString(R.string.bao_chi_xian_zhuang), DEFAUT_ID)



    init {
        LayoutInflater.from(context).inflate(R.layout.view_batch_setting_one_func, this)
        // The view has no parent yet inside init, so rootView is this view, which now holds the
        // inflated children.
        binding = ViewBatchSettingOneFuncBinding.bind(rootView)
        // Full parent width, with the height following the content.
        val lp = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        binding.root.layoutParams = lp
    }
    fun initData(){
        // Falling back to the default here keeps the non-null assertions in the click listener and
        // getData from failing.
        if(null == config.selectedItem){
            config.selectedItem = defaultSelectItem
        }
        // The extra input area is shown only for an option marked isHandle.
        if(null != config.selectedItem && config.selectedItem!!.isHandle){
            binding.actionView.visibility = VISIBLE
        }else{
            binding.actionView.visibility = GONE
        }
        binding.selectActionTv.text = config.selectedItem?.key
        binding.actionView.removeAllViews()
        config.apply {
            this@ItemBatchSetView.binding.titleTv.text = title
            // The list is rebuilt on each call so repeated initData calls do not stack entries.
            // For example, selectItems [A, null, B] gives [default, A, B].
            selectContents.clear()
            selectContents.add(defaultSelectItem)
            selectContents.addAll(this.selectItems.filterNotNull())
            //动作view展示
            when(true){
                (null != this.expandView) ->{
                    // Adding a view that already has a parent throws, so it is first detached from
                    // the host recorded on the last call.
                    if(this.expandView!!.view != null){
                        this.expandView!!.view!!.removeAllViews()
                    }
                    binding.actionView.removeAllViews()
                    // The cast requires expandView to be an actual View at runtime.
                    binding.actionView.addView(this.expandView as View)
                    // Records the new host so a later initData can detach the view again.
                    this.expandView!!.view = binding.actionView
                }
                else -> {}
            }
        }
        binding.selectActionTv.text = config.selectedItem?.key
        // With only the default option there is nothing to choose, so the picker is hidden but
        // keeps its space.
        if(selectContents.size ==1 && selectContents.contains(defaultSelectItem)){
            binding.selectActionTv.visibility = INVISIBLE
        }else{
            binding.selectActionTv.visibility = VISIBLE
        }
        binding.selectActionTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val selectFragment = SelectFragment.newInstance(false, "", false)
            selectFragment.showHeightercentage = 0.4
            // The current selection is passed as the preselected entry.
            selectFragment.setData(selectContents, mutableListOf(config.selectedItem!!))
            selectFragment.listener = object : SelectFragment.OnComfirmListener {
                override fun callback(selectItems: List<Any>) {
                    if (selectItems.isNotEmpty()) {
                        val selctItem: KeyValueModel? = selectItems.get(0) as KeyValueModel?
                        selctItem?.let {
                            // 如果是同一个不做改变
                            if(selctItem == config.selectedItem){
                                return
                            }
                            // Writing to config is what makes getData and checkData return the new
                            // choice.
                            config.selectedItem = selctItem
                            if(config.selectedItem!!.isHandle){
                                binding.actionView.visibility = VISIBLE
                            }else{
                                binding.actionView.visibility = GONE
                            }
                            binding.selectActionTv.text = config.selectedItem?.key
                        }
                    }
                }
            }
            selectFragment.show(activity.supportFragmentManager, "select_item")
        }
    }

    override fun checkData(): String {
        // The result is the expand view's message only for an isHandle item with an expand view,
        // and a null message becomes "". In every other case it is "".
        val checkResult = if(null != config.selectedItem && config.selectedItem!!.isHandle && null != config.expandView && null != config.expandView){
            config.expandView!!.checkData() ?: ""
        }else{
            ""
        }
        return checkResult
    }

    /**
     * Example: for an item with value 3 and no isHandle the result is 3. For the default item it
     * is null. For an isHandle item with an expand view, it is whatever that view's getData
     * returns.
     */
    override fun getData(): Any? {
        if(null != config.selectedItem && DEFAUT_ID == config.selectedItem!!.value){
            return null
        }
        val data =  if(null != config.selectedItem && null != config.selectedItem && config.selectedItem!!.isHandle && null != config.expandView ){
            config.expandView!!.getData()
        }else{
            config.selectedItem?.value
        }
        return data
    }

    override fun getFunType(): Int? {
        return config.type
    }

    override fun getParamKey(): String {
        return config.paramKey
    }

    override fun getExpandView(): CheckAction? {
        return config.expandView
    }

    /**
     * Rows are equal when their config.type matches. hashCode uses the same field and gives 0 for
     * a null type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ItemBatchSetView
        if (config.type != other.config.type) return false
        return true
    }

    override fun hashCode(): Int {
        return config.type?.hashCode() ?: 0
    }
}
