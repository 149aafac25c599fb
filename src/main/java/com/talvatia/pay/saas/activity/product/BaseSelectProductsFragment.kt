/*
 * A base dialog for picking products: a category list, a product list that pages through the
 * refresh layout, and a search overlay over the main view. onViewCreated runs initViews, which
 * sets up the views and then calls loadGoodsType. Category clicks and sub-tab picks set
 * selectTypeModel and selectSubTypeModel and call loadGoodsData. Search edits post a delayed
 * message on handler, and that message runs queryGoods. Subclasses do the loading, querying and
 * complete. Picks live in selectGoodsMap, selectGoodsSpecMap and selectGoodsInfoMap, which are
 * handed to both product adapters and changed in place by the select-all toggle.
 */
package com.talvatia.pay.saas.activity.product

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat

import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.adapter.WebProductAdapter
import com.talvatia.pay.saas.databinding.ActivitySelectWebProductsBinding
import com.talvatia.pay.saas.databinding.IncludeSearchProductLayoutBinding
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.SpProductModel
import com.talvatia.pay.saas.model.SpecGoodsInfo
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.tab.top.FyExpandTopTabView
import com.talvatia.pay.ui.tab.top.FyTabTopInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

abstract class BaseSelectProductsFragment : AppCompatDialogFragment(),
    DialogInterface.OnKeyListener {


    /**
     * Message code for the delayed search. Each poster removes pending copies first, so only the
     * last post within the delay reaches queryGoods.
     */
    val MEG_QUERY_GOODS = 100

    /**
     * Set in onCreateView. onKey, onHiddenChanged and back read it, so they must not run before
     * the view is created.
     */
    lateinit var binding: ActivitySelectWebProductsBinding
    lateinit var searchBinding: IncludeSearchProductLayoutBinding

    open var btnTxt: String = I18nUtils.getString(R.string.que_ding)
    var titleRightText: String? = null
    var hintText: String? = null
    var onTitleRightClick: View.OnClickListener? = null
    /**
     * back uses this to choose between finishing the host activity and dismissing the dialog.
     */
    open var inActivity = false
    /**
     * isAddFeeding and isNeedSelectSpec are copied into both adapters in initViews, so they must
     * be set before the view is created.
     */
    var isAddFeeding = false
    var isNeedSelectSpec = false

    /**
     * 选中类型
     */
    var selectTypeModel: ProductTypeModel? = null
    /**
     * Null means the whole main category is in use; the sub-tab listener sets it to one of
     * selectTypeModel's subtypes.
     */
    var selectSubTypeModel: ProductTypeModel? = null
    var typeAdapter: QuickAdapter<ProductTypeModel>? = null
    /**
     * Backs typeAdapter; subclasses fill it and must notify typeAdapter themselves.
     */
    var typeList: MutableList<ProductTypeModel> = mutableListOf()
    var goodsList: MutableList<ProductModel> = mutableListOf()
    var goodsAdapter: WebProductAdapter? = null

    var searchGoodsList: MutableList<ProductModel> = mutableListOf()
    var searchGoodsAdapter: WebProductAdapter? = null

    open val type_all_select = I18nUtils.getString(R.string.ben_zu_quan_xuan)
    open val no_type_all_select = I18nUtils.getString(R.string.qu_xiao_ben_zu_quan_xuan)
    /**
     * Its size is compared with selectGoodsMap's size to tick allSelectCb. Being a set, a product
     * added twice counts once.
     */
    var allGoodsList: MutableSet<ProductModel> = mutableSetOf()
    /**
     * Tab entries for the sub-tab bar, rebuilt from the clicked category's subtypes on each
     * category click in the retail app.
     */
    private val subTypeList = mutableListOf<FyTabTopInfo<*>>()


    /**
     * 选中的商品id
     */
    var selectGoodsMap: MutableMap<Long, String> = mutableMapOf()

    /**
     * 选中商品的规格
     */
    var selectGoodsSpecMap: MutableMap<Long, List<SpecGoodsInfo>> = mutableMapOf()
    var selectGoodsInfoMap: MutableMap<Long, ProductModel> = mutableMapOf()


    var originData: MutableMap<Long, String> = mutableMapOf()

    /**
     * Runs on every start, making the dialog window fill the screen with no background.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated from the fragment's own layoutInflater; the passed inflater and container are
        // not used.
        binding = ActivitySelectWebProductsBinding.inflate(layoutInflater)

        val window = dialog?.window

        binding.root.setPadding(0, 0, 0, 0)
        window?.decorView?.setPadding(0, 0, 0, 0)

        searchBinding = binding.searchLy
        searchBinding.searchEt.hint = I18nUtils.getString(R.string.qing_shu_ru_shang_pin_ming_cheng_gshou_zi_mu)

        // Each tab's obj holds a typeId as Long, as set in the category click handler. A tab whose
        // obj is not a Long makes the cast throw.
        binding.expandViewPS.setListener(object : FyExpandTopTabView.OnTabSelectListener {
            override fun tabSelect(indo: FyTabTopInfo<*>) {
                val tabName = indo.obj as Long

                val selectTypeModel1 = selectTypeModel
                //如果和主类型一样，说明选中主类型
                if (selectTypeModel1 != null && tabName == selectTypeModel1.typeId) {
                    selectSubTypeModel = null
                    return
                }
                // firstOrNull gives null when no subtype has that id, and the load then runs as
                // for the whole category.
                selectSubTypeModel =
                    selectTypeModel!!.subTypeList!!.firstOrNull { it.typeId == tabName }
                loadGoodsData(false)
            }

            // Cancelling the sub-tab clears the subtype and reloads the first page of the main
            // category.
            override fun cancelSelect() {
                selectSubTypeModel = null
                loadGoodsData(false)
            }
        })
        return binding.root
    }

    open fun initViews() {
        if (!titleRightText.isNullOrEmpty()) {
            binding.includeTitleBarLayout.rightTitleTv.visibility = View.VISIBLE
            binding.includeTitleBarLayout.rightTitleTv.text = titleRightText
            binding.includeTitleBarLayout.setRightTitleTvClickListener(onTitleRightClick)
        }
        if (!hintText.isNullOrEmpty()) {
            binding.hintTv.visibility = View.VISIBLE
            binding.hintTv.text = hintText
        }
        // Shows the count of ids already in selectGoodsMap, so entries placed before showing are
        // counted.
        binding.alreadySelectCountTv.text =
            I18nUtils.getString(R.string.yi_xuan_yisge, selectGoodsMap.size)

        searchBinding.searchEt.setInputType(EditorInfo.TYPE_CLASS_TEXT)


        RecyclerViewUitl.setVertcal(binding.typeRw)
        RecyclerViewUitl.setVertcal(binding.goodsRw)
        RecyclerViewUitl.setVertcal(binding.searchRw)

        binding.includeTitleBarLayout.setLeftClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setLeftClickListener
            back()
        }

        // Focus moves the screen between the main view and the search overlay. The search text is
        // cleared on both gain and loss.
        searchBinding.searchEt.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                KeyboardUtils.showInput(searchBinding.searchEt, activity)
            } else {
                KeyboardUtils.hideInput(searchBinding.searchEt, activity)
            }
            binding.mainView.visibility = if (hasFocus) View.GONE else View.VISIBLE
            binding.searchGoodsFl.visibility = if (hasFocus) View.VISIBLE else View.GONE
            binding.expandViewPS.hidePopup()

            searchBinding.searchEt.setText("")

            // On leaving search, pending query messages are removed and results are cleared, so a
            // late query cannot fill the hidden list. Both lists are redrawn so picks made in
            // search show in the main list.
            if (binding.mainView.visibility == View.VISIBLE) {
                binding.allSelectFl.visibility = View.VISIBLE
                handler.removeMessages(MEG_QUERY_GOODS)
                searchGoodsList.clear()
                binding.selectedBtn.visibility = View.VISIBLE
                binding.bottomLy.visibility = View.VISIBLE
                searchGoodsAdapter?.notifyDataSetChanged()
                goodsAdapter?.notifyDataSetChanged()
            } else {
                binding.allSelectFl.visibility = View.GONE
            }
        }

        // Both adapters get the same flags and the same three selection maps, so picks from either
        // list land in the same maps.
        goodsAdapter = WebProductAdapter(goodsList, R.layout.item_web_product)
        goodsAdapter?.isAddFeeding = isAddFeeding
        goodsAdapter?.isNeedSelectSpec = isNeedSelectSpec
        goodsAdapter?.selectGoodsMap = selectGoodsMap
        goodsAdapter?.selectGoodsSpecMap = selectGoodsSpecMap
        goodsAdapter?.selectGoodsInfoMap = selectGoodsInfoMap
        searchGoodsAdapter = WebProductAdapter(searchGoodsList, R.layout.item_web_product)
        searchGoodsAdapter?.isAddFeeding = isAddFeeding
        searchGoodsAdapter?.isNeedSelectSpec = isNeedSelectSpec
        searchGoodsAdapter?.selectGoodsMap = selectGoodsMap
        searchGoodsAdapter?.selectGoodsSpecMap = selectGoodsSpecMap
        searchGoodsAdapter?.selectGoodsInfoMap = selectGoodsInfoMap
        binding.goodsRw.adapter = goodsAdapter

        binding.searchRw.adapter = searchGoodsAdapter

        // Debounce: typing three letters 100 ms apart posts three times, each post cancels the one
        // before, and queryGoods runs once, 500 ms after the last letter.
        searchBinding.searchEt.addTextChangedListener(object : OnTextChangeListener() {
            override fun onTextChange(text: String?) {
                handler.removeMessages(MEG_QUERY_GOODS)
                handler.sendEmptyMessageDelayed(MEG_QUERY_GOODS, 500)
            }
        })

        typeAdapter =
            object : QuickAdapter<ProductTypeModel>(typeList) {
                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.item_layout_web_product_type
                }

                override fun convert(
                    holder: VH?,
                    data: ProductTypeModel,
                    position: Int
                ) {
                    // A row is marked selected when its typeId equals selectTypeModel's. Its count
                    // badge shows only when productCount is above zero.
                    val topCountTv: TextView? = holder?.getView(R.id.topCountTv)
                    val rootView = holder?.getView<View>(R.id.rootView)
                    val line = holder?.getView<View>(R.id.line)
                    val typeNameTv = holder?.getView<TextView>(R.id.typeNameTv)
                    typeNameTv?.text = data.typeName


                    selectTypeModel?.let {
                        if (it.typeId == data.typeId) {
                            rootView?.isSelected = true
                            line?.visibility = View.VISIBLE
                        } else {
                            rootView?.isSelected = false
                            line?.visibility = View.INVISIBLE
                        }
                    }

                    // This check repeats the let block above and also clears the highlight when
                    // selectTypeModel is null, a case the let block skips.
                    if (selectTypeModel != null && selectTypeModel!!.typeId == data.typeId) {
                        rootView?.isSelected = true
                        line?.visibility = View.VISIBLE
                    } else {
                        rootView?.isSelected = false
                        line?.visibility = View.INVISIBLE
                    }

                    if (data.productCount > 0) {
                        topCountTv?.text = data.productCount.toString()
                        topCountTv?.visibility = View.VISIBLE
                        holder?.setText(R.id.topCountTv,data.productCount.toString())
                    } else {
                        topCountTv?.visibility = View.INVISIBLE
                    }
                    // Choosing a category resets the subtype, so goods load for the whole new
                    // category.
                    holder?.itemView?.setOnClickListener {
                        if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                        selectTypeModel = data
                        selectSubTypeModel = null
                        // In the retail app the sub-tab bar is rebuilt from the category's
                        // subtypes and hidden when there are none.
                        if (LMAppConfig.isRetailApp()) {
                            subTypeList.clear()
                            if (selectTypeModel?.subTypeList.isNullOrEmpty()) {
                                binding.expandViewPS.visibility = View.GONE
                            } else {
                                binding.expandViewPS.visibility = View.VISIBLE
                                selectTypeModel!!.subTypeList!!.forEach { model ->
                                    subTypeList.add(FyTabTopInfo.getDefaulInstance(model.typeName).also { info ->
                                        info.obj = model.typeId
                                    })
                                }
                            }
                            binding.expandViewPS.setData(subTypeList)
                        }

                        // Loads the first page, then redraws every row so the highlight moves from
                        // the old category to the new one.
                        loadGoodsData(false)
                        typeAdapter?.notifyDataSetChanged()
                    }


                }
            }
        binding.typeRw.adapter = typeAdapter


        // Load-more passes true to page onward; pull-to-refresh passes false to start again from
        // the first page.
        binding.srf.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadGoodsData(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadGoodsData(false)
            }
        })


        // The delete icon clears the text and the results on the spot instead of waiting for the
        // debounce.
        searchBinding.searchDeleteIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            searchBinding.searchEt.setText("")
            searchGoodsList.clear()
            searchGoodsAdapter?.notifyDataSetChanged()
        }

        // The lambda's value is sendEmptyMessageDelayed's Boolean, which is true when the message
        // is queued and then tells the editor the action is handled. The search runs 800 ms later.
        searchBinding.searchEt.setOnEditorActionListener { v, actionId, event ->
            KeyboardUtils.hideInput(searchBinding.searchEt, activity)
            handler.removeMessages(MEG_QUERY_GOODS)
            handler.sendEmptyMessageDelayed(MEG_QUERY_GOODS, 800)
        }

        // The double-click guard keeps one tap from calling complete twice.
        binding.selectedBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            complete()
        }


        // Called last, once the adapters are attached, so loaded categories have a list to fill.
        loadGoodsType()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // The button's own label tells which mode it is in: select-all while it reads
        // type_all_select, and deselect otherwise.
        binding.typeAllSelectTv.setOnClickListener { view ->
            if (ClickUtils.isFastDoubleClick() || isDetached) return@setOnClickListener
            if (type_all_select == binding.typeAllSelectTv.text.toString()) {
                // Only items now in goodsList are added, which is the loaded pages of the current
                // category. Spec lists are stored only for parent SpProductModel items when specs
                // are needed, and a null list is stored as empty.
                for (model in goodsList) {
                    selectGoodsMap[model.goodsId] = model.goodsName
                    selectGoodsInfoMap[model.goodsId] = model
                    if (model.isParentProduct && isNeedSelectSpec && model is SpProductModel) {
                        selectGoodsSpecMap[model.goodsId] = model.specGoodsInfoVOList ?: mutableListOf()
                    }
                }
                binding.typeAllSelectTv.text = no_type_all_select
                binding.typeAllSelectTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))

                // allSelectCb is ticked only when the pick count equals allGoodsList's size, for
                // example 20 picked with 20 in the set.
                if (selectGoodsMap.size == allGoodsList.size) {
                    binding.allSelectCb.isChecked = true
                }
            } else {
                // Deselect removes only the ids in goodsList from all three maps; picks from other
                // categories stay.
                for (model in goodsList) {
                    selectGoodsMap.remove(model.goodsId)
                    selectGoodsSpecMap.remove(model.goodsId)
                    selectGoodsInfoMap.remove(model.goodsId)
                }
                binding.allSelectCb.isChecked = false
                binding.typeAllSelectTv.text = type_all_select
                binding.typeAllSelectTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.nav_color))
            }

            binding.alreadySelectCountTv.text =
                I18nUtils.getString(R.string.yi_xuan_yisge, selectGoodsMap.size)

            goodsAdapter?.notifyDataSetChanged()
        }

    }


    /**
     * 返回全部类别
     */
    abstract fun loadGoodsType()

    /**
     * 查询全部商品
     */
    abstract fun loadGoodsData(isLoad: Boolean = false)

    abstract fun queryGoods()


    abstract fun complete()

    /**
     * In the search overlay, back only clears focus; the focus listener then shows the main view
     * again. Otherwise it leaves through inActivity's route.
     */
    fun back() {
        if (binding.searchGoodsFl.visibility == View.VISIBLE) {
            searchBinding.searchEt.clearFocus()
            goodsAdapter?.notifyDataSetChanged()
        } else {
            if (inActivity) {
                activity?.finish()
            } else {
                dismiss()
            }
        }
    }

    /**
     * Closes the sub-tab popup when the fragment is hidden, so it does not stay on screen.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding.expandViewPS.hidePopup()
        }
    }

    /**
     * Every back-key event is consumed and goes to back() after the popup closes; other keys
     * return false and take default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.expandViewPS.hidePopup()
            back()
            return true
        }
        return false
    }




    /**
     * Removes pending search messages so queryGoods cannot run after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * makes the fragment. Normal handling runs first, then queryGoods for MEG_QUERY_GOODS.
     */
    var handler: Handler = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            if (msg.what == MEG_QUERY_GOODS) {
                queryGoods()
            }
        }
    }
}
