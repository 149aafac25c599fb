/*
 * Shows a centred dialog with a list of print devices that the user can tick on and off, then
 * binds the chosen devices to the goods and goods types given by the caller. The caller sets
 * `goodsList`, `goodsTypeList`, `listener` and the device list on the instance from `newInstance`.
 * Each row's selection is kept in `selectList` by `tmTalvatiaId`, and the row icon is redrawn from
 * that set. Submit sends the selected ids to `DataManager.batchGoodsTypeToPrinter`. After a
 * successful response the dialog closes and the listener is called.
 */
package com.talvatia.pay.saas.fragment.product

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentBindBackPrinterBinding
import com.talvatia.pay.saas.model.PrintDeviceModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

class BindPrinterFragment : AppCompatDialogFragment(), View.OnClickListener {
    /**
     * Holds the selected device `tmTalvatiaId` values with no duplicates. As a `LinkedHashSet` it
     * keeps insertion order, so the submitted list follows the order in which devices were first
     * ticked.
     */
    private val selectList: MutableSet<String> = LinkedHashSet()
    /**
     * Invoked only after a successful submit, just after the dialog is dismissed.
     */
    var listener: BindListener? = null
    private var list: List<PrintDeviceModel> = ArrayList()
    lateinit var binding: FragmentBindBackPrinterBinding


    /**
     * These lists are passed unchanged to the batch request, so they must be set before the user
     * submits. They are empty by default.
     */
    var goodsList: List<Long> = ArrayList();
    var goodsTypeList: List<Long> = ArrayList();

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog is sized to 90% of `ViewHelps.widthPs` by 80% of `heightPs`. For example,
        // 1080 by 1920 gives 972 by 1536 pixels. Both the window drawable and the decor view are
        // made transparent, so only the inflated layout draws a background.
        val window = dialog?.window
        binding = FragmentBindBackPrinterBinding.inflate(inflater);
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundColor(0)
        window?.setLayout(
            (ViewHelps.widthPs * 0.9).toInt(),
            (ViewHelps.heightPs * 0.8).toInt()
        )
        window?.setGravity(Gravity.CENTER)
        return binding.root;
    }

    private var adapter: QuickAdapter<PrintDeviceModel>? = null
    /**
     * Before onViewCreated the adapter is still null, so the list is only stored and picked up
     * when the adapter is built; after that the adapter takes the new list too.
     */
    fun setList(list: List<PrintDeviceModel>) {
        this.list = list
        adapter?.setmDatas(list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built from whatever `list` holds at this point.
        adapter = object : QuickAdapter<PrintDeviceModel>(list) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_printer_select;
            }

            override fun convert(holder: VH?, data: PrintDeviceModel?, position: Int) {
                if (data == null) return;
                val seleclIv = holder?.getView<ImageView>(R.id.seleclIv);
                holder?.setText(R.id.printerNameTv, data.tmNameCn)
                holder?.setText(R.id.serialNmTv, I18nUtils.getString(R.string.xu_lie_hao_byis,data.tmSerialNo))
                // The icon is chosen from the current contents of `selectList`, so rebinding a row
                // after a tap shows its new state.
                if (selectList.contains(data.tmTalvatiaId)) {
                    seleclIv?.setImageResource(R.mipmap.pic_new_select)
                } else {
                    seleclIv?.setImageResource(R.mipmap.pic_new_no_select)
                }
                holder?.setText(R.id.printerTypeTv, data.tmType);

                // Toggle selection of this printer
                holder?.itemView?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    // `add` returns false when the id is already present, and the id is then
                    // removed. Each tap therefore toggles the device, and only this row is
                    // rebound.
                    if (!selectList.add(data.tmTalvatiaId)) {
                        selectList.remove(data.tmTalvatiaId)
                    }
                    notifyItemChanged(position)
                }
            }
        }
        RecyclerViewUitl.setVertcal(binding.printerRw)
        binding.printerRw.adapter = adapter
        binding.cancelBtn.setOnClickListener(this)
        binding.closeIv.setOnClickListener(this);
        binding.submitBtn.setOnClickListener(this);
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // A null view gives a null id, which matches no button, so nothing happens.
        if (id == binding.cancelBtn.id || id == binding.closeIv.id) {
            dismiss()
        } else if (id == binding.submitBtn.id) {
            submit()
        }
    }

    private fun submit() {
        // With nothing selected, only a toast is shown and no request is made.
        if (selectList.isEmpty()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_yao_bang_ding_de_hou_chu_da_yin_ji))
        } else {
            // The loading dialog is shown before the request and dismissed in the callback whether
            // or not it succeeded. The server message is toasted in both cases.
            ActivityManager.getInstance().showDialog();
            DataManager.getInstance().batchGoodsTypeToPrinter(goodsList, goodsTypeList, selectList.toList()) { status ->
                ActivityManager.getInstance().dismissDialog();
                AppInfoUtils.toast(status.msg)
                if (status.success) {
                    // On success the dialog stays open for 1000 ms, then dismisses itself before
                    // notifying the listener.
                    binding.bottomLy.postDelayed({
                        this.dismiss()
                        this.listener?.callback();
                    }, 1000)
                }
            };
        }
    }


    companion object {
        /**
         * The arguments bundle is empty, so all data reaches the fragment through `setList` and
         * its public fields.
         */
        fun newInstance(): BindPrinterFragment {
            val args = Bundle()
            val fragment = BindPrinterFragment()
            fragment.arguments = args
            return fragment
        }
    }


    interface BindListener {
        fun callback();
    }

}
