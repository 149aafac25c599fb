/*
 * Shows the merchant's product types, reloading them on resume, on pull-to-refresh and after
 * typing in the search field, and lets the user sort, add and edit them. Each load goes from
 * queryProductType to loadProductType, which suspends until ProductTypeLoadListener resumes it.
 * The result then refills list and originList, and the adapter is notified. list is the same
 * instance the adapter renders, and originList holds the same rows' typeIds. Sorting builds a
 * dialog from list, submits the new id order, and TypeSubmitListener calls queryProductType again
 * on success. initView reads the bindings set in contentViewId, so it must run after it.
 */
package com.talvatia.pay.saas.fragment.product

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.product.ProductTypeCreateAndEditActivity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentProductTypeManagerBinding
import com.talvatia.pay.saas.databinding.IncludeSearchProductLayoutBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.fragment.BaseFragment
import com.talvatia.pay.saas.fragment.SortFragment
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.model.KeyValueSortModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.ClickUtils.loadUserModel
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ProductTypeManagerFragment : BaseFragment() {

    companion object {
        fun newInstance(): ProductTypeManagerFragment {
            return ProductTypeManagerFragment()
        }
    }

    /**
     * Assigned in contentViewId; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProductTypeManagerBinding
    /**
     * The included search layout inside binding, so it refers to the same views as
     * binding.inclueSearch.
     */
    lateinit var searchBinding: IncludeSearchProductLayoutBinding

    /**
     * Set true only when initView makes the sort button visible.
     */
    var supportSort = false
    /**
     * Null until initView runs, so the safe calls in queryProductType skip notifying before then.
     */
    var mAdapter: QuickAdapter<ProductTypeModel>? = null

    /**
     * The adapter holds this exact instance, so it must be changed in place with clear and add;
     * assigning a new list would leave the adapter showing the old one.
     */
    var list: MutableList<ProductTypeModel> = mutableListOf()
    /**
     * Loaded on first access and then cached. A null model shows the add entry and, because
     * TextUtils.isEmpty(null) is true, the sort button too.
     */
    val mUseModel: UserModel? by lazy { loadUserModel() }
    /**
     * The what code for delayed search messages, so pending ones can be removed by code.
     */
    private val SEARCH_TYPE = 1

    // Delays the search until typing has paused
    private val handler: Handler = @SuppressLint("HandlerLeak") object : Handler() {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            if (msg.what == SEARCH_TYPE) {

                // The text is read when the message is delivered, so the query uses whatever the
                // field holds after the pause.
                var fiterTxt = binding.inclueSearch.searchEt.text.toString()

                queryProductType(fiterTxt)


            }
        }
    }


    /**
     * The typeIds of list, in the same order; the sort button checks it only for emptiness.
     */
    var originList: MutableList<Long> = mutableListOf()

    var onTextChangeListener: OnTextChangeListener = object : OnTextChangeListener() {
        override fun onTextChange(text: String?) {
            if (TextUtils.isEmpty(text)) {
                // INVISIBLE keeps the icon's space in the layout, so the field does not shift as
                // it appears.
                searchBinding.searchDeleteIv.visibility = View.INVISIBLE
            } else {
                searchBinding.searchDeleteIv.visibility = View.VISIBLE
            }
            // Each change cancels the pending search and starts a new 800 ms wait. Typing a at t
            // and b at t+200 ms gives one query for ab at t+1000 ms.
            handler.removeMessages(SEARCH_TYPE)
            handler.sendEmptyMessageDelayed(SEARCH_TYPE, 800)
        }

    }

    /**
     * Inflates the layout once and stores both bindings before returning the root view.
     */
    override fun contentViewId(): Any {
        binding = FragmentProductTypeManagerBinding.inflate(layoutInflater)
        searchBinding = binding.inclueSearch
        return binding.root
    }

    /**
     * Each call starts its own coroutine in lifecycleScope, so it is cancelled with the lifecycle.
     * Overlapping calls each clear and refill the lists, and the one that finishes last decides
     * what is shown.
     */
    fun queryProductType(txt: String) {


        lifecycleScope.launch {
            // Both lists are cleared once loading ends. If the result is null or the fragment is
            // detached, they stay empty and the list shows nothing.
            val result: List<ProductTypeModel>? = loadProductType(txt)
            list.clear()
            originList.clear()
            if (result != null && isAdded) {

                for (model in result) {
                    // Kept in step with list, so both lists hold the same rows in the same order.
                    originList.add(model!!.typeId)
                    list.add(model)
                }
            }
            mAdapter?.notifyDataSetChanged()
            lifecycleScope.launch(Dispatchers.Main) {
                // Stops the refresh animation started by a pull or by autoRefresh in
                // onResumeCommon.
                binding.srf.finishRefresh()
                // The text watcher is detached during setText, so no further search is
                // scheduled. The cursor is then moved to the end of the text.
                searchBinding.searchEt.removeTextChangedListener(onTextChangeListener)
                // Puts the queried text back into the field, replacing anything typed while the
                // query was running.
                searchBinding.searchEt.setText(txt)
                searchBinding.searchEt.addTextChangedListener(onTextChangeListener)

                searchBinding.searchEt.setSelection(searchBinding.searchEt.text.length)

                mAdapter?.notifyDataSetChanged()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The search bar is hidden here, but its field still supplies the text for every query started
     * by the text watcher and the refresh listener.
     */
    override fun initView() {

        searchBinding.root.visibility = View.GONE



        searchBinding.searchEt.isEnabled = true

        // isFastDoubleClick drops repeated taps, so a quick double tap does not act twice.
        titleBarLayout.setLeftClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                activity?.finish()
            }
        })

        binding.sortBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                // Empty when nothing has loaded yet or the last query returned no types; a toast
                // is shown and no dialog opens.
                var isEmpty = originList.isEmpty()
                if (isEmpty) {
                    AppInfoUtils.toast(I18nUtils.getString(com.talvatia.pay.saas.R.string.mei_you_ke_yi_pai_xu_fen_zu))
                    return;
                }


                val sortFragment = SortFragment.newInstance<ProductTypeModel>()

                val mutableListOf = mutableListOf<KeyValueSortModel<ProductTypeModel>>()

                // One entry per row, in the order shown, with typeName as key and typeId as value.
                for (item in list) {

                    var keyValueSortModel = KeyValueSortModel<ProductTypeModel>(item)

                    keyValueSortModel.setKeyAndValue(item.typeName, item.typeId)

                    mutableListOf.add(keyValueSortModel)

                }

                sortFragment.setData(mutableListOf)
                sortFragment.show(childFragmentManager, "sort_type")

                // Submits the new order of the types, the dialog is closed once it succeeds
                sortFragment.callback = { dialog, result ->
                    var sb: StringBuilder = StringBuilder()

                    if (result?.isNotEmpty() == true) {

                        for (model in result) {
                            // A comma goes only before ids after the first, so ids 5, 3, 9 give
                            // "5,3,9"; a null or empty result submits an empty string.
                            if (!TextUtils.isEmpty(sb.toString())) {
                                sb.append(",")
                            }
                            sb.append(model.typeId)
                        }
                    }
                    DataManager.getInstance().sortProductType(
                        sb.toString(),
                        TypeSubmitListener(this@ProductTypeManagerFragment, dialog)
                    )
                }

            }


        })


        // The add entry shows when there is no user model or isGoodsTypeLimit is false, and is
        // hidden when it is true.
        if (mUseModel == null || mUseModel?.isGoodsTypeLimit == false) {
            binding.addProductTypeLL.visibility = View.VISIBLE

            binding.addProductTypeLL.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return
                    }
                    DialogUtils.showAddTypeDialog(
                        context,
                        childFragmentManager,
                        AddTypeCallback(this@ProductTypeManagerFragment)
                    )
                }

            })

        } else {
            binding.addProductTypeLL.visibility = View.GONE
        }

        // Attached here for the fragment's lifetime; queryProductType detaches it only around its
        // own setText.
        searchBinding.searchEt.addTextChangedListener(onTextChangeListener)

        searchBinding.searchDeleteIv.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }

                // Clearing the field fires the watcher, which hides the delete icon and runs an
                // empty-text query after 800 ms.
                searchBinding.searchEt.setText("")

            }

        })

        searchBinding.searchEt.inputType = InputType.TYPE_CLASS_TEXT
        searchBinding.searchEt.hint = I18nUtils.getString(R.string.qing_shu_ru_fen_zu_ming_cheng)


        // Both manual pulls and autoRefresh end here, querying with the field's current text.
        binding.srf.setOnRefreshListener {
            queryProductType(searchBinding.searchEt.text.toString())
        }

        // Each request returns the whole list, so there is no next page to load.
        binding.srf.setEnableLoadMore(false)

        RecyclerViewUitl.setVertcal(binding.productTypeRw)


        // Built on list itself, so changes made in queryProductType appear after
        // notifyDataSetChanged.
        mAdapter = object : QuickAdapter<ProductTypeModel>(list) {

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_product_type_manager
            }

            override fun convert(holder: VH, data: ProductTypeModel?, position: Int) {
                var editIv = holder.getView<ImageView>(R.id.editTypeIv)

                var addSubIv = holder.getView<ImageView>(R.id.addSubIv)
                var subTypeNameTv = holder.getView<TextView>(R.id.subTypeNameTv)
                var sortNameTv = holder.getView<TextView>(R.id.sortNmTv)
                holder.setText(R.id.typeNameTv, data?.typeName)

                // A null goodsSum shows as 0 followed by the translated suffix.
                var count: Int? = data?.goodsSum?.toInt()
                // Made visible on every bind because rows are recycled; rows whose type
                // isMustSelected hide it again below.
                holder.getView<ImageView>(R.id.addSubIv)?.visibility = View.VISIBLE


                holder.setText(
                    R.id.productCountTv,
                    (count ?: 0).toString() + I18nUtils.getString(R.string.ge_shang_pin)
                )

                val sb = StringBuilder()
                // Null subtypes are skipped, the translated prefix goes before the first name and
                // / between the rest, so subtypes A and B give prefix + "A/B".
                data?.subTypeList?.forEach { model ->
                    if (model != null) {
                        if (!TextUtils.isEmpty(sb.toString())) {
                            sb.append("/")
                        } else {
                            sb.append(I18nUtils.getString(R.string.zi_fen_zu_b))
                        }
                        sb.append(model.typeName)
                    }

                }

                // With no non-null subtypes the line is removed from the layout.
                if (TextUtils.isEmpty(sb.toString())) {
                    subTypeNameTv.visibility = View.GONE
                } else {
                    subTypeNameTv.visibility = View.VISIBLE
                    subTypeNameTv.text = sb.toString()
                }


                if (addSubIv != null) {
                    // Set again on each bind so the click uses this row's data, not the data of
                    // the row the view last showed.
                    addSubIv.setOnClickListener {
                        // The dialog is shown through childFragmentManager, which needs the
                        // fragment to be attached.
                        if (ClickUtils.isFastDoubleClick() || !isAdded) {
                            return@setOnClickListener
                        }
                        DialogUtils.showAddTypeDialog(
                            context,
                            data,
                            childFragmentManager,
                            EditTypeCallback(this@ProductTypeManagerFragment)
                        )
                    }
                }


                sortNameTv.text = ""

                if (data?.isMustSelected == true && addSubIv != null) {
                    addSubIv.visibility = View.GONE
                }

                if (editIv != null) {
                    editIv.setOnClickListener {
                        if (ClickUtils.isFastDoubleClick()) {
                            return@setOnClickListener
                        }

                        if (isAdded) {
                            // The isAdded check above means the fragment is attached, so activity
                            // is not null here.
                            ProductTypeCreateAndEditActivity.toThere(activity!!, data)
                        }


                    }
                }


            }

        }
        binding.productTypeRw.adapter = mAdapter;
        supportSort = false

        // Sorting is offered for either white-merchant flag, an empty or null shopId, or a single
        // shop. With a null model the shopId check is true, so the button shows.
        if (mUseModel?.isWhiteMchntFlag == true
            || mUseModel?.is31WhiteMchntFlag == true ||
            (TextUtils.isEmpty(mUseModel?.shopId) || mUseModel?.isSingleShop == true)
        ) {
            binding.sortBtn.visibility = View.VISIBLE
            supportSort = true
        }

    }

    /**
     * Each resume reloads through the refresh listener, so changes made in
     * ProductTypeCreateAndEditActivity show after returning.
     */
    override fun onResumeCommon() {
        super.onResumeCommon()
        if (isAdded) {
            binding?.srf?.autoRefresh()
        }
    }


    /**
     * Suspends until ProductTypeLoadListener resumes it with the response's list, or null.
     */
    suspend fun loadProductType(txt: String): List<ProductTypeModel>? {
        return suspendCancellableCoroutine { continuation ->
            DataManager.getInstance().getSpProductTypeListWithCount(
                "02",
                txt,
                "0", onDataListener = ProductTypeLoadListener(continuation)
            )

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops pending delayed searches so none runs queryProductType after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        handler.removeMessages(SEARCH_TYPE)
    }

}
