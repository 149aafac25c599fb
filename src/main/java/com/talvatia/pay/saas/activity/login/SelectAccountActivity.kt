/*
 * Lists the accounts bound to a WeChat openId, lets the user filter them with a search field, and
 * logs in with the account or shop the user taps. onCreate resolves a WxLoginInfo into a
 * LoginDelegate. Each login path ends in loginDelegate.wxLogin with the openId, the account, the
 * chosen shop or null, and the fromLogin flag. Each onResume and each debounced search edit calls
 * loadData. loadData refills mList in place, sets which groups are expanded, toggles the empty
 * view and preselects the entry matching the current user's merchant and shop.
 */
package com.talvatia.pay.saas.activity.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ExpandableListView
import android.widget.ExpandableListView.OnChildClickListener
import android.widget.TextView
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.device.utils.Log
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.SelectVxShopAdapter
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentWxSelectAccountBinding
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.manager.AliyunVerityCodeManager
import com.talvatia.pay.saas.model.ShopInfoModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.model.WxLoginInfo
import com.talvatia.pay.saas.model.WxUserInfo
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils
import java.io.Serializable

class SelectAccountActivity : BaseActivity() {
    lateinit var binding: FragmentWxSelectAccountBinding

    /**
     * Read from the "_index" extra that toThere writes, and passed unchanged to every wxLogin
     * call.
     */
    var fromLogin = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        binding = FragmentWxSelectAccountBinding.inflate(layoutInflater)

        loginDelegate = LoginDelegate(this)
        loginDelegate.wxLoginInfo = getModel() as WxLoginInfo?
        fromLogin = intent.getBooleanExtra("_index", false)
        // Only info that came from getModel has its bind list cleared; info loaded from the cache
        // below keeps its bindMchntList.
        loginDelegate.wxLoginInfo?.bindMchntList = null

        if (loginDelegate.wxLoginInfo == null) {
            // Used when no model arrived; if the cache also holds nothing, wxLoginInfo stays null
            // and loadData skips the query.
            loginDelegate.wxLoginInfo = FyStorage.getCache("cache_login_vx_info") as WxLoginInfo?
        }


        setContentView(binding.getRoot())
    }


    /**
     * Set in onCreate before any listener can fire; being lateinit, reading it earlier throws.
     */
    lateinit var loginDelegate: LoginDelegate
    override fun initViews() {
        // onResume also initializes this and onPause releases it, so the manager is bound to the
        // root view while the screen is in the foreground.
        AliyunVerityCodeManager.getInstance().init(mRootView)

        binding.titleBar.setLeftClickListener(View.OnClickListener { view: View? ->
            if (ClickUtils.isFastDoubleClick()) return@OnClickListener
            this@SelectAccountActivity.finish()
        })

        binding.inclueSearch.searchDeleteIv.setOnClickListener(View.OnClickListener { view: View? -> binding.inclueSearch.searchEt.setText("") })
        binding.inclueSearch.searchEt.setInputType(InputType.TYPE_CLASS_TEXT)
        binding.inclueSearch.searchEt.setHint(I18nUtils.getString(R.string.qing_shu_ru_shang_hu_ming_cheng_gshang_hu_bian_hao_gmen_dian_ming_cheng_gmen_dian_id))
        binding.inclueSearch.searchEt.setImeActionLabel(I18nUtils.getString(R.string.done), EditorInfo.IME_ACTION_DONE)
        binding.inclueSearch.searchEt.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
                // Returning true marks every IME action as handled, so the keyboard's own handling
                // of that action does not run; doWhichOperation only logs it.
                doWhichOperation(i)
                return true
            }
        })
        binding.inclueSearch.searchEt.addTextChangedListener(object : OnTextChangeListener() {
            override fun onTextChange(text: String?) {
                // Each edit cancels the pending reload, so typing "abc" quickly sends one query
                // 500 ms after the last key, while clearing the field reloads after 10 ms.
                mHander.removeMessages(0)
                if (TextUtils.isEmpty(text)) {
                    mHander.sendEmptyMessageDelayed(0, 10)
                } else {
                    mHander.sendEmptyMessageDelayed(0, 500)
                }
            }
        })
        adapter = SelectVxShopAdapter()
        adapter!!.onActionListener = object : SelectVxShopAdapter.OnActionListener {
            override fun expandOrCollapseGroup(pindex: Int) {
                if (ClickUtils.isFastDoubleClick()) return
                if (pindex > mList.size) return
                if (binding.accountRw.isGroupExpanded(pindex)) {
                    binding.accountRw.collapseGroup(pindex)
                } else {
                    binding.accountRw.expandGroup(pindex)
                }
            }

            override fun selectParent(index: Int) {
                if (ClickUtils.isFastDoubleClick()) return
                if (index > mList.size) return
                val info = mList[index]
                // A single-shop entry with shops logs in with its first shop. A shop-role entry
                // logs in with a ShopInfoModel holding only the entry's shop id and name. Any
                // other entry logs in with no shop.
                if (info.isSingleShop() && !info.shopInfoList.isEmpty()) {
                    loginDelegate.wxLogin(info.openId, info.account, info.shopInfoList[0], fromLogin)
                } else if (info.isShopRole()) {
                    loginDelegate.wxLogin(info.openId, info.account, ShopInfoModel().also { shopInfoModel ->
                        shopInfoModel.shopId = info.shopId.toLong()
                        shopInfoModel.shopName = info.shopName
                    }, fromLogin)
                } else loginDelegate.wxLogin(info.openId, info.account, null, fromLogin)
            }
        }
        adapter?.setList(mList)
        binding.accountRw.setAdapter(adapter)
        binding.accountRw.setOnChildClickListener(object : OnChildClickListener {
            override fun onChildClick(expandableListView: ExpandableListView?, view: View?, i: Int, i1: Int, l: Long): Boolean {
                // The group index is checked against the current mList, since a reload may have
                // shrunk it; the child index i1 is used as the list view reports it.
                if (!ClickUtils.isFastDoubleClick() && mList.size > i) {
                    mList[i].shopInfoList.size
                    val info = mList[i]
                    val model = info.shopInfoList[i1]
                    loginDelegate.wxLogin(info.openId, info.account, model, fromLogin)
                }
                // The click is consumed in every case, including ignored fast double clicks.
                return true
            }
        })

        binding.bindOtherAccountTv.setOnClickListener(View.OnClickListener { view: View? ->
            if (ClickUtils.isFastDoubleClick()) return@OnClickListener
            // Binding another account is handed the same WxLoginInfo this screen is working with.
            BindAccountActivity.toThere(getActivity(), loginDelegate.wxLoginInfo)
        })
    }

    override fun onPause() {
        super.onPause()
        AliyunVerityCodeManager.getInstance().release()
    }

    override fun onDestroy() {
        // Pending debounce messages are dropped so no loadData runs after the activity is gone.
        mHander.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    /**
     * Logs which IME action the search field reported.
     */
    fun doWhichOperation(actionId: Int) {
        when (actionId) {
            EditorInfo.IME_ACTION_UNSPECIFIED -> {
                Log.e("BALLACK", "IME_ACTION_UNSPECIFIED")
            }
            EditorInfo.IME_ACTION_NONE -> {
                Log.e("BALLACK", "IME_ACTION_NONE")
            }
            EditorInfo.IME_ACTION_GO -> {
                Log.e("BALLACK", "IME_ACTION_GO")
            }
            EditorInfo.IME_ACTION_SEARCH -> {
                Log.e("BALLACK", "IME_ACTION_SEARCH")
            }
            EditorInfo.IME_ACTION_SEND -> {
                Log.e("BALLACK", "IME_ACTION_SEND")
            }
            EditorInfo.IME_ACTION_NEXT -> {
                Log.e("BALLACK", "IME_ACTION_NEXT")
            }
            EditorInfo.IME_ACTION_DONE -> {
                Log.e("BALLACK", "IME_ACTION_DONE")
            }
            EditorInfo.IME_ACTION_PREVIOUS -> {
                Log.e("BALLACK", "IME_ACTION_PREVIOUS")
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        AliyunVerityCodeManager.getInstance().init(mRootView)
        // loadData dismisses this dialog, either at once when there is no openId or in the query
        // callback.
        ActivityManager.getInstance().showDialog()
        loadData()
    }


    /**
     * Only loadData changes this, via clear and addAll. The list object given to the adapter in
     * initViews is never replaced, so notifyDataSetChanged covers the new contents.
     */
    var mList: MutableList<WxUserInfo> = ArrayList()
    var adapter: SelectVxShopAdapter? = null
    /**
     * Resolved on first access and then kept, so a later change to DataManager's user model is not
     * seen here.
     */
    val mUserModel: UserModel? by lazy { DataManager.getInstance().mUserModel }
    /**
     * Every dispatched message triggers loadData after normal handling; the search listener only
     * ever sends what 0.
     */
    var mHander: Handler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            loadData()
        }
    }

    fun loadData() {
        // Without an openId no query is sent, so the dialog is dismissed here instead.
        val openId = loginDelegate.wxLoginInfo?.openId ?: run {
            ActivityManager.getInstance().dismissDialog()
            return
        }
        // The current search text is sent together with the openId, so the result reflects
        // whatever filter is typed at call time.
        DataManager.getInstance().queryVXBindUser(openId, binding.inclueSearch.searchEt.text.toString())
        { status ->
            ActivityManager.getInstance().dismissDialog()
            // On failure or a null result the list stays empty, and the no-data view is shown
            // below.
            mList.clear()
            if (status.success && status.obj != null) {
                mList.addAll(status.obj as List<WxUserInfo>)
            }
            runOnUiThread(Runnable {
                adapter?.notifyDataSetChanged()
                var index = 0
                // Groups with no shops or a single shop are collapsed and the rest expanded; index
                // tracks the group position.
                for (wxUserInfo in mList) {
                    if (wxUserInfo.shopInfoList.isEmpty() || wxUserInfo.isSingleShop()) {
                        binding.accountRw.collapseGroup(index)
                    } else binding.accountRw.expandGroup(index)
                    index++
                }
                if (mList.isEmpty()) {
                    binding.noDataView.setVisibility(View.VISIBLE)
                    binding.accountRw.setVisibility(View.GONE)
                    return@Runnable
                }
                binding.noDataView.setVisibility(View.GONE)
                binding.accountRw.setVisibility(View.VISIBLE)
                //设置默认选中项
                var parentsIndex = 0
                var childIndex = -1
                var click = true
                // This finds the first entry whose mchntCd equals the user's, and several cases
                // select that group. These are a single-shop entry, an empty user shopId, a shopId
                // of "0", or a multi-shop entry whose own shopId equals the user's (with click
                // left false). Otherwise the user's shopId is looked up among the entry's shops. A
                // match selects that child; if none matches, the search moves on to the next
                // entry.
                outer@ for (i in mList.indices) {
                    val wxUserInfo: WxUserInfo = mList[i]
                    if (wxUserInfo.mchntCd == mUserModel?.mchntCd) {
                        if (!wxUserInfo.isSingleShop()) {
                            click = false
                            if (!TextUtils.isEmpty(mUserModel?.shopId)) {
                                if ("0" == mUserModel?.shopId) click = true else if (mUserModel?.shopId != wxUserInfo.shopId) {
                                    for (n in wxUserInfo.shopInfoList.indices) {
                                        val save = wxUserInfo.shopInfoList[n]
                                        // Example: user shopId "12", entry shopId "5", shop ids 7
                                        // and 12 give parentsIndex i, childIndex 1, then
                                        // setSelectedChild(i, 1, true).
                                        if (mUserModel?.shopId == save.shopId.toString()) {
                                            parentsIndex = i
                                            childIndex = n
                                            click = true
                                            break@outer
                                        }
                                    }
                                    continue
                                }
                            } else {
                                click = true
                            }
                        } else {
                            click = true
                        }
                        parentsIndex = i
                        break
                    }
                }
                // With no child found, including when no entry matched, the group at parentsIndex
                // is selected, which stays 0 when nothing matched.
                if (childIndex == -1) {
                    binding.accountRw.setSelectedGroup(parentsIndex)
                    return@Runnable
                }
                // click is always true on this path, so the third argument asks the list to expand
                // the group holding the child.
                binding.accountRw.setSelectedChild(parentsIndex, childIndex, click)
            })
        }
    }

    companion object {
        /**
         * fromLogin travels in "_index", which onCreate reads back; the WxLoginInfo is put as a
         * Serializable extra under "_model".
         */
        fun toThere(activity: Activity, wxLoginInfo: WxLoginInfo?, fromLogin:Boolean) {
            val intent = Intent()
            intent.setClass(activity, SelectAccountActivity::class.java)
            intent.putExtra("_model", wxLoginInfo as Serializable?)
            intent.putExtra("_index", fromLogin)
            activity.startActivity(intent)
        }
    }
}
