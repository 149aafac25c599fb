/*
 * Shows a list of KeyValueModel rows as a dialog for single or multiple choice, either as a bottom
 * sheet or full screen. Callers build it with newInstance, supply rows through setData or
 * onlyUpdate, and set listeners before showing it. onCreateView reads the arguments to size the
 * window, and onViewCreated builds ChooseListAdapter over chooseList and selectList. Submitting
 * hands the adapter's checks to the listener and, by default, dismisses the dialog. With
 * setHideSumbit, a tap on a row submits at once.
 */
package com.talvatia.pay.saas.fragment.product

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.ChooseListAdapter
import com.talvatia.pay.saas.databinding.FragmentSelectBinding
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

/**
 * 多选、单选列表fragment
 */
class SelectFragment : AppCompatDialogFragment(), View.OnClickListener {

    //底部动作按钮的回调
    interface OnActionListener {
        fun callback()
    }

    companion object {
        const val INTENT_CAN_MORE_SELECT = "intent_more_select"
        const val INTENT_TITLE_NAME = "intent_title_name"
        const val INTENT_ALL_SRCEEN = "intent_all_srceen"

        /**
         * Defaults give an empty title and a half-screen sheet. A true moreSelect is still turned
         * off in onViewCreated if submit was hidden.
         */
        fun newInstance(moreSelect: Boolean, titleName: String = "", isFullSrceen: Boolean = false): SelectFragment {
            val args = Bundle()
            args.putBoolean(INTENT_CAN_MORE_SELECT, moreSelect)
            args.putBoolean(INTENT_ALL_SRCEEN, isFullSrceen)
            args.putString(INTENT_TITLE_NAME, titleName)
            val fragment = SelectFragment()
            fragment.arguments = args
            return fragment
        }
    }

    interface OnCloseListener {
        fun onClick(fragment: SelectFragment, confirm: Boolean, checks: List<KeyValueModel>)


    }


    interface OnComfirmListener {
        fun callback(models: List<Any>)
    }




    lateinit var binding: FragmentSelectBinding

    private var actionListener: OnActionListener? = null

    /**
     * Recomputed in onViewCreated from the arguments and hideSumbit, so the argument, not this
     * field, decides the mode.
     */
    private var isMuliple = false

    //隐藏确认按钮
    private var hideSumbit = false

    var listener: OnComfirmListener? = null

    private var mAdapter: ChooseListAdapter? = null

    //存放列表数据
    private var chooseList: ArrayList<KeyValueModel> = ArrayList()

    //如果是多选的话，那么这个会放选中的数据
    private var selectList: ArrayList<KeyValueModel> = ArrayList()

    //是否可以取消已选的内容
    var canCancelSelect = true

    //传入的标题名
    private var titleName = ""

    //是否提交后自动关闭，true自动关闭，false手动关闭
    var sumitAndDismiss = true

    /**
     * Read only in onViewCreated when an action listener is set, so change it before the view is
     * created.
     */
    var actionBtnTxt = I18nUtils.getString(R.string.xin_zeng)

    //当前view的高度占page的百分比，1就是全屏,只取高度
    var showHeightercentage = 0.70


    /**
     * Without a submit button, each row tap submits, so this forces single choice and
     * auto-dismiss. Call it before the view is created, because onViewCreated reads hideSumbit.
     */
    fun setHideSumbit(hideSumbit: Boolean) {
        this.hideSumbit = hideSumbit
        if (hideSumbit) {
            isMuliple = false
            sumitAndDismiss = true
        }
    }

    /**
     * Before the view exists mAdapter is null, so both lists are only stored and reach the adapter
     * when onViewCreated builds it.
     */
    fun setData(list: List<KeyValueModel>, sList: List<KeyValueModel>? = null) {
        chooseList.clear()
        chooseList.addAll(list)

        selectList.clear()
        if (sList != null) {
            selectList.addAll(sList)
        }

        mAdapter?.setCheckList(selectList)
        mAdapter?.notifyDataSetChanged()

    }

    /**
     * The one-argument form clears any previous selection.
     */
    fun setData(list: List<KeyValueModel>) {
        setData(list, null)
    }


    /**
     * 刷新列表，不重置已选的值
     */
    fun onlyUpdate(list: List<KeyValueModel>) {
        // selectList is left as is, so it can still hold models that are not among the new rows.
        chooseList.clear()
        chooseList.addAll(list)
        mAdapter?.notifyDataSetChanged()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the fragment has no dialog, window is null and every window call below is skipped.
        val dialog = dialog
        val window = dialog?.window
        binding = FragmentSelectBinding.inflate(inflater)

        val arguments = arguments
        // A missing key reads as false, so the default layout is the half-screen sheet.
        val allScreen = arguments?.getBoolean(INTENT_ALL_SRCEEN) == true

        //背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)


        if (allScreen) {
            //全屏
            binding.root.setPadding(0, 0, 0, 0)
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setGravity(Gravity.CENTER)
            binding.allSelectIv.visibility = View.VISIBLE
            binding.allSelectTv.visibility = View.VISIBLE
        } else {
            //半屏
            val w = ViewGroup.LayoutParams.MATCH_PARENT
            // Half-screen sheet: full window width, and height is a share of
            // ViewHelps.heightPs, e.g. 2000 * 0.70 = 1400. Set showHeightercentage before the view
            // is created, or it has no effect.
            val h = (ViewHelps.heightPs * showHeightercentage).toInt()
            window?.setLayout(w, h)
            window?.setGravity(Gravity.BOTTOM)
        }


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments

        //设置是否多选，默认单选
        isMuliple = arguments?.getBoolean(INTENT_CAN_MORE_SELECT, false) == true && !hideSumbit
        //获取传入的标题名
        titleName = arguments?.getString(INTENT_TITLE_NAME, "").toString()

        RecyclerViewUitl.setVertcal(binding.rv)
        mAdapter = ChooseListAdapter(chooseList, R.layout.item_choose)
        // Passing selectList here lets items preselected through setData before showing appear
        // checked.
        mAdapter!!.setCheckList(selectList)
        binding.rv.adapter = mAdapter
        mAdapter?.setMuliple(isMuliple)
        // The tap is passed to the adapter through setClickPosition; with hideSumbit the same tap
        // then submits right away.
        mAdapter?.setOnItemClick { position, view, model ->
            mAdapter!!.setClickPosition(position)
            //如果不要按钮，则点击即提交
            if (hideSumbit) {
                submit()
            }

        }

        binding.titleTv.text = titleName


        //关闭
        binding.submitBtn.setOnClickListener(this)
        binding.cancelIv.setOnClickListener(this)

        if (isMuliple) {
            binding.allSelectGp.visibility = View.VISIBLE
        } else {
            binding.allSelectGp.visibility = View.GONE
        }
        if (hideSumbit) {
            binding.submitBtn.visibility = View.GONE
            binding.line1.visibility = View.GONE
        }
        binding.allSelectTv.setOnClickListener(this)
        binding.allSelectIv.setOnClickListener(this)

        // For example, 5 rows with 5 preselected start with the all-select icon on. An empty list
        // with no selection also matches, since 0 equals 0.
        if (selectList.size == chooseList.size) {
            binding.allSelectIv.isSelected = true
        }

        // The action button appears only if setActionListener ran before the view was created.
        if (actionListener != null) {
            binding.actoinBtn.text = actionBtnTxt
            binding.actoinBtn.visibility = View.VISIBLE
            binding.actoinBtn.setOnClickListener {
                // Fast repeated taps are dropped so the callback is not fired twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                actionListener?.callback()
            }
        } else {
            binding.actoinBtn.visibility = View.GONE

        }


    }

    override fun onClick(v: View?) {

        when (v?.id) {
            binding.cancelIv.id -> {
                dismiss()
            }
            binding.submitBtn.id -> {
                //确认
                submit()
            }
            // Toggles on the icon's selected state. If it is on, the adapter's checks and
            // selectList are cleared, leaving nothing checked. If it is off, every row is copied
            // into selectList and handed to the adapter. For example, with 3 of 5 checked and the
            // icon off, all 5 become checked and the icon turns on.
            binding.allSelectIv.id, binding.allSelectTv.id -> {

                if (ClickUtils.isFastDoubleClick()) {
                    return
                }

                //全选操作
                val boolean = binding.allSelectIv.isSelected
                mAdapter?.getChecks()?.clear()
                selectList.clear()

                //如果没被全选，则全选
                if (!boolean) {
                    selectList.addAll(chooseList)
                    mAdapter?.setCheckList(selectList)
                }

                mAdapter?.notifyDataSetChanged()

                binding.allSelectIv.isSelected = !boolean
            }
        }


    }


    /**
     * 确认提交
     */
    private fun submit() {
        // The callback fires only when both the adapter and a listener exist; the checks are cast
        // to List<Any> for OnComfirmListener.
        mAdapter?.let { a ->
            listener?.let { l ->
                val list = a.getChecks()
                l.callback(list as List<Any>)
            }
        }

        // With sumitAndDismiss false the dialog stays open after the callback, and the caller must
        // dismiss it.
        if (sumitAndDismiss) {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    fun getActionListener(): OnActionListener? {
        return actionListener
    }

    fun setActionListener(actionListener: OnActionListener?) {
        this.actionListener = actionListener
    }

    /**
     * Lambda form of listener: on submit it gets this fragment and the checked models.
     */
    fun setListener(callback: (SelectFragment, List<KeyValueModel>) -> Unit) {
        // Wraps the lambda as the OnComfirmListener, replacing any listener set earlier.
        // filterIsInstance keeps only KeyValueModel elements from the submitted list.
        listener = object : OnComfirmListener {
            override fun callback(models: List<Any>) = callback(this@SelectFragment, models.filterIsInstance<KeyValueModel>())
        }
    }
}
