/*
 * Shows a compact customer block for one order: the self-delivery point, the address with
 * distance, the contact name and phone, the meal or delivery time, a VIP icon, and buttons that
 * copy the contact details or call the customer. The constructors inflate the layout and bind it
 * once, and setOrderInfo then fills every row from an OrderModel. It picks its fields by
 * isCellOrder, fits the time row to isThirdOrder, and sets click listeners that copy text through
 * StringHelp or open dialogs through DialogUtils. The whole view's final visibility depends on the
 * logged-in user from LoginCtrl, and ToDBC turns full-width characters in the contact name into
 * their ASCII forms.
 */
package com.talvatia.pay.saas.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.LayoutSmallOrderInfoBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp

class SmallOrderInfoView : LinearLayout {

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0) {}
    /**
     * Both shorter constructors chain here. Inflating with this as the parent attaches the
     * layout's children to this view, and before the view has a parent rootView is this view
     * itself, so the binding wraps these children.
     */
    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i) {
        LayoutInflater.from(context).inflate(R.layout.layout_small_order_info, this)
        binding = LayoutSmallOrderInfoBinding.bind(rootView)
    }

    /**
     * Set only in the constructor; setOrderInfo reaches every row through it.
     */
    lateinit var binding: LayoutSmallOrderInfoBinding

    /**
     * Safe to call again on the same view, since every text and listener it relies on is reset or
     * replaced. A null model only hides the view, leaving the old rows untouched.
     */
    @SuppressLint("SetTextI18n")
    fun setOrderInfo(orderModel: OrderModel?) {

        if (orderModel == null) {
            visibility = View.GONE
            return;
        }

        // The view stays hidden while it is filled; the LoginCtrl block at the end decides whether
        // it is shown again.
        visibility = View.GONE
        var strPhone = ""
        var strAddress = ""
        var strUsername = ""
        var strTimeTile = ""

        // These are cleared so that text from a previous order does not remain when a branch below
        // leaves a field alone.
        binding.addressTv.text = ""
        binding.selfDeliveryPointTv.text = ""
        binding.addressDistanceTv.text = ""


        strAddress = orderModel.address

        if (!TextUtils.isEmpty(orderModel.orderSelfDeliveryPoint)) {
            binding.selfDeliveryPointRl.visibility = View.VISIBLE
            binding.selfDeliveryPointTv.text = orderModel.orderSelfDeliveryPoint
            binding.selfDeliveryPointTv.setOnClickListener {
                AppInfoUtils.toast(FyRes.getString(R.string.copy_success))
                StringHelp.copyString(binding.selfDeliveryPointTv.text.toString())
            }
        } else {
            binding.selfDeliveryPointRl.visibility = View.GONE
        }

        // In this branch the name, phone and coordinates come from orderAddressInfo, and the
        // address row is always shown and copies the address when tapped.
        if (orderModel.isCellOrder) {
            strTimeTile = if (orderModel.isThirdOrder) {
                (FyRes.getString(R.string.order_print_expect_deliver_time_1))
            } else {
                (FyRes.getString(R.string.order_print_deliver_time_1))
            }
            binding.userNameTv.text = ""
            if (orderModel.orderAddressInfo != null) {
                strPhone = orderModel.orderAddressInfo.phone ?: ""
                binding.userNameTv.text = ToDBC(orderModel.orderAddressInfo.contacterName)
                // A distance is computed only when both gitu and titu are non-empty, and it is
                // shown wrapped in square brackets.
                if (!TextUtils.isEmpty(orderModel.orderAddressInfo.gitu) && !TextUtils.isEmpty(orderModel.orderAddressInfo.titu)) {
                    val distance: String = StringHelp.getDistanceShop(orderModel.orderAddressInfo.gitu, orderModel.orderAddressInfo.titu)
                    binding.addressDistanceTv.visibility = VISIBLE
                    binding.addressDistanceTv.text = "[$distance]"
                }
            }

            binding.userPhoneTv.visibility = View.VISIBLE
            binding.userPhoneTv.text = strPhone

            binding.addressTv.text = strAddress
            binding.addressTv.setOnClickListener {
                AppInfoUtils.toast(FyRes.getString(R.string.copy_success))
                StringHelp.copyString(strAddress)
            }
            binding.siteRl.visibility = View.VISIBLE
        } else {
            // Otherwise the distance is hidden with INVISIBLE, which keeps its space, and the
            // address row ends up hidden.
            binding.addressDistanceTv.text = ""
            binding.addressDistanceTv.visibility = View.INVISIBLE
            strAddress = ""
            if (!TextUtils.isEmpty(strAddress)) {
                binding.siteRl.visibility = View.VISIBLE
                binding.addressTv.text = strAddress
                binding.addressTv.setOnClickListener(null)
            } else {
                binding.siteRl.visibility = View.GONE
            }
            // Here userNameTv holds a label string instead of a name, with contactMobile preferred
            // over memberPhone as the phone. Because the label is non-empty, the phone row below
            // is shown whenever either number exists.
            if (!TextUtils.isEmpty(orderModel.contactMobile)) {
                strPhone = orderModel.contactMobile
                binding.userNameTv.text = FyRes.getString( R.string.day_order_order_book_phone)
            } else if (!TextUtils.isEmpty(orderModel.memberPhone)) {
                strPhone = orderModel.memberPhone
                binding.userNameTv.text = FyRes.getString( R.string.fy_customer_phone)
            } else {
                binding.userNameTv.text = ""
            }
            strTimeTile = FyRes.getString(R.string.day_order_eat_in_time)
        }
        // Only third orders read deliverTm, and the others read mealTm. For example, a third order
        // with an empty deliverTm hides the time row even when mealTm is set.
        if (!orderModel.isThirdOrder && !TextUtils.isEmpty(orderModel.mealTm)) {
            binding.timeRl.visibility = View.VISIBLE
            binding.deliverTmTitleTv.text = strTimeTile
            binding.deliverTmTv.text = orderModel.mealTm
        } else if (orderModel.isThirdOrder && !TextUtils.isEmpty(orderModel.deliverTm)) {
            binding.timeRl.visibility = View.VISIBLE
            binding.deliverTmTitleTv.text = strTimeTile
            binding.deliverTmTv.text = orderModel.deliverTm
        } else {
            binding.timeRl.visibility = View.GONE
        }

        // Listeners are cleared first because the branch below sets them only in some cases;
        // otherwise a listener from an earlier order could copy a stale phone.
        binding.userNameTv.setOnClickListener(null)
        binding.userPhoneTv.setOnClickListener(null)
        // This is the trimmed text actually displayed, either the converted contact name or the
        // label set above.
        strUsername = binding.userNameTv.text.toString().trim()

        // If the name text already contains the phone, for example a name ending in 5551234 with
        // phone 5551234, the separate phone field is hidden and tapping the name copies the phone.
        if (!TextUtils.isEmpty(strUsername)) {
            binding.phoneRl.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(strPhone) && !strUsername.contains(strPhone)) {
                binding.userPhoneTv.visibility = View.VISIBLE
                binding.userPhoneTv.text = strPhone
                binding.userPhoneTv.setOnClickListener {
                    AppInfoUtils.toast(FyRes.getString(R.string.copy_success))
                    StringHelp.copyString(strPhone)
                }
            } else {
                binding.userPhoneTv.visibility = View.GONE
                // An empty strPhone is contained in any string, so with no phone the name also
                // becomes tappable and copies an empty string.
                if (strUsername.contains(strPhone)) {
                    binding.userNameTv.setOnClickListener {
                        AppInfoUtils.toast(FyRes.getString(R.string.copy_success))
                        StringHelp.copyString(strPhone)
                    }
                }
            }
        } else {
            binding.phoneRl.visibility = View.GONE
        }

        // The VIP icon depends only on memberPhone, and its dialog receives the whole model.
        if (TextUtils.isEmpty(orderModel.memberPhone)) {
            binding.customerVipIv.visibility = View.GONE
        } else {
            binding.customerVipIv.visibility = View.VISIBLE
            binding.customerVipIv.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                DialogUtils.showVipOrderDialog(AppUtils.unwrap(context), orderModel)
            }
        }
        // The copied text holds up to three lines: name, phone and address, with a newline added
        // only after earlier content. The phone falls back to memberPhone and the name to
        // memberNickName. For example, an empty name, phone 555 and address A St give "555\nA St".
        binding.copyTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            var phone = if (orderModel.isCellOrder) {
                orderModel.orderAddressInfo?.phone ?: ""
            } else {
                orderModel.contactMobile
            }
            if (TextUtils.isEmpty(phone)) {
                phone = orderModel.memberPhone
            }
            var name = if (orderModel.isCellOrder) {
                orderModel.orderAddressInfo?.contacterName ?: ""
            } else {
                ""
            }
            if (TextUtils.isEmpty(name)) {
                if (!TextUtils.isEmpty(orderModel.memberNickName)) {
                    name = orderModel.memberNickName
                }
            }
            // The address is read from the displayed text, which is empty outside the isCellOrder
            // branch because of the reset at the top, so the self-delivery point is used there.
            var address: CharSequence = binding.addressTv.text
            if (TextUtils.isEmpty(address)) {
                if (!TextUtils.isEmpty(orderModel.orderSelfDeliveryPoint)) {
                    address = orderModel.orderSelfDeliveryPoint
                }
            }
            val builder = StringBuilder()

            if (!TextUtils.isEmpty(name))
                builder.append(name)
            if (!TextUtils.isEmpty(phone)) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append("\n")
                }
                builder.append(phone)
            }
            if (!TextUtils.isEmpty(address)) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append("\n")
                }
                builder.append(address)
            }
            AppInfoUtils.toast(FyRes.getString(R.string.copy_success))
            StringHelp.copyString(builder.toString())
        }
        // The same phone fallback as the copy button applies. POS devices only show the number in
        // an alert, while other devices ask for confirmation and then place the call.
        binding.userPhoneBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val phone = if (orderModel.isCellOrder) {
                orderModel.orderAddressInfo?.phone ?: ""
            } else {
                orderModel.contactMobile
            }

            val mPhone = if (TextUtils.isEmpty(phone)) {
                orderModel.memberPhone
            } else {
                phone
            }

            if (CustomApplicaiton.isPosDevice) {
                DialogUtils.showAlert(
                    AppUtils.unwrap(context),
                    FyRes.getString(R.string.dialog_customer_phone) + mPhone,
                    null
                )
            } else {
                DialogUtils.showWarnDialog(
                    AppUtils.unwrap(context),
                    FyRes.getString(R.string.dialog_customer_phone_comfirm)
                ) { dialog, which ->
                    dialog.dismiss()
                    AppInfoUtils.callPhoneNoPermission(mPhone, AppUtils.unwrap(context))
                }

            }
        }
        // For isBusiGas users the desk-meal view is hidden, and the whole block shows only while
        // the phone row is visible. Otherwise the block is always shown and the desk-meal view
        // gets the model.
        val userModel = LoginCtrl.getInstance().userModel
        if (userModel != null && userModel.isBusiGas) {
            binding.orderDeskMealView.setVisibility(GONE)
            if (binding.phoneRl.visibility == View.GONE) {
                setVisibility(GONE)
            } else {
                setVisibility(VISIBLE)
            }
        } else {
            setVisibility(VISIBLE)
            binding.orderDeskMealView.model = orderModel
            binding.orderDeskMealView.setVisibility(VISIBLE)
        }

    }

    /**
     * Null or empty input gives "". Code 12288 becomes a plain space, and each code strictly
     * between 65280 and 65375 is shifted down by 65248, so 65313 becomes 65, 'A'; every other
     * character is kept.
     */
    fun ToDBC(input: String?): String {
        if (TextUtils.isEmpty(input)) {
            return ""
        }
        val c = input!!.toCharArray()
        for (i in c.indices) {
            if (c[i].code == 12288) {
                c[i] = 32.toChar()
                continue
            }
            if (c[i].code > 65280 && c[i].code < 65375) c[i] = (c[i].code - 65248).toChar()
        }
        return String(c)
    }
}
