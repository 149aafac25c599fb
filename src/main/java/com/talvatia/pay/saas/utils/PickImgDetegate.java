/*
 * Lets the user of an activity pick images from the camera, the gallery or an in-app picture
 * fragment, and hands the result to one SelectImgListener together with the request code that
 * started the pick. A popup from DialogUtils sends each choice to one of three routes. The camera
 * and gallery routes run through PictureSelector with Luban compression and an optional UCrop
 * step, and both feed handleResult. The network route returns the single string chosen in
 * SelectProductPicFragment. The shared customPopWindow reference is cleared on results, on pause
 * and when focus returns, so a closed popup is not reused. Crop switch, crop ratio and compression
 * threshold are read when a picker opens, so set them first.
 */
package com.talvatia.pay.saas.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.listener.MyDefaultLifecycleObserver;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.activity.BaseActivity;
import com.talvatia.pay.saas.dialog.DialogUtil;
import com.talvatia.pay.saas.dialog.DialogUtils;
import com.talvatia.pay.saas.fragment.product.SelectProductPicFragment;
import com.talvatia.pay.saas.pictureselector.GlideUtils;
import com.talvatia.pay.saas.pictureselector.PicSelectorListener;
import com.talvatia.pay.saas.views.CustomPopWindow;
import com.talvatia.pay.translate.I18nUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class PickImgDetegate implements MyDefaultLifecycleObserver {
    private final String TAG = "PickImgDetegate";
    public CustomPopWindow customPopWindow;
    BaseActivity activity;
    SelectImgListener selectImgListener;
    /**
     * Luban threshold used only by the camera route. The gallery route passes its own fixed value.
     */
    private int ignoreSize = 200;
    /**
     * Static, so every instance shares it. setIgnoreSize uses it both as the cut-off and as the
     * replacement value.
     */
    public static int MIN_IGNORE_BY_SIZE = 200;
    /**
     * When false, getCropFileEngine returns null and both pickers open without a crop engine.
     */
    private boolean isEnableCrop = true;
    /**
     * 默认搜索词
     */
    private String searchTxt = "";
    private String fileType = "";
    /**
     * Used as the gallery limit only when the request code is 120. Any other code limits the
     * gallery to one image.
     */
    int canSelectPicCount; // 可以选择图片的数量
    /**
     * These ratios are copied into a new ImageFileCropEngine each time a picker opens, so a change
     * affects only later picks.
     */
    public int aspect_ratio_x = 1; //默认裁剪比例正方形
    public int aspect_ratio_y = 1;
    /**
     * Created lazily in goNetPic and then reused, so later network picks show the same fragment
     * instance.
     */
    public SelectProductPicFragment selectProductPicFragment = null;

    public PickImgDetegate(BaseActivity activity) {
        this.activity = activity;
        this.canSelectPicCount = 10;
        // Registering as a lifecycle observer lets onPause below close the popup when the activity
        // pauses.
        activity.getLifecycle().addObserver(this);
    }

    public void setCanSelectPicCount(int canSelectPicCount) {
        this.canSelectPicCount = canSelectPicCount;
    }

    /**
     * The same requstCode is passed to every route and comes back to the listener. It also decides
     * single or multiple selection in doGallery. The returned window is kept so other paths can
     * dismiss it, and onCancel drops the reference.
     */
    public void showPicSelectorWindow(Context context, View view, String searchTxt, String imgUrl, boolean isHeightCenter, final int requstCode) {
        customPopWindow = DialogUtils.showPicSelectorWindow(context, view, isHeightCenter, new PicSelectorListener() {

            @Override
            public void onTakePic(CustomPopWindow window) {
                // The pickers always start from the held activity. The context argument is only
                // used to build the popup.
                doTakeCarema(activity, requstCode);
            }

            @Override
            public void onGallery(CustomPopWindow window) {
                doGallery(activity, requstCode);
            }

            @Override
            public void onNet(CustomPopWindow window) {
                goNetPic(imgUrl, searchTxt, requstCode);
            }

            @Override
            public void onCancel() {
                customPopWindow = null;
            }
        });
    }

    /**
     * 110 is the default request code, which gives a single-image gallery pick and is accepted by
     * onActivityResult.
     */
    public void showPicSelectorWindow() {
        showPicSelectorWindow("", "", false, 110);
    }

    /**
     * 120 is the only code for which doGallery allows more than one image, up to canSelectPicCount
     * (10 by default).
     */
    public void showPicSelectorWindowSelectMorePic(Context context, View view) {
        showPicSelectorWindow(context, view, "", "", false, 120);
    }

    public void showPicSelectorWindow(Context context, View view, int requstCode) {
        showPicSelectorWindow(context, view, "", "", false, requstCode);
    }

    public void showPicSelectorWindow(String searchTxt, String imgUrl, boolean isHeightCenter) {
        showPicSelectorWindow(searchTxt, imgUrl, isHeightCenter, 110);
    }

    public void showPicSelectorWindow(String searchTxt, String imgUrl, boolean isHeightCenter, final int requstCode) {
        // The popup is anchored on the activity's mRootView.
        showPicSelectorWindow(activity, activity.mRootView, searchTxt, imgUrl, isHeightCenter, requstCode);
    }

    private void goNetPic(String url, String searchTxt, final int requstCode) {
        if (null == selectProductPicFragment) selectProductPicFragment = SelectProductPicFragment.Companion.newInstance();
        // The popup is closed before the fragment shows, so the two are not on screen together.
        if (null != customPopWindow) this.customPopWindow.dissmiss();
        selectProductPicFragment.setSearchTxt(searchTxt);
        selectProductPicFragment.setMSelectUrl(url);
        selectProductPicFragment.show(activity.getSupportFragmentManager(), "select_product");
        // The listener is attached after show. Its callback wraps the single chosen string in a
        // one-element list, so the listener gets the same List shape as from the local pickers.
        selectProductPicFragment.setListener(new SelectProductPicFragment.OnComfirmListener() {
            @Override
            public void callback(String mSelectUrl) {
                XLog.i("选择图片库图片 url：" + mSelectUrl);
                if (null != selectImgListener) selectImgListener.selectImg(Arrays.asList(mSelectUrl), requstCode);
            }
        });
    }

    public void doTakeCarema() {
        doTakeCarema(activity, 110);
    }

    /**
     * 拍照
     */
    private void doTakeCarema(Activity activity, final int requstCode) {
        // The camera yields one image named after the current time in milliseconds with a .jpg
        // suffix. It is cropped when enabled and compressed with the ignoreSize threshold.
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setOutputCameraImageFileName(System.currentTimeMillis() + ".jpg")
                .setCropEngine(getCropFileEngine(isEnableCrop,aspect_ratio_x, aspect_ratio_y))
                .setCompressEngine((CompressFileEngine) (context, source, call) -> Luban.with(context).load(source).ignoreBy(ignoreSize).setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        // On success, PictureSelector is told the compressed file's absolute path
                        // for this source.
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            // On failure, the source is still reported, but with a null result
                            // path.
                            call.onCallback(source, null);
                        }
                    }
                }).launch()).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The reference is cleared before the paths are handed on, because the
                        // pick has finished.
                        customPopWindow = null;
                        handleResult(result, false, requstCode);
                    }

                    @Override
                    public void onCancel() {
                        // The popup is dismissed only if it is still showing, which avoids closing
                        // a window that is already gone.
                        if (null != customPopWindow && customPopWindow.getPopupWindow().isShowing())
                            customPopWindow.dissmiss();
                    }
                });
    }


    /**
     * Turns each LocalMedia into one path, keeping the order of the selection, and sends them all
     * in a single listener call.
     */
    private void handleResult(List<LocalMedia> medias, boolean needCompress, int requstCode) {
        if (null != medias && !medias.isEmpty()) {
            List<String> images = new ArrayList<>();
            for (LocalMedia media : medias) {
                String path;
                // 1.media.getRealPath() 为原图path
                // 2.media.getCutPath() 为裁剪后path，需判断media.isCut()是否为true
                // 3.media.getCompressPath() 为压缩后path，需判断media.isCompressed()是否为true
                path = media.isCut() && !media.isCompressed() ? media.getCutPath() : media.isCompressed() || media.isCut() && media.isCompressed() ? media.getCompressPath() : media.getRealPath();
                images.add(path);
                logPrint(media, path);
                // With needCompress set, the original file at getRealPath is deleted after its
                // chosen path has been recorded.
                if(needCompress) {
                    FileUtils.deleteFile(media.getRealPath());
                }
            }
            // A null or empty list never reaches the listener, and a null listener drops the paths
            // silently.
            if (null != selectImgListener) selectImgListener.selectImg(images, requstCode);
        }
    }

    private void logPrint(LocalMedia media, String path) {
        try {
            // Builds one log entry with the original path and size, and the crop, compression and
            // original-mode details when each applies.
            StringBuilder sb = new StringBuilder("PickImgDetegate \n ");
            sb.append(I18nUtils.getString(R.string.yuan_tu_di_zhi_b))
                    .append(media.getPath()).append("\n")
                    .append(I18nUtils.getString(R.string.yuan_tu_da_xiao_b))
                    .append(new File(media.getRealPath()).length() / 1024).append(" KB");
            if (media.isCut()) {
                sb.append("\n")
                        .append(I18nUtils.getString(R.string.cai_jian_di_zhi_b))
                        .append(media.getCutPath()).append("\n")
                        .append(I18nUtils.getString(R.string.cai_jian_hou_wen_jian_da_xiao_b))
                        .append(new File(media.getCutPath()).length() / 1024).append(" KB");
            }
            if (media.isCompressed()) {
                sb.append("\n")
                        .append(I18nUtils.getString(R.string.ya_suo_di_zhi_b))
                        .append(media.getCompressPath()).append("\n")
                        .append(I18nUtils.getString(R.string.ya_suo_hou_wen_jian_da_xiao_b))
                        .append(new File(media.getCompressPath()).length() / 1024).append(" KB");
            }
            if (media.isOriginal()) {
                sb.append("\n")
                        .append(I18nUtils.getString(R.string.shi_fou_kai_qi_yuan_tu_gong_neng_b))
                        .append("true").append("\n")
                        .append(I18nUtils.getString(R.string.kai_qi_yuan_tu_gong_neng_hou_di_zhi_b))
                        .append(media.getOriginalPath());
            }
            sb.append(" handleResult()-path: ").append(path);
            XLog.i(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to request code 3, which gives a single-image pick and is also accepted by
     * onActivityResult.
     */
    public synchronized void doGallery(Activity activity) {
        doGallery(activity,3);
    }

    /**
     * 从相册中选取图片
     */
    public synchronized void doGallery(Activity activity, final int requstCode) {
        // The gallery shows thumbnails through the Glide engine and compresses with a fixed Luban
        // threshold of 50, independent of ignoreSize. At least one image must be chosen, and the
        // screen orientation is left unspecified.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideUtils.createGlideEngine())
                .setCompressEngine((CompressFileEngine) (context, source, call) -> Luban.with(context).load(source).ignoreBy(50).setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        DialogUtil dialogUtil = DialogUtil.INSTANCE;
                        // The original source is passed to DialogUtil.getImageInfo before the
                        // compressed path is reported.
                        dialogUtil.getImageInfo(source);
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            // As in the camera route, a compression failure reports the source
                            // with a null result.
                            call.onCallback(source, null);
                        }
                    }
                }).launch()).setMaxSelectNum(requstCode==120? canSelectPicCount:1)// 最大图片选择数量
                .setMinSelectNum(1)// 最小选择数量
                .setImageSpanCount(4)// 每行显示个数 int
                .setCropEngine(getCropFileEngine(isEnableCrop, aspect_ratio_x, aspect_ratio_y))
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        customPopWindow=null;
                        handleResult(result,false,requstCode);
                    }
                    @Override
                    public void onCancel() {
                        if (null != customPopWindow && customPopWindow.getPopupWindow().isShowing())
                            customPopWindow.dissmiss();
                    }
                });
    }

    /**
     * Used by hosts that forward activity results here. Only RESULT_OK with code 110, 2, 3 or 120
     * is read into paths; any other call only clears the popup reference.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        customPopWindow = null;
        if (resultCode == Activity.RESULT_OK && (requestCode == 110 || requestCode == 2 || requestCode == 3 || requestCode==120)) {
            List<LocalMedia> tempSelectedMedia = PictureSelector.obtainSelectorList(intent);
            handleResult(tempSelectedMedia, false, requestCode);
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // Pausing dismisses a visible popup and always drops the reference, so a popup is not kept
        // across a pause.
        if (null != customPopWindow && customPopWindow.getPopupWindow().isShowing())
            customPopWindow.dissmiss();
        customPopWindow = null;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Regaining focus means the popup is no longer in front, so its reference is forgotten.
        // Losing focus changes nothing.
        if (hasFocus) customPopWindow = null;
    }

    private static CropFileEngine getCropFileEngine(boolean isEnableCrop,int aspect_ratio_x, int aspect_ratio_y) {
        // A null return leaves PictureSelector without a crop engine for this pick.
        return isEnableCrop ? new ImageFileCropEngine(aspect_ratio_x, aspect_ratio_y) : null;
    }

    /**
     * Crops each picked image with UCrop at the ratio captured when this engine was built.
     */
    private static class ImageFileCropEngine implements CropFileEngine {

        int aspect_ratio_x;
        int aspect_ratio_y;

        public ImageFileCropEngine(int aspect_ratio_x,int aspect_ratio_y){
            this.aspect_ratio_x=aspect_ratio_x;
            this.aspect_ratio_y=aspect_ratio_y;
        }

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri,
                                ArrayList<String> dataSource, int requestCode) {
            UCrop.Options options = buildOptions();
            // dataSource is passed into UCrop.of along with the source and destination URIs.
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Preview images inside the crop screen are loaded by Glide at 180x180.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    // Bitmaps are loaded no larger than maxWidth by maxHeight. If the target is
                    // cleared, the callback receives null instead of a bitmap.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // The crop is started for the host fragment with the given requestCode, so its result
            // returns to that fragment.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }

        /**
         * 配置UCrop
         *
         * @return UCrop.Options
         */
        private UCrop.Options buildOptions() {
            // The bottom control bar is hidden and the crop frame can be resized freely. The frame
            // starts at aspect_ratio_x:aspect_ratio_y, which is 1:1 by default. A max scale
            // multiplier of 100 allows deep zoom.
            UCrop.Options options = new UCrop.Options();
            options.setHideBottomControls(true);
            options.setFreeStyleCropEnabled(true);
            options.setShowCropFrame(true);
            options.setShowCropGrid(false);
            options.setCircleDimmedLayer(false);
            options.withAspectRatio(aspect_ratio_x, aspect_ratio_y);
            options.isCropDragSmoothToCenter(false);
            options.setMaxScaleMultiplier(100);
            return options;
        }
    }

    /**
     * Values at or below half of MIN_IGNORE_BY_SIZE are raised to it. With the default 200, 80
     * becomes 200, while 150 is kept as 150. A screen may raise MIN_IGNORE_BY_SIZE for its pickers.
     */
    public void setIgnoreSize(int ignoreSize) {
        // Halving uses integer division. If MIN_IGNORE_BY_SIZE were 251, the cut-off is 125, so
        // 125 becomes 251 and 126 is kept. There is no upper bound.
        if (ignoreSize <= MIN_IGNORE_BY_SIZE / 2) {
            this.ignoreSize = MIN_IGNORE_BY_SIZE;
        } else {
            this.ignoreSize = ignoreSize;
        }
    }

    public void setEnableCrop(boolean isEnableCrop) {
        // Read only when a picker opens, so it does not change a crop already in progress.
        this.isEnableCrop = isEnableCrop;
    }

    public void setFileType(String fileType) {
        // Only stored and returned by the getter.
        this.fileType = fileType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setSearchTxt(String searchTxt) {
        this.searchTxt = searchTxt;
    }

    public String getSearchTxt() {
        return searchTxt;
    }

    public void setSelectImgListener(SelectImgListener selectImgListener) {
        // Only one listener is held, so setting a new one replaces the old one.
        this.selectImgListener = selectImgListener;
    }

    public interface SelectImgListener {
        /**
         * imgPath holds local file paths from the camera and gallery, or the one chosen string
         * from the network picker. requstCode is the code the pick was started with.
         */
        void selectImg(List<String> imgPath, int requstCode);
    }

    public CustomPopWindow getCustomPopWindow() {
        // May be null once a result, pause, cancel or focus change has cleared it.
        return customPopWindow;
    }
}
