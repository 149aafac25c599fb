/*
 * Builds one settings row with a title, an optional content line, a right-side control slot and an
 * expandable area below. Row taps go to the right control, whose expandCallBack, set in updateUi,
 * shows or hides the expand area; values and checks combine both children.
 */
package com.talvatia.pay.saas.views.configSet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.databinding.ItemSettingTextBinding
import java.util.LinkedHashMap

class ItemTitleView(context: BaseActivity, var title: String, var rightView: ItemAction?, private var mExpandView: ItemAction? = null, private var content: String? = "") : RelativeLayout(context),
    ItemAction {


    var mInitParams: ViewInitParams? = null
    private var binding: ItemSettingTextBinding? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_setting_text, this)
        binding = ItemSettingTextBinding.bind(rootView)
        // Forwarding taps on the whole row to the first child of rightFl lets the row act as the
        // control's button.
        binding?.root?.setOnClickListener {
            binding?.rightFl?.getChildAt(0)?.performClick()
        }
        binding?.rightFl?.removeAllViews()
        rightView?.let {
            binding?.rightFl?.addView(it as BaseRightView)
        }
        binding?.expandView?.removeAllViews()
        mExpandView?.let {
            (it as View)
                .let { view ->
                    (view.parent as? ViewGroup)?.removeView(view)
                    // Detaching first is needed because Android refuses to add a view that still
                    // has a parent.
                    binding?.expandView?.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }

        }
    }

    var callBack: (isShow: Boolean) -> Unit = {
        binding?.expandView?.visibility = if (it) VISIBLE else GONE
    }

    fun setContent(content: String?) {
        if (content.isNullOrEmpty().not()) {
            binding?.contentTv?.visibility = VISIBLE
            binding?.contentTv?.text = content
        } else {
            binding?.contentTv?.visibility = GONE
        }
    }

    /**
     * Expand view keys go in last, so on a duplicate key its value replaces the right control's.
     */
    override fun getKeyValue(): MutableMap<String, Any?> {
        return LinkedHashMap<String, Any?>()
            .apply {
                rightView?.let {
                    putAll(it.getKeyValue())
                }
                mExpandView?.let {
                    putAll(it.getKeyValue())
                }
            }
    }

    /**
     * The callback is assigned before rightView.updateUi runs, so the control's loaded state sets
     * the expand area at once.
     */
    override fun updateUi() {
        (rightView as? BaseRightView)?.expandCallBack = callBack
        mInitParams?.run {
            if (null != this.item) {
                // Content shows only when non-empty, on projects that are neither pad nor ZZSY;
                // otherwise it is hidden.
                if (!content.isNullOrEmpty() && !LMAppConfig.isPadProject() && !LMAppConfig.isZZSYProject()) {
                    binding?.contentTv?.visibility = VISIBLE
                    setContent(content)
                } else {
                    binding?.contentTv?.visibility = GONE
                    setContent("")
                }
            }

        }
        mExpandView?.updateUi()
        binding?.titleTv?.text = title
        rightView?.updateUi()
    }

    override fun check(): Boolean {
        // A hidden or detached row, or one in a hidden parent, passes; otherwise rightView must
        // exist and pass, and an expand view, if any, must pass.
        return if (visibility == GONE || parent == null || (parent as ViewGroup).visibility == GONE) true else (rightView?.check() ?: false && mExpandView?.check() ?: true)
    }

    override fun setTrue(trueStr: String) {

    }
}
