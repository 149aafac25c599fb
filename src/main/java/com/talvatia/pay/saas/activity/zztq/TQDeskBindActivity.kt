/*
 * Hosts a TQDeskListFragment as the screen for the route "/tqDesk/list" and provides toThere, a
 * static way to open that route. toThere checks the desk info stored in SQLite first. When a model
 * is passed and nothing is stored, it shows a dialog, loads desk areas, refreshes desk states and
 * updates products. It then starts the route 500 ms later and finishes the caller. Otherwise it
 * navigates at once. Each resume refreshes the app serial, calls exitDesk and tells the fragment
 * it is visible again. onDestroy detaches the timer and listeners from NetPrintStatusManager.
 */
package com.talvatia.pay.saas.activity.zztq

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route

import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.NetPrintStatusDialog
import com.talvatia.pay.saas.fragment.zztq.TQDeskListFragment
import com.talvatia.pay.saas.manager.DeskActionWorkManager
import com.talvatia.pay.saas.manager.DeskStateManager
import com.talvatia.pay.saas.manager.NetPrintStatusManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.OpenDeskModel
import com.talvatia.pay.saas.route.FyRoute
import com.talvatia.pay.saas.utils.AppInfoUtils

@Route(path = "/tqDesk/list")
class TQDeskBindActivity : BaseActivity() {
    private var fragmentManager: FragmentManager? = null
    /**
     * Created in initViews; onResume only forwards to it when it exists.
     */
    private var fragment: TQDeskListFragment? = null
    private var netPrintInfoLayout: View? = null
    private var netPrintNotUseCountTv: TextView? = null
    private var netPrintStatusDialog: NetPrintStatusDialog? = null
    private var netPrintInfoBtn: ImageButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FyRoute.inject(this)
        setContentView(R.layout.activity_tq_desk_bind)
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so LMAppConfig.appSn holds a current value whenever this
        // screen returns to the front.
        LMAppConfig.appSn = AppInfoUtils.getAppSN()
        DeskActionWorkManager.getInstance().exitDesk()
        if (fragment != null && fragment != null) {
            // The framework calls onHiddenChanged only for hide/show transactions, so it is called
            // directly to let the fragment react each time the activity comes back.
            fragment!!.onHiddenChanged(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes any dialog shown through ActivityManager, such as the loading dialog from
        // toThere, when the screen is paused.
        ActivityManager.getInstance().dismissDialog()
    }

    override fun initViews() {
        fragmentManager = supportFragmentManager
        val transaction = fragmentManager?.beginTransaction()
        fragment = TQDeskListFragment()
        // Set before the transaction is committed, so the flag is in place when the fragment
        // builds its views.
        fragment?.needTopView = false
        transaction?.add(R.id.contentFl, fragment!!,fragment?.javaClass?.simpleName)
        // Allowing state loss lets the add run even after the state has been saved; the cost is
        // that the add may not be kept on restore.
        transaction?.commitAllowingStateLoss()
        netPrintNotUseCountTv = findViewById(R.id.netPrintNotUseCountTv)
        netPrintInfoLayout = findViewById(R.id.netPrintInfoLayout)
        titleBarLayout.setLeftClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // All three removals run on destroy, so the print-status timer and callbacks stop calling
        // into this finished screen.
        NetPrintStatusManager.getInstance().removeTimer()
        NetPrintStatusManager.getInstance().removeOnCheckListener()
        NetPrintStatusManager.getInstance().removeOnTimerCheckListener()
    }

    companion object {
        /**
         * Opens the desk list route with openDeskModel under the key "_model" and finishes the
         * calling activity. When the model is non-null but no desk info is stored locally, it
         * loads the data first.
         */
        fun toThere(activity: Activity, openDeskModel: OpenDeskModel?) {
            // With no cached desks, load desk areas and products before opening the desk list
            if (openDeskModel != null && SqliteProductManager.getInstance().findDeskInfoList().isEmpty()) {
                // Dismissed after loadDeskArea reports back, on success and on failure alike.
                ActivityManager.getInstance().showDialog()
                DataManager.getInstance().loadDeskArea(true
                ) { status ->
                    if (status.success) {
                        DeskStateManager.getInstance().refreshAllDesk(false)
                        // The result arguments are not inspected, so the navigation below runs
                        // however the product update ends.
                        DialogUtils.updateProduct(activity,
                            true
                        ) { isSuccess: Boolean, updatePage: String?, msg: String? ->
                            activity.window.decorView.postDelayed({
                                FyRoute.startActivity(
                                    activity,
                                    FyRoute.Destination.TQ_DESK_LIST.path,
                                    Bundle().apply {
                                        putSerializable("_model", openDeskModel)
                                    })
                                activity.finish()
                            }, 500)
                        }
                    } else {
                        // On failure only the message is shown; no navigation happens and the
                        // caller stays open.
                        AppInfoUtils.toast(status.msg)
                    }
                    ActivityManager.getInstance().dismissDialog()
                }
                // Returns so the direct navigation below does not also run for this case.
                return
            }
            // Reached when the model is null or desk info is already stored.
            FyRoute.startActivity(
                activity,
                FyRoute.Destination.TQ_DESK_LIST.path,
                Bundle().apply {
                    putSerializable("_model", openDeskModel)
                })
            activity.finish()
        }
    }
}
