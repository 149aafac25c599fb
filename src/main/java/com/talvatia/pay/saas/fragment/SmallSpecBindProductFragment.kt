/*
 * A full-screen dialog for editing which products are bound to one spec item. It copies that
 * item's products into mList and goodsIDSet, and the user then changes them. Products are added
 * through a selection dialog, removed one at a time with a row's delete icon, or removed together
 * in batch-unbind mode using selectGoods. Save writes mList back into smallModel and passes it to
 * callBack. The caller must set smallModel and callBack before the view is created, because
 * without smallModel no list is loaded and no listener is wired.
 */
package com.talvatia.pay.saas.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDialogFragment

import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.SelectShopProductFragment
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.FragmentSmallSpecBindProductBinding
import com.talvatia.pay.saas.fragment.product.SpecBindProductFragment
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ShopSpecItemModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

class SmallSpecBindProductFragment : AppCompatDialogFragment() {

    companion object {
        /**
         * Returns a bare instance; smallModel and callBack are assigned by the caller afterwards.
         */
        fun newStance(): SmallSpecBindProductFragment {
            return SmallSpecBindProductFragment()
        }
    }

    lateinit var binding: FragmentSmallSpecBindProductBinding
    /**
     * The spec item being edited; it is only changed when save is tapped.
     */
    var smallModel: ShopSpecItemModel? = null
    /**
     * Must be assigned before save is tapped, since reading an unset lateinit property throws; it
     * receives smallModel after mList has been written into it.
     */
    lateinit var callBack: (modify: ShopSpecItemModel?) -> Unit
    var mAdapter: QuickAdapter<ShopSpecItemModel.SpecBindProduct>? = null
    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        dialogWindow?.setBackgroundDrawable(ColorDrawable(0))
        dialogWindow?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialogWindow?.setGravity(Gravity.CENTER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val activity = dialog?.window
        // The layout is inflated against the dialog's content view when there is one, otherwise
        // against container, and is not attached, so the fragment adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_small_spec_bind_product,
         activity?.findViewById<ViewGroup>(android.R.id.content) ?: container,false);
        // Padding on both the view and the window's decor view is cleared so the layout reaches
        // the window edges.
        view.setPadding(0, 0, 0, 0);
        activity?.decorView?.setPadding(0, 0, 0, 0);
        binding = FragmentSmallSpecBindProductBinding.bind(view)
        return view
    }

    /**
     * Read from LoginCtrl once, on first use.
     */
    val mUserModel: UserModel? by lazy { LoginCtrl.getInstance().userModel }

    /**
     * Does nothing without smallModel. When the user's is31WhiteMchntFlag is true, binding opens
     * product selection directly with menu id -100 and channels "01" and "00", while unbinding
     * only shows a toast. Otherwise SpecBindProductFragment opens with the spec name, and its
     * bindGoods callback forwards the chosen menu id and channels here.
     */
    fun gotoBindProducts(canBindGoods: Boolean) {
        smallModel ?: return
        if (mUserModel?.is31WhiteMchntFlag() == true) {
            if (canBindGoods) {
                goToSelectProduct(-100, arrayListOf("01", "00"))
            } else {
                AppInfoUtils.toast(I18nUtils.getString(R.string.jie_bang_shang_pin_hai_mei_kai_fa_dxian_bu_kan))
            }
        } else {
            val fragment =
                SpecBindProductFragment.newInstance(binding.smallSpecNameTv.text.toString())
            fragment.isBindGoods = canBindGoods
            fragment.showNow(childFragmentManager, "spec_bind")
            fragment.actionCallback = object : SpecBindProductFragment.ActionCallBack {

                override fun bindGoods(
                    menuId: Long,
                    channcelTypes: ArrayList<String>
                ) {
                    goToSelectProduct(menuId, channcelTypes)
                }

                override fun unBindGoods(channcelTypes: ArrayList<String>) {

                }

            }
        }
    }

    /**
     * Opens the product picker with its selection map cleared; its callback delivers a map of
     * goods id to goods name.
     */
    private fun goToSelectProduct(menuId: Long, channcelTypes: ArrayList<String>) {
        val fragment: SelectShopProductFragment =
            SelectShopProductFragment.newInstance(menuId, channcelTypes)
        fragment.selectGoodsMap.clear()
        fragment.showNow(childFragmentManager, "hahahahh")
        fragment.selectCallBack = {
            for (entry in it) {
                // The add call returns false for an id already listed, so picking a listed product
                // adds no second row; with ids 5 and 7 picked while 5 is listed, only 7 is
                // appended.
                if (goodsIDSet.add(entry.key)) {
                    val productModel = ShopSpecItemModel.SpecBindProduct()
                    productModel.goodsId = entry.key
                    // True only when the stored bindGoodsIdSet exists and lacks this id; a null
                    // set gives null, which is not equal to false, so the flag stays false.
                    productModel.isNewAdd =
                        smallModel?.bindGoodsIdSet?.contains(entry.key) == false
                    productModel.goodsName = entry.value
                    mList.add(productModel)
                }
            }
            mAdapter?.notifyDataSetChanged()
            if (mList.isEmpty()) {
                // INVISIBLE keeps the toggle's space in the layout while the list is empty.
                binding.btachUnBindTv.visibility = View.INVISIBLE
            } else {
                binding.btachUnBindTv.visibility = View.VISIBLE
            }
            binding.bindProductTitleTv.text =
                I18nUtils.getString(R.string.yi_guan_lian_shang_pin_xin_xi_yisge_shang_pin, mList.size)

        }

    }

    /**
     * The rows shown by the adapter; the adapter holds this same list, so changes appear after a
     * notify call.
     */
    var mList: MutableList<ShopSpecItemModel.SpecBindProduct> = ArrayList()
    /**
     * Goods ids of the rows in mList, used to skip duplicates and to fill select-all.
     */
    var goodsIDSet: MutableSet<Long> = LinkedHashSet()
    /**
     * Ids checked for batch unbind; the mode toggle clears it every time.
     */
    var selectGoods: MutableSet<Long> = LinkedHashSet()
    /**
     * Both labels are lazy so getString runs only after the fragment is attached; the toggle's
     * text is compared with them to tell which mode is active.
     */
    val BATCH_UNBIND_TXT: String by lazy { getString(R.string.batch_unbind) }
    val CANCEL_UNBIND_TXT: String by lazy { getString(R.string.cancel_batch) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        smallModel ?: return
        // The rows added here are the same objects held in the stored list.
        mList.clear()
        smallModel?.specGoodsInfoList?.let {
            for (i in it) {
                mList.add(i)
                goodsIDSet.add(i.goodsId)
            }
        }

        RecyclerViewUitl.setVertcal(binding.bindProductRw)
        binding.smallSpecNameTv.text = smallModel?.detailDesc
        binding.bindProductTitleTv.text =
            I18nUtils.getString(R.string.yi_guan_lian_shang_pin_xin_xi_yisge_shang_pin,  mList.size)
        binding.alreadySelectCountTv.text = I18nUtils.getString(R.string.yi_xuan_yisge, selectGoods.size)

        // Starts in normal mode: the toggle offers batch unbind and rows show delete icons.
        binding.btachUnBindTv.text = BATCH_UNBIND_TXT
        binding.titleBaseView.setLeftClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setLeftClickListener
            val mPlaceOrderModel = smallModel
            // Confirmation is asked when there is no stored list or its size differs from mList;
            // only sizes are compared, so an edit that keeps the count closes without asking.
            if (mPlaceOrderModel?.specGoodsInfoList == null || mPlaceOrderModel.specGoodsInfoList.size != mList.size) {
                val dialog = CommomDialog(context,
                    I18nUtils.getString(R.string.que_ren_tui_chu_bian_ji_j))
                dialog.setNegativeButton(I18nUtils.getString(R.string.cancel))
                    .setPositiveButton(I18nUtils.getString(R.string.que_ding)).setListener { _, confirm ->
                        if (confirm) {
                            // Confirming closes this fragment; either button then closes the
                            // prompt.
                            dismiss()
                        }
                        try {
                            dialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                dialog.show()
            } else {
                dismiss()
            }
        }
        binding.addProductBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            gotoBindProducts(true)
        }
        binding.saveBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // A spec item without a stored list gets one, so the products are saved with their count.
            if (smallModel?.specGoodsInfoList == null) smallModel?.specGoodsInfoList = ArrayList()
            // The stored list is rewritten in place, so anything holding that list sees the new
            // rows.
            smallModel?.specGoodsInfoList?.clear()
            smallModel?.specGoodsInfoList?.addAll(mList)
            smallModel?.relateGoodsCount = mList.size.toLong()
            callBack(smallModel)
            dismiss()
        }
        binding.unbindBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            if (selectGoods.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_yao_jie_bang_de_shang_pin))

                return@setOnClickListener
            }
            // Removal goes through the iterator so the list can shrink while it is being walked;
            // each removed id also leaves both sets.
            val mListIterator = mList.iterator()
            while (mListIterator.hasNext()) {
                val cate = mListIterator.next()
                if (selectGoods.contains(cate.goodsId)) {
                    mListIterator.remove()
                    selectGoods.remove(cate.goodsId)
                    goodsIDSet.remove(cate.goodsId)
                }
            }
            binding.bindProductTitleTv.text = I18nUtils.getString(R.string.yi_guan_lian_shang_pin_xin_xi_yisge_shang_pin, mList.size)
            binding.allSelectCb.isChecked = mList.isNotEmpty() && mList.size == selectGoods.size
            mAdapter?.notifyDataSetChanged()
            // Simulates a tap on the toggle, which leaves batch mode, clears the selection and
            // hides the bottom bar.
            binding.btachUnBindTv.callOnClick()
        }
        binding.allSelectFl.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // The current checkbox state decides the action: unchecked selects every listed id,
            // checked clears all.
            if (!binding.allSelectCb.isChecked) {
                selectGoods.addAll(goodsIDSet)
            } else {
                selectGoods.clear()
            }
            // Recomputed rather than flipped, so an empty list leaves it unchecked.
            binding.allSelectCb.isChecked = mList.isNotEmpty() && mList.size == selectGoods.size
            binding.alreadySelectCountTv.text = I18nUtils.getString(R.string.yi_xuan_yisge, selectGoods.size)
            mAdapter?.notifyDataSetChanged()
        }
        binding.btachUnBindTv.setOnClickListener {
            selectGoods.clear()
            binding.allSelectCb.isChecked = false
            binding.alreadySelectCountTv.text = I18nUtils.getString(R.string.yi_xuan_yisge, selectGoods.size)

            // Each tap switches mode: batch mode shows the bottom bar and the cancel label.
            if (BATCH_UNBIND_TXT == binding.btachUnBindTv.text) {
                binding.btachUnBindTv.text = CANCEL_UNBIND_TXT
                binding.bottomBindProductView.visibility = View.VISIBLE
            } else {
                binding.btachUnBindTv.text = BATCH_UNBIND_TXT
                binding.bottomBindProductView.visibility = View.GONE
            }
            if (mList.isEmpty()) {
                binding.btachUnBindTv.visibility = View.INVISIBLE
            } else {
                binding.btachUnBindTv.visibility = View.VISIBLE
            }
            mAdapter?.notifyDataSetChanged()
        }


        // Rebinding reads the toggle's text each time, so one notifyDataSetChanged redraws every
        // row for the current mode.
        mAdapter = object : QuickAdapter<ShopSpecItemModel.SpecBindProduct>(mList) {

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_small_spec_bind_product
            }

            override fun convert(holder: VH?, data: ShopSpecItemModel.SpecBindProduct?, position: Int) {
                val box = holder?.getView<CheckBox>(R.id.checkBox)
                val delete = holder?.getView<ImageView>(R.id.deleteIv)
                // Normal mode shows only the delete icon; batch mode shows only the checkbox.
                if (BATCH_UNBIND_TXT == binding.btachUnBindTv.text) {
                    box?.visibility = View.GONE
                    delete?.visibility = View.VISIBLE
                } else {
                    box?.visibility = View.VISIBLE
                    delete?.visibility = View.GONE
                }
                data?.let { it ->
                    holder?.setText(R.id.nameTv, it.goodsName)
                    // Removes the single row together with its id in both sets, then refreshes the
                    // counts and animates the removal.
                    delete?.setOnClickListener { _ ->

                        if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                        // The bound position goes stale once earlier rows are removed
                        val index = mList.indexOf(it)
                        if (index >= 0) {
                            mList.removeAt(index)
                            goodsIDSet.remove(it.goodsId)
                            selectGoods.remove(it.goodsId)
                        }
                        if (mList.isEmpty()) {
                            binding.btachUnBindTv.visibility = View.INVISIBLE
                        } else {
                            binding.btachUnBindTv.visibility = View.VISIBLE
                        }
                        binding.bindProductTitleTv.text = I18nUtils.getString(R.string.yi_guan_lian_shang_pin_xin_xi_yisge_shang_pin, mList.size)
                        binding.allSelectCb.isChecked =
                            mList.isNotEmpty() && mList.size == selectGoods.size
                        binding.alreadySelectCountTv.text = I18nUtils.getString(R.string.yi_xuan_yisge, selectGoods.size)
                        if (index >= 0) {
                            notifyItemRemoved(index)
                        }
                    }

                    // Checkbox state comes from selectGoods, so recycled rows show the right
                    // selection.
                    box?.isChecked = selectGoods.contains(it.goodsId)
                    // A tap adds or removes the id depending on the checkbox's shown state, then
                    // rebinds the row so the box follows.
                    holder?.itemView?.setOnClickListener { _ ->

                        if (box?.isChecked == false) {
                            selectGoods.add(it.goodsId)
                        } else {
                            selectGoods.remove(it.goodsId)
                        }
                        notifyItemChanged(position)
                        binding.allSelectCb.isChecked =
                            mList.isNotEmpty() && mList.size == selectGoods.size
                        binding.alreadySelectCountTv.text =
                            I18nUtils.getString(R.string.yi_xuan_yisge, selectGoods.size)
                    }
                }


            }
        }
        // The adapter is attached last, after mList is filled and every listener is set.
        binding.bindProductRw.adapter = mAdapter
    }

}
