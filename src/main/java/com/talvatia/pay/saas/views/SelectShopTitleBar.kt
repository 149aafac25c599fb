/*
 * A title-bar view that shows the current shop name, a scope label, a role switch, a notice entry
 * and a scan button, choosing what to show from the logged-in user model, a cached account-login
 * entry, permission checks and app config. The constructor inflates the layout, reads the
 * is_manager_page attribute, wires the click handlers and calls refresh once; refresh can be
 * called again later to re-apply that state. The scan and shop-selection handlers act through the
 * host `fragment` field, so when it is null they open nothing for the user. The `isScan` flag
 * links the scan click to its result observer.
 */
package com.talvatia.pay.saas.views

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.NoticeCenterActivity
import com.talvatia.pay.saas.activity.SelectRoleActivity
import com.talvatia.pay.saas.activity.login.SelectAccountActivity
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.databinding.ViewTopSelectShopBarBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.fragment.BaseFragment
import com.talvatia.pay.saas.fragment.SelectShopFragment
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.ScanCodeManager
import com.talvatia.pay.saas.model.WxLoginInfo
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.utils.FyRes
import pub.devrel.easypermissions.EasyPermissions

class SelectShopTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var shopNameTv: TextView? = null
    private var binding: ViewTopSelectShopBarBinding? = null
    var noticeRl : View? = null
    var noticeIv : ImageView? = null
    var redPointTv : View? = null
    /**
     * Host fragment that supplies the liveness check, the camera permission check, the child
     * fragment manager and the main activity used by the click handlers; the owner assigns it
     * after construction.
     */
    var fragment : BaseFragment? = null
    /**
     * Defaults to true when the attribute is absent; when false, refresh hides the shop selector
     * and scope flag and restyles the role label instead.
     */
    var isShowInManagerPage = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_top_select_shop_bar, this)
        // During construction the view has no parent, so rootView is this view itself, which now
        // holds the inflated children.
        binding =ViewTopSelectShopBarBinding.bind(rootView)
        val array =  context.obtainStyledAttributes(attrs, R.styleable.SelectShopTitleBar);
        binding?.noticeIv?.setOnClickListener(OnClickListener { view ->
            if(ClickUtils.isFastDoubleClick()) return@OnClickListener
            context?.startActivity(Intent(context, NoticeCenterActivity::class.java))
        })
        binding?.roleTv?.setOnClickListener(OnClickListener { view ->
            if(ClickUtils.isFastDoubleClick()) return@OnClickListener

            SelectRoleActivity.toThere(context,null,true)
        })
        noticeRl = binding?.noticeRl
        noticeIv = binding?.noticeIv
        redPointTv = binding?.redPointTv
        // Read before recycle() and before refresh() below, because refresh branches on this
        // value.
        isShowInManagerPage = array.getBoolean(R.styleable.SelectShopTitleBar_is_manager_page,true)
        array.recycle()
        refresh()
        binding?.scanCodeIv?.setOnClickListener(OnClickListener {
            if(ClickUtils.isFastDoubleClick()){
                return@OnClickListener
            }
            // A click is ignored while the host fragment is no longer alive; with no fragment set,
            // both checks are skipped.
            if(fragment != null && !fragment!!.isAlive()) return@OnClickListener
            // Without camera permission, a dialog is shown whose confirm action requests CAMERA
            // with request code 2 on the unwrapped activity; this click then ends without
            // scanning, so the user taps again after granting.
            if(fragment!= null && !fragment!!.hasPermissions(arrayOf<String>(Manifest.permission.CAMERA))){
                DialogUtils.showPermissionDialog(context, FyRes.getString(R.string.main_scan_code_fun_hint),{
                    EasyPermissions.requestPermissions(AppUtils.unwrap(context), FyRes.getString(R.string.main_scan_code_fun_hint), 2,
                        Manifest.permission.CAMERA)
                })
                return@OnClickListener
            }
            // Set before launching so the observer handles only the first non-empty result; later
            // emissions are ignored once the flag is cleared.
            isScan = true
            // The current activity must be an AppCompatActivity, otherwise this cast throws.
            FyAbility.openHmsScanActivity(ActivityManager.getInstance().currentActivity as AppCompatActivity,
                object : Observer<String?> {
                    override fun onChanged(res : String?) {
                        if(!TextUtils.isEmpty(res) && isScan){
                            isScan = false
                            fragment?.mainActivity?.let { ScanCodeManager.analyzeScanUrl(res!!, it) }
                        }
                    }

                })
        })
        binding?.shopSelectTv?.setOnClickListener(OnClickListener {
            if(ClickUtils.isFastDoubleClick())return@OnClickListener
            if(fragment != null && !fragment!!.isAlive()) return@OnClickListener
            // A cached login entry under this key switches the flow from the shop picker dialog to
            // the account selection screen, and its value is cast to WxLoginInfo.
            val cache = FyStorage.getCache("cache_login_vx_info")
            if(cache == null) {
                // The local name shadows the field, so the next line uses this.fragment to reach
                // the host fragment's child manager.
                val fragment = SelectShopFragment.newInstance(false)
                this.fragment?.getChildFragmentManager()?.let { fragment.showNow(it, "select_shop_1") };
            }else{
                fragment?.mainActivity?.let {
                    SelectAccountActivity.toThere(
                        it,
                        cache as WxLoginInfo,
                        false
                    )
                }
            }
        })
    }
    var isScan : Boolean = false
    fun refresh(){
        val cache = FyStorage.getCache("cache_login_vx_info")
        val info = LoginCtrl.getInstance().getUserModel()
        // With no user model, refresh changes nothing and the layout keeps its previous state.
        if(info != null){
            // With no shop id the selector shows the merchant name; otherwise it shows the shop
            // name.
            if(TextUtils.isEmpty(info?.shopId)){
                if(info.canSelectMchntLevelRole()) {
                    binding?.shopSelectTv?.text = info.mchntName
                }else{
                    binding?.shopSelectTv?.text = info.mchntName
                }
            }else {
                binding?.shopSelectTv?.text = info.getShopName();
            }
            // The notice area is only ever hidden here, never shown again, so once hidden it stays
            // hidden across later refreshes.
            if (info.isStockRole() || !AppPermissionHelps.actionCheckPermission(700102000000L)) {
                binding?.noticeRl?.visibility = GONE
            }
            if (info.onlyOnShopRole() || info.isStockRole()) {
                binding?.shopSelectTv?.isEnabled = false
                binding?.shopSelectTv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }else{
                binding?.shopSelectTv?.isEnabled = true
                binding?.shopSelectTv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_home_pager_down, 0)
            }
            // The first matching case sets the flag text: a user who has a shop id and is also an
            // area role gets the men_dian label, because the shop id test comes first; only when
            // no case matches is the flag hidden.
            binding?.flagFl?.visibility = View.VISIBLE
            if (info.isSingleShop()) {
                binding?.flagTv?.text = I18nUtils.getString(R.string.dan_dian)
            } else if (!TextUtils.isEmpty(info.getShopId())) {
                binding?.flagTv?.text = I18nUtils.getString(R.string.men_dian)
            } else if (info.isAreaRole()) {
                binding?.flagTv?.text = I18nUtils.getString(R.string.qu_yu)
            } else if (info.isMchntLevelRole()) {
                binding?.flagTv?.text = I18nUtils.getString(R.string.zong_bu)
            } else if (info.isStockRole()) {
                binding?.flagTv?.text = I18nUtils.getString(R.string.gong_ying_shang)
            } else {
                binding?.flagFl?.visibility = GONE
            }
            // On a non-manager page this overrides the role-based settings above for the selector
            // and the flag.
            if(!isShowInManagerPage){
                binding?.shopSelectTv?.visibility = View.INVISIBLE
                binding?.flagFl?.visibility = View.GONE
            }
            // A cached login entry overrides everything above: the selector is made visible and
            // enabled with its arrow, and the flag is shown even if the chain above hid it.
            if(cache != null){
                binding?.shopSelectTv?.visibility = View.VISIBLE
                binding?.shopSelectTv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_home_pager_down, 0)
                binding?.shopSelectTv?.isEnabled = true
                binding?.flagFl?.visibility = View.VISIBLE
            }
            // Both branches use the same OEM rule for the scan button; they differ only in the
            // role text.
            if(info.isRealCashierRole()){
                binding?.roleTv?.text = I18nUtils.getString(R.string.shou_yin_yuan)
                if(info.isMerTypeOEM()) binding?.scanCodeIv?.visibility = View.GONE else binding?.scanCodeIv?.visibility = View.VISIBLE
            }else{
                binding?.roleTv?.text = I18nUtils.getString(R.string.guan_li_zhe)
                if(info.isMerTypeOEM()) binding?.scanCodeIv?.visibility = View.GONE else binding?.scanCodeIv?.visibility = View.VISIBLE
            }
            // Config overrides apply in order, so a retail app shows the scan button even if one
            // of the hiding checks is also true.
            if(LMAppConfig.isQsbApp() || LMAppConfig.isOEMKMApp()){
                binding?.scanCodeIv?.visibility = View.GONE
            }
            if(LMAppConfig.isRetailApp()){
                binding?.scanCodeIv?.visibility = View.VISIBLE
            }
            // The whole bar is hidden unless the mobile POS project flag is set.
            if(!LMAppConfig.isPosProjectForMoblie()){
                visibility = View.GONE
            }else{
                visibility = View.VISIBLE
                // On a non-manager page the notice icon is always hidden, but its image is still
                // set to match the chosen role-label style: gas business first, then the
                // 700403070000L permission, else the dark style.
                if(!isShowInManagerPage){
                    if(info.isCashierRole()){
                        binding?.roleTv?.visibility = View.INVISIBLE
                    }else{
                        binding?.roleTv?.visibility = View.VISIBLE
                    }
                    noticeIv?.visibility = View.GONE
                    if(info.isBusiNewGas()){
                        binding?.roleTv?.setBackgroundResource(R.drawable.bg_select_role_white)
                        binding?.roleTv?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_home_pager_down, 0)
                        binding?.roleTv?.setTextColor(ContextCompat.getColor(context, R.color.home_pager_top_text_color));
                        noticeIv!!.setImageResource(R.mipmap.icon_home_pager_notice)
                    }else if(AppPermissionHelps.actionCheckPermission(700403070000L)){
                        noticeIv!!.setImageResource(R.mipmap.icon_home_pager_notice)
                        binding?.roleTv?.setBackgroundResource(R.drawable.bg_select_role_white)
                        binding?.roleTv?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_home_pager_down, 0)
                        binding?.roleTv?.setTextColor(ContextCompat.getColor(context, R.color.home_pager_top_text_color));
                    }else{
                        binding?.roleTv?.setBackgroundResource(R.drawable.bg_select_role_black)
                        binding?.roleTv?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_down, 0)
                        binding?.roleTv?.setTextColor(ContextCompat.getColor(context, R.color.color_c12));
                        noticeIv!!.setImageResource(R.mipmap.icon_notice_black)
                    }
                }else{
                    // On the manager page the role label is shown only to shop managers or
                    // single-shop users.
                    if(info.isShopeManger() || info.isSingleShop()){
                        binding?.roleTv?.visibility = View.VISIBLE
                    }else {
                        binding?.roleTv?.visibility = View.INVISIBLE
                    }
                }
            }
        }

    }
}
