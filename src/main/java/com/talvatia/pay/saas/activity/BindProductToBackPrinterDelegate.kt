/*
 * Lets the user bind products or product groups to back printers. On construction it observes the
 * activity's lifecycle and loads the printer list inside the activity's lifecycleScope behind a
 * loading dialog. If nothing comes back it shows a notice dialog and stops; otherwise it keeps the
 * list and offers a two-way chooser. The first choice opens a product picker, while the second
 * loads product groups and opens a group picker. Both pickers end in selectProductOrTypeListener,
 * which opens BindPrinterFragment, and its PrinterBindListener later dismisses the pickers.
 */
package com.talvatia.pay.saas.activity

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talvatia.pay.baselibrary.listener.MyDefaultLifecycleObserver
import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.data.SPData
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.fragment.product.BindPrinterFragment
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.fragment.product.SelectSpShopProductFragment
import com.talvatia.pay.saas.listener.OnSelectBindCodeListener
import com.talvatia.pay.saas.listener.SelectProductOrTypeListener
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.PrintDeviceModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.views.CustomPopWindow
import com.talvatia.pay.translate.I18nUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.lang.ref.WeakReference
import kotlin.coroutines.resume

/**
 * The activity is read from the weak reference once in init, so if it is already gone, no observer
 * is added and nothing loads.
 */
class BindProductToBackPrinterDelegate(var activityWeakReference: WeakReference<BaseActivity>):
    MyDefaultLifecycleObserver {
    /**
     * Set only after a non-empty load, before the chooser appears. The chooser and
     * selectedCallback filter this field, and onDestroy empties it.
     */
    var mBackPrinterList:MutableList<PrintDeviceModel>?=null
    /**
     * The group and product pickers are kept so PrinterBindListener can dismiss them; onDestroy
     * nulls both.
     */
    var selectFragment: SelectFragment?=null
    var selectShopProductFragment: SelectSpShopProductFragment?=null
    init {
        var activity = activityWeakReference.get()
        activity?.lifecycle?.addObserver(this)

        // Running in lifecycleScope cancels the coroutine if the activity is destroyed while
        // loadPrinterList is suspended.
        activity?.lifecycleScope?.launch {
            // The loading dialog is queued on the root view. The load callback dismisses it too,
            // so the second post only repeats that.
            activity.mRootView.post { ActivityManager.getInstance().showDialog()  }
            var printerList=loadPrinterList()
            activity.mRootView.post {
                ActivityManager.getInstance().dismissDialog() }
            // A null result means the response carried no list, and it is treated like an empty
            // one: a toast and a notice dialog, with no chooser.
            if(printerList==null||printerList.isEmpty()){
                AppInfoUtils.toast("")
                CommomDialog(activity).apply {
                    setPositiveButton("").setNegativeButton(
                        I18nUtils.getString(R.string.zhi_dao_le)
                    ).setContent(
                        I18nUtils.getString(R.string.mei_you_ke_bang_ding_de_da_yin_ji_dqing_dao_spping_tai_tian_jia_i)
                    )
                }.show()
                return@launch
            }
            // A mutable copy is stored; the chooser branches and selectedCallback read this field
            // rather than the local list.
            mBackPrinterList=printerList.toMutableList()
            DialogUtils.showSelectBindType(activity, activity.mRootView, object : OnSelectBindCodeListener {
                override fun selectFirst(popWindow: CustomPopWindow?) {
                    // Only printers flagged for product binding are offered. Because
                    // mBackPrinterList is set before the chooser opens, the empty check below is
                    // what stops this branch.
                    var printerList2 = mBackPrinterList?.filter { printerDeviceModel ->
                        printerDeviceModel.isGoodsBindPrinter
                    }?.toMutableList()
                    if (printerList2 != null && printerList2.isEmpty()) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_ke_bang_ding_shang_pin_de_hou_chu_da_yin_ji_dqing_dao_sppei_zhi_i))
                        return
                    }

                    // The picker receives the filtered printers, and its selection is routed to
                    // selectProductOrTypeListener.
                    selectShopProductFragment = SelectSpShopProductFragment.newInstance().apply {
                        bindPrinter = true
                        hintText = I18nUtils.getString(R.string.wei_bang_ding_da_yin_ji_de_shang_pin_xia_dan_bu_hui_da_yin)
                        btnTxt= I18nUtils.getString(R.string.next)
                       inActivity = false
                        mPrinterList = printerList2
                    }
                    selectShopProductFragment?.selectListener = selectProductOrTypeListener
                    selectShopProductFragment?.showNow(activity.supportFragmentManager, "select_product")
                }

                // Group binding differs from product binding: the groups are fetched first, and
                // each one is labelled with the printers it is already bound to.
                override fun selectSecond(popWindow: CustomPopWindow?) {
                    var printerList2 = mBackPrinterList?.filter { printerDeviceModel ->
                        printerDeviceModel.isTypeBindPrinter
                    }?.toMutableList()
                    if (printerList2 != null && printerList2.isEmpty()) {
                        AppInfoUtils.toast(I18nUtils.getString( R.string.mei_you_ke_bang_ding_shang_pin_fen_zu_de_hou_chu_da_yin_ji_dqing_dao_sppei_zhi_i))
                        return
                    }

                    // The dialog is dismissed first thing in the group callback, whether or not
                    // the request succeeded.
                    ActivityManager.getInstance().showDialog()
                    val spData = DataManager.getInstance() as SPData
                    val selectList = arrayListOf<KeyValueModel?>()
                    spData.getSpProductTypeListWithCount("01",) {
                        ActivityManager.getInstance().dismissDialog()
                        if (it.success) {
                            // Continues only for a non-empty list; a null or empty list gives the
                            // "create groups first" toast instead.
                            if (it.obj != null && (it.obj as List<ProductTypeModel?>?)?.isEmpty() != true){
                                (it.obj as List<ProductTypeModel>?)?.forEach { model ->
                                    var builder:StringBuilder=StringBuilder()
                                    // This loops over every loaded printer through the local
                                    // printerList, not only the type-bound ones. It removes the
                                    // "-1" entry from each printer's goodsList and typesIdList in
                                    // place, so the shared model objects change.
                                    printerList.forEach { printer ->
                                        printer.goodsList.remove("-1")
                                        printer.typesIdList.remove("-1")
                                        // The names of type-bound printers that list this group's
                                        // id are joined with commas. For example, printers A and B
                                        // both listing typeId 5 give "A,B" for group 5, and no
                                        // match leaves the builder empty.
                                        if(printer.isTypeBindPrinter&&printer.typesIdList.contains(model.typeId.toString())){
                                            if(!TextUtils.isEmpty(builder.toString())){
                                                builder.append(",")
                                            }
                                            builder.append(printer.tmNameCn)
                                        }
                                    }
                                    selectList.add(KeyValueModel().apply {
                                        key = model.typeName
                                        value = model.typeId
                                        // Groups with no bound printer get no content text, so
                                        // only already-bound groups show their printers.
                                        if(!TextUtils.isEmpty(builder.toString())){
                                            content=I18nUtils.getString(R.string.da_yin_ji_byis,builder)
                                        }
                                    })
                                }
                                selectFragment =
                                    SelectFragment.newInstance(true, I18nUtils.getString(R.string.dialogs_select_category), true).apply {

                                        sumitAndDismiss=false
                                        setData(selectList as List<KeyValueModel>)
                                    }
                                // An empty selection only shows a toast and returns, leaving the
                                // picker open so the user can choose again.
                                selectFragment?.listener = object : SelectFragment.OnComfirmListener {
                                    override fun callback(models: List<Any>) {
                                        if (models.isEmpty()) {
                                            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_yao_bang_ding_de_fen_zu_iii))
                                            return
                                        }
                                        var list = arrayListOf<Long>()
                                        models.forEach {
                                            // Each value is cast to Long, so this relies on typeId
                                            // having been stored as a Long in the KeyValueModel.
                                            list.add((it as KeyValueModel).value as Long)
                                        }

                                        // An empty map and isGoodsId false send the chosen group
                                        // ids down the group path of the shared callback.
                                        selectProductOrTypeListener.selectedCallback(list, linkedMapOf(), false)
                                    }
                                }
                                selectFragment?.showNow(
                                    activity.supportFragmentManager,
                                    "select_type"
                                )
                            } else {
                                AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_ke_xuan_fen_zu_dqing_xian_chuang_jian_shang_pin_fen_zu_ii))
                            }

                        } else {
                            AppInfoUtils.toast(it.msg)
                        }
                    }
                }

                override fun onCancel() {
                }
            })
        }
    }




    /**
     * This turns the callback load into a suspend call. It resumes with a mutable copy of obj, or
     * with null when status or obj is null, after dismissing the loading dialog.
     */
    suspend fun loadPrinterList():List<PrintDeviceModel>?= suspendCancellableCoroutine {
        val spData = DataManager.getInstance() as SPData
        spData.loadBackPrinterList(listener = object :OnDataListener<List<PrintDeviceModel>>{
            override fun callBack(status: HttpStatus<List<PrintDeviceModel>>?) {

                ActivityManager.getInstance().dismissDialog()
                var printerList= status?.obj as MutableList<PrintDeviceModel>?
                it.resume(printerList?.toMutableList())

            }

        })
    }


    /**
     * This is the shared endpoint for both pickers: isGoodsId chooses which id field
     * BindPrinterFragment gets and which printer flag filters the list it shows.
     */
    var selectProductOrTypeListener: SelectProductOrTypeListener =object : SelectProductOrTypeListener {

        override fun selectedCallback(
            list: MutableList<Long>,
            map: MutableMap<Long, String?>,
            isGoodsId: Boolean
        ) {

            var _fragment = BindPrinterFragment ()
          if(isGoodsId){
           _fragment.goodsList = list
          }else{
              _fragment.goodsTypeList = list
          }
            // When mBackPrinterList is null, setList is skipped and the fragment gets no printers
            // from here.
            mBackPrinterList?.let { printers ->
                _fragment.setList(printers.filter {printerDeviceModel ->
                    if (isGoodsId) printerDeviceModel.isGoodsBindPrinter else printerDeviceModel.isTypeBindPrinter
                }.toMutableList())
            }
            // The listener holds this delegate weakly, so the fragment does not keep the delegate
            // alive.
            _fragment.listener = PrinterBindListener(this@BindProductToBackPrinterDelegate)
            // The fragment is shown only while the activity is still reachable; otherwise the
            // selection is dropped.
            activityWeakReference.get()?.also {
                _fragment.showNow(it.supportFragmentManager, "select_goods")
            }
        }

    }



    /**
     * The list is cleared in place on destroy, so the pickers still open over the screen after a
     * pause keep the loaded printers.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Once these references are dropped, a later PrinterBindListener callback finds no pickers
        // to dismiss.
        selectShopProductFragment=null
        selectFragment=null
        mBackPrinterList?.clear()
        super.onDestroy(owner)
    }

    /**
     * Closes the pickers that stay open while printers are bound, once the binding is saved. It
     * holds the delegate only weakly, as the delegate holds its activity.
     */
    private class PrinterBindListener(delegate: BindProductToBackPrinterDelegate) : BindPrinterFragment.BindListener {
        private val delegateReference = WeakReference(delegate)

        /**
         * Nothing happens if the delegate has been collected. Both picker fields are dismissed,
         * and whichever flow was not used is simply null. dismissAllowingStateLoss also works
         * after the activity state has been saved.
         */
        override fun callback() {
            delegateReference.get()?.run {
                selectShopProductFragment?.dismissAllowingStateLoss()
                selectFragment?.dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /** printer-type choices of DialogUtils.showSelectPrinterType */
        const val CODE_BIND_CREATE_CLOUD = 1
        const val CODE_BIND_CREATE_NET = 2
    }
}
