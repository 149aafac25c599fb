/*
 * A white rounded card with an optional title above a four-column grid of function menu entries.
 * setData copies entries into `list`, the same list the adapter and the drag callback hold, and
 * then refreshes the adapter. When not editing, tapping an entry runs it through
 * FuncMenuManager.funcAction. When editing, each entry gets a delete or add button chosen by
 * isDelFunc. Those buttons change the shared FuncMenuManager.homePageCommonFuns list and then
 * notify changeListener. isEdit is only read while a row binds, so a change to it appears only
 * after the adapter rebinds.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.SupportFuncMenuModel
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.ViewPagerCommonFuncBinding
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.FuncMenuManager
import com.talvatia.pay.saas.model.FuncMenuModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.GlideHelp
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.views.recyclerview.GridItemDecoration
import com.talvatia.pay.saas.views.recyclerview.ItemDragCallback
import com.talvatia.pay.translate.I18nUtils

/**
 * 常用功能视图
 */
class MainFuncView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    /**
     * Created once in initView over `list`; stays null until the constructor's init has run.
     */
    var adapter: QuickAdapter<FuncMenuModel>? = null
    var changeListener: FunChangeListener? = null
    var isEdit = false
    /**
     * Mutated in place by setData and never reassigned, because the adapter and ItemDragCallback
     * keep this same list instance.
     */
    var list = mutableListOf<FuncMenuModel>()
    /**
     * Glide options shared by every row: an 8-unit rounded-corner transform plus a placeholder
     * shown while the icon loads.
     */
    val options: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(8)).placeholder(R.mipmap.pic_new_smalls)
    var title: String? = ""

    /**
     * 是否按钮是删除图标
     */
    var isDelFunc = true

    /**
     * 是否隐藏标题
     */
    var hideTitle: Boolean = false
    private lateinit var binding: ViewPagerCommonFuncBinding

    init {
        // Reads the two custom attributes before initView, which depends on both values.
        val types = context.obtainStyledAttributes(attrs, R.styleable.MainFuncView)
        hideTitle = types.getBoolean(R.styleable.MainFuncView_hideTitle, false)
        // The attribute default of false replaces the field initializer of true, so delete mode is
        // on only when the layout sets isDel.
        isDelFunc = types.getBoolean(R.styleable.MainFuncView_isDel, false)
        types.recycle()
        LayoutInflater.from(context).inflate(R.layout.view_pager_common_func, this)
        // While the card is not yet attached, rootView is the card itself, so the binding resolves
        // the children just inflated into it.
        binding = ViewPagerCommonFuncBinding.bind(rootView)
        radius = ViewHelps.dipToPx(6f).toFloat()
        cardElevation = 0f
        setCardBackgroundColor(Color.WHITE)
        // Must run after binding and the attributes are set, since it reads hideTitle and
        // isDelFunc and uses binding.funcRw.
        initView()
    }

    private fun initView() {
        RecyclerViewUitl.setGrid(binding.funcRw, 4)
        if (hideTitle) {
            binding.titleTv.visibility = View.GONE
        } else {
            binding.titleTv.visibility = View.VISIBLE
        }
        binding.funcRw.addItemDecoration(
            GridItemDecoration(
                context,
                ContextCompat.getDrawable(
                    context,
                    R.drawable.product_driver_line
                )
            )
        )
        // The adapter wraps `list`, so it sees every change setData makes, once notified.
        adapter = object : QuickAdapter<FuncMenuModel>(list) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.layout_menu
            }

            override fun convert(holder: VH?, data: FuncMenuModel, position: Int) {
                val imageIv = holder?.getView<ImageView>(R.id.imageIv)
                // Keeps this holder out of reuse, so listeners and button visibility set in one
                // bind do not carry over to another entry.
                holder?.setIsRecyclable(false)
                val addOrDeleteBtn = holder?.getView<ImageView>(R.id.addOrDeleteBtn)
                // The STORE_WINE entry ignores funcName and takes a localized label chosen by
                // whether the logged-in merchant is a desk business; every other entry shows
                // funcName.
                holder?.setText(
                    R.id.txtTv, if (data.menuId == SupportFuncMenuModel.STORE_WINE.funcId) {
                        //桌台商户显示为酒柜
                        if (LoginCtrl.getInstance().userModel.isDeskBusi) {
                            I18nUtils.getString(R.string.shift_wine_cupboard)
                        } else {
                            I18nUtils.getString(R.string.shift_store)
                        }
                    } else {
                        data.funcName
                    }
                )
                if (imageIv != null) {
                    // If menuIcon fails to load, the entry's bundled cacheIconResID drawable is
                    // shown instead.
                    GlideHelp.requestManager().load(data.menuIcon)
                        .error(data.cacheIconResID)
                        .apply(options).into(imageIv)
                }
                if (!isEdit) {
                    holder?.itemView?.setOnClickListener {
                        if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                        FuncMenuManager.funcAction(data, context)
                    }
                    addOrDeleteBtn?.visibility = View.GONE
                } else {
                    if (isDelFunc) {
                        addOrDeleteBtn?.setImageResource(R.mipmap.icon_ui_delete)
                        addOrDeleteBtn?.visibility = View.VISIBLE
                    } else {
                        //判断当前是否存在 常用功能中
                        if (FuncMenuManager.homePageCommonFuns.contains(data)) {
                            addOrDeleteBtn?.visibility = View.GONE
                        } else {
                            addOrDeleteBtn?.setImageResource(R.mipmap.pic_new_add)
                            addOrDeleteBtn?.visibility = View.VISIBLE
                        }
                    }
                    addOrDeleteBtn?.setOnClickListener {
                        if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                        // isDelFunc is passed as addOrDel, so delete mode removes the entry and
                        // add mode adds it.
                        addOrDeleteFuncToHomePageCommon(data, isDelFunc)
                    }
                }
            }
        }
        binding.funcRw.adapter = adapter
        // Dragging is attached only when delete mode is set at construction; changing isDelFunc
        // later neither attaches nor removes it.
        if (isDelFunc) {
            val callback = ItemDragCallback(adapter, list)
            val helper = ItemTouchHelper(callback)
            helper.attachToRecyclerView(binding.funcRw)
        }
    }

    /**
     * 添加或者删除 常用功能
     */
    fun addOrDeleteFuncToHomePageCommon(func: FuncMenuModel, addOrDel: Boolean) {
        // A true value removes the entry. A false value adds it only when it is absent, so
        // repeated taps never create duplicates.
        if (addOrDel) {
            FuncMenuManager.homePageCommonFuns.remove(func)
        } else {
            if (!FuncMenuManager.homePageCommonFuns.contains(func)) {
                FuncMenuManager.homePageCommonFuns.add(func)
            }
        }
        // Called even when nothing changed, for example when removing an entry that was not in the
        // list.
        changeListener?.change()
    }

    fun setData(title: String?, pList: List<FuncMenuModel>?) {
        this.title = title
        // A null or empty title leaves the previously shown text in place, although this.title is
        // still overwritten.
        if (!TextUtils.isEmpty(title)) {
            binding.titleTv.text = title
        }
        list.clear()
        // A null pList leaves the grid empty.
        if (pList != null) {
            list.addAll(pList)
        }
        // The empty-data view appears only for cards with a hidden title; a titled card keeps the
        // empty grid visible.
        if (hideTitle && list.isEmpty()) {
            binding.emptyDataView.visibility = View.VISIBLE
            binding.funcRw.visibility = View.GONE
        } else {
            binding.funcRw.visibility = View.VISIBLE
            binding.emptyDataView.visibility = View.GONE
        }
        adapter?.notifyDataSetChanged()
    }

    interface FunChangeListener {
        fun change()
    }
}
