/*
 * Lets the user crop one product picture into several fixed aspect ratios, upload each crop, and
 * hand the resulting URLs back to the caller or save them to the product. Callers enter through
 * toThere, which packs a map from aspect type to local path into JSON in the intent. onCreate
 * parses that map into intentPathMap, and setupAspectRatioWidget builds one selector wrapper and
 * one FyCropImageView for each ratio that has a path, keyed in cropViewMap by the aspect type. On
 * save, saveCropPic crops, compresses and uploads each view in turn through suspend wrappers
 * around callbacks, then collects the URLs into mPathMap. It then either returns ResultData
 * through resultData or sends mPathMap to the server through updateGoodsPic.
 */
package com.talvatia.pay.saas.activity.product

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.http.HttpFile
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.constants.ProductConst
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.ActivityCropBinding
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.MyAspectRatio
import com.talvatia.pay.saas.model.UpdateGoodsPicParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.FileUtils
import com.talvatia.pay.saas.utils.GlideHelp
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.FyCropImageView
import com.talvatia.pay.translate.I18nUtils
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.widget.AspectRatioTextView
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class ProductPicCropActivity : BaseActivity() {

    var cropLayout: FrameLayout? = null
    /**
     * Crop views keyed by aspect type in the order the ratios were built; saveCropPic crops them
     * in this same order.
     */
    var cropViewMap: LinkedHashMap<String, FyCropImageView> = LinkedHashMap()
    /**
     * Uploaded URLs keyed by aspect type; once it is non-empty, a later save skips cropping and
     * uploading and reuses these URLs.
     */
    var mPathMap: MutableMap<String, String> = LinkedHashMap()
    /**
     * Aspect type to source picture path, parsed from the launching intent; only types with a
     * non-empty path get a ratio and a crop view.
     */
    var intentPathMap: MutableMap<String/*AspectType*/, String/*picPath*/> = LinkedHashMap()


    //裁剪类型图标集合
    var mCropAspectRatioViews = ArrayList<ViewGroup>()
    /**
     * True means the URLs are only returned to the caller; false means they are also written to
     * the product with goodsId.
     */
    var canUplodeWithProduct = false
    /**
     * Set from the intent in onCreate, and -1 when the extra is missing.
     */
    var goodsId = 0L

    lateinit var binding: ActivityCropBinding

    /**
     * Click handler shared by all ratio wrappers; each wrapper's tag is an aspect type and selects
     * the crop view with the same key.
     */
    val onClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {

            // A null or unknown tag gives no crop view, so the ratio and visibility steps below
            // are skipped.
            val cropImageView = cropViewMap[v?.tag]
            cropImageView?.let {
                it.visibility = View.VISIBLE
            }

            var gestureCropImageView: GestureCropImageView? = cropImageView?.mGestureCropImageView


            gestureCropImageView?.let {
                (v as ViewGroup).let { viewGroup ->
                    val aspectRatioTextView = viewGroup.getChildAt(0) as AspectRatioTextView
                    // The wrapper's current selected state is passed as the toggle flag, so a
                    // click on the ratio that is already selected can ask the uCrop text view for
                    // its swapped ratio instead of the plain one.
                    it.targetAspectRatio =
                        aspectRatioTextView.getAspectRatio(v.isSelected)
                }

            }

            // Re-fits the image inside the new crop bounds after the target ratio changes.
            gestureCropImageView?.setImageToWrapCropBounds()

            val compatButton = v as ViewGroup
            // Visibility and selection only change when the clicked wrapper was not already
            // selected; a repeat click only reapplies the ratio.
            if (!compatButton.isSelected) {
                for (cropAspectRatioView in mCropAspectRatioViews) {
                    val compatButton1 = cropViewMap[cropAspectRatioView.tag]
                    // Shows the crop view of the clicked wrapper, hides every other one, and marks
                    // only the clicked wrapper selected.
                    if (cropAspectRatioView == v) {
                        compatButton1?.let {
                            (it as View).visibility = View.VISIBLE
                        }

                    } else {
                        compatButton1?.let {
                            (it as View).visibility = View.GONE
                        }
                    }
                    cropAspectRatioView.isSelected = cropAspectRatioView == v
                }
            }
        }

    }

    companion object {
        /**
         * Request code for startActivityForResult; the result intent carries ResultData under
         * RESULT_MORE_PIC.
         */
        const val REQUEST_CROP_CODE = 11

        const val ITENT_PIC_PATH_MAP = "intent_pic_path_map"

        const val ITENT_PIC_UPLOAD_WIHE_PRODUCT = "intent_can_edit"

        const val ITENT_PRODUCT_ID = "intent_goods_id"

        /**
         * 返回结果 ResultData 的 key
         */
        const val RESULT_MORE_PIC = "intent_more_pic"


        /**
         * Starts the crop screen with a prepared map from aspect type to path. An empty map only
         * shows a toast, and the screen is not opened.
         */
        @JvmOverloads
        fun toThere(
            activity: Activity,
            picPathMap: Map<String, String>,
            goodsId: Long,
            isUploadPicWithProduct: Boolean = false
        ) {
            if (picPathMap.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ju_you_wu_iii))
                return
            }
            val intent = Intent()
            intent.putExtra(ITENT_PIC_UPLOAD_WIHE_PRODUCT, isUploadPicWithProduct)
            intent.putExtra(ITENT_PRODUCT_ID, goodsId)
            intent.setClass(activity, ProductPicCropActivity::class.java)
            // The map travels as a JSON string and onCreate parses it back into intentPathMap.
            intent.putExtra(ITENT_PIC_PATH_MAP, ObjectJsonMapper.toJson(picPathMap))
            activity.startActivityForResult(intent, REQUEST_CROP_CODE)
        }


        /**
         * Starts the crop screen for a single picture used for every ratio. A path starting with
         * "http" is first downloaded through Glide so the crop views get a local file.
         */
        @JvmOverloads
        fun toThere(
            activity: Activity,
            picPath: String,
            goodsId: Long,
            isUploadPicWithProduct: Boolean = false
        ) {
            if (picPath.startsWith("http")){
                GlideHelp.requestManager().downloadOnly().load(picPath).addListener(object : RequestListener<File>{
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // If the download fails, the screen still opens with the original URL as
                        // the path.
                        handleAndToThere(activity, picPath, goodsId, isUploadPicWithProduct)
                        return false
                    }

                    override fun onResourceReady(
                        resource: File?,
                        model: Any?,
                        target: Target<File>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A null file opens nothing. Returning true tells Glide that the resource
                        // was handled here.
                        resource?.let {
                            handleAndToThere(activity, resource.absolutePath, goodsId, isUploadPicWithProduct)
                        }
                        return true
                    }

                }).preload()
            }else{
                handleAndToThere(activity, picPath, goodsId, isUploadPicWithProduct)
            }
        }

        /**
         * Fills all five aspect types with the same path, in the order 1:1, 4:3, 16:9, 9:16, 2:1,
         * and then delegates to the map version of toThere.
         */
        private fun handleAndToThere(
            activity: Activity,
            picPath: String,
            goodsId: Long,
            isUploadPicWithProduct: Boolean
        ) {
            val picPathMap: LinkedHashMap<String, String> = LinkedHashMap()
            picPathMap[ProductConst.AspectType.Aspect_1_1.type] = picPath
            picPathMap[ProductConst.AspectType.Aspect_4_3.type] = picPath
            picPathMap[ProductConst.AspectType.Aspect_16_9.type] = picPath
            picPathMap[ProductConst.AspectType.Aspect_9_16.type] = picPath
            picPathMap[ProductConst.AspectType.Aspect_2_1.type] = picPath
            toThere(activity, picPathMap, goodsId, isUploadPicWithProduct)
        }
    }




    /**
     * Result returned to the caller under RESULT_MORE_PIC. The single picture fields hold the 1:1
     * URL, and the more-pics fields hold the JSON of the whole map, each filled only for the
     * channels whose checkbox was checked.
     */
    class ResultData : Serializable {
        var isOriginData = false
        var pathMap: Map<String, String>? = null
        /**
         * Unchecked channels keep these empty-string defaults.
         */
        var cashierPic: String? = ""
        var cashierMorePics: String? = ""
        var xcxPic: String? = ""
        var xcxMorePics: String? = ""
        override fun toString(): String {
            return "ResultData(cashierPic=$cashierPic, cashierMorePics=$cashierMorePics, xcxPic=$xcxPic, xcxMorePics=$xcxMorePics)"
        }

        //缺少的比例用同一张图片补齐，共5张
        fun getGoodsLogoList(): LinkedHashMap<String, String> {
            val pic1_1 = ProductConst.AspectType.Aspect_1_1.type
            val pic9_16 = ProductConst.AspectType.Aspect_9_16.type
            val pic16_9 = ProductConst.AspectType.Aspect_16_9.type
            val pic4_3 = ProductConst.AspectType.Aspect_4_3.type
            val pic2_1 = ProductConst.AspectType.Aspect_2_1.type
            // The cashier map is preferred, and the mini-program map is used only when the cashier
            // JSON is empty.
            var source = if (TextUtils.isEmpty(cashierMorePics)) xcxMorePics else cashierMorePics
            var target: String = ""
            var pics: MutableMap<String, String>? = null
            if (!TextUtils.isEmpty(source)) {
                try {
                    // A parse failure is printed and leaves pics null, so the result then depends
                    // only on the single pictures below.
                    pics = ObjectJsonMapper.parseJsonObject(
                        source,
                        MutableMap::class.java
                    ) as MutableMap<String, String>
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }



            // Runs only when at least one single picture exists and the map has no 1:1 entry. It
            // puts the cashier picture, or else the mini-program picture, under 1:1 and remembers
            // it as target.
            if (!(TextUtils.isEmpty(cashierPic) && TextUtils.isEmpty(xcxPic)) && pics?.containsKey(pic1_1) != true) {
                if (pics == null) {
                    pics = LinkedHashMap()
                }
                target = if (!TextUtils.isEmpty(cashierPic)) {
                    cashierPic!!
                } else {
                    xcxPic!!
                }
                pics[pic1_1] = target
            }

            // target is set only by the branch above, so missing ratios are filled only when 1:1
            // was missing too. For example, cashierPic "a" and more-pics {Aspect_4_3: "b"} give
            // 1:1, 2:1, 16:9 and 9:16 all as "a", with 4:3 kept as "b", for five entries.
            if (!TextUtils.isEmpty(target) && pics?.size?.let { it < 5 } == true) {
                if (pics?.containsKey(pic1_1) == false) {
                    pics?.put(pic1_1, target)
                }
                if (pics?.containsKey(pic2_1) == false) {
                    pics?.put(pic2_1, target)
                }
                if (pics?.containsKey(pic4_3) == false) {
                    pics?.put(pic4_3, target)
                }
                if (pics?.containsKey(pic16_9) == false) {
                    pics?.put(pic16_9, target)
                }
                if (pics?.containsKey(pic9_16) == false) {
                    pics?.put(pic9_16, target)
                }
            }
            // Returns a new map each time, and it is empty when there was neither a parsable map
            // nor a single picture.
            var result = LinkedHashMap<String, String>()
            result.putAll(pics?.toMap() ?: mapOf())
            return result
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature is requested before setContentView below, because Android only
        // accepts window features before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        canUplodeWithProduct = intent.getBooleanExtra(ITENT_PIC_UPLOAD_WIHE_PRODUCT, false)
        // -1 marks a missing product id.
        goodsId = intent.getLongExtra(ITENT_PRODUCT_ID, -1)

        val intentJson = intent.getStringExtra(ITENT_PIC_PATH_MAP)
        if (TextUtils.isEmpty(intentJson)) {
            toast(I18nUtils.getString(R.string.mei_you_ke_bian_ji_de_tu_pian))
            finish()
            return
        }
        // A non-empty JSON string that parses to an empty map also closes the screen.
        intentPathMap =
            ObjectJsonMapper.parseJsonObject(intentJson, MutableMap::class.java) as MutableMap<String, String>
        if (intentPathMap.isEmpty()) {
            toast(I18nUtils.getString(R.string.mei_you_ke_bian_ji_de_tu_pian_iii))
            finish()
            return
        }
        // The layout must be set before setupAspectRatioWidget, because that method looks up
        // ly_aspect_ratio and uses binding.cropLy through cropLayout.
        binding = ActivityCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupAspectRatioWidget()
    }

    /**
     * Wires cancel and save; cropLayout must be assigned here before setupAspectRatioWidget adds
     * crop views to it.
     */
    override fun initViews() {
        cropLayout = binding.cropLy
        binding.cancelBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            finish()
        }

        // Both channels start checked; saving needs at least one of them.
        binding.cashierCb.isChecked = true
        binding.xcxCb.isChecked = true

        binding.cashierLinearLayout.visibility = View.GONE
        binding.smallAppLinearLayout.visibility = View.GONE
        binding.saveBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Saving is refused until at least one channel is checked, because the channel choice
            // decides which ResultData fields and channel codes are filled.
            if (!binding.xcxCb.isChecked && !binding.cashierCb.isChecked) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xian_gou_xuan_yao_tong_bu_de_qu_dao))
                return@setOnClickListener
            }
            val commomDialog =
                CommomDialog(
                    this,
                    I18nUtils.getString(R.string.que_ren_bao_cun_ci_ci_bian_ji_de_tu_pian_ma_j)
                )
            commomDialog.setNegativeButton(I18nUtils.getString(R.string.cancel))
                .setPositiveButton(I18nUtils.getString(R.string.que_ding))
                .setListener { dialog, which ->
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // which is true only for the positive button; cancel just closes the dialog.
                    if (which) {
                        saveCropPic()
                    }
                }
            commomDialog.show()
        }
    }

    /**
     * Crops, compresses and uploads every crop view one after another inside a flow, shows a
     * progress dialog throughout, and finishes through resultData or updateGoodsPic.
     */
    private fun saveCropPic() {
        ActivityManager.getInstance()
            .showDialog(I18nUtils.getString(R.string.shang_chuan_tu_pian_zhong))
        lifecycleScope.launch {
            flow {
                // After an earlier save, mPathMap already holds URLs, so the flow completes with
                // no emissions and onCompletion goes on with the URLs it has.
                if (mPathMap.isNotEmpty()) return@flow

                var cropViewCollection = cropViewMap.values
                val sb = StringBuilder()
                sb.append(I18nUtils.getString(R.string.tu_pian))


                // Each view is cropped in cropViewMap order, and each suspend call finishes before
                // the next view starts. A "\n" is logged even for views that are skipped.
                for (cropImageView in cropViewCollection) {
                    sb.append("\n")
                    // This null check guarantees that getCropImg finds a gesture view to crop, so
                    // its continuation is resumed.
                    if (cropImageView.mGestureCropImageView == null) continue
                    cropImageView.mGestureCropImageView?.tag = cropImageView.tag

                    // A failed crop returns null and a missing file path returns an empty string;
                    // both skip this ratio without uploading.
                    val cropImg = getCropImg(cropImageView)
                    if (cropImg == null) continue
                    if (TextUtils.isEmpty(cropImg.second)) continue
                    val imageInfo = getImageInfo(cropImg.second)
                    // The tag string is mapped back to its enum, and any type not listed falls
                    // back to 4:3, which also picks the 4:3 branch in resizeImage.
                    val aspectType = if (cropImg.first == ProductConst.AspectType.Aspect_1_1.type) {
                        ProductConst.AspectType.Aspect_1_1
                    } else if (cropImg.first == ProductConst.AspectType.Aspect_16_9.type) {
                        ProductConst.AspectType.Aspect_16_9
                    } else if (cropImg.first == ProductConst.AspectType.Aspect_2_1.type) {
                        ProductConst.AspectType.Aspect_2_1
                    } else if (cropImg.first == ProductConst.AspectType.Aspect_9_16.type) {
                        ProductConst.AspectType.Aspect_9_16
                    } else {
                        ProductConst.AspectType.Aspect_4_3
                    }
                    sb.append(I18nUtils.getString(R.string.bi_li_b)).append(aspectType.sizeStr)
                    // The threshold is inclusive: 204800 bytes gives 200.0 KB and is compressed,
                    // while 204799 bytes is uploaded as cropped. A crop without readable bounds
                    // also takes the uncompressed path.
                    if (imageInfo != null && imageInfo.third / 1024.0 >= 200
                    ) {
                        sb.append(
                            I18nUtils.getString(
                                R.string.qian_b_yis_kb_ersxsanspx,
                                StringHelp.formatDoubleCount(imageInfo.third / 1024.0),
                                imageInfo.first,
                                imageInfo.second
                            )
                        )

                        //超过200KB 图片进行等比例压缩
                        val aspectCompressPath = cropImg?.second!!.replace(
                            ".png",
                            aspectType.sizeStr + ".png"
                        )
                        // The compressed copy's name inserts the ratio's sizeStr before ".png". A
                        // path without ".png" is left unchanged, so the output is written over the
                        // crop itself. If the bitmap cannot be decoded, resizeImage returns false
                        // and this ratio is neither uploaded nor emitted.
                        if (resizeImage(
                                aspectType, imageInfo.first, imageInfo.second,
                                cropImg?.second!!,
                                aspectCompressPath
                            )
                        ) {
                            // Reads the compressed file back so the log shows the size and
                            // dimensions that are actually uploaded.
                            val imageInfo = getImageInfo(aspectCompressPath)
                            sb.append(
                                I18nUtils.getString(
                                    R.string.zui_zhong_ya_suo_xin_xi_b_yis_kb_ersxsanspx,
                                    StringHelp.formatDoubleCount(imageInfo!!.third / 1024.0),
                                    imageInfo?.first,
                                    imageInfo?.second
                                )
                            )
                            // A failed upload returns null and emits nothing, so that ratio is
                            // simply missing from mPathMap.
                            val url = uploadPic(aspectCompressPath)
                            if (null != url)
                                emit(Pair(cropImg.first, url))
                        }
                    } else {

                        if (imageInfo != null) {
                            sb.append(
                                I18nUtils.getString(
                                    R.string.zui_zhong_ya_suo_xin_xi_b_yis_kb_ersxsanspx,
                                    StringHelp.formatDoubleCount(imageInfo.third / 1024.0),
                                    imageInfo.first,
                                    imageInfo.second
                                )
                            )
                        }
                        // Files under 200 KB, and files whose bounds could not be read, are
                        // uploaded as cropped.
                        val url = uploadPic(cropImg.second)
                        if (null != url)
                            emit(Pair(cropImg.first, url))
                    }
                }
                XLog.i(sb.toString())

            }.onCompletion { cause ->
                ActivityManager.getInstance().dismissDialog()
                // Each emit suspends until collect has stored the URL, so mPathMap is complete
                // here. A non-null cause, from an exception or a cancellation, closes the dialog
                // and stops without returning a result or updating the product.
                if (cause != null) return@onCompletion
                // In upload-with-product mode the URLs only go back to the caller; otherwise
                // updateGoodsPic saves them first and finishes on success.
                if (canUplodeWithProduct) {
                    resultData()
                    finish()
                } else {
                    updateGoodsPic()
                }
            }
                .onEach(saveCropPicOnEach())
                .onStart(saveCropPicOnStart())
                .collect {
                    // Stores each URL under its aspect type as soon as it arrives; resultData and
                    // updateGoodsPic later read this map.
                    mPathMap[it.first] = it.second
                    ActivityManager.getInstance()
                        .showDialog(I18nUtils.getString(R.string.shang_chuan_tu_pian_zhong_1))
                }
        }
    }


    /**
     * Builds ResultData from mPathMap and the channel checkboxes and sets RESULT_OK; finishing the
     * activity is left to the caller.
     */
    private fun resultData() {
        val intent = Intent()
        ResultData().let {
            it.isOriginData = false
            // pathMap is the mPathMap instance itself, not a copy.
            it.pathMap = mPathMap
            val pathMapJson = ObjectJsonMapper.toJson(mPathMap)
            // The 1:1 URL becomes the single picture; it is null when the 1:1 upload is missing
            // from mPathMap.
            if (binding.cashierCb.isChecked) {
                it.cashierPic = mPathMap[ProductConst.AspectType.Aspect_1_1.type]
                it.cashierMorePics = pathMapJson
            }
            if (binding.xcxCb.isChecked) {
                it.xcxPic = mPathMap[ProductConst.AspectType.Aspect_1_1.type]
                it.xcxMorePics = pathMapJson
            }
            intent.putExtra(RESULT_MORE_PIC, it)
        }

        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Sends every uploaded URL for this one goodsId to the server, with the checked channels and
     * the current shop as the sync target.
     */
    private fun updateGoodsPic() {
        ActivityManager.getInstance().showDialog()
        val dataManager = DataManager.getInstance()

        val updateGoodsPicParams = UpdateGoodsPicParams()
        updateGoodsPicParams.goodsIdList.add(goodsId)

        // With no shop id, the sync list is sent as null instead of as a list.
        if (TextUtils.isEmpty(LoginCtrl.getInstance().userModel?.shopId)) {
            updateGoodsPicParams.syncShopIdList = null
        } else {
            updateGoodsPicParams.syncShopIdList?.add(LoginCtrl.getInstance().userModel.shopId.toLong())
        }
        // The cashier checkbox adds channel code "01" and the mini-program checkbox adds "00"; one
        // of them is always checked, because the save button checks for it.
        if (binding.cashierCb.isChecked) {
            updateGoodsPicParams.channelTypeList.add("01")
        }
        if (binding.xcxCb.isChecked) {
            updateGoodsPicParams.channelTypeList.add("00")
        }

        // goodsLogo is set only when a 1:1 URL was uploaded.
        if (mPathMap.containsKey(ProductConst.AspectType.Aspect_1_1.type)) {
            updateGoodsPicParams.goodsLogo = mPathMap[ProductConst.AspectType.Aspect_1_1.type]!!
        }
        updateGoodsPicParams.goodsLogoList = mPathMap
        dataManager.batchUpdateGoodsPic(updateGoodsPicParams) { status ->
            ActivityManager.getInstance().dismissDialog()
            // On success, the result is set and the screen closes one second later so the toast
            // can be seen.
            if (status.success) {
                toast(I18nUtils.getString(R.string.shang_chuan_cheng_gong_iii))
                resultData()
                binding.root.postDelayed({
                    finish()
                }, 1000)
            } else {
                // On failure the screen stays open. A later save reuses the URLs in mPathMap and
                // only repeats this update.
                toast(status.msg)
            }
        }
    }


    /**
     * Turns the callback-based file upload into a suspend call. It returns the URL string from the
     * response, or null when the upload fails or the response object is not a String.
     */
    private suspend fun uploadPic(path: String): String? {
        val httpFile = HttpFile()
        httpFile.filePath = path
        httpFile.key = "file"
        // The key "file" and the argument "56" are passed through unchanged to
        // DataManager.uploadFile.
        return suspendCancellableCoroutine { cont ->
            DataManager
                .getInstance()
                .uploadFile(listOf(httpFile), "56", uploadPicListener(cont))
        }
    }

    /**
     * Crops the view's current gesture state to a JPEG at quality 100 and suspends until uCrop
     * calls back. The result pairs the view's aspect type with the saved file path, or is null on
     * failure.
     */
    private suspend fun getCropImg(cropImageView: FyCropImageView): Pair<String, String>? {
        // Callers must check that mGestureCropImageView is non-null, because otherwise no crop
        // starts and this coroutine is never resumed.
        val pair: Pair<String, String>? = suspendCancellableCoroutine { cont ->
            cropImageView.mGestureCropImageView?.cropAndSaveImage(
                Bitmap.CompressFormat.JPEG,
                100,
                getCropImgCallback(cont, cropImageView)
            )
        }
        return pair
    }


    /** Logs the start of a save: how many crop views are cropped and uploaded. */
    private fun saveCropPicOnStart(): suspend FlowCollector<Pair<String, String>>.() -> Unit = {
        XLog.i("crop save start, views: " + cropViewMap.size)
    }

    /** Logs each uploaded crop: its aspect type and URL. */
    private fun saveCropPicOnEach(): suspend (Pair<String, String>) -> Unit = {
        XLog.i("crop uploaded " + it.first + ": " + it.second)
    }

    /** Resumes cont with the uploaded URL, or null when the upload failed (its message is shown). */
    private fun uploadPicListener(cont: CancellableContinuation<String?>): OnDataListener<Any> =
        object : OnDataListener<Any> {
            override fun callBack(httpStatus: HttpStatus<Any>) {
                // Does nothing once the coroutine has been cancelled or already resumed.
                if (!cont.isActive) return
                if (httpStatus.success) {
                    // A successful response whose object is not a String resumes with null, the
                    // same as a failure.
                    cont.resume(httpStatus.obj as? String)
                } else {
                    toast(httpStatus.msg)
                    cont.resume(null)
                }
            }
        }

    /**
     * Resumes cont with the crop view's aspect type (its tag) and the path of the written crop,
     * or null when the crop failed.
     */
    private fun getCropImgCallback(
        cont: CancellableContinuation<Pair<String, String>?>,
        cropImageView: FyCropImageView
    ): BitmapCropCallback = object : BitmapCropCallback {
        override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
            // The tag is cast to String, which holds because addCropView always sets it to the
            // aspect type. A null URI path becomes an empty string, and saveCropPic skips it.
            if (cont.isActive) cont.resume(Pair(cropImageView.tag as String, resultUri.path ?: ""))
        }

        override fun onCropFailure(t: Throwable) {
            XLog.e("crop failed " + cropImageView.tag, t)
            // The error is logged and null is returned, so only this ratio is skipped and the rest
            // of the save continues.
            if (cont.isActive) cont.resume(null)
        }
    }

    /** Logs a crop view being attached to or detached from the window. */
    private fun onCropViewAttachStateChange(): View.OnAttachStateChangeListener =
        object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                XLog.i("crop view attached " + v.tag)
            }

            override fun onViewDetachedFromWindow(v: View) {
                XLog.i("crop view detached " + v.tag)
            }
        }

    /**
     * Builds the ratio selector row and the stacked crop views, then selects the ratios one by one
     * so each crop view is set up. A progress dialog covers the whole process.
     */
    private fun setupAspectRatioWidget() {
        ActivityManager.getInstance().showDialog()
        // Ratios are added in the fixed order 2:1, 4:3, 1:1, 16:9, 9:16, and only for types with a
        // non-empty path. This order becomes the order of the selector row and of cropViewMap.
        var mAspectRatios: ArrayList<MyAspectRatio> = ArrayList<MyAspectRatio>().apply {
            if (intentPathMap.containsKey(ProductConst.AspectType.Aspect_2_1.type) && !TextUtils.isEmpty(
                    intentPathMap[ProductConst.AspectType.Aspect_2_1.type]
                )
            ) {
                add(
                    MyAspectRatio(
                        null,
                        2F,
                        1F,
                        ProductConst.AspectType.Aspect_2_1.type
                    )
                )
            }

            if (intentPathMap.containsKey(ProductConst.AspectType.Aspect_4_3.type) && !TextUtils.isEmpty(
                    intentPathMap[ProductConst.AspectType.Aspect_4_3.type]
                )
            ) {
                add(
                    MyAspectRatio(
                        null,
                        4F,
                        3F,
                        ProductConst.AspectType.Aspect_4_3.type
                    )
                )
            }

            if (intentPathMap.containsKey(ProductConst.AspectType.Aspect_1_1.type) && !TextUtils.isEmpty(
                    intentPathMap[ProductConst.AspectType.Aspect_1_1.type]
                )
            ) {
                add(
                    MyAspectRatio(
                        null,
                        1F,
                        1F,
                        ProductConst.AspectType.Aspect_1_1.type
                    )
                )
            }

            if (intentPathMap.containsKey(ProductConst.AspectType.Aspect_16_9.type) && !TextUtils.isEmpty(
                    intentPathMap[ProductConst.AspectType.Aspect_16_9.type]
                )
            ) {
                add(
                    MyAspectRatio(
                        null,
                        16F,
                        9F,
                        ProductConst.AspectType.Aspect_16_9.type
                    )
                )
            }

            if (intentPathMap.containsKey(ProductConst.AspectType.Aspect_9_16.type) && !TextUtils.isEmpty(
                    intentPathMap[ProductConst.AspectType.Aspect_9_16.type]
                )
            ) {
                add(
                    MyAspectRatio(
                        null,
                        9F,
                        16F,
                        ProductConst.AspectType.Aspect_9_16.type
                    )
                )
            }
            // This return leaves setupAspectRatioWidget itself, because apply is inline, so
            // nothing below runs when no ratio has a path.
            if (this.isEmpty()) {
                toast(I18nUtils.getString(R.string.mei_you_ke_bian_ji_tu_pian_iii))
                ActivityManager.getInstance().dismissDialog()
                finish()
                return
            }
        }

        // One LayoutParams object with width 0 and weight 1 is shared by all wrappers, so they
        // split the row equally.
        val wrapperLayout =
            findViewById<View>(R.id.ly_aspect_ratio) as LinearLayout
        val params: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)

        params.weight = 1F

        val mAspectRatioTextViews = ArrayList<AspectRatioTextView>()
        mCropAspectRatioViews.clear()
        // Runs on the lifecycle scope so the delays below do not block the main thread and stop
        // when the activity is destroyed.
        lifecycleScope.launch {
            for (aspectRatio in mAspectRatios) {
                val wrapper = layoutInflater.inflate(
                    R.layout.ucrop_aspect_ratio,
                    null
                ) as FrameLayout
                wrapper.layoutParams = params
                val aspectRatioTextView =
                    wrapper.getChildAt(0) as AspectRatioTextView
                aspectRatioTextView.setActiveColor(
                    ContextCompat.getColor(
                        this@ProductPicCropActivity,
                        R.color.nav_color
                    )
                )
                aspectRatioTextView.setAspectRatio(aspectRatio)
                aspectRatioTextView.tag = aspectRatio.aspectType
                wrapper.tag = aspectRatio.aspectType
                cropLayout?.run {
                    // Each new crop view is inserted at index 0, so the first ratio's view ends up
                    // on top of the stack.
                    addView(addCropView(aspectRatio), 0)
                }
                // A 200 ms pause follows each view; with five ratios, building and selecting take
                // about two seconds in total before the dialog closes.
                delay(200)
                mAspectRatioTextViews.add(aspectRatioTextView)
                wrapperLayout.addView(wrapper)
                mCropAspectRatioViews.add(wrapper)
            }
            // 倒序依次点击各比例，初始化对应的裁剪视图
            for (i in 0 until mCropAspectRatioViews.size) {
                // Wrappers are clicked from last to first, so the first ratio in the row ends up
                // selected and its crop view is the only one visible.
                val mCropAspectRatioView: ViewGroup =
                    mCropAspectRatioViews[mCropAspectRatioViews.size - i - 1]
                mCropAspectRatioView.setOnClickListener(onClickListener)
                // All wrappers start unselected, so each click applies the plain ratio and shows
                // only its own crop view.
                mCropAspectRatioView.callOnClick()
                delay(200)
            }
            // The dialog is closed only after every ratio has been clicked, because each click is
            // what sets that view's target ratio.
            ActivityManager.getInstance().dismissDialog()
        }
    }

    /**
     * Creates a full-size crop view for one ratio, tags it with the aspect type, and registers it
     * in cropViewMap under the same key.
     */
    private fun addCropView(aspectRatio: MyAspectRatio): FyCropImageView {
        val imageView = FyCropImageView(this)
        imageView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        imageView.tag = aspectRatio.aspectType

        val picPath = intentPathMap[aspectRatio.aspectType]
        // The path is non-null because only types with a non-empty path reach here. The float
        // ratio parts are passed as whole numbers, for example 16 and 9.
        imageView.setData(picPath!!, aspectRatio.aspectRatioX.toInt(), aspectRatio.aspectRatioY.toInt())
        cropViewMap[aspectRatio.aspectType] = imageView

        imageView.addOnAttachStateChangeListener(onCropViewAttachStateChange())

        return imageView
    }

    /**
     * Deletes the directory at FileUtils.EXTERNAL_PATH and then clears the three maps.
     */
    override fun onDestroy() {
        FileUtils.deleteFile(FileUtils.EXTERNAL_PATH)
        super.onDestroy()
        intentPathMap.clear()
        mPathMap.clear()
        cropViewMap.clear()
    }

    /**
     * Returns width, height and file size in bytes, reading only the image header so the bitmap is
     * not loaded into memory.
     */
    fun getImageInfo(filePath: String): Triple<Int, Int, Long>? {
        // 创建 File 对象
        val file = File(filePath)

        // 检查文件是否存在
        if (!file.exists()) {
            // A missing file returns null, so saveCropPic uploads it uncompressed and without size
            // info.
            return null
        }

        // 使用 BitmapFactory 来获取图片的宽度和高度
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true // 仅仅解码边界，不加载图片到内存
        BitmapFactory.decodeFile(filePath, options)

        // 获取图片的宽度和高度
        val width = options.outWidth
        val height = options.outHeight

        // 检查宽度和高度是否有效
        if (width <= 0 || height <= 0) {
            // A file that cannot be decoded reports non-positive bounds and also returns null.
            return null
        }

        // 获取文件大小
        val size = file.length()
        return Triple(width, height, size)
    }


    /**
     * Writes a JPEG at quality 70 to outputPath, whatever its extension. Returns false only when
     * the source cannot be decoded; otherwise it returns true.
     */
    fun resizeImage(
        aspectType: ProductConst.AspectType,
        dstWidth: Int,
        dstHeight: Int,
        filePath: String,
        outputPath: String
    ): Boolean {
        // An image is scaled only when its width or height is over 1024. Smaller crops keep their
        // size and are only re-encoded at the lower quality.
        val maxDimension = 1024

        // 读取原始图片


        val originalBitmap = BitmapFactory.decodeFile(filePath) ?: return false

        // 计算缩略图的尺寸，保持原始图片的宽高比
        val newWidth: Int
        val newHeight: Int


        // For oversized images the size is set by the aspect type and not by the crop's own
        // proportions. For example, 1:1 at 1500x1500 becomes 1024x1024.
        when (aspectType) {
            ProductConst.AspectType.Aspect_1_1 -> {
                newWidth =
                    if (dstWidth <= maxDimension && dstHeight <= maxDimension) dstWidth else 1024
                newHeight =
                    if (dstWidth <= maxDimension && dstHeight <= maxDimension) dstHeight else 1024
            }

            // For 16:9 and 2:1 the width is 1024, and the height is 1024 divided by the type's
            // hostValue, rounded down to a whole number.
            ProductConst.AspectType.Aspect_16_9 -> {
                newWidth =
                    if (dstWidth <= maxDimension && dstHeight <= maxDimension) dstWidth else 1024
                newHeight =
                    if (dstWidth <= maxDimension && dstHeight <= maxDimension) dstHeight else BigDecimal(
                        1024
                    ).divide(
                        BigDecimal.valueOf(aspectType.hostValue),
                        0,
                        BigDecimal.ROUND_DOWN
                    ).toInt()
            }

            ProductConst.AspectType.Aspect_2_1 -> {
                newWidth =
                    if (dstWidth <= maxDimension && dstHeight <= maxDimension) dstWidth else 1024
                newHeight =
                    if (dstWidth <= maxDimension && dstHeight <= maxDimension) dstHeight else BigDecimal(
                        1024
                    ).divide(
                        BigDecimal.valueOf(aspectType.hostValue),
                        0,
                        BigDecimal.ROUND_DOWN
                    ).toInt()
            }

            // For 9:16 the height is 1024, and the width is 1024 times hostValue, with the
            // fraction dropped by toInt.
            ProductConst.AspectType.Aspect_9_16 -> {
                newWidth =
                    if (dstHeight <= maxDimension && dstWidth <= maxDimension) dstWidth else BigDecimal(
                        1024
                    ).multiply(
                        BigDecimal.valueOf(aspectType.hostValue)
                    ).toInt()
                newHeight =
                    if (dstHeight <= maxDimension && dstWidth <= maxDimension) dstHeight else 1024
            }

            else -> {
                // 4:3 and any other type use the 4:3 hostValue, whichever type was passed.
                newWidth =
                    if (dstWidth <= maxDimension && dstHeight <= maxDimension) dstWidth else 1024
                newHeight =
                    if (dstWidth <= maxDimension && dstHeight <= maxDimension) dstHeight else BigDecimal(
                        1024
                    ).divide(
                        BigDecimal.valueOf(ProductConst.AspectType.Aspect_4_3.hostValue),
                        0,
                        BigDecimal.ROUND_DOWN
                    ).toInt()
            }
        }


        XLog.i(
            " " + aspectType.sizeStr + " :  resizedBitmap newWidth :" + newWidth + " newHeight:" + newHeight
                    + " dstWidth :" + dstWidth + "  dstHeight:" + dstHeight + "  "
        )
        // 生成缩略图
        val resizedBitmap =
            Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)

        // 保存缩略图到磁盘
        val outputFile = File(outputPath)
        // use closes the stream even if compress throws; both bitmaps are then recycled because
        // neither is used after the write.
        FileOutputStream(outputFile).use { fos ->
            resizedBitmap.compress(
                Bitmap.CompressFormat.JPEG,
                70,
                fos
            ) // 质量设置为70以减小文件大小
        }

        // 释放 Bitmap 资源
        originalBitmap.recycle()
        resizedBitmap.recycle()

        return true
    }
}
