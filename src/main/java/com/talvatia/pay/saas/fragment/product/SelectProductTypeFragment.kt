/*
 * Shows a full-screen dialog that lists product types loaded from the data layer, lets the user
 * search them by name, and, when the check flag is set, select several types and hand them back.
 * onViewCreated reads the arguments, sets up the adapter, search field and buttons, and then loads
 * the full list once; that load also fills allList for select-all. Typing in the search box is
 * debounced through the main-thread handler into queryProductType. Both load paths go through
 * getDatas, which turns the callback request into a suspend call. On submit, the adapter's checked
 * set goes to the OnComfirmListener.
 */
package com.talvatia.pay.saas.fragment.product

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.MultiAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.data.SPData
import com.talvatia.pay.saas.databinding.FragmentProductTypeBinding
import com.talvatia.pay.saas.databinding.IncludeSearchProductLayoutBinding
import com.talvatia.pay.saas.dialog.AddTypeDialog
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 分组选择，支持多选
 */
class SelectProductTypeFragment : AppCompatDialogFragment(), View.OnClickListener {
    lateinit var binding: FragmentProductTypeBinding
    lateinit var searchBinding: IncludeSearchProductLayoutBinding
    /**
     * Top-level types currently shown; both load paths clear and refill this same instance rather
     * than replacing it.
     */
    var list: MutableList<ProductTypeModel> = arrayListOf()
    var adapter: MultiAdapter? = null
    var listener: OnComfirmListener? = null
    /**
     * Type ids taken from the INTENT_SELECT_LIST argument, converted from Integer to Long, and
     * handed to the adapter together with selectModelSet.
     */
    private var selectList: MutableList<Long>? = null
    /**
     * When false, every loaded type's subTypeList is cleared, so only top-level types are listed
     * and counted for select-all.
     */
    var showSubType: Boolean = true
    private var selectModelSet: MutableSet<ProductTypeModel> = mutableSetOf()

    /**
     * 是否可以选择
     */
    private var canCheck = false
    /**
     * Passed unchanged as the filter argument of every type-list request made by getDatas.
     */
    var filterNoGoods = "0"

    /**
     * 用于全选
     */
    private var allList: MutableList<ProductTypeModel> = arrayListOf()

    /**
     * 是否允许不选择分组直接提交
     */
    var canNoSelect: Boolean = true

    /**
     * 提交并关闭
     */
    var sunmitAndDismiss = true
    /**
     * The adapter receives whatever set this field holds when onViewCreated runs, so call this
     * before the view is created.
     */
    fun setSelectSet(selectModelSet: Set<ProductTypeModel>?) {
        this.selectModelSet = selectModelSet as MutableSet<ProductTypeModel>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentProductTypeBinding.inflate(inflater)
        searchBinding = binding.inclueSearch

        val window = dialog?.window

        // Padding is zeroed on both the content and the window decor so the layout can reach the
        // edges of the full-screen window set in onStart.
        binding.root.setPadding(0, 0, 0, 0)
        window?.decorView?.setPadding(0, 0, 0, 0)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Done in onStart because the dialog window exists by then; a transparent background plus
        // MATCH_PARENT makes the dialog cover the screen.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // the app set Gravity.Bottom the dialog will come on the bottom
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intent = arguments
        selectList = arrayListOf()

        intent?.getIntegerArrayList(INTENT_SELECT_LIST)?.map {
            selectList?.add(it.toLong())
        }
        // newInstance always writes this flag, and the bottom bar with submit and select-all is
        // shown only when it is true.
        canCheck = intent?.getBoolean(INTENT_CAN_CHECK_TYPE, false)!!
        if (canCheck) {
            binding.bottomLy.visibility = View.VISIBLE
        } else {
            binding.bottomLy.visibility = View.GONE
        }
        // This first setup is overridden by the check further down, which makes the final decision
        // on the add button's visibility and click handler.
        if (AppPermissionHelps.actionCheckPermission(700402060000L)) {
            binding.addTypeBtn.setOnClickListener(this)
            binding.addTypeBtn.visibility = View.VISIBLE
        } else {
            binding.addTypeBtn.visibility = View.GONE
        }
        adapter = MultiAdapter(context)
        adapter?.setCanCheck(canCheck)

        adapter?.apply {
            // list is still empty at this point; the load coroutine below fills it and then calls
            // notifyDataSetChanged.
            setList(this@SelectProductTypeFragment.list, selectModelSet, selectList)


            binding.spinListView.adapter = this

        }

        // The add button stays hidden if the user model is limited for goods types or the
        // permission is missing; otherwise its click opens the add-type dialog.
        if (LoginCtrl.getInstance().userModel?.isGoodsTypeLimit == true || !AppPermissionHelps.actionCheckPermission(700402060000L)) {
            binding.addTypeBtn.visibility = View.GONE
        } else {
            binding.addTypeBtn.visibility = View.VISIBLE
            binding.addTypeBtn.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                DialogUtils.showAddTypeDialog(
                    context,
                    childFragmentManager,
                    object : AddTypeDialog.OnTypeListener {
                        override fun onDismisListener(dialog: AppCompatDialogFragment?) {

                        }

                        override fun onTypeNameCallback(text: String) {

                        }

                        // After types are added, the list reloads with an empty query, so any
                        // search text in the box is not applied to the reload.
                        override fun onTypeNameCallBackList(list: MutableList<ProductTypeModel>) {
                            queryProductType("")
                        }

                        override fun onTypeBarCodeName(type: String) {

                        }

                        override fun onTypeUnitCodeName(type: String) {

                        }

                    }
                )
            }
        }
        searchBinding.searchEt.addTextChangedListener(object : OnTextChangeListener() {
            override fun onTextChange(text: String?) {
                var queryStr = text
                if (TextUtils.isEmpty(queryStr)) {
                    searchBinding.searchDeleteIv.visibility = View.INVISIBLE
                    queryStr = ""
                } else {
                    searchBinding.searchDeleteIv.visibility = View.VISIBLE
                }
                // Debounce: each keystroke cancels the pending search and schedules a new one
                // after 800 ms, so typing "ab" quickly runs only one query, for "ab".
                handler.removeMessages(SEARCH_TYPE)
                var msg = handler.obtainMessage()
                msg.what = SEARCH_TYPE
                msg.obj = queryStr
                handler.sendMessageDelayed(msg, 800)
            }
        })
        searchBinding.searchDeleteIv.setOnClickListener(View.OnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            searchBinding.searchEt.setText("")
        })
        searchBinding.searchEt.inputType = InputType.TYPE_CLASS_TEXT
        searchBinding.searchEt.hint = I18nUtils.getString(R.string.qing_shu_ru_fen_zu_ming_cheng)
        binding.closeIv.setOnClickListener(this)
        binding.submitBtn.setOnClickListener(this)

        // Initial unfiltered load; if getDatas returns null, list stays empty and the no-data
        // image keeps its current visibility.
        lifecycleScope.launchWhenCreated {
            list.clear()
            getDatas("")?.apply {

                list.addAll(this)
                // Builds allList for select-all as each top-level type followed by its subtypes,
                // one level deep, so two groups with three subtypes in total give five entries.
                for (typeModel in list) {

                    if (!showSubType) {
                        typeModel.subTypeList?.clear()
                    }

                    allList.add(typeModel)
                    typeModel.subTypeList?.apply {
                        if (isNotEmpty()) {
                            allList.addAll(this)
                        }
                    }
                }

                // Only this load fills allList, so select-all keeps covering the unfiltered list
                // even after a search narrows what is shown.
                if (list.isEmpty()) {
                    binding.noDataIv.visibility = View.VISIBLE
                } else {
                    binding.noDataIv.visibility = View.GONE
                }
            }
            adapter?.notifyDataSetChanged()
        }
        /**
         * 全选
         */
        binding.allSelectFl.setOnClickListener {
            // The checkbox is toggled by hand from its current state: if it is checked, the
            // adapter's checked set is cleared; otherwise every entry of allList is added to it.
            val checked = if (binding.allSelectCb.isChecked) {
                adapter?.checkedSet?.clear()
                false
            } else {
                adapter?.checkedSet?.addAll(allList)
                true
            }
            binding.allSelectCb.isChecked = checked
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.closeIv.id -> {
                this@SelectProductTypeFragment.dismiss()

            }
            binding.submitBtn.id -> {
                submit()
            }
        }
    }

    private fun submit() {

        if (!canNoSelect) {
            adapter?.apply {
                // Blocks submit only when the checked set exists and is empty; a null adapter or a
                // null checked set passes this check.
                if (checkedSet?.isEmpty() == true) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_fen_zu_i))
                    return
                }
            }
        }


        // The listener receives the adapter's checked set itself, or null if there is no adapter.
        listener?.callback(adapter?.checkedSet)

        // With sunmitAndDismiss false, the dialog stays open after the callback, so the user can
        // submit again.
        if (sunmitAndDismiss) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 关闭键盘
        KeyboardUtils.hideInput(searchBinding.searchEt, activity)
    }

    /**
     * 接口回调
     */
    interface OnComfirmListener {
        /**
         * 选择回调
         */
        fun callback(checkSet: Set<ProductTypeModel>?)
    }

    val SEARCH_TYPE = 1

    /**
     * Runs on the main looper, so each debounced query starts on the UI thread; msg.obj always
     * holds a non-null string from the text watcher.
     */
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                SEARCH_TYPE -> {
                    queryProductType(msg.obj.toString())
                }
            }
        }
    }

    /**
     * 分组查询
     */
    fun queryProductType(txt: String) {
        // Data is fetched, then the list is refilled on the main thread; the view and adapter
        // are updated in the nested Main launch.
        lifecycleScope.launch(Dispatchers.Main) {
            // Suspends until the data callback fires, and the old list stays on screen while the
            // request runs.
            val datas = getDatas(txt)
            // Cleared after the result arrives, so a failed request (null) leaves an empty list
            // and shows the no-data image.
            list.clear()
            datas?.apply {

                if (!showSubType) {
                    for (typeModel in this) {
                        typeModel.subTypeList?.apply {
                            clear()
                        }
                        list.add(typeModel)
                    }
                } else {
                    list.addAll(this)
                }
            }
            lifecycleScope.launch(Dispatchers.Main.immediate) {
                if (list.isEmpty()) {
                    binding.noDataIv.visibility = View.VISIBLE
                } else {
                    binding.noDataIv.visibility = View.GONE
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    suspend fun getDatas(txt: String?): List<ProductTypeModel>? {

        // Bridges the callback API to a suspend function: the coroutine resumes exactly when the
        // listener reports, with the model list on success or null on failure.
        return suspendCancellableCoroutine {
            (DataManager.getInstance() as SPData).getSpProductTypeListWithCount("01",
                txt ?: "",
                filterNoGoods,
                onDataListener = object : OnDataListener<MutableList<ProductTypeModel>> {
                    override fun callBack(status: HttpStatus<MutableList<ProductTypeModel>>) {

                        // On failure the message toast is posted through a view to reach the UI
                        // thread, and the caller gets null rather than an exception.
                        if (!status.success) {
                            binding.searchFl.post {
                                AppInfoUtils.toast(status.msg)
                            }
                            it.resume(null)
                        } else {
                            it.resume(status.obj)
                        }
                    }
                })

        }
    }

    companion object {

        /**
         * 是否可以进行分组换
         */
        const val INTENT_CAN_CHECK_TYPE = "intent_can_check_type"

        /**
         * 当前选中的分组
         */
        const val INTENT_SELECT_LIST = "intent_select_product_type"

        /**
         * @param canCheck 是否可以选择（默认不可以）
         */
        @JvmOverloads
        fun newInstance(canCheck: Boolean = false): SelectProductTypeFragment {
            // Only the check flag is written here; preselected ids are read in onViewCreated only
            // if a caller adds INTENT_SELECT_LIST to these arguments.
            val args = Bundle()
            args.putBoolean(INTENT_CAN_CHECK_TYPE, canCheck)
            val fragment = SelectProductTypeFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
