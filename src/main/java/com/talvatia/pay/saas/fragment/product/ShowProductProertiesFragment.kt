/*
 * Shows a full-screen dialog where the user views, adds, deletes, sorts and batch-edits a
 * product's list of ShopSpecModel entries, then hands the result back. The caller creates it
 * through newInstance, which supplies the arguments, and calls setData to fill specList before the
 * view exists. onViewCreated reads the arguments, wires the buttons and builds the list adapter
 * through init. The child dialogs (selection, sorting and batch settings) each replace or change
 * the shared specList, and then initRecycleView rebuilds the adapter from it. Save passes the
 * result of getAdapterData to mListener and closes the dialog.
 */
package com.talvatia.pay.saas.fragment.product

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.elvishew.xlog.XLog
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.AttriAdapter
import com.talvatia.pay.saas.databinding.FragmentProductPropertiesBinding
import com.talvatia.pay.saas.fragment.SelectPropertiesFragment
import com.talvatia.pay.saas.listener.ProertiesListener
import com.talvatia.pay.saas.model.ShopSpecItemModel
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.views.SpecOffOnSettingView
import com.talvatia.pay.translate.I18nUtils
import java.util.LinkedList

/**
 * Implements View.OnClickListener, but every click in this dialog is handled by a lambda set in
 * onViewCreated.
 */
class ShowProductProertiesFragment : AppCompatDialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; reading it any earlier throws because it is lateinit.
     */
    lateinit var binding: FragmentProductPropertiesBinding

    /**
     * Created on the first batch-action tap and reused afterwards. Each tap rewrites most of its
     * fields, but maxChoiceCopies is set only when multi-pick is on, so otherwise the value from
     * the previous batch dialog stays.
     */
    private var mSpecModel: ShopSpecModel? = null

    /**
     * Read from the MUST_CHECK argument and passed unchanged to the listener on save.
     */
    private var proertiesMust: Boolean = false

    /**
     * Defaults to true when no arguments are set; initRecycleView copies it into each new adapter.
     */
    private var isEdit: Boolean = true

    /**
     * The value "02" makes isFeeding true; any other value takes the non-feeding paths for labels
     * and batch rules.
     */
    private var mSpecType: String = "00"

    var mListener: ProertiesListener? = null

    /**
     * Shared, mutable state: the adapter, delete callback, selection, sort and batch callbacks all
     * read or change this same list instance.
     */
    var specList: LinkedList<ShopSpecModel> = LinkedList()

    /**
     * Forwarded to AttriAdapter.setList on every rebuild and updated by setData.
     */
    private var isNotTempProduct: Boolean = false

    //属性适配器
    private var attriAdapter: AttriAdapter? = null

    /**
     * Used only to choose between the two sets of feeding labels.
     */
    val mUserModel by lazy {
        UserModel()
    }

    /**
     * True only when the spec type read from the arguments is exactly "02".
     */
    fun isFeeding(): Boolean {
        return "02" == mSpecType
    }

    /**
     * Clears the list before copying, so a null list leaves it empty. It does not rebuild the
     * adapter or the empty-state views. Called before the view exists, the later init() picks the
     * data up.
     */
    fun setData(list: List<ShopSpecModel>?, isNotTempProduct: Boolean) {
        specList.clear()
        if (list != null) {
            specList.addAll(list)
        }
        this.isNotTempProduct = isNotTempProduct
    }

    /**
     * The dialog window exists by onStart, so it is made transparent and full screen here; without
     * this the dialog would keep its default size and background.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        window?.setGravity(Gravity.CENTER)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog's content view is used only as the parent for layout params (attachToRoot is
        // false); when the window is missing, container is used instead.
        val window = dialog?.window
        var view = inflater.inflate(
            R.layout.fragment_product_properties,
            window?.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT) ?: container, false
        )
        // Removing padding from both the root and the decor view lets the layout reach the window
        // edges.
        view.setPadding(0, 0, 0, 0)
        window?.decorView?.setPadding(0, 0, 0, 0)
        binding = FragmentProductPropertiesBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the title shows a toast and redraws the current adapter without rebuilding it.
        binding.titleBar.titleTv.setOnClickListener {
            AppInfoUtils.toast(I18nUtils.getString(R.string.shua_xin))
            attriAdapter?.notifyDataSetChanged()
        }
        // The arguments must be read before init() and the labels below, because initRecycleView
        // uses isEdit and the label choice uses mSpecType.
        var args = arguments
        if (args != null) {
            proertiesMust = args.getBoolean(MUST_CHECK)
            isEdit = args.getBoolean(SPEC_IS_EDIT)
            mSpecType = args.getString(SPEC_TYPE, "00")
        }
        binding.titleBar.setLeftClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setLeftClickListener
            }
            dismiss()
        }

        // init() later sets this same listener again.
        binding.noDataView.setListener {
            showSelectFragmentDialog()
        }
        // 全部操作
        binding.batchActionTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // With no entries there is nothing to summarise, so only a toast is shown.
            if (specList.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_ke_cao_zuo_de_da_lei_dqing_xian_tian_jia_i))
                return@setOnClickListener
            }
            // All three counters start at 0 and are filled by the loop below.
            var offOnBatchParams =
                SpecOffOnSettingView.OffOnBatchParams(0, 0, 0)
            // The flags are seeded from the first entry and then folded over every entry, the
            // first included.
            var biFlag = specList.first.isBiDian
            var isSmallMultiPick = specList.first.isMoreSelect
            var isSmallRepeatPick = specList.first.isRepeatSelectSmallSpec


            var isPriceTypeConsistent = specList.first.moreToOnPrice()

            // For detail sizes 3, 5 and 2, maxSmallCount goes to 5 and minSmallCount to 2. The
            // index == 0 test first sets minSmallCount to 3; without it the initial 0 would never
            // be beaten.
            for ((index, element) in specList.withIndex()) {
                // 小规格最大数量
                if (element.detailList.size > offOnBatchParams.maxSmallCount!!) {
                    offOnBatchParams.maxSmallCount = element.detailList.size
                }
                // 小规格最小数量
                if (element.detailList.size < offOnBatchParams.minSmallCount!!
                    || index == 0
                ) {
                    offOnBatchParams.minSmallCount = element.detailList.size
                }
                // 推荐的小规格
                var records = element.detailList.filter {
                    it.isRecommend
                }
                if (records.size > offOnBatchParams.maxRemCount!!) {
                    offOnBatchParams.maxRemCount = records.size
                }

                // In feeding mode biFlag, isSmallRepeatPick and isPriceTypeConsistent stay true
                // only if every entry has them, while isSmallMultiPick turns true if any entry has
                // it.
                if (isFeeding()) {
                    biFlag = biFlag && element.isBiDian

                    isSmallMultiPick = isSmallMultiPick || element.isMoreSelect

                    isSmallRepeatPick = isSmallRepeatPick && element.isRepeatSelectSmallSpec

                    isPriceTypeConsistent = isPriceTypeConsistent && element.moreToOnPrice()
                } else {
                    // Outside feeding mode any entry with isBiDian turns biFlag on.
                    // isSmallRepeatPick is forced to false on the first pass, so the template ends
                    // with isRepeatSelect "0".
                    biFlag = biFlag || element.isBiDian

                    isSmallMultiPick = isSmallRepeatPick && element.isMoreSelect

                    isSmallRepeatPick = false

                    isPriceTypeConsistent = isPriceTypeConsistent && element.moreToOnPrice()
                }
            }
            if (mSpecModel == null) {
                mSpecModel = ShopSpecModel()
            }
            if (mSpecModel != null) {
                mSpecModel?.detailDesc = ""
                if (isFeeding()) {
                    mSpecModel?.specType = "02"
                } else {
                    mSpecModel?.specType = "00"
                }
                // The -1 written here is the value the callback checks in order to skip raising
                // maxChoiceCopies to the recommended count.
                if (isSmallMultiPick) {
                    mSpecModel?.multiChoice = "01"
                    mSpecModel?.isSupportMulChoice = true
                    mSpecModel?.maxChoiceCopies = -1
                } else {
                    mSpecModel?.multiChoice = "00"
                    mSpecModel?.isSupportMulChoice = false
                }
                if (isPriceTypeConsistent) {
                    mSpecModel?.markupType = "02"
                } else {
                    mSpecModel?.markupType = "01"
                }
                // A required template carries one required copy; otherwise none.
                if (biFlag) {
                    mSpecModel?.isRequired = "1"
                    mSpecModel?.requiredCopies = 1
                } else {
                    mSpecModel?.isRequired = "0"
                    mSpecModel?.requiredCopies = 0
                }

                if (isSmallRepeatPick) {
                    mSpecModel?.isRepeatSelect = "1"
                } else {
                    mSpecModel?.isRepeatSelect = "0"
                }
            }
            // The batch dialog gets the template and the size counters, and returns an edited
            // model through callBack.
            var newStance = SpecOffOnFragment.newStance()
            newStance.isAddFeeding = isFeeding()
            newStance.specModel = mSpecModel
            newStance.mOnBatchParams = offOnBatchParams
            // Copies the returned settings onto every entry and then adjusts each entry to its own
            // detail list.
            newStance.callBack = {
                // 属性
                for ((index, element) in specList.withIndex()) {
                    element.maxChoiceCopies = it.maxChoiceCopies!!
                    element.multiChoice = it.multiChoice
                    element.markupType = it.markupType
                    element.isRequired = it.isRequired
                    element.isRepeatSelect = it.isRepeatSelect
                    element.isSupportMulChoice = it.isSupportMulChoice

                    // Without repeat selection an entry cannot require more copies than it has
                    // details. For example, 3 requested copies on an entry with 2 details becomes
                    // 2.
                    if (!element.isRepeatSelectSmallSpec) {
                        if (it.requiredCopies > element.detailList.size) {
                            element.requiredCopies = element.detailList.size
                        } else {
                            element.requiredCopies = it.requiredCopies
                        }
                    } else {
                        element.requiredCopies = it.requiredCopies
                    }

                    // A single-choice entry cannot keep several defaults, so when more than one
                    // detail is recommended all of them are cleared to "0".
                    if (!element.isSupportMulChoice) {
                        //默认推荐的小规格多于1个时，全部调整为0
                        var recs = element.detailList?.filter {
                            it.isRecommend
                        }
                        if (recs != null && recs.size > 1) {
                            for (model in element.detailList ?: emptyList()) {
                                model.isDefRecommend = "0"
                            }
                        }
                    } else {
                        // A limited multi-choice entry must allow at least as many picks as it has
                        // recommended details. For example, a limit of 1 with 3 recommended
                        // becomes 3.
                        if (element.maxChoiceCopies != -1) {
                            //判断推荐小规格个数
                            var maxCount = element.detailList?.filter {
                                it.isRecommend
                            }?.size ?: 0

                            //判断小规格最大选择数值跟选择数量对比
                            if (element.maxChoiceCopies < maxCount) {
                                //取二者最大
                                element.maxChoiceCopies = maxCount
                            }
                        }
                    }
                }
                initRecycleView()
            }
            // showNow commits at once. The callback then rebuilds the adapter, but it does not
            // re-run hanldeNoView.
            newStance.showNow(childFragmentManager, "set_small_spec")
        }
        binding.sortTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Clears isClick on every entry before the list is handed to the sort screen.
            specList.forEach {
                it.isClick = false
            }
            val newInstance = ProertiesSortFragment.newInstance(isEdit, isFeeding())
            newInstance.setData(specList)
            // The sorted result replaces specList's contents through setData.
            newInstance.mListener = ProertiesSortFragment.SortListener {
                setData(it, isNotTempProduct)
            }
            newInstance.showNow(childFragmentManager, "sort_fg")
        }

        init()

        // Each row gets a 2dp top gap and the last row also gets a 30dp bottom gap. At density 2.0
        // that is 4px and 60px.
        binding.attriListView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val density = view.resources.displayMetrics.density
                if (parent.adapter != null && (parent.adapter!!.itemCount - 1 == parent.getChildAdapterPosition(
                        view
                    ))
                ) {
                    outRect.bottom = (30 * density).toInt()
                }
                outRect.top = (2 * density).toInt()
            }
        })

        binding.saveBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Sends the prepared list and the proertiesMust flag, then closes the dialog.
            mListener?.proertiesCallBack(getAdapterData(), proertiesMust)
            dismiss()
        }

        // The feeding labels depend on the user model; non-feeding labels come from I18nUtils
        // instead of FyRes.
        if (isFeeding()) {
            if (mUserModel.showAddFeeding()) {
                binding.selectPropertiesBtn.text = FyRes.getString(R.string.product_add_feeding_select)
                binding.titleBar.setTitle(FyRes.getString(R.string.product_add_feeding_setting))
                binding.arrtriTlTv.text = FyRes.getString(R.string.product_add_feeding)
            } else {
                binding.selectPropertiesBtn.text = FyRes.getString(R.string.product_add_make_way_select)
                binding.titleBar.setTitle(FyRes.getString(R.string.product_add_make_way_setting))
                binding.arrtriTlTv.text = FyRes.getString(R.string.product_add_make_way)
            }

        } else {
            binding.selectPropertiesBtn.text = I18nUtils.getString(R.string.xuan_ze_shu_xing)
            binding.titleBar.setTitle(I18nUtils.getString(R.string.shu_xing_she_zhi))
            binding.arrtriTlTv.text = I18nUtils.getString(R.string.shang_pin_shu_xing)
        }
        // This listener replaces the empty one that init() installs, because it is set after
        // init() runs.
        binding.selectPropertiesBtn.visibility = View.VISIBLE
        binding.saveBtn.visibility = View.VISIBLE
        binding.selectPropertiesBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            showSelectFragmentDialog()
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    /**
     * Sets a vertical layout on the list, builds the adapter and shows either the list or the
     * empty view.
     */
    private fun init() {
        RecyclerViewUitl.setVertcal(binding.attriListView)
        initRecycleView()
        hanldeNoView()
        binding.noDataView.setListener {
            //属性选择
            showSelectFragmentDialog()
        }
        binding.selectPropertiesBtn.setOnClickListener {
        }
    }

    //sku适配器的回调事件
    var dataListener: AttriAdapter.OnDataListener = object : AttriAdapter.OnDataListener {
        //删除回调
        override fun deleteModel(index: Int) {
            // An index at or past the end is ignored. A valid delete rebuilds the adapter but
            // leaves the empty-state views as they are.
            if (index >= specList.size)
                return
            specList.removeAt(index)
            initRecycleView()
        }
    }

    /**
     * A new adapter is made on every call and given the current specList. The unwrapped context
     * must be an AppCompatActivity for the cast to succeed.
     */
    internal fun initRecycleView() {
        attriAdapter = AttriAdapter(context, AppUtils.unwrap(context) as AppCompatActivity).apply {
            isEdit = this@ShowProductProertiesFragment.isEdit
        }

        binding.attriListView.setAdapter(attriAdapter)
        attriAdapter?.setList(specList, isNotTempProduct)
        attriAdapter?.setDataListener(dataListener)
    }

    /**
     * Two or more entries show the batch button; one entry hides it but keeps its space
     * (INVISIBLE). No entries shows the empty view instead. sortTv is GONE in every branch.
     */
    internal fun hanldeNoView() {
        if (specList != null && !specList.isEmpty()) {
            if (specList.size > 1) {
                binding.sortTv.visibility = View.GONE
                binding.batchActionTv.visibility = View.VISIBLE
            } else {
                binding.sortTv.visibility = View.GONE
                binding.batchActionTv.visibility = View.INVISIBLE
            }
            binding.attributeLl.visibility = View.VISIBLE
            binding.noDataView.visibility = View.GONE
        } else {
            binding.batchActionTv.visibility = View.INVISIBLE
            binding.attributeLl.visibility = View.INVISIBLE
            binding.noDataView.visibility = View.VISIBLE
            binding.sortTv.visibility = View.GONE
        }
    }

    //属性选择
    private fun showSelectFragmentDialog() {
        // The selection dialog gets a set copy, so changes there do not affect specList until
        // confirm. The result is sorted by sort in descending order, so 1, 5, 3 becomes 5, 3, 1,
        // and every sort value must be non-null.
        val selectPropertiesFragment = SelectPropertiesFragment.getInstance(mSpecType)
        selectPropertiesFragment.setList(specList.toMutableSet())
        selectPropertiesFragment.setListener(object : SelectPropertiesFragment.OnComfirmListener {
            override fun selectCallBack(selectList: MutableList<ShopSpecModel>) {
                selectList.sortWith { p0, p1 -> p1.sort!!.compareTo(p0.sort) }
                specList.clear()
                specList.addAll(selectList)
                initRecycleView()
                hanldeNoView()
            }
        })
        selectPropertiesFragment.showNow(childFragmentManager, "select_fragment")
    }

    companion object {

        /**
         * Argument keys shared by newInstance and onViewCreated.
         */
        const val SPEC_TYPE = "spec_type"

        const val MUST_CHECK = "proertiesMust"

        const val SPEC_IS_EDIT = "is_edit"

        /**
         * newInstance
         * @param proertiesMust 是否需要选择为默认
         * @param isEdit 是否处于配置修改选择模式
         */
        fun newInstance(proertiesMust: Boolean, isEdit: Boolean, specType: String = "00"): ShowProductProertiesFragment {
            // specType defaults to "00", which takes the non-feeding behaviour.
            val fragment = ShowProductProertiesFragment()
            val args = Bundle();
            args.putBoolean(MUST_CHECK, proertiesMust)
            args.putBoolean(SPEC_IS_EDIT, isEdit)
            args.putString(SPEC_TYPE, specType)
            fragment.arguments = args
            return fragment;
        }

    }

    /**
     * Returns an empty list when no adapter has been built yet. Any exception while preparing the
     * data also yields an empty list.
     */
    private fun getAdapterData(): MutableList<ShopSpecModel> {
        try {
            if (attriAdapter == null) {
                return mutableListOf()
            }
            for ((index, element) in specList.withIndex()) {
                // Only entries with a positive specTempId are stamped. For example, the third such
                // entry gets reserve1 "2", and each of its details gets its own position.
                if (element.specTempId > 0L) {
                    XLog.i(" getAdapterData   mSpecType  : $mSpecType   属性 name ：  ${element.specName}  multiChoice：  ${element.multiChoice} data.json  : ${element.json} isRepeatSelect :  ${element.isRepeatSelect}")
                    element.reserve1 = "" + index
                    element.specType = mSpecType
                    var list = mutableListOf<ShopSpecItemModel>()
                    // The details are copied into a new list, numbered, and then put back as
                    // detailList. json is cleared first.
                    list.addAll(element.detailList)
                    for (select in list.withIndex()) {
                        select.value.reserve1 = "" + select.index
                    }
                    element.json = ""
                    element.detailList = list
                }
            }

            // Returns specList itself, so the listener receives the live list, including any
            // changes made above.
            return specList

        } catch (e: Exception) {
            e.printStackTrace()
            return mutableListOf()
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }


}
