/*
 * Shows a full-screen dialog for creating, editing or only viewing a spec template: a named group
 * whose small specs (ShopSpecItemModel entries) are held in detailSpecList and shown through
 * SmallSpecAdapter. onCreateView reads the arguments to set the mode. initViews wires every
 * control, then calls setData(null) to apply the mode's title and buttons, and loadSpecDetail to
 * fetch an existing template. The child dialogs for adding, editing, sorting, binding and
 * unbinding small specs all change detailSpecList in place and then call notifyDataSetChanged.
 * complete checks the list, builds SpecTempParams and sends it through DataManager; on every
 * dismissal the current mSpecModel is passed to listener.
 */
package com.talvatia.pay.saas.activity

import com.talvatia.pay.saas.login.LoginCtrl
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment

import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.dialog.customkeyboard.BubblePopupWindow
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.SmallSpecAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentCreateEditSpecBinding
import com.talvatia.pay.saas.fragment.BatchUnbindSmallSpecBindProductFragment
import com.talvatia.pay.saas.fragment.EditSmallSpecFragment
import com.talvatia.pay.saas.fragment.SmallSpecSortFragment
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.fragment.product.SpecBindProductFragment
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.ShopSpecItemModel
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.model.SpecTempParams
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

class CreateOrEditSpecFragment : AppCompatDialogFragment() {
    companion object {
       const val INTENT_ONLY_SHOW = "onlyShow"
       const val INTENT_SIMPLE = "simple"
        /**
         * Packs the arguments that onCreateView reads back. A null or empty specTempId opens
         * create mode. Any other value must parse as a Long, or onCreateView throws
         * NumberFormatException. onlyShow switches setData to a read-only layout.
         */
        fun newInstance(specTempId: String?, onlyShow: Boolean = false, simleShow: Boolean = false): CreateOrEditSpecFragment {
            val fragment = CreateOrEditSpecFragment()
            val bundle = Bundle()
            bundle.putString("_index", specTempId)
            bundle.putBoolean(INTENT_ONLY_SHOW, onlyShow)
            bundle.putBoolean(INTENT_SIMPLE, simleShow)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds the fragment and shows it on the activity's support fragment manager under the
         * tag create_edit_spec.
         */
        fun toThere(
            activity: AppCompatActivity, specTempId: String?, onlyShow: Boolean = false,
            simleShow: Boolean = false
        ) {
            newInstance(specTempId, onlyShow, simleShow)
                .show(activity.supportFragmentManager, "create_edit_spec")
        }
    }

    lateinit var binding: FragmentCreateEditSpecBinding
    /**
     * Id of the template being edited. It is parsed from the arguments, then replaced by the id
     * returned after a successful save. loadSpecDetail only fetches when it is neither null nor 0.
     */
    var specTempId: Long? = null
    /**
     * Last template loaded or saved; null until loadSpecDetail or complete succeeds. While it is
     * null, deleting and binding do nothing and an edit-mode save is abandoned.
     */
    var mSpecModel: ShopSpecModel? = null
    var adapter: SmallSpecAdapter? = null
    /**
     * Working copy of the small specs. The adapter is built over this same list object, so every
     * change is made in place (clear, add, set, remove) and followed by notifyDataSetChanged,
     * never by assigning a new list.
     */
    var detailSpecList: MutableList<ShopSpecItemModel> = mutableListOf()
    /**
     * Written as the specTempId of a new template and as the detailTempId of each newly added
     * small spec.
     */
    var NEW_CREATE: Long = 0L

    //是否编辑模式
    var isEdit = true

    /**
     * Never reassigned in this class, so it stays true. It picks the feeding or make-way label for
     * typeName and makes complete send specType 02 instead of 00.
     */
    var isFeeding: Boolean = true
    // 只显示
    var onlyShow = false

    /**
     * Read from LoginCtrl on first access and kept for the fragment's lifetime.
     */
    val mUserModel: UserModel? by lazy { LoginCtrl.getInstance().userModel }
    var typeName = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A missing or empty id means create mode; for example "125" gives edit mode with
        // specTempId 125.
        var index = arguments?.getString("_index")
        onlyShow = arguments?.getBoolean(INTENT_ONLY_SHOW, false) == true
        if (TextUtils.isEmpty(index)) {
            isEdit = false
        } else {
            isEdit = true
            specTempId = index?.toLong()
        }
        // typeName is inserted into the titles and the delete confirmation. With isFeeding true,
        // showAddFeeding on the user model chooses between the feeding and make-way wording.
        typeName = if (isFeeding) {
            if (mUserModel?.showAddFeeding() == true)
                FyRes.getString(R.string.product_add_feeding)
            else
                FyRes.getString(R.string.product_add_make_way)
        } else {
            FyRes.getString(R.string.addproduct_attri)
        }

        val dialog: Dialog? = dialog
        val window: Window? = dialog?.getWindow()

        // Inflates against the dialog window's content view when the dialog already exists,
        // otherwise against container, without attaching. The zero padding on the view and on the
        // decor view lets the layout reach the window edges.
        val v =
            inflater.inflate(R.layout.fragment_create_edit_spec, window?.findViewById<ViewGroup>(android.R.id.content) ?: container, false)

        v.setPadding(0, 0, 0, 0)
        window?.decorView?.setPadding(0, 0, 0, 0);

        binding = FragmentCreateEditSpecBinding.bind(v)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }


    private fun initViews() {
        RecyclerViewUitl.setVertcal(binding.smallSpecRw)
        // Without a shop id the bind/unbind entry is hidden, so gotoBindProducts cannot be reached
        // from this button.
        if (TextUtils.isEmpty(mUserModel?.getShopId())) {
            binding.associatedBtn.visibility = View.INVISIBLE
        }

        // Null if the fragment has no context, in which case every adapter?.notifyDataSetChanged
        // call below is skipped.
        adapter = context?.let {
            SmallSpecAdapter(
                it, detailSpecList, R.layout.item_small_spec_new
            )
        }
        adapter?.mListener = object : SmallSpecAdapter.ActionListener {
            // Opens the small-spec editor on the tapped item. The position is captured when the
            // editor opens: update writes the returned model back into that slot, and delete
            // removes that slot through removeDetailTemp.
            override fun itemClick(pm: ShopSpecItemModel, position: Int) {
                val fragment = EditSmallSpecFragment.newInstance().apply {
                    mShopSpecItemModel = pm
                    isEdit = true
                    bigSpecName = this@CreateOrEditSpecFragment.binding.bigSpecNameEt.text.toString()
                    listener = object : EditSmallSpecFragment.ActionListener {
                        override fun update(model: ShopSpecItemModel) {
                            this@CreateOrEditSpecFragment.detailSpecList[position] = model
                            this@CreateOrEditSpecFragment.adapter?.notifyDataSetChanged()
                        }

                        override fun delete() {
                            removeDetailTemp(pm, position)
                        }
                    }
                }


                fragment.showNow(childFragmentManager, "small_spec_edit")
            }
        }

        binding.addSpecBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick) {
                return@setOnClickListener
            }
            KeyboardUtils.hideInput(binding.bigSpecNameEt, activity)
            // Prepares a blank small spec: price 0, no related goods, sellState 01 and id
            // NEW_CREATE. Its detailSn is one past the last item's, e.g. a list ending with
            // detailSn 4 gives 5; an empty list gives 0.
            val fragment = EditSmallSpecFragment.newInstance().apply {
                isEdit = false
                val model = ShopSpecItemModel()
                model.price = 0
                model.detailTempId = NEW_CREATE
                model.relateGoodsCount = 0
                model.sellState = "01"
                model.detailSn = if (this@CreateOrEditSpecFragment.detailSpecList.isEmpty()) 0 else (this@CreateOrEditSpecFragment.detailSpecList.last().detailSn + 1)

                mShopSpecItemModel = model
                bigSpecName = this@CreateOrEditSpecFragment.binding.bigSpecNameEt.text.toString()
                listener = object : EditSmallSpecFragment.ActionListener {
                    override fun update(model: ShopSpecItemModel) {
                        // The returned model is appended only when no existing item has the same
                        // detailDesc; TextUtils.equals also counts two nulls as equal. Otherwise a
                        // toast is shown and the list stays unchanged.
                        val find =
                            this@CreateOrEditSpecFragment.detailSpecList.find { TextUtils.equals(it.detailDesc, model.detailDesc) }
                        if (find == null) {
                            this@CreateOrEditSpecFragment.detailSpecList.add(model)
                        } else {
                            AppInfoUtils.toast(I18nUtils.getString(R.string.zai_ci_ti_xiao_lei_m_bu_neng_zhon))
                        }

                        this@CreateOrEditSpecFragment.adapter?.notifyDataSetChanged()
                    }

                    override fun delete() {

                    }
                }
            }


            fragment.showNow(childFragmentManager, "creat_small_spec")
        }

        binding.deleteIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick)
                return@setOnClickListener
            // Confirms deletion of the whole template. With the positive button and a loaded
            // mSpecModel, deleteSpecTemp is sent; only a successful response dismisses this
            // fragment, and the server message is toasted either way. The confirmation dialog
            // closes whichever button was pressed.
            val dialog =
                CommomDialog(
                    context,
                    I18nUtils.getString(R.string.que_ren_shan_chu_yisda_lei_j, typeName)
                )
            dialog.setNegativeButton(I18nUtils.getString(R.string.cancel))
                    .setPositiveButton(I18nUtils.getString(R.string.que_ding))
                    .setListener { _, which ->
                        if (which) {

                            mSpecModel?.let {
                                DataManager.getInstance()
                                    .deleteSpecTemp(it.specTempId, it.specName, it.specType) {
                                        if (it.success) {
                                            dismiss()
                                        }
                                        AppInfoUtils.toast(it.msg)
                                    }
                            }
                        }
                        try {
                            dialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
            dialog.show()
        }

        binding.smallSpecRw.adapter = adapter

        binding.titleBaseView.setLeftClickListener {
            if (ClickUtils.isFastDoubleClick)
                return@setLeftClickListener
            // In edit mode the title's back action is refused while no small spec remains, the
            // same rule onKeyDown applies to the back key. In create mode it always closes.
            if (isEdit && detailSpecList.isEmpty()) {
                AppInfoUtils.toast(
                    I18nUtils.getString(
                        R.string.qing_zhi_shao_tian_jia_yi_ge_xiao_lei_i
                    )
                )
                return@setLeftClickListener
            }

            this.dismiss()
        }

        binding.sortBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick)
                return@setOnClickListener
            if (detailSpecList.isEmpty()) {
                AppInfoUtils.toast(
                    I18nUtils.getString(
                        R.string.mei_you_ke_pai_xu_de_xiao_lei_dqing_tian_jia_i
                    )
                )
                return@setOnClickListener
            }
            // Gives the sort dialog the current items (the same objects), after copying each
            // detailSn into tmSortSn. The callback replaces detailSpecList with the returned
            // order; detailSn itself is not rewritten here.
            SmallSpecSortFragment.newStance().apply {
                mList.clear()
                this@CreateOrEditSpecFragment.detailSpecList.forEachIndexed { index, shopSpecItemModel ->
                    shopSpecItemModel.tmSortSn = shopSpecItemModel.detailSn
                    mList.add(shopSpecItemModel)
                }

                callBack = { models ->
                    this@CreateOrEditSpecFragment.detailSpecList.clear()
                    models.forEachIndexed { index, shopSpecItemModel ->
                        this@CreateOrEditSpecFragment.detailSpecList.add(shopSpecItemModel)
                    }
                    this@CreateOrEditSpecFragment.adapter?.notifyDataSetChanged()
                }
                showNow(this@CreateOrEditSpecFragment.childFragmentManager, "small_spec_sort")
            }
        }

            binding.associatedBtn.setOnClickListener {
                if (ClickUtils.isFastDoubleClick)
                    return@setOnClickListener
                KeyboardUtils.hideInput(binding.bigSpecNameEt, activity)
                if (detailSpecList.isEmpty()) {
                    AppInfoUtils.toast(
                        I18nUtils.getString(
                            R.string.qing_xian_tian_jia_xiao_lei_i
                        )
                    )
                    return@setOnClickListener
                }
                // Shows a bubble popup anchored to the button that offers bind or unbind. Each
                // choice calls gotoBindProducts and closes the popup.
                val window = BubblePopupWindow(context)
                val bindView = LayoutInflater.from(context).inflate(R.layout.layout_bind_or_unbind_product, null)
                bindView.findViewById<TextView>(R.id.bindProductBtn).setOnClickListener {
                    if (ClickUtils.isFastDoubleClick)
                        return@setOnClickListener
                    gotoBindProducts(true)
                    window.dismiss()
                }
                bindView.findViewById<TextView>(R.id.unBindProductBtn).setOnClickListener {
                    if (ClickUtils.isFastDoubleClick)
                        return@setOnClickListener
                    gotoBindProducts(false)
                    window.dismiss()
                }
                window.setWhiteBg(true)
                window.setBubbleOffset(20)
                window.bubbleView = bindView
                window.show(binding.associatedBtn)
            }
        binding.completeBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick)
                return@setOnClickListener
            // Edit mode first asks, through beforeComplete, which settings to sync to goods.
            // Create mode saves directly with empty sync flags, which complete only sends in edit
            // mode, and closes on success.
            if (isEdit) {
                beforeComplete()
            } else {
                complete(true, "", "", {})
            }
        }

        // setData(null) leaves the list untouched but applies the mode's title and button layout.
        // loadSpecDetail then fetches the template when an id is set and calls setData again with
        // the result.
        setData(null)
        loadSpecDetail()
    }

    /**
     * Lets the user pick which settings to push to bound goods. Option 1 (jia_jia) sets
     * syncGoodsSpecPrice to "1", option 2 (shang_xia_jia) sets syncGoodsSellState to "1", and
     * anything not picked stays "0"; picking only option 2 saves with "0", "1". The second list
     * passed to setData holds only option 2. The save that follows always closes this fragment on
     * success.
     */
    private fun beforeComplete() {

        SelectFragment.newInstance(true, I18nUtils.getString(R.string.xuan_ze_xu_yao_tong_bu_de_pei_zhi))
            .apply {
                setData(
                    mutableListOf(
                        KeyValueModel(I18nUtils.getString(R.string.jia_jia), 1),
                        KeyValueModel(I18nUtils.getString(R.string.shang_xia_jia), 2),
                    ), mutableListOf(
                        KeyValueModel(I18nUtils.getString(R.string.shang_xia_jia), 2)
                    )
                )
                listener = object : SelectFragment.OnComfirmListener {
                    override fun callback(models: List<Any>) {
                        // 同步属性设置
                        var syncGoodsSpecPrice = "0"
                        // 同步上下架
                        var syncGoodsSellState = "0"
                        (models as MutableList<KeyValueModel>).forEach {
                            if (it.value == 1) {
                                syncGoodsSpecPrice = "1"
                            }
                            if (it.value == 2) {
                                syncGoodsSellState = "1"
                            }
                        }
                        complete(true, syncGoodsSpecPrice, syncGoodsSellState, {

                        })
                    }
                }
            }.showNow(childFragmentManager, "select_sync")
    }

    /**
     * Removes by index, not by matching the model; the model only has to be non-null. An index at
     * or past the end leaves the list unchanged but still refreshes the adapter.
     */
    internal fun removeDetailTemp(detailModel: ShopSpecItemModel?, index: Int) {
        if (detailModel != null) {
            if (index < detailSpecList.size) {
                detailSpecList.removeAt(index)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    // 监听按键的点击事件
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 按的是返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果是编辑且没有小类信息
            if (detailSpecList.isEmpty() && isEdit) {
                AppInfoUtils.toast(
                    I18nUtils.getString(
                        R.string.qing_zhi_shao_tian_jia_yi_ge_xiao_lei_i
                    )
                )
                // Returns false only for the back key in edit mode with an empty list, after the
                // toast; every other key and case returns true.
                return false
            }
        }
        return true
    }

    /**
     * Binds or unbinds goods for all small specs at once. It does nothing until a template is
     * loaded and at least one small spec exists.
     */
    fun gotoBindProducts(canBindGoods: Boolean, function: () -> Unit = {}) {
        if (mSpecModel == null || detailSpecList.isEmpty()) {
            return
        }
        // When is31WhiteMchntFlag is true, binding skips the menu and channel choice and opens
        // product selection with menuId -100 and channels 01 and 00. Unbinding works on the union
        // of goods bound to any small spec.
        if (mUserModel?.is31WhiteMchntFlag() == true) {
            if (canBindGoods) {
                goToSelectProduct(-100, arrayListOf("01", "00"))
            } else {//解绑所有商品
                val productSet = mutableSetOf<ShopSpecItemModel.SpecBindProduct>()
                detailSpecList.forEachIndexed { index, shopSpecItemModel ->
                    productSet.addAll(shopSpecItemModel.specGoodsInfoList)
                }
                BatchUnbindSmallSpecBindProductFragment.newStance().apply {
                    mList.clear()
                    mList.addAll(productSet)
                    // For each goods item the user unbinds, every small spec gets its tmChannels
                    // reset to 01 and 00 and that item removed from its specGoodsInfoList. The
                    // channels are rewritten even on specs that never held the item; if nothing is
                    // unbound, no spec is touched.
                    callBack = {
                        it.forEach { bindProduct ->
                            this@CreateOrEditSpecFragment.detailSpecList.forEachIndexed { index, shopSpecItemModel ->
                                shopSpecItemModel.tmChannels.clear()
                                shopSpecItemModel.tmChannels.add("01")
                                shopSpecItemModel.tmChannels.add("00")
                                shopSpecItemModel.specGoodsInfoList.remove(bindProduct)
                            }
                        }

                        this@CreateOrEditSpecFragment.adapter?.notifyDataSetChanged()
                    }
                    showNow(this@CreateOrEditSpecFragment.childFragmentManager, "batch_unbind_fragment")
                }


            }
        } else {
            val detailIds = mutableSetOf<Long>()
            // Joins the small specs' descriptions with commas for SpecBindProductFragment,
            // skipping null ones; "Large", null, "Small" gives "Large,Small".
            val detailDisc = StringBuilder()
            detailSpecList.forEachIndexed { index, shopSpecItemModel ->
                detailIds.add(shopSpecItemModel.detailTempId)

                shopSpecItemModel.detailDesc?.let {
                    if (!TextUtils.isEmpty(detailDisc)) {
                        detailDisc.append(",")
                    }
                    detailDisc.append(it)
                }

            }
            SpecBindProductFragment.newInstance(
                detailDisc.toString()
            ).apply {
                isBindGoods = canBindGoods
                showNow(this@CreateOrEditSpecFragment.childFragmentManager, "spec_bind")
                // Assigned right after showNow. bindGoods opens product selection for the chosen
                // menu and channels. unBindGoods unbinds from the union of bound goods, and each
                // spec's tmChannels become the chosen channels.
                actionCallback = object : SpecBindProductFragment.ActionCallBack {
                    override fun bindGoods(menuId: Long, channcelTypes: ArrayList<String>) {
                        goToSelectProduct(menuId, channcelTypes)
                    }

                    override fun unBindGoods(channcelTypes: ArrayList<String>) {
                        val productSet = mutableSetOf<ShopSpecItemModel.SpecBindProduct>()
                        this@CreateOrEditSpecFragment.detailSpecList.forEachIndexed { index, shopSpecItemModel ->
                            productSet.addAll(shopSpecItemModel.specGoodsInfoList)
                        }
                        BatchUnbindSmallSpecBindProductFragment.newStance().apply {
                            mList.clear()
                            mList.addAll(productSet)
                            callBack = {
                                it.forEach { bindProduct ->
                                    this@CreateOrEditSpecFragment.detailSpecList.forEachIndexed { index, shopSpecItemModel ->
                                        shopSpecItemModel.tmChannels.clear()
                                        shopSpecItemModel.tmChannels.addAll(channcelTypes)
                                        shopSpecItemModel.specGoodsInfoList.remove(bindProduct)
                                    }
                                }

                                this@CreateOrEditSpecFragment.adapter?.notifyDataSetChanged()
                            }
                            showNow(this@CreateOrEditSpecFragment.childFragmentManager, "batch_unbind_fragment")
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens product selection. Its result, a map from goods id to goods name, updates every small
     * spec: tmChannels become channcelTypes, and each selected goods that isCanAddBindProduct
     * accepts is appended. The new entry is marked isNewAdd when its id was not in bindGoodsIdSet
     * from the last load. relateGoodsCount is reset to the list size, so a spec with 2 bound goods
     * that accepts 1 more ends with a count of 3.
     */
    private fun goToSelectProduct(menuId: Long, channcelTypes: ArrayList<String>) {
        SelectShopProductFragment.newInstance(menuId, channcelTypes).apply {
            showNow(this@CreateOrEditSpecFragment.childFragmentManager, "hahahahh")
            selectCallBack = {
                this@CreateOrEditSpecFragment.detailSpecList.forEachIndexed { index, shopSpecItemModel ->
                    shopSpecItemModel.tmChannels.clear()
                    shopSpecItemModel.tmChannels.addAll(channcelTypes)
                    it.entries.forEach { map ->
                        if (shopSpecItemModel.isCanAddBindProduct(map.key)) {
                            shopSpecItemModel.specGoodsInfoList.add(
                                ShopSpecItemModel.SpecBindProduct().apply {
                                    goodsId = map.key
                                    isNewAdd = !shopSpecItemModel.bindGoodsIdSet.contains(map.key)
                                    goodsName = map.value
                                })
                        }
                    }

                    shopSpecItemModel.relateGoodsCount =
                        shopSpecItemModel.specGoodsInfoList.size.toLong()
                }
                this@CreateOrEditSpecFragment.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Validates and saves the template. The progress dialog is shown before the per-item checks,
     * hidden on every early return and hidden when the response arrives. function runs only after
     * success, finsh then dismisses the fragment, and isSuccessToast only controls the success
     * toast; failures always toast the server message.
     */
    fun complete(
        finsh: Boolean,
        syncGoodsSpecPrice: String,
        syncGoodsSellState: String,
        function: () -> Unit,
        isSuccessToast: Boolean = true
    ) {
        if (!checkData()) {
            ActivityManager.getInstance().dismissDialog()
            return
        }
        ActivityManager.getInstance().showDialog()

        val params = SpecTempParams()
        val specName = binding.bigSpecNameEt.text.toString()
        params.let {
            // New templates go out with id NEW_CREATE. Edits reuse specTempId, which may be the id
            // returned by an earlier save.
            it.specTempId = if (isEdit)
                specTempId
            else
                NEW_CREATE
            it.specName = specName

            if (isEdit) {
                // Edit mode requires mSpecModel to be loaded already. If it is still null, the
                // progress dialog is hidden and no request is sent.
                val sort = mSpecModel?.getSort()
                if (sort == null) {
                    ActivityManager.getInstance().dismissDialog()
                    return
                }
                it.specSn = sort
                it.syncGoodsSpecPrice = syncGoodsSpecPrice
                it.syncGoodsSellState = syncGoodsSellState
            }

            if (isFeeding)
                it.specType = "02"
            else
                it.specType = "00"
        }
        // Each small spec must pass checkDataForCreate, and descriptions must be unique because
        // set.add returns false on a repeat: "Hot", "Cold", "Hot" stops at the third item. A
        // failure toasts, hides the progress dialog and sends nothing. Items with a null
        // description skip the uniqueness check.
        val set = mutableSetOf<String>()
        detailSpecList.forEachIndexed { index, spec ->
            if (!spec.checkDataForCreate()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.you_xiao_lei_xin_xi_bu_wan_zheng_dqing_jian_cha_i))
                ActivityManager.getInstance().dismissDialog()
                return
            }

            spec.detailDesc?.let {
                if (!set.add(it)) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.xiao_lei_ming_cheng_bu_neng_zhong_fu_iii))
                    ActivityManager.getInstance().dismissDialog()
                    return
                }
            }

            // Each item becomes one DetailTempParams carrying the ids of all goods now in its
            // specGoodsInfoList, including ones added in this session. channelTypeList is set only
            // when a bind or unbind step filled tmChannels, and refreshState is always 1.
            params.detailTempList.add(SpecTempParams.DetailTempParams().apply {
                spec.specGoodsInfoList.forEach {
                    bindGoodsIdList.add(it.goodsId)
                }
                detailTempId = spec.detailTempId
                if (spec.tmChannels.isNotEmpty())
                    channelTypeList = spec.tmChannels
                detailDesc = spec.detailDesc
                detailPic = spec.detailPic
                detailSn = spec.detailSn
                price = spec.price
                sellState = spec.sellState
                refreshState = "1"
            })
        }
        // On success the response's model becomes mSpecModel and the dialog switches to edit mode.
        // setData then retitles it, and the returned id replaces specTempId, so a later save edits
        // the returned template.
        DataManager.getInstance().addOrEditSpecTemp(isEdit, params) {
            ActivityManager.getInstance().dismissDialog()
            if (it.success) {
                mSpecModel = it.obj as ShopSpecModel?
                isEdit = true
                setData(mSpecModel)
                specTempId = mSpecModel?.specTempId
                if (isSuccessToast) {
                    AppInfoUtils.toast(it.msg)
                }
                function()
                if (finsh) {
                    this.dismiss()
                }

            } else {
                AppInfoUtils.toast(it.msg)
            }
        }
    }

    interface ActiontListener {
        fun callBack(mSpecModel: ShopSpecModel?)
    }

    var listener: ActiontListener? = null
    /**
     * Runs on every dismissal, whether after a save, a delete or back. It passes the listener
     * whatever mSpecModel holds at that moment, which is null if nothing was ever loaded or saved.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.callBack(mSpecModel)
    }

    /**
     * Checks the list before the name, so with both missing only the small-spec message appears.
     * An empty name is reported by toasting the name field's hint.
     */
    fun checkData(): Boolean {
        val specName = binding.bigSpecNameEt.text.toString()
        if (detailSpecList.isEmpty()) {
            AppInfoUtils.toast(
                I18nUtils.getString(
                    R.string.qing_zhi_shao_tian_jia_yi_ge_xiao_lei_i
                )
            )
            return false
        }
        if (TextUtils.isEmpty(specName)) {
            AppInfoUtils.toast(binding.bigSpecNameEt.hint.toString())
            return false
        }

        return true
    }

    /**
     * Stores the model and, when it is non-null, refills the name field and detailSpecList from
     * it. First each item's bindGoodsIdSet gets its currently bound goods ids, which
     * goToSelectProduct later uses for isNewAdd. The model's own detail list is then sorted
     * ascending by detailSn (3, 1, 2 becomes 1, 2, 3) before being copied in. The title and button
     * layout is reapplied even for null.
     */
    private fun setData(specModel: ShopSpecModel?) {
        mSpecModel = specModel
        specModel?.let { specModel ->

            binding.bigSpecNameEt.setText(specModel.specName)
            detailSpecList.clear()
            specModel.getDetailList()?.forEach {
                it.specGoodsInfoList.forEach { product ->
                    it.bindGoodsIdSet.add(product.goodsId)
                }
            }
            specModel.getDetailList()
                ?.sortWith { it2, it ->
                    (it2?.detailSn?.toInt() ?: 0) - (it?.detailSn?.toInt() ?: 0)
                }
            specModel.getDetailList()?.let {

                detailSpecList.addAll(it)
            }

            adapter?.notifyDataSetChanged()
        }
        // onlyShow takes priority over isEdit: the save, add and bind controls are hidden and the
        // name is locked. deleteIv is left as the layout set it.
        if (onlyShow) {
            binding.completeBtn.visibility = View.GONE
            binding.bigSpecNameEt.isEnabled = false
            binding.addSpecBtn.visibility = View.INVISIBLE
            binding.associatedBtn.visibility = View.INVISIBLE
            binding.titleBaseView.setTitle(I18nUtils.getString(R.string.yisxiang_qing, typeName))
        } else {
            if (isEdit) {
                binding.deleteIv.visibility = View.VISIBLE
                binding.completeBtn.setBackgroundResource(R.drawable.bg_green_round_btn)
                binding.completeBtn.text = I18nUtils.getString(R.string.done)
                binding.titleBaseView.setTitle(I18nUtils.getString(R.string.bian_ji_yis, typeName))
            } else {
                binding.deleteIv.visibility = View.INVISIBLE
                binding.completeBtn.setBackgroundResource(R.drawable.orange_btn_radius10)
                binding.titleBaseView.setTitle(I18nUtils.getString(R.string.xin_zeng_yis, typeName))
                binding.completeBtn.text = I18nUtils.getString(R.string.wan_cheng_chuang_jian)
            }
        }

    }


    /**
     * Fetches the template only for an id other than null and 0. On success the result goes
     * through setData and then function runs; on failure the server message is toasted and the
     * current state is kept.
     */
    private fun loadSpecDetail(function: () -> Unit = {}) {
        if (specTempId != null && specTempId != 0L) {
            ActivityManager.getInstance().showDialog()
            DataManager.getInstance().querySpecTempWhitDetail(specTempId) {
                ActivityManager.getInstance().dismissDialog()
                if (it.success) {
                    mSpecModel = it.obj as ShopSpecModel?
                    setData(mSpecModel)
                    function()
                } else {
                    AppInfoUtils.toast(it.msg)
                }
            }
        }

    }

    /**
     * Hides the soft keyboard tied to the name field before the fragment is destroyed.
     */
    override fun onDestroy() {
        KeyboardUtils.hideInput(binding.bigSpecNameEt, activity)
        super.onDestroy()
    }

    /**
     * Runs after the dialog exists, so its window can be configured. A transparent background with
     * MATCH_PARENT in both directions makes the dialog cover the whole screen, with only the
     * layout's own background visible.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // 设置背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            setGravity(Gravity.CENTER)
        }

    }
}
