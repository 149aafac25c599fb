/*
 * Shows a form for a new stock plan and submits it to the server when the add button is tapped.
 * The form is prefilled with a generated serial code, the logged-in user's cashier id, the current
 * date and the shop name. After the server accepts the plan, syncProduct runs the product update
 * dialog unless a sync is already running. When that dialog calls back, the screen asks for the
 * current stock plan, opens it in stocking mode if one comes back, and closes itself.
 */
package com.talvatia.pay.saas.activity.stock

import android.content.Intent
import android.os.Bundle
import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityStockPlanCreateBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.ProductSyncManager
import com.talvatia.pay.saas.model.StockPlanModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.DateUtil
import com.talvatia.pay.saas.utils.StockUtils
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.saas.constants.AppConst

class StockPlanCreateActivity : BaseActivity() {
    /**
     * Stays null when no user is logged in, so the creator and shop fields are then given null
     * text.
     */
    var mUserModel: UserModel? = null
    /**
     * Assigned in onCreate, so it has to be set before initViews reads any view from it.
     */
    lateinit var binding: ActivityStockPlanCreateBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStockPlanCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        mUserModel = LoginCtrl.getInstance().userModel
       // Generated once each time the screen is set up. createPlan reads the code back from this
       // TextView, so the plan number sent is exactly what the user sees.
       val serCodeStr =  StockUtils.generateSerialCode(StockUtils.StockSheetType.PRO_PLAN)
       binding.tvPlanCode.text = serCodeStr
       binding.tvCreateUser.text = mUserModel?.cashierId
       binding.tvCreateDate.text = DateUtil.getCurrentDate2()
       binding.tvCreateShop.text = mUserModel?.shopName
       binding.addBtn.setOnClickListener {
           createPlan()
       }
    }

    /**
     * Sends the displayed code and date, the lock checkbox state and the remark as they are, with
     * no local checks before the request.
     */
    private fun createPlan() {
        DataManager.getInstance().createStockPlan(
            binding.tvPlanCode.text.toString(),
            binding.tvCreateDate.text.toString(),
            binding.lockCb.isChecked,
            binding.etPlanRemark.text.toString()){
            result->
                XLog.d("httpStatus", result.toString())
                // Only the SUCCESS code counts. Any other code shows the server's message and
                // leaves the screen open, so the user can retry.
                if (result.code == AppConst.FyHttpCode.SUCCESS) {
                    toast(I18nUtils.getString(R.string.chuang_jian_cheng_gong))
                    syncProduct()
                } else {
                    toast(result.msg)
                }
        }
    }

    /**
     * While a sync is already running, this only toasts and returns, so the screen stays open and
     * no detail screen is started.
     */
    private fun syncProduct() {
        //同步商品
        if (ProductSyncManager.getInstance().isSync) {
            toast(I18nUtils.getString(R.string.toast_product_is_sync))
            return
        }
        // The callback ignores all three of its arguments, so it goes on to fetch the current plan
        // whatever the update's outcome.
        DialogUtils.updateProduct(this, true) { _, _, _ ->
            DataManager.getInstance().getCurrentStockPlan {result->
                XLog.d("currentPlan: " +result.obj)
                // With no current plan, nothing is opened, but the screen still finishes.
                if (result.obj!=null){
                    val intent = Intent(baseContext, StockPlanDetailActivity::class.java)
                    intent.putExtra("data", result.obj as StockPlanModel)
                    intent.putExtra("isStocking", true)
                    startActivity(intent)
                }

            }

            // Runs right after the plan request is issued, before its result arrives. That is why
            // the detail screen is started from baseContext inside the later callback.
            finish()
        }
    }
}
