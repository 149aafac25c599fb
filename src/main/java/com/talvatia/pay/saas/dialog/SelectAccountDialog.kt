/*
 * Shows a searchable two-column list of order accounts and returns the one chosen to a listener.
 * The dialog builds its view and window size, then fetches accounts through DataManager into
 * historyList and copies them into list, which the adapter displays. Typing in the search field
 * schedules searchAccount through the handler, and searchAccount refills list from historyList.
 * Submit passes selectModel to the listener, and dismissal tears down the search state.
 */
package com.talvatia.pay.saas.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.DialogSelectAccountErBinding
import com.talvatia.pay.saas.databinding.IncludeSearchProductLayoutBinding
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.model.OrderAccountModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

/**
 * Instances should be made with newInstance so the name and phone arguments are set.
 */
class SelectAccountDialog : DialogFragment() {
    var adapter: QuickAdapter<OrderAccountModel>? = null
    lateinit var binding: DialogSelectAccountErBinding
    lateinit var searchBinding: IncludeSearchProductLayoutBinding
    var listener: SelectAccountListener? = null
    var selectModel: OrderAccountModel? = null
    /**
     * Rows the adapter shows; it is cleared and refilled in place, so the adapter keeps the same
     * reference.
     */
    var list: MutableList<OrderAccountModel> = mutableListOf()
    /**
     * Every account from the last load; searches filter from here and never change it.
     */
    var historyList: MutableList<OrderAccountModel> = mutableListOf()

    /**
     * Built with the no-Looper Handler constructor, so it posts to the looper of the thread that
     * creates the fragment. Any message it receives runs a search.
     */
    var handler: Handler = Handler(Handler.Callback {
        searchAccount()
        return@Callback true
    })

    // Debounces search input: the search runs 800 ms after the last text change
    var textChangeListener: OnTextChangeListener = object : OnTextChangeListener() {

        override fun onTextChange(text: String) {
            handler.removeMessages(0)
            handler.sendEmptyMessageDelayed(0, 800)
        }

    }

    /**
     * The match is a case-sensitive substring test on name or phone. For example, "138" keeps an
     * account whose phone is "13800001111". An empty query restores the full history.
     */
    private fun searchAccount() {
        val s = searchBinding.searchEt.text.toString()
        list.clear()
        if (!TextUtils.isEmpty(s)) {
            historyList.forEach {
                if (it.accountName.contains(s) || it.accountPhone.contains(s)) {
                    list.add(it)
                }
            }
        } else {
            list.addAll(historyList)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = getDialog()?.window
        binding = DialogSelectAccountErBinding.inflate(inflater)
        searchBinding = binding.searcLl
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        // Sizes the window from ViewHelps.widthPs and heightPs. For example, widthPs 1080 gives a
        // width of 972.
        window?.setLayout((ViewHelps.widthPs * 0.9).toInt(), (ViewHelps.heightPs * 0.7).toInt())
        window?.setGravity(Gravity.CENTER)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RecyclerViewUitl.setGrid(binding.accountRw, 2)
        val name = arguments?.getString(INTENT_NAME, "")
        val phone = arguments?.getString(INTENT_PHONE, "")
        // newInstance leaves out empty values, and getString then falls back to "". A preselection
        // is built only when at least one value is non-empty; for example, name "A" with no phone
        // gives accountName "A" and accountPhone "".
        if(!TextUtils.isEmpty(name) || !TextUtils.isEmpty(phone)){
            val item = OrderAccountModel()
            item.accountName = name
            item.accountPhone = phone
            selectModel = item
        }
        binding.titleTv.setText(I18nUtils.getString(R.string.xuan_ze_gua_zhang_ren))
        searchBinding.searchEt.setHint(I18nUtils.getString(R.string.qing_shu_ru_gua_zhang_ren_ming_cheng_huo_shou_ji_hao))
        adapter = AccountListAdapter(this, list).also { binding.accountRw.adapter = it }

        binding.submitBtn.setOnClickListener {
            // Drops a second tap that ClickUtils counts as too fast, so the listener is not called
            // twice.
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            if (selectModel == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_gua_zhang_ren_i))
                return@setOnClickListener
            }
            // The listener runs before dismiss, while the dialog is still attached.
            listener?.callBack(selectModel!!)
            dismiss()
        }

        binding.cancelBtn.setOnClickListener { dismiss() }
        searchBinding.searchEt.addTextChangedListener(textChangeListener)
        loadAccounter()
    }

    private fun loadAccounter() {
        // Both lists are rebuilt on every response. On failure they stay empty and the no-data
        // view is shown instead of the list.
        DataManager.getInstance().getOrderAccountList { info ->
            list.clear()
            historyList.clear()
            if (info.success) {
                historyList.addAll(info.obj)
                list.addAll(historyList)
            }
            if (list.isEmpty()) {
                binding.accountRw.visibility = View.INVISIBLE
                binding.noDataView.visibility = View.VISIBLE
            } else {
                binding.accountRw.visibility = View.VISIBLE
                binding.noDataView.visibility = View.GONE
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The watcher is removed and pending messages are cleared before the text is reset. This
        // keeps setText("") from scheduling a search on a dialog that is closing.
        searchBinding.searchEt.removeTextChangedListener(textChangeListener)
        handler.removeMessages(0)
        searchBinding.searchEt.setText("")
        KeyboardUtils.hideInput(searchBinding.searchEt, activity)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    interface SelectAccountListener {
        fun callBack(model: OrderAccountModel)
    }

    companion object {

        const val INTENT_NAME = "intent_name"
        const val INTENT_PHONE = "intent_phone"

        fun newInstance(
            name: String?,
            phone: String?
        ): SelectAccountDialog {
            val args: Bundle = Bundle()
            if(!TextUtils.isEmpty(name)){
                args.putString(INTENT_NAME, name)
            }
            if(!TextUtils.isEmpty(phone)){
                args.putString(INTENT_PHONE, phone)
            }
            val fragment = SelectAccountDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
