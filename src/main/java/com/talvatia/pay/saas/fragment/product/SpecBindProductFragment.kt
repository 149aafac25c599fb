/*
 * Shows a centred dialog where the user picks which sales channels a spec applies to and, in bind
 * mode, which goods menu it belongs to. The result goes to the host through ActionCallBack. The
 * menu list is fetched once in the background when the view is created, and fetched again each
 * time the menu field is tapped. The picked menu comes back from a child SelectFragment and is
 * held in selectMenuModel until submit reads it. isBindGoods and actionCallback must be set before
 * the dialog is shown, because onViewCreated and the submit click read them.
 */
package com.talvatia.pay.saas.fragment.product

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.LongSparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.FragmentSpecBindProdutcBinding
import com.talvatia.pay.saas.model.GoodsMenuModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

class SpecBindProductFragment : AppCompatDialogFragment() {
    /**
     * 产品id
     */
    var detailIdList = mutableListOf<Long>()

    /**
     * 规格模板ID
     */
    var specTempId: Long? = 0

    /**
     * 菜单列表
     */
    var menuList: ArrayList<GoodsMenuModel> = ArrayList()
    /**
     * Chooses the mode. When true, the menu picker is visible and submit calls bindGoods. When
     * false, the picker is hidden but still takes up space, and submit calls unBindGoods.
     */
    var isBindGoods = true

    //cancel the selected menu when reset selectMenuModel to null
    var selectMenuModel: GoodsMenuModel? = null
    /**
     * The bind path can only be submitted while this is non-null and has a menuId.
     */
    var menuMapGoods: LongSparseArray<HashSet<Long>>? = null

    lateinit var binding: FragmentSpecBindProdutcBinding
    /**
     * Nullable: if it is never set, submit still closes the dialog but reports nothing.
     */
    var actionCallback: ActionCallBack? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dia = getDialog()
        val window = dia?.window
        // The binding is inflated before the window is styled, but only the window calls below
        // depend on getDialog().
        binding = FragmentSpecBindProdutcBinding.inflate(inflater)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // The width is 90% of ViewHelps.widthPs and the height wraps the content; for example, a
        // widthPs of 1080 gives a 972-pixel-wide dialog.
        window?.setLayout((ViewHelps.widthPs * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // Falls back to "--" when the key is absent, for example when the fragment was built
        // without newInstance.
        val bigName = bundle?.getString(INTENT_SPEC_NAME, "--")
        detailIdList.clear()
        binding.bigSpecNameEt.setText(bigName)
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        if (isBindGoods) {
            binding.menuTitleTv.visibility = View.VISIBLE
            binding.selectMenuTv.visibility = View.VISIBLE
        } else {
            binding.menuTitleTv.visibility = View.INVISIBLE
            binding.selectMenuTv.visibility = View.INVISIBLE
        }
        binding.submitBtn.setOnClickListener {
            // Drops taps that come too close together, so one press cannot send the callback
            // twice.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (isBindGoods) {
                val memnuId = selectMenuModel?.menuId
                // Both checks show the picker's hint as the toast, so an unselected menu and a
                // menu without an id give the same message.
                if (selectMenuModel == null) {
                    AppInfoUtils.toast(binding.selectMenuTv.hint.toString())
                    return@setOnClickListener
                }
                if (memnuId == null) {
                    AppInfoUtils.toast(binding.selectMenuTv.hint.toString())
                    return@setOnClickListener
                }
                val finChancels = ArrayList<String>()
                if (binding.cashierCb.isChecked) {
                    finChancels.add("01")
                }
                if (binding.smallCb.isChecked) {
                    finChancels.add("00")//合规了 00 才是小程序
                }
                // Submit never sends an empty channel list: with no box ticked, both codes are
                // sent and both boxes are ticked to match, so the request carries ["01", "00"].
                if (finChancels.isEmpty()) {
                    finChancels.add("01")
                    finChancels.add("00")//合规了 00 才是小程序
                    binding.cashierCb.isChecked = true
                    binding.smallCb.isChecked = true
                }
                // menuId was checked non-null above, so the !! cannot throw here unless
                // selectMenuModel changes in between.
                actionCallback?.bindGoods(selectMenuModel?.menuId!!, finChancels)
            } else {
                // Builds the channel list the same way as the bind branch, including the fallback
                // to both codes.
                val finChancels = ArrayList<String>()
                if (binding.cashierCb.isChecked) {
                    finChancels.add("01")
                }
                if (binding.smallCb.isChecked) {
                    finChancels.add("00")//合规了 00 才是小程序
                }
                if (finChancels.isEmpty()) {
                    finChancels.add("01")
                    finChancels.add("00")//合规了 00 才是小程序
                    binding.cashierCb.isChecked = true
                    binding.smallCb.isChecked = true
                }
                actionCallback?.unBindGoods(finChancels)
            }
            // Closes the dialog after either callback has run.
            dismiss()
        }
        binding.selectMenuTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            DataManager.getInstance().getGoodsMenuList(object : OnDataListener<Any> {
                override fun callBack(status: HttpStatus<Any>) {
                    // Closes the app-wide loading dialog whether the request succeeded or failed.
                    ActivityManager.getInstance().dismissDialog()
                    if (status.success) {
                        menuList.clear()
                        // Replaces the cached list rather than appending, so repeated taps do not
                        // duplicate menus.
                        menuList.addAll(status.obj as Collection<GoodsMenuModel>)
                        if (menuList.isEmpty()) {
                            AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_ke_xuan_shu_ju_ii))
                        } else if (isAdded) {
                            showSelectMenuDialog()
                        }
                    } else {
                        AppInfoUtils.toast(status.msg)
                    }
                }
            })
        }
        loadGoodsMenuList()
    }

    override fun onResume() {
        super.onResume()
    }

    fun showSelectMenuDialog() {
        // childFragmentManager ties the picker's lifetime to this dialog.
        val fragment = SelectFragment.newInstance(false, "")
        fragment.setData(menuList)
        fragment.showNow(childFragmentManager, "select_fragment")
        // The listener is attached after showNow, which is still before the user can confirm
        // anything.
        fragment.listener = object: SelectFragment.OnComfirmListener{
            override fun callback(models: List<Any>) {
                if (!models.isEmpty()) {
                    // Only the first returned model is used; the menu id is also stored as the
                    // view's tag.
                    selectMenuModel = models[0] as GoodsMenuModel
                    binding.selectMenuTv.text = selectMenuModel?.menuName
                    binding.selectMenuTv.tag = selectMenuModel?.menuId
                } else {
                    // An empty confirmation clears the selection, so submit in bind mode will stop
                    // at the hint toast again.
                    selectMenuModel = null
                    binding.selectMenuTv.text = ""
                    binding.selectMenuTv.tag = 0L
                }
            }
        }
    }

    private fun sumbit() {
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
    }

    interface ActionCallBack {
        /**
         * menuId is the id of the picked menu, and channcelTypes holds the codes for the ticked
         * channel boxes.
         */
        fun bindGoods(menuId: Long, channcelTypes: ArrayList<String>)
        fun unBindGoods(channcelTypes: ArrayList<String>)
    }

    private fun loadGoodsMenuList() {
        // A warm-up fetch: a failure is ignored here, and the tap handler fetches again and
        // reports any error.
        DataManager.getInstance().getGoodsMenuList { status ->
            if (status.success) {
                menuList.clear()
                menuList.addAll(status.obj as Collection<GoodsMenuModel>)
            }
        }
    }

    companion object {
        const val INTENT_SPEC_NAME = "intent_spec_name"
        /**
         * Stores the spec name in the arguments, where onViewCreated reads it to fill the name
         * field.
         */
        fun newInstance(specsName: String): SpecBindProductFragment {
            val bundle = Bundle()
            bundle.putString(INTENT_SPEC_NAME, specsName)
            val fragment = SpecBindProductFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
