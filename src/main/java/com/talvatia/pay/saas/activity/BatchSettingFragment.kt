/*
 * Shows a full-screen dialog listing batch product-setting functions, lets the user pick one or
 * several, and then either opens a product picker or hands the chosen function ids back to a
 * caller. initViews builds mList from the user model and app config, binds it through a
 * QuickAdapter, and wires up the title bar, the multi-select toggle and the next button. selectSet
 * is the shared state: row taps and the toggle change it, convert reads it to draw checkboxes and
 * disable rows, and the next button passes it on. The current mode is carried only by the text of
 * selectMoreSettingTv compared with MORE_SELECT_TXT, so both label fields must be filled before
 * rows are bound.
 */
package com.talvatia.pay.saas.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.cardview.widget.CardView
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.FramentBatchSettingBinding
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.fragment.product.SelectSpShopProductWithScreenFragment
import com.talvatia.pay.saas.listener.SelectProductOrTypeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

/**
 * isInActivity and selectFunCallBack are read when initViews runs from onViewCreated and again on
 * clicks, so a caller has to set them before the dialog's view is created.
 */
class BatchSettingFragment : AppCompatDialogFragment() {
    lateinit var binding: FramentBatchSettingBinding
    var mAdapter: QuickAdapter<BatchSettingFunc>? = null
    /**
     * Receives the selected ids when the dialog is not in an activity; if it is null, pressing
     * next passes the empty-set check but does nothing and the dialog stays open.
     */
    var selectFunCallBack: ((List<Int>) -> Unit)? = null

    /**
     * Function ids chosen in multi-select mode. mutableSetOf keeps insertion order, so the ids
     * passed on follow the order in which rows were ticked, and a second tap removes an id instead
     * of duplicating it.
     */
    var selectSet: MutableSet<Int> = mutableSetOf<Int>()
    /**
     * Both labels are filled from resources in initViews. The adapter and the toggle compare the
     * label's current text with MORE_SELECT_TXT to tell single-tap mode from multi-select mode.
     */
    var CANCEL_MORE_SELECT_TXT = ""
    var MORE_SELECT_TXT = ""
    /**
     * Rows in display order. Each funcId is the code later passed to
     * BatchChangeProductInfoActivity through showSelectProductFragment.
     */
    var mList = mutableListOf<BatchSettingFunc>()

    /**
     * True means the fragment is the screen of an activity: back finishes the activity, and
     * multi-select is opt-in through the toggle. False means back only dismisses the dialog, and
     * the dialog starts in multi-select mode.
     */
    var isInActivity = true

    companion object {
        fun newInstance(): BatchSettingFragment {
            return BatchSettingFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog fills the window over a transparent background.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FramentBatchSettingBinding.inflate(layoutInflater)
        val window = dialog?.window
        // Zero padding on both the root and the window's decor view lets the content reach the
        // window edges that onStart stretches to match parent.
        binding.root.setPadding(0, 0, 0, 0)
        window?.decorView?.setPadding(0, 0, 0, 0)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Resolved on first access in initViews, so later login changes are not seen by this instance.
     */
    val mUserModel: UserModel by lazy {
        LoginCtrl.getInstance().userModel
    }

    fun initViews() {
        binding.includeTitleBarLayout.setLeftClickListener {
            if (isInActivity) {
                requireActivity().finish()
            } else {
                dismiss()
            }
        }
        CANCEL_MORE_SELECT_TXT = getString(R.string.cancel)
        MORE_SELECT_TXT = getString(R.string.xuan_ze_duo_ge_cao_zuo)
        binding.selectMoreSettingTv.text = MORE_SELECT_TXT
        // Goods-type-limited users get only the sold-out row, id 3.
        if (mUserModel.isGoodsTypeLimit()) {
            mList.add(BatchSettingFunc(I18nUtils.getString(R.string.gu_qing_gqu_xiao_gu_qing), 3))
        } else {

            mList.add(BatchSettingFunc(I18nUtils.getString(R.string.pi_liang_shan_chu_shang_pin), BatchChangeProductInfoActivity.FUNC_DELETE))
            mList.add(BatchSettingFunc(I18nUtils.getString(R.string.xiu_gai_shang_pin_fen_zu), 2))
            mList.add(BatchSettingFunc(I18nUtils.getString(R.string.gu_qing_gqu_xiao_gu_qing), 3))
            mList.add(BatchSettingFunc(I18nUtils.getString(R.string.shou_yin_ji_qi_ting_shou), 4))
            mList.add(BatchSettingFunc(I18nUtils.getString(R.string.xiao_cheng_xu_qi_ting_shou), 5))
            // Example: a non-retail user who is not goods-limited, has a shopId and has
            // isOpenBatch "0" gets 18 rows. A retail user with any other isOpenBatch gets six:
            // delete, 2, 3, 4, 5 and 10.
            if (!LMAppConfig.isRetailApp()) {
                mList.add(BatchSettingFunc(I18nUtils.getString(R.string.shu_xing_she_zhi), 7))
                var productAddMakeWaySetting = ""
                val userModel = LoginCtrl.getInstance().userModel
                // Only the label of id 6 depends on showAddFeeding; the id stays the same, and the
                // same holds for id 18 below.
                productAddMakeWaySetting = if (userModel != null && userModel.showAddFeeding()) {
                    FyRes.getString(R.string.product_add_feeding_setting)
                } else {
                    FyRes.getString(R.string.product_add_make_way_setting)
                }
                mList.add(BatchSettingFunc(productAddMakeWaySetting, 6))
                var name = ""
                val userModel1 = LoginCtrl.getInstance().userModel
                name = if (userModel1 != null && userModel1.showAddFeeding()) {
                    I18nUtils.getString(R.string.shu_xing_jia_liao_zi_dong_dan_chu)
                } else {
                    I18nUtils.getString(R.string.product_s_m_auto_show)
                }
                mList.add(BatchSettingFunc(name, 18))
                // The stall row, id 16, is added only when shopId is non-empty.
                if (!TextUtils.isEmpty(mUserModel.shopId)) {
                    mList.add(BatchSettingFunc(I18nUtils.getString(R.string.she_zhi_dang_kou), 16))
                }
                mList.add(BatchSettingFunc(I18nUtils.getString(R.string.she_zhi_biao_qian_shi_fou_da_yin), 8))
            }
            if (!LMAppConfig.isRetailApp()) {
                mList.add(BatchSettingFunc(I18nUtils.getString(R.string.sheng_cheng_tiao_ma), 9))
            }
            mList.add(BatchSettingFunc(I18nUtils.getString(R.string.she_zhi_gu_jia), 10))
            // Id 11 appears only when isOpenBatch is exactly "0"; any other value, including null,
            // leaves it out.
            if (mUserModel.isOpenBatch == "0") {
                mList.add(BatchSettingFunc(I18nUtils.getString(R.string.she_zhi_chao_mai), 11))
            }
            if (!LMAppConfig.isRetailApp()) {
                mList.add(BatchSettingFunc(I18nUtils.getString(R.string.she_zhi_jin_tao_can_shou_mai), 17))
                mList.add(BatchSettingFunc(I18nUtils.getString(R.string.she_zhi_xiao_shou_shi_duan), 12))
                mList.add(BatchSettingFunc(I18nUtils.getString(R.string.she_zhi_qi_mai_shu_liang), 13))
                mList.add(BatchSettingFunc(I18nUtils.getString(R.string.she_zhi_xian_gou_shu_liang), 14))
                mList.add(BatchSettingFunc(I18nUtils.getString(R.string.she_zhi_xu_ni_xiao_liang), 15))
            }
        }
        RecyclerViewUitl.setVertcal(binding.settingRw)
        mAdapter = object : QuickAdapter<BatchSettingFunc>(mList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_batch_setting
            }

            override fun convert(holder: VH?, data: BatchSettingFunc?, position: Int) {
                val nameTv = holder?.getView<TextView>(R.id.nameTv)
                val checkBox = holder?.getView<CheckBox>(R.id.checkBox)
                val rightIv = holder?.getView<ImageView>(R.id.rightIv)
                nameTv?.text = data?.name
                // Text equal to MORE_SELECT_TXT means single-tap mode, with the arrow shown and
                // the checkbox hidden. Any other text shows checkboxes.
                if (MORE_SELECT_TXT == binding.selectMoreSettingTv.text) {
                    rightIv?.visibility = View.VISIBLE
                    checkBox?.visibility = View.INVISIBLE
                } else {
                    rightIv?.visibility = View.INVISIBLE
                    checkBox?.visibility = View.VISIBLE

                }
                if (data != null) {
                    // The check state is recomputed from selectSet on every bind, so recycled
                    // holders never keep an old tick.
                    checkBox?.isChecked = selectSet.contains(data.funcId)
                    nameTv?.text = data.name
                    holder?.itemView?.setOnClickListener {
                        // The branch is chosen by the checkbox visibility that convert just set
                        // from the mode. A visible checkbox means the tap toggles membership;
                        // otherwise the tap opens the picker for this single id.
                        if (checkBox != null && checkBox.visibility == View.VISIBLE) {
                            if (selectSet.contains(data.funcId)) {
                                selectSet.remove(data.funcId)
                            } else {
                                // FUNC_DELETE cannot be combined with any other function. Picking it
                                // while other entries are selected asks for confirmation first,
                                // and picking it with nothing selected starts from an empty set.
                                when (data.funcId) {
                                    BatchChangeProductInfoActivity.FUNC_DELETE -> {
                                        if (!selectSet.isEmpty()) {
                                            DialogUtil.showHintDialog(
                                                requireActivity(),
                                                "",
                                                I18nUtils.getString(R.string.gou_xuan_pi_liang_shan_chu_dhui_qing_chu_zhi_qian_de_xuan_xiang_enque_ren_gou_xuan_j),
                                                I18nUtils.getString(R.string.confirm),
                                                I18nUtils.getString(R.string.cancel)
                                            ) { _, isConfirm ->
                                                if (isConfirm) {
                                                    selectSet.clear()
                                                    selectSet.add(data.funcId)
                                                    // This redraw is needed because the notify at the
                                                    // end of the click handler has already run before
                                                    // the user answers the dialog.
                                                    notifyDataSetChanged()
                                                }
                                            }
                                            // Return here so the add below is skipped. In this
                                            // branch, FUNC_DELETE is added only in the dialog's
                                            // confirm callback, which replaces the whole
                                            // selection.
                                            return@setOnClickListener
                                        } else {
                                            selectSet.clear()
                                        }
                                    }
                                }
                                // Disabled views do not fire click listeners. Because of that,
                                // once the set holds FUNC_DELETE, no other id can be added here
                                // until it is unticked.
                                selectSet.add(data.funcId)
                            }
                            notifyDataSetChanged()
                        } else {
                            // Guards against two rapid taps opening two pickers.
                            if (ClickUtils.isFastDoubleClick()) {
                                return@setOnClickListener
                            }
                            showSelectProductFragment(intArrayOf(data.funcId))
                        }
                    }
                    /**
                     * 已选择【批量删除商品】不能再选择其他的了
                     */
                    if (selectSet.contains(BatchChangeProductInfoActivity.FUNC_DELETE)) {
                        // The FUNC_DELETE row stays enabled so it can be unchecked. Every other row
                        // is disabled and greyed until it is cleared.
                        if (data.funcId == BatchChangeProductInfoActivity.FUNC_DELETE) {
                            holder?.itemView?.isEnabled = true
                            (holder?.itemView as CardView).setCardBackgroundColor(FyRes.getColor(R.color.white))
                        } else {
                            // Disabled rows hide both indicators, so they show neither an arrow
                            // nor a checkbox.
                            rightIv?.visibility = View.INVISIBLE
                            checkBox?.visibility = View.INVISIBLE
                            holder?.itemView?.isEnabled = false
                            (holder?.itemView as CardView).setCardBackgroundColor(FyRes.getColor(R.color.gray_5))
                        }
                    } else {
                        // Holders are recycled, so enabled state and colour are reset here.
                        // Otherwise grey, disabled rows could remain after FUNC_DELETE is cleared.
                        holder?.itemView?.isEnabled = true
                        (holder?.itemView as CardView).setCardBackgroundColor(FyRes.getColor(R.color.white))
                    }
                }
            }

        }
        binding.nextBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // An empty selection only shows a toast and stops. It neither opens the picker nor
            // calls the callback.
            if (selectSet.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xian_xuan_ze_yao_pi_liang_she_zhi_de_gong_neng_i))
                return@setOnClickListener
            }
            // In activity mode, every selected id goes to the picker in insertion order. Otherwise
            // the ids go back through the callback and the dialog closes.
            if (isInActivity) {
                showSelectProductFragment(selectSet.toIntArray())
            } else {
                if (selectFunCallBack != null) {
                    selectFunCallBack?.invoke(selectSet.toMutableList())
                    dismiss()
                }
            }
        }
        binding.settingRw.adapter = mAdapter
        // Setting the cancel label before the first layout pass binds rows makes the adapter draw
        // checkboxes from the start. The toggle is hidden, so this mode cannot be left.
        if (!isInActivity) {
            binding.selectMoreSettingTv.text = CANCEL_MORE_SELECT_TXT
            binding.selectMoreSettingTv.visibility = View.GONE
            binding.nextBtn.visibility = View.VISIBLE
        } else {
            // Each switch between modes clears the selection and redraws every row, so ticks never
            // carry over into single-tap mode.
            binding.selectMoreSettingTv.setOnClickListener {
                if (MORE_SELECT_TXT == binding.selectMoreSettingTv.text) {
                    binding.selectMoreSettingTv.text = CANCEL_MORE_SELECT_TXT
                    binding.nextBtn.visibility = View.VISIBLE
                } else {
                    binding.selectMoreSettingTv.text = MORE_SELECT_TXT
                    binding.nextBtn.visibility = View.GONE
                }
                selectSet.clear()
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Opens the product picker and forwards the chosen functions, together with a HashMap copy of
     * the picker's id-to-name map, to BatchChangeProductInfoActivity. The picker's id list and
     * isGoodsId flag are not used.
     */
    private fun showSelectProductFragment(funIds: IntArray) {
        val dialog = SelectSpShopProductWithScreenFragment.newInstance()
        // showNow commits synchronously on childFragmentManager, so the picker belongs to this
        // fragment and is already attached when its listener is assigned.
        dialog.showNow(childFragmentManager, "select_sp_product")
        dialog.selectListener = object : SelectProductOrTypeListener {
            override fun selectedCallback(list: MutableList<Long>, map: MutableMap<Long, String>, isGoodsId: Boolean) {
                // Skips the navigation when this fragment is no longer attached, since
                // requireActivity would throw.
                if (!isAdded) {
                    return
                }
                BatchChangeProductInfoActivity.toThere(requireActivity(), funIds, HashMap(map))
            }
        }
    }

    /**
     * A row's label and the function code it stands for. Equality as a data class compares both
     * fields.
     */
    data class BatchSettingFunc(val name: String, val funcId: Int)
}
