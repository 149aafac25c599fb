/*
 * Shows a paged, searchable list of spec templates, either the add-on type "02" or the attribute
 * type "00", and lets the user create, edit, sort and extend them. onCreate picks the spec type
 * from the route action before initViews builds the adapter and all listeners. Every reload goes
 * through loadSpecData, which fills the shared list that the adapter, the sort dialog and the
 * add-small-spec callback all read and change in place. Reloads come from onResume, the
 * pull-to-refresh layout, the scope radio group, a debounced search handler and fragment
 * callbacks. The scope radio group sets the shop code sent to the server and decides whether a
 * row's edit tap opens the editor or a read-only detail view.
 */
package com.talvatia.pay.saas.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityFeedingManagerBinding
import com.talvatia.pay.saas.fragment.BigSpecSortFragment
import com.talvatia.pay.saas.fragment.ShowSmallSpecFragment
import com.talvatia.pay.saas.fragment.product.AddSmallSpecFragment
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.params.PageParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Registered with ARouter under this path; callers may pass a "routeAction" string extra, and one
 * value of it switches the screen to attribute mode.
 */
@Route(path = "/feeding/manager")
class FeedingManagerActivity : BaseActivity() {

    lateinit var binding: ActivityFeedingManagerBinding
    var mUserModel: UserModel? = null
    /**
     * Backing list for the adapter; loadSpecData clears it on refresh and appends to it on
     * load-more, and row callbacks change entries by position.
     */
    var list: MutableList<ShopSpecModel> = mutableListOf()
    var adapter: QuickAdapter<ShopSpecModel>? = null
    /**
     * Holds the page index, which loadSpecData sets to 1 on refresh, increments on load-more and
     * steps back when a load-more fails.
     */
    var params = PageParams()
    /**
     * Read from the intent only while still empty.
     */
    var routeAction: String = ""

    var mSpecType: String = "02" //00 属性管理 02 加料

    var createSpecFragment: CreateOrEditSpecFragment? = null
    var addSmallSpecFragment: AddSmallSpecFragment? = null//加料

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mUserModel=LoginCtrl.getInstance().userModel
        // Set back to the add-on type on every creation, so only the route action can select
        // attribute mode.
        mSpecType="02"

       if(TextUtils.isEmpty(routeAction)) routeAction=intent.getStringExtra("routeAction").toString()

        if("700402040000"==routeAction){
            mSpecType="00"
        }
        HiStatusBar.setStatusBar(this, true, -1, false)
        binding = ActivityFeedingManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        binding.searchLy.searchEt.hint= I18nUtils.getString(R.string.shu_ru_ming_cheng)
        binding.addBtn.text= I18nUtils.getString(R.string.xin_zeng)
        // Attribute mode sets its own title; otherwise showAddFeeding picks the feeding title over
        // the make-way title, and a null user model gets the make-way title.
        if("00"==mSpecType){
            binding.titleTv.text= I18nUtils.getString(R.string.shu_xing_guan_li)
        }else if(mUserModel!=null&&mUserModel!!.showAddFeeding()){
            binding.titleTv.text=FyRes.getString(R.string.product_add_feeding_manager)
        }else{
            binding.titleTv.text=FyRes.getString(R.string.product_add_make_way_manager)
        }

        binding.backIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            finish()
        }
        RecyclerViewUitl.setVertcal(binding.feedingManagerRw)
        // Pull-down reloads from page 1, pull-up appends the next page.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadSpecData(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadSpecData(true)
            }
        })


        binding.sortBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            val fragment = BigSpecSortFragment.newStance()
            fragment.mList.clear()
            // The same row objects, not copies, go to the sort dialog, each with tmSortSn seeded
            // from its current sort; the dialog's callback reloads page 1.
            for (item in list) {
                item.tmSortSn=item.sort
                fragment.mList.add(item)
            }
            fragment.callBack = { loadSpecData(false) }
            fragment.showNow(supportFragmentManager, "sort_fg")
        }

        binding.newAddFeedBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // An empty id opens the editor for a new template.
            this@FeedingManagerActivity.showCreateOrEditSpecFragment("")
        }

        adapter = object : QuickAdapter<ShopSpecModel>(this.list) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_shop_spec
            }

            override fun convert(holder: VH?, specModel: ShopSpecModel?, position: Int) {
                holder?.setText(R.id.specNameTv, specModel?.specName)
                holder?.setText(R.id.specDetailTv, specModel?.detailDesc)

                val sourceTv = holder?.getView(R.id.sourceTypeTv) as TextView?
                val addSmallSpecIv = holder?.getView(R.id.addSmallSpecIv) as ImageView?
                val sortIv = holder?.getView(R.id.spec_sort_iv) as ImageView?
                val specNameTv = holder?.getView(R.id.specNameTv) as TextView?
                val specDetailTv = holder?.getView(R.id.specDetailTv) as TextView?
                val editSpecIv = holder?.getView(R.id.edit_spec_iv) as ImageView?

                if(mUserModel?.`is31WhiteMchntFlag`==true&&specModel!=null&& specModel!!.isHQSource&&
                    mUserModel!=null&&!mUserModel!!.isSingleShop){
                    // The source tag shows only for HQ-sourced templates when the user has
                    // is31WhiteMchntFlag and is not a single shop; a null user or null model hides
                    // it.
                    sourceTv?.visibility= View.VISIBLE
                }else{
                    sourceTv?.visibility= View.GONE
                }

                addSmallSpecIv?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    val isSelectShop: Boolean =
                        !TextUtils.isEmpty(mUserModel?.getShopId()) && "0" != mUserModel?.getShopId()
                    // isSelectShop is true only when the shop id is non-empty and not "0". The row
                    // position is passed in so the callback can find the same row again.
                    addSmallSpecFragment = specModel?.let { it1 -> AddSmallSpecFragment.newInstance(it1.specTempId, position,it1.detailDesc, isSelectShop) }
                    addSmallSpecFragment?.showNow(supportFragmentManager, "small_spec")
                    addSmallSpecFragment?.setCallBack { detail, i ->
                        val index = i!!
                        // The row's details with the saved one appended, or null when nothing was saved.
                        val attrList = detail?.let { (list[index].detailList ?: emptyList()) + it }
                        // Example: a row with details [d1, d2] and a saved detail D ends up with
                        // [d1, d2, D]; detailList is created first when null, then refilled, and
                        // the whole adapter redraws.
                        if (attrList != null) {
                            if (this@FeedingManagerActivity.list[index].detailList == null) {
                                this@FeedingManagerActivity.list[index].detailList =
                                    mutableListOf()
                            }
                            this@FeedingManagerActivity.list[index].detailList?.clear()
                            this@FeedingManagerActivity.list[index].detailList?.addAll(attrList)
                            adapter?.notifyDataSetChanged()
                        }
                        // A null detail means nothing was returned, so the list is reloaded
                        // through the refresh layout, which goes through onRefresh.
                        if (attrList == null) {
                            binding.smartRefreshLayout.autoRefresh()
                        }
                    }
                }

                // Name and detail taps open the editor for this row's template; both are disabled
                // in the locked branch below.
                specNameTv?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    this@FeedingManagerActivity.showCreateOrEditSpecFragment(specModel?.specTempId?.toString())
                }

                specDetailTv?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    this@FeedingManagerActivity.showCreateOrEditSpecFragment(specModel?.specTempId?.toString())
                }

                editSpecIv?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    // The editor opens when the shop radio is checked or the user is a single
                    // shop; otherwise a user with a shop id gets a read-only detail view fetched
                    // from the server, and a user without one falls back to the editor.
                    if (binding.selectLl.checkedRadioButtonId == R.id.shopRb ||(mUserModel!=null&&mUserModel!!.isSingleShop)) {
                        this@FeedingManagerActivity.showCreateOrEditSpecFragment(specModel?.specTempId?.toString())
                    } else if (!TextUtils.isEmpty(mUserModel?.getShopId())) {
                        // A template with no detail text is refused with a toast before any
                        // request is made.
                        if(TextUtils.isEmpty(specModel?.detailDesc)){
                            AppInfoUtils.toast(I18nUtils.getString(R.string.gai_da_lei_xia_dmei_you_xiao_lei_bu_neng_bian_ji))
                            return@setOnClickListener
                        }

                        // A missing model or a template id of 0 is ignored without a message.
                        if(specModel==null|| specModel!!.specTempId==0L){
                            return@setOnClickListener
                        }

                        // The callback dismisses this dialog first, on success and on failure
                        // alike.
                        ActivityManager.getInstance().showDialog()

                        DataManager.getInstance().querySpecTempWhitDetail(specModel!!.specTempId) { status ->
                            ActivityManager.getInstance().dismissDialog()
                            if(status.success){
                                val showSmallSpecFragment=ShowSmallSpecFragment.newInstance()
                                var specModel: ShopSpecModel =status.obj as ShopSpecModel
                                showSmallSpecFragment.model = specModel!!

                                showSmallSpecFragment.showNow(supportFragmentManager, "show_small_spec")
                            }else{
                                AppInfoUtils.toast(status.msg)
                            }
                        }
                    } else {
                        this@FeedingManagerActivity.showCreateOrEditSpecFragment(specModel?.specTempId?.toString())
                    }
                }

                /**
                 * 口味 已删除
                 */
                if (binding.selectLl.checkedRadioButtonId != R.id.shopRb && !TextUtils.isEmpty(mUserModel?.getShopId()) && (mUserModel==null||!mUserModel!!.isSingleShop)) {
                    // A row is locked when the shop radio is not checked, a shop id exists and the
                    // user is not a single shop; a null user counts as not single-shop.
                    sortIv?.visibility=View.INVISIBLE
                    specNameTv?.isEnabled=false
                    specDetailTv?.isEnabled=false
                    addSmallSpecIv?.visibility=View.INVISIBLE
                } else {
                    addSmallSpecIv?.visibility=View.VISIBLE
                    specNameTv?.isEnabled=true
                    specDetailTv?.isEnabled=true
                    sortIv?.visibility=View.VISIBLE
                }
                // adding and sorting stay hidden on every row
                addSmallSpecIv?.visibility=View.INVISIBLE
                sortIv?.visibility=View.INVISIBLE
            }
        }

        binding.feedingManagerRw.adapter = adapter

        binding.searchLy.searchDeleteIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // Clearing the text also empties the search key that the next load sends.
            binding.searchLy.searchEt.setText("")
            KeyboardUtils.hideInput(binding.searchLy.searchEt, activity)
        }

        binding.searchLy.searchEt.addTextChangedListener(object : OnTextChangeListener() {
            override fun onTextChange(query: String?) {
                // Debounce: each change cancels the pending message and schedules a new one 800 ms
                // later, so typing "abc" quickly causes a single load 800 ms after the last key.
                handler.removeMessages(0)
                handler.sendEmptyMessageDelayed(0, 800)
            }
        })

        binding.searchLy.searchEt.inputType = InputType.TYPE_CLASS_TEXT
        binding.searchLy.searchEt.setTextSize(12f)

        // Sets the starting scope. Single-shop users and white merchants without a shop id get all
        // shops with the selector hidden. White merchants with a shop id start on shop with the
        // selector shown, is31WhiteMchntFlag users are fixed on shop, and everyone else gets all
        // shops. All of this runs before the change listener is attached.
        if (mUserModel!=null&&mUserModel!!.isSingleShop) {
            binding.selectLl.visibility = View.GONE
            binding.allShopRb.isChecked = true
            binding.sortBtn.visibility = View.VISIBLE
        } else if (mUserModel!=null&&mUserModel!!.isWhiteMchntFlag) {
            if (TextUtils.isEmpty(mUserModel!!.shopId)) {
                binding.selectLl.visibility = View.GONE
                binding.allShopRb.isChecked = true
                binding.sortBtn.visibility = View.VISIBLE
            } else {
                binding.shopRb.isChecked = true
                binding.selectLl.visibility = View.VISIBLE
                binding.sortBtn.visibility = View.VISIBLE
            }
        }else if (mUserModel!=null&&mUserModel!!.`is31WhiteMchntFlag`) {  //隐藏单店和连锁
            binding.sortBtn.visibility = View.VISIBLE
            binding.selectLl.visibility = View.GONE
            binding.shopRb.isChecked = true
        }else {
            binding.sortBtn.visibility = View.VISIBLE
            binding.selectLl.visibility = View.GONE
            binding.allShopRb.isChecked = true
        }

        // All shops hides adding and sorting, while the shop scope shows them; every switch
        // reloads page 1 with the new scope.
        binding.selectLl.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId==R.id.allShopRb) {
                binding.newAddFeedBtn.visibility = View.GONE
                binding.sortBtn.visibility = View.GONE
            } else {
                binding.newAddFeedBtn.visibility = View.VISIBLE
                binding.sortBtn.visibility = View.VISIBLE
            }
            loadSpecData(false)
        }
    }

    /**
     * Built during construction on the main thread, so its messages run there; any dispatched
     * message reloads page 1, and only message 0 is ever sent.
     */
    var handler = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            loadSpecData(false)
        }
    }

    /**
     * 新建/修改
     */
    fun showCreateOrEditSpecFragment(specTempId: String?,
                                     onlyShow: Boolean=false) {
        // Each call creates a new fragment and replaces the stored reference; isFeeding is true
        // only in "02" mode.
        createSpecFragment = CreateOrEditSpecFragment.newInstance(specTempId, onlyShow)
        createSpecFragment?.isFeeding = mSpecType == "02"
        createSpecFragment?.show(supportFragmentManager, "create_spec")
        createSpecFragment?.listener = (object : CreateOrEditSpecFragment.ActiontListener {
            override fun callBack(mSpecModel: ShopSpecModel?) {
                // A non-null result refreshes the list, and a null result leaves it unchanged.
                if (mSpecModel != null) {
                    binding.smartRefreshLayout.autoRefresh()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen, including the first, reloads page 1 through the refresh
        // layout.
        binding.smartRefreshLayout.autoRefresh()
    }

    /**
     * 拉取属性
     */
    private fun loadSpecData(isLoad: Boolean) {
        // Example: while on page 3, load-more requests page 4; refresh always requests page 1.
        if (isLoad) params.pageIndex =  (params.pageIndex + 1) else params.pageIndex = 1
        showProgress( I18nUtils.getString(R.string.jia_zai_zhong))
        var key=binding.searchLy.searchEt.text.toString()
        var shop="01"
        // The scope code is "00" when all shops is checked and "01" otherwise.
        if(binding.allShopRb.isChecked) shop="00"

        DataManager.getInstance()
            .querySpecTempPageList(mSpecType, shop,key, params) { status ->
                if (status.success) {
                    val specList = status.obj as List<ShopSpecModel>
                    // The list is cleared only after a successful response, so a failed refresh
                    // keeps the old rows.
                    if (!isLoad) this@FeedingManagerActivity.list.clear()
                    this@FeedingManagerActivity.list.addAll(specList)
                } else {
                    // Steps the page back so the next pull retries the same page, for example 4
                    // back to 3.
                    if (isLoad) params.pageIndex = params.pageIndex - 1
                    AppInfoUtils.toast(status.msg)
                }

                // The empty state is judged on the accumulated list, so old rows still show after
                // a failed request.
                if (this@FeedingManagerActivity.list.isEmpty()) {
                    binding.feedingManagerRw.visibility = View.GONE
                    binding.noDataView.visibility = View.VISIBLE
                } else {
                    binding.feedingManagerRw.visibility = View.VISIBLE
                    binding.noDataView.visibility = View.GONE
                }
                dismissProgress()
                adapter?.notifyDataSetChanged()
                // Both finish calls run on every outcome, so neither indicator is left spinning
                // whichever gesture started the load.
                binding.smartRefreshLayout.finishLoadMore()
                binding.smartRefreshLayout.finishRefresh()
            }
    }

    override fun onDestroy() {
        // Drops any pending search reload so it does not run against a destroyed screen.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        KeyboardUtils.hideInput(binding.searchLy.searchEt, activity)
        addSmallSpecFragment = null
    }
}
