/*
 * Turns the menu list from the server into grouped function menus and opens the screen for a
 * chosen menu. `hanleMenuData` sorts the raw list and groups it by its level "03" entries into
 * `funcMap`, `allFuncIDSet`, `filterFuncMenuList` and the cashier permission map, then posts
 * `BaseMessage(28)`. `funcAction` checks the logged-in user, handles a few menu ids directly,
 * adjusts the route, route flag and url from the menu id, role and extras, and starts the
 * destination through `FyRoute`. All state lives in this singleton, so each load replaces the
 * previous results and later lookups read from them.
 */
package com.talvatia.pay.saas.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.AppGlobals
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.OrderDetailActivity
import com.talvatia.pay.saas.activity.SupportFuncMenuModel
import com.talvatia.pay.saas.constants.H5RouterConst
import com.talvatia.pay.saas.constants.MenuId
import com.talvatia.pay.saas.constants.VerifyAction
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.fragment.member.RegisterVipFragment
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.FuncMenuModel
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.route.FyRoute
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.OrderHelps
import com.talvatia.pay.translate.I18nUtils
import java.util.concurrent.atomic.AtomicBoolean
import com.talvatia.pay.saas.constants.AppConst

object FuncMenuManager {
    const val BUNDLE_ROUTE_FLAG: String = "routeFlag"
    const val FUN_OPEN: String = "inten_fun_open"
    const val FUN_AUTH: String = "inten_fun_auth"
    const val PAGE_TITLE: String ="activity_title"
    const val SCAN_ID: String ="scan_id"
    const val SCAN_FUN_NAME: String ="scan_func_name"
    val FUNC_ID: String = "intent_func_id"
    const val WEB_URL:String = "web_url"
    var registerVipFragment: RegisterVipFragment? = null
    /**
     * Set while `hanleMenuData` runs; a call made while it is true returns at once and does
     * nothing.
     */
    var handling:AtomicBoolean = AtomicBoolean(false)
    /**
     * 所有的功能菜单id
     */
    var allFuncIDSet:MutableSet<Long> = LinkedHashSet()
    /**
     * 所有的功能菜单
     */
    var funcMap:LinkedHashMap<Long, MutableList<FuncMenuModel>> = LinkedHashMap<Long, MutableList<FuncMenuModel>>()

    /**
     * 被过滤掉的功能菜单
     */
    private val filterFuncMenuList: MutableList<FuncMenuModel> = ArrayList()

    /**
     * 按菜单id保存的权限菜单
     */
    private var casiherPermissionsMap: MutableMap<Long, FuncMenuModel> = LinkedHashMap()


    /**
     * 更多 菜单
     */
    var moreFuncModel = let {
        // Built once when the object is first used, so the translated action name is read at that
        // moment and not again. Its menu id is one of the two ids that `funcAction` sends to the
        // main activity.
        val moreLocalFuncModel = FuncMenuModel(SupportFuncMenuModel.MORE.funcName).apply {
            menuId = 700400000000L
            cacheIconResID = SupportFuncMenuModel.MORE.cacheIconId
            action = SupportFuncMenuModel.MORE.action
            actionName = I18nUtils.getString(R.string.tiao_zhuan_dao_gong_zuo_tai)
        }
        moreLocalFuncModel
    }

    /**
     * 首页常用功能
     */
    var homePageCommonFuns: MutableList<FuncMenuModel> = ArrayList()

    /**
     * 功能跳转
     */
     fun funcAction(supportfuncM: SupportFuncMenuModel, context: Context) {
        // Only name, action and menu id are copied, so the general overload sees constructor
        // defaults for every other field, including the url, pid and route flag.
        val funcMenuModel = FuncMenuModel(supportfuncM.funcName)
        funcMenuModel.action = supportfuncM.action
        funcMenuModel.menuId = supportfuncM.funcId
        funcAction(funcMenuModel, context)
    }

    /**
     * 通用功能入口跳转 公共方法跳转
     */
    @JvmOverloads
    fun funcAction(funcM: FuncMenuModel, context: Context, pBundle: Bundle? = null, ) {
        // Fills a bundle from the menu and starts its route. With no logged-in user it only shows
        // a toast. Some menu ids return early with their own handling. Any other menu with an
        // empty action gets the "not supported" toast.
        val userModel = LoginCtrl.getInstance().userModel
        if(userModel == null) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_zhong_xin_deng_lu_i))
            return
        }
        val actionRouterPath = funcM.action
        val menuUrl = StringBuilder(funcM.menuUrl)
        XLog.i("  功能跳转 ${funcM.funcName}   ${funcM.menuId} actionRouterPath: $actionRouterPath  menuUrl : ${menuUrl.toString()}")
        // These two ids open the main activity with the menu id as the "routeAction" extra. If
        // `AppGlobals.mainAct` is null nothing starts, but the method still returns.
        if(funcM.menuId == 700400000000L || funcM.menuId == 700300000000L) {
            AppGlobals.mainAct?.apply {
                val intent = Intent()
                intent.setClass(context, this)
                intent.putExtra("routeAction", funcM.menuId.toString())
                context.startActivity(intent)
            }
            return
        }
        //跳转小程序
        if(funcM.menuId == 700404010000L || funcM.menuId == 700406080000L) {
            FyRoute.startMiniApp(AppUtils.unwrap(context), FyRoute.WXMiniApp.SAAS_YUN_ZHANG_KE)
            return
        }
        //会员注册弹窗
        if(funcM.menuId == 700406090000L) {
            // The context must be an `AppCompatActivity`, or the cast throws. The dialog's result
            // callback does nothing here.
            registerVipFragment = DialogUtil.showVipRegsiterDialog(context as AppCompatActivity ,  object : RegisterVipFragment.RegisterListener{
                override fun callBack(queryTxt: String) {

                }

            });
            // On dismiss the field is cleared and the fragment tagged "regsiter_vip" is removed,
            // so the next tap creates a new dialog.
            registerVipFragment!!.dialog!!.setOnDismissListener {
                registerVipFragment = null
                val dialog = context.supportFragmentManager.findFragmentByTag("regsiter_vip")
                if (dialog != null) {
                    context.supportFragmentManager.beginTransaction().remove(dialog)
                        .commit()
                }
            }
            return
        }
        // A bundle passed in by the caller is filled in place, so the caller's object gets every
        // extra added below.
        val bundle = pBundle?:Bundle()
        if(!actionRouterPath.isNullOrEmpty()) {
            val menuId = funcM.menuId
            if(!menuUrl.isNullOrEmpty() || menuId == SupportFuncMenuModel.FUNC_JD_TAKE_OUT_AUTHORIZE.funcId
                ||menuId == SupportFuncMenuModel.FUNC_MAITUAN_TAKEOUT_AUTHORIZE.funcId
                ||menuId == SupportFuncMenuModel.FUNC_ELE_TAKEOUT_AUTHORIZE.funcId
                ||menuId == SupportFuncMenuModel.FUNC_MAITUAN_TG_AUTHORIZE.funcId)  {
                //竟然还有的功能为空但是也需要跳转
            }else if(!menuUrl.isNullOrEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.gai_gong_neng_wei_zhi_chi_huo_wei_pei_zhi_urlii))
                return
            }
            if(700402040000L == funcM.menuId&&!AppPermissionHelps.hasVerityAction(
                    VerifyAction.PRODUCT_PORERTIEA_MANAGER)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.men_dian_quan_xian_wei_kai_qi_dqing_lian_xi_guan_li_yuan_pei_zhi))
                return
            }
            if(700402070000L == funcM.menuId&&!AppPermissionHelps.hasVerityAction(
                    VerifyAction.PRODUCT_ADD_FEED)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.men_dian_quan_xian_wei_kai_qi_dqing_lian_xi_guan_li_yuan_pei_zhi))
                return
            }
            if ((700402010100L == funcM.menuId||700402050000L == funcM.menuId||
                        700402040000L == funcM.menuId ||SupportFuncMenuModel.FUNC_ADD_FEEDING_SETTING.funcId == funcM.menuId
                        ||SupportFuncMenuModel.PRODUCT_MANAGE.funcId == funcM.menuId ||SupportFuncMenuModel.FUNC_PRODUCT_TYPE_MANAGER_SETTING.funcId == funcM.menuId)
                        &&userModel.isMchntLevelRole()) {
                // `routeFlag` is written on the passed model itself. If that model came from
                // `funcMap`, the flag stays set for later taps.
                funcM.routeFlag = 2
            }
            if (funcM.pid == 700407000000L && userModel.isStockRole()) {
                funcM.routeFlag = 2
            }

            // For these two ids a query string is added to the url. Example: url "a/b" with no
            // `SCAN_FUN_NAME` and the ticket printer shown gives "a/b?showRightText=1". With
            // `SCAN_FUN_NAME` "x2" it gives "a/b?deviceType=2&showRightText=0". A last character
            // of '0' leaves just "a/b?".
            if(700401180000L ==funcM.menuId || 700401060000L ==funcM.menuId) {
                // This test reads the model's url, which still matches the builder here because
                // nothing has been appended yet.
                if (funcM.menuUrl.contains("?")) {
                    menuUrl.append("&")
                } else {
                    menuUrl.append("?")
                }
                if(bundle != null&& bundle.containsKey(SCAN_FUN_NAME)) {
                    val deivceType =  bundle.getString(SCAN_FUN_NAME)?.last()
                    if(deivceType != null&&deivceType != '0') {
                        menuUrl.append("deviceType=${deivceType}")
                        menuUrl.append("&showRightText=0")
                    }
                }else {
                    menuUrl.append("showRightText=${if(AppGlobals.isShowTicketPrinter()) "1" else"0"}")
                }
            }
           // Starts as the menu's own action; the blocks below may swap it for a fixed destination
           // depending on scanned extras.
           var routeAction = actionRouterPath
            if(700402130000L == funcM.menuId) {
              if(bundle != null&& bundle.containsKey(SCAN_ID)) {
                  routeAction = FyRoute.Destination.PRINTER_BIND_DETAIL.path
              }
            }
            if(700403010000L == funcM.menuId){
                if(bundle != null&& bundle.containsKey(SCAN_ID)) {
                    // A scanned value that passes `isFyOrderNo` is parsed to a Long and opens the
                    // order detail. Any other value shows a toast and falls back to the order
                    // list.
                    if(OrderHelps.isFyOrderNo(bundle?.getString(SCAN_ID))) {
                        bundle.putLong(OrderDetailActivity.INTENT_ORDER_ID, bundle?.getString(SCAN_ID)!!.toLong())
                        routeAction = FyRoute.Destination.ORDER_DETAIL.path
                    }else {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.wu_xiao_ding_dan_hao_i))
                        routeAction =FyRoute.Destination.ORDER_LIST.path
                    }

                }else {
                    routeAction =FyRoute.Destination.ORDER_LIST.path
                }
            }else if(LMAppConfig.isRetailApp()&&700402010200L == funcM.menuId) {
                //零售版
                if(bundle != null&& bundle.containsKey(SCAN_ID)) {
                    // In the retail app a scanned id replaces the whole url with the goods edit
                    // page for that id, and the route stays the menu's action. Without a scan the
                    // product create screen opens instead.
                    menuUrl.clear()
                    menuUrl.append(H5RouterConst.goodsEditUrl(bundle?.getString(SCAN_ID)?: ""))
                }else {
                    routeAction = FyRoute.Destination.PRODUCT_CREATE.path
                }
            }

            if(SupportFuncMenuModel.FUNC_LEDGER.funcId == funcM.menuId||SupportFuncMenuModel.FUNC_LEDGER_STATISTIC.funcId == funcM.menuId){
                // Ledger menus get `routeFlag` 2 unless the user can select a merchant-level role.
                if(userModel.canSelectMchntLevelRole()){

                }else {
                    funcM.routeFlag = 2
                }
            }
            // Uses the same "routeAction" key that the main-activity branch puts on its intent.
            bundle.putString("routeAction", funcM.menuId.toString())
            XLog.i(" FuncMenuManager  routeAction == ${funcM.menuId} ${funcM.funcName} menuUrl:${menuUrl} ")
            if (bundle != null) {
                bundle.putLong(FUNC_ID, funcM.menuId)
            }
            if (bundle != null) {
                bundle.putBoolean(FUN_OPEN, funcM.isOpen)
            }
            if (bundle != null) {
                bundle.putBoolean(FUN_AUTH, funcM.isAuth)
            }
            if (bundle != null) {
                bundle.putString(PAGE_TITLE, funcM.funcName)
            }
            if (bundle != null) {
                bundle.putString(WEB_URL, menuUrl.toString())
            }
            // The route, the filled bundle and the possibly changed `routeFlag` go to `FyRoute`
            // together.
            FyRoute.startActivity(context,routeAction, bundle,-1, funcM.routeFlag)
        }else {
            AppInfoUtils.toast(I18nUtils.getString(R.string.yis_zan_shi_bu_zhi_chi_i, funcM.funcName))
        }

    }

    /**
     * 原始数据分类过滤 分组处理
     */
    fun hanleMenuData(list: MutableList<FuncMenuModel>?) {
        // The whole load runs only if this call changes the flag from false to true. It is reset
        // on both exit paths below.
        if(handling.compareAndSet(false,true)) {
            val menuTitleMap = LinkedHashMap<Long, String>()

            list?.apply {
                // Sorting changes the caller's list. That order fixes the insertion order of
                // `menuTitleMap`, and so the order of `funcMap` keys.
                list.sortWith(MenuOrderComparator::compare)
            }
            list?.forEach {
                // Level "03" entries under these two parents become the group keys. Their names
                // are kept as titles and their ids go into the matching `MenuId` group set.
                if (it.menuLevel == "03") {
                    if(it.pid == 700300000000L) {
                        menuTitleMap.put(it.menuId, it.menuName)
                        MenuId.shopKeeperGroupSet.add(it.menuId)
                    }else if(it.pid == 700400000000L) {
                        menuTitleMap.put(it.menuId, it.menuName)
                        MenuId.workPlaceGroupSet.add(it.menuId)
                    }
                }

            }

            // `MenuId`'s titles and group sets are only added to here, never cleared, so entries
            // from earlier loads stay.
            MenuId.menuTitleMap.putAll(menuTitleMap)
            funcMap.clear()
            allFuncIDSet.clear()
            casiherPermissionsMap.clear()
            filterFuncMenuList.clear()
            // State is already cleared at this point, so a null list leaves empty menus and still
            // notifies listeners.
            if (list ==null) {
                handling.set(false)
                EventBusHelp.post(BaseMessage(28))
                return
            }
            val userModel = LoginCtrl.getInstance().userModel
            userModel?.is31WhiteMchntFlag()
            // With no user, `isMchntRole` is false and `showProduct` is true.
            val isMchntRole = userModel != null && userModel.isMchntLevelRole()
            val showProduct = userModel == null || userModel.canSelectMchntLevelRole()

            // Each key runs a fresh pass over what is left of the list. Entries whose pid is not
            // the current key stay in the list for later passes. Example: with keys K1 and K2, an
            // entry with pid K2 is skipped on the K1 pass and grouped on the K2 pass. The removal
            // checks before the pid test do not depend on the key, so they take effect on the
            // first pass.
            for (key in menuTitleMap.keys) {
                val funcList = ArrayList<FuncMenuModel>()
                val iterator: MutableIterator<FuncMenuModel> = list.iterator()
                while (iterator.hasNext()) {
                    val funcMenuModel = iterator.next()
                    //非桌台业务不显示该菜单
                    if (!(userModel != null && userModel.isDeskBusi()) && funcMenuModel.menuId == 700403090000L) {
                        iterator.remove()
                        continue
                    }
                    if (700300000000L == funcMenuModel.menuId) {
                        funcMenuModel.action = "/main/activity"
                    }
                    if (funcMenuModel.menuId == 700402070000L) {
                        if (userModel == null || !userModel.showAddFeeding()) {
                            funcMenuModel.menuName = FyRes.getString(R.string.product_add_make_way_manager)
                        } else {
                            funcMenuModel.menuName = FyRes.getString(R.string.jia_liao_guan_li)
                        }
                    }
                    //多门店多角色不显示食品新建
                    if (funcMenuModel.menuId == 700402140000L && !(isMchntRole && (userModel!!.isSingleShop || TextUtils.isEmpty(userModel.shopId)))) {
                        iterator.remove()
                        continue
                    }
                    if (funcMenuModel.menuId == 700402010100L) {
                        //挂到700402000000L分组下
                        funcMenuModel.pid = 700402000000L
                        funcMenuModel.action = SupportFuncMenuModel.PRODUCT_CREATE.action
                    }
                    if (funcMenuModel.menuId == 700402010200L) {
                        funcMenuModel.action = SupportFuncMenuModel.PRODUCT_EDIT.action
                    }
                    // Every entry that gets this far is stored by menu id, including those removed
                    // just below, and a later entry with the same id overwrites it.
                    casiherPermissionsMap.put(funcMenuModel.menuId, funcMenuModel)
                    // These two ids count as present in `allFuncIDSet` but are never put into any
                    // `funcMap` list.
                    if (funcMenuModel.menuId == 700200000000L || funcMenuModel.menuId == 700104000000L) {
                        allFuncIDSet.add(funcMenuModel.menuId)
                        iterator.remove()
                        continue
                    }
                    // Children of 700200000000 are dropped from the groups but stay in the
                    // permission map.
                    if (funcMenuModel.pid == 700200000000L) {
                        iterator.remove()
                        continue
                    }
                    // Children of 700101000000 are grouped under that id no matter which title
                    // keys exist, and are added during whichever pass reaches them first.
                    if (funcMenuModel.pid == 700101000000L) {
                        val list1: MutableList<FuncMenuModel>? = if (funcMap.keys.contains(700101000000L)) {
                            funcMap[700101000000L]
                        } else {
                            ArrayList()
                        }
                        list1?.let {
                            it.add(funcMenuModel)
                            funcMap.put(700101000000L, it)
                        }
                        allFuncIDSet.add(funcMenuModel.menuId)
                        iterator.remove()
                        continue
                    }

                    // Entries that reach the steps below have a pid equal to the current key.
                    // Since keys are unique, later passes skip them at this test.
                    if (key != funcMenuModel.pid) {
                        continue
                    }
                    // A match copies its name, icon, action and route flag onto the entry. An
                    // entry with no match goes only to `filterFuncMenuList`.
                    val supportFunc = SupportFuncMenuModel.isSupportFunc(funcMenuModel)
                    if (supportFunc != null) {
                        funcMenuModel.cacheName = supportFunc.funcName
                        funcMenuModel.cacheIconResID = supportFunc.cacheIconId
                        funcMenuModel.action = supportFunc.action
                        funcMenuModel.routeFlag = supportFunc.routeFlag
                        if (!TextUtils.isEmpty(funcMenuModel.menuUrl)) {
                            val url = StringBuilder()
                            // With UAT the host prefix is swapped and ENV=uat appended. "a/b"
                            // becomes "a/b?ENV=uat" and "a/b?x=1" becomes "a/b?x=1&ENV=uat". Other
                            // types keep the url unchanged.
                            if (LMAppConfig.urlDataType == AppConst.FyUrlDataType.UAT) {
                                if (funcMenuModel.menuUrl.contains("https://report.prod.example/")) {
                                    url.append(funcMenuModel.menuUrl.replace("https://report.prod.example/", "https://report.test.example/"))
                                } else  if (funcMenuModel.menuUrl.contains("https://h5.prod.example/")) {
                                    url.append(funcMenuModel.menuUrl.replace("https://h5.prod.example/", "https://h5.test.example/"))
                                } else {
                                    url.append(funcMenuModel.menuUrl.replace("https://phone.prod.example/", "https://phone.test.example/"))
                                }
                                if (funcMenuModel.menuUrl.contains("?")) {
                                    url.append("&")
                                }else {
                                    url.append("?")
                                }
                                url.append("ENV=uat")
                            } else if (LMAppConfig.urlDataType == AppConst.FyUrlDataType.TEST) {

                                url.append(funcMenuModel.menuUrl)
                            } else {
                                url.append(funcMenuModel.menuUrl)
                            }
                            funcMenuModel.menuUrl = url.toString()
                            funcMenuModel.goHTML5 = true
                        }
                        // Menus that need a terminal bound to a shop are grouped only when
                        // `showProduct` is false, which also means `userModel` is non-null.
                        // Otherwise they go to the filtered list.
                        if (supportFunc.needTermBindShop) {
                            if (!showProduct) {
                                if (SupportFuncMenuModel.OPEN_BILL == supportFunc) {
                                    // Open-bill opens the desk list, the oil cashier or the
                                    // product list, depending on the user's business type. Quick
                                    // cashier opens either the oil cashier or the fast cashier.
                                    if (userModel!!.isDeskBusi) {
                                        funcMenuModel.action = FyRoute.Destination.DESK_LIST.path
                                    } else if(userModel.isBusiNewGas) {
                                        funcMenuModel.action = FyRoute.Destination.OIL_CASHIER.path
                                    }else {
                                        funcMenuModel.action = FyRoute.Destination.ORDER_PRODUCT_LIST.path
                                    }
                                } else if (supportFunc == SupportFuncMenuModel.QUICK_CASHIER) {
                                    if (userModel!!.isBusiNewGas) {
                                        funcMenuModel.action = FyRoute.Destination.OIL_CASHIER.path
                                    } else {
                                        funcMenuModel.action = FyRoute.Destination.FAST_CASHIER.path
                                    }
                                }
                                iterator.remove()
                                allFuncIDSet.add(funcMenuModel.menuId)
                                funcList.add(funcMenuModel)
                                continue
                            }
                            // filterFuncMenuList is cleared at the start of each load, so only
                            // entries from the current call remain.
                            filterFuncMenuList.add(funcMenuModel)
                        } else {
                            iterator.remove()
                            allFuncIDSet.add(funcMenuModel.menuId)
                            funcList.add(funcMenuModel)
                            continue
                        }
                    } else {
                        filterFuncMenuList.add(funcMenuModel)
                    }
                    // Only entries that were put in the filtered list reach this check. Level "01"
                    // and "02" entries are then removed, and the rest stay in the list.
                    if (funcMenuModel.menuLevel == "02" || funcMenuModel.menuLevel == "01") {//跳过一二级菜单
                        iterator.remove()
                        continue
                    }
                }
                // Every title key gets an entry, even when its list is empty.
                funcMap.put(key, funcList)
            }
            // Here listeners are notified before the flag is reset. On the null-list path the
            // order is the reverse.
            EventBusHelp.post(BaseMessage(28))
            handling.set(false)
        }
    }

    /**
     * Only the grouped menus and their ids are cleared. The permission map, the filtered list and
     * the `MenuId` data keep their contents.
     */
    fun clearData() {
        allFuncIDSet.clear()
        funcMap.clear()
    }

    /**
     * 根据ID返回菜单
     * needCheckFilterData 是否需要检测过滤的列表
     */
    fun getFuncMenuModelByID(targetMenuID:Long, needCheckFilterData:Boolean = false):FuncMenuModel? {
        // Returns the first match in `funcMap` order. `filterFuncMenuList` is searched only when
        // asked, and null comes back when neither holds the id.
        for (listOfEntry in funcMap.values) {
            for (funcMenuModel in listOfEntry) {
                if (funcMenuModel.menuId == targetMenuID) {
                    return funcMenuModel
                }
            }
        }
        if(needCheckFilterData) {
            return filterFuncMenuList.firstOrNull {
                it.menuId == targetMenuID
            }
        }
        return null
    }

    /**
     * 获取操作员权限
     */
    fun getCasiherPermissions():Map<Long, FuncMenuModel> {
        if(casiherPermissionsMap.isEmpty()) {
        }

        // Returns the map held by this object itself, so callers see it refilled or cleared by the
        // next `hanleMenuData`.
        return  casiherPermissionsMap
    }

}
