package com.talvatia.pay.saas.fragment.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.talvatia.pay.saas.databinding.ActivityShowMorePicBinding
import com.talvatia.pay.saas.databinding.LayoutPicBinding
import com.talvatia.pay.saas.utils.ClickUtils

/**
 * Pages through a product's pictures, one per aspect ratio (the map's keys). With actions on, the
 * shown picture can be deleted, cropped again or picked again through the ActionListener; each
 * action closes the dialog.
 */
class ShowMorePicFragment : AppCompatDialogFragment() {

    interface ActionListener {
        fun deleteImg(index: Int)
        fun reSelectImg()
        fun reCrop()
    }

    private lateinit var binding: ActivityShowMorePicBinding
    private var listener: ActionListener? = null
    private val picList: MutableList<Pair<String, String>> = ArrayList()

    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityShowMorePicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val map = arguments?.getSerializable(PIC_MAP) as? Map<String, String>
        picList.clear()
        map?.forEach { (type, url) -> picList.add(type to url) }
        val showAction = arguments?.getBoolean(SHOW_ACTION, false) ?: false
        val actionVisibility = if (showAction) View.VISIBLE else View.GONE
        binding.deleteIv.visibility = actionVisibility
        binding.reCropTv.visibility = actionVisibility
        binding.selectPicTv.visibility = actionVisibility

        binding.viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val itemBinding = LayoutPicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                itemBinding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return object : RecyclerView.ViewHolder(itemBinding.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val imageView = LayoutPicBinding.bind(holder.itemView).imgIv
                Glide.with(this@ShowMorePicFragment).load(picList[position].second).into(imageView)
            }

            override fun getItemCount(): Int = picList.size
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showPage(position)
            }
        })
        showPage(0)

        binding.backBtn.setOnClickListener { dismissAllowingStateLoss() }
        binding.deleteIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            listener?.deleteImg(binding.viewPager.currentItem)
            dismissAllowingStateLoss()
        }
        binding.reCropTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            listener?.reCrop()
            dismissAllowingStateLoss()
        }
        binding.selectPicTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            listener?.reSelectImg()
            dismissAllowingStateLoss()
        }
    }

    private fun showPage(position: Int) {
        if (position !in picList.indices) return
        binding.titleTv.text = picList[position].first
        binding.contentTv.text = "${position + 1}/${picList.size}"
    }

    companion object {
        const val PIC_MAP = "pic_map"
        const val SHOW_ACTION = "show_action"

        @JvmStatic
        fun newInstance(map: LinkedHashMap<String, String>, showAction: Boolean): ShowMorePicFragment {
            val fragment = ShowMorePicFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(PIC_MAP, map)
                putBoolean(SHOW_ACTION, showAction)
            }
            return fragment
        }
    }
}
