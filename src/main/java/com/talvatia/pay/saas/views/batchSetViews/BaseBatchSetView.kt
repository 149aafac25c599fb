/*
 * Abstract row for a batch-edit screen, made of a title, a selection label and an optional action
 * view supplied by a subclass. The init block inflates the layout and puts a default "keep
 * current" item first in selectContents. It then calls getTitle, initData and getActionView in
 * that order. These run from the superclass constructor, before subclass property initialisers, so
 * they must not rely on subclass fields. Tapping the label opens SelectFragment with the current
 * choice; the first returned model becomes mSelectItem, or the default when nothing is returned.
 */
package com.talvatia.pay.saas.views.batchSetViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.ViewBatchSettingOneFuncBinding
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

abstract class BaseBatchSetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {


    lateinit var binding: ViewBatchSettingOneFuncBinding
    abstract fun getType(): Int;
    abstract fun getTitle(): String;

    /**
     * The default item is added first, so options that initData adds follow it.
     */
    open var selectContents: MutableList<KeyValueModel> = arrayListOf();
    var defaultSelectItem: KeyValueModel = KeyValueModel(
        I18nUtils.getString(R.string.bao_chi_xian_zhuang),
        DEFAUT_ID
    )
    /**
     * Starts as the same object as defaultSelectItem, and the selection resets to it when the
     * picker returns nothing.
     */
    open var mSelectItem: KeyValueModel = defaultSelectItem;

    abstract fun initData()

    /**
     * 批量修改数据
     */
    abstract fun getSetInfo(): Any;

    abstract fun checkSetInfo(): String;


    abstract fun getActionView(): View?;

    init {
        LayoutInflater.from(context).inflate(R.layout.view_batch_setting_one_func, this)
        binding = ViewBatchSettingOneFuncBinding.bind(rootView)
        selectContents.add(defaultSelectItem)
        binding?.titleTv?.text = getTitle()
        initData();
        binding?.selectActionTv?.text = defaultSelectItem?.key
        binding?.actionView?.removeAllViews()
        var view = getActionView()
        // Without an action view the label's click listener is cleared, so no selection can be
        // made.
        if (view != null) {
            binding?.actionView?.addView(view)
            binding?.selectActionTv?.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                var f = SelectFragment.newInstance(false, "",false).apply {
                    setData(selectContents, arrayListOf(mSelectItem))
                    listener = object : SelectFragment.OnComfirmListener {
                        override fun callback(models: List<Any>) { val selects = models as List<KeyValueModel?>
                            if (!selects.isNullOrEmpty()) {
                                mSelectItem = selects.get(0)!!;
                                binding?.selectActionTv?.text = mSelectItem?.key
                            } else {
                                mSelectItem = defaultSelectItem;
                                binding?.selectActionTv?.text = defaultSelectItem?.key
                            }
                        }

                    }
                }
                (AppUtils.unwrap(context) as? FragmentActivity)?.supportFragmentManager?.let {
                    f.show(it, "SelectFragment")
                }
            }
        } else {
            binding?.selectActionTv?.setOnClickListener(null)
        }
    }

    companion object {
        /**
         * Id carried by the default item.
         */
        const val DEFAUT_ID = Int.MAX_VALUE;
    }


}
