/*
 * One image slot for uploading. It shows either a default picture or the image at a path through
 * Glide, with a delete badge, and hands clicks to an UpLoadListener instead of acting on them
 * itself. updateImg changes the shown image, picUrl and the badge together. onClick reads picUrl
 * to tell an empty slot from a filled one. oldPath is only stored and returned here.
 */
package com.talvatia.pay.saas.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.saas.utils.GlideHelp;

/**
 * 上传图片
 */
public class UploadPicView extends LinearLayout implements View.OnClickListener {
    public String oldPath;//原始路径
    public String picUrl;//图片的地址
    public ImageView imgIv, deleteIv;
    /**
     * When false, the delete badge is never shown and gets no click listener.
     */
    private boolean canDel=true;
    private Drawable defaultImg;
    public UpLoadListener loadListener;  //回调侦听器
    private View rootView;

    RequestOptions options;
    private Context mContext;

    public UploadPicView(Context context) {
        this(context, null);
    }

    public UploadPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.latout_add_img, this);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.UploadPicView);
        canDel = a.getBoolean(R.styleable.UploadPicView_canDel, true);
        defaultImg = a.getDrawable(R.styleable.UploadPicView_defaultImg);
        a.recycle();
        if (defaultImg == null) {
            // Fallback when the XML gives no defaultImg, so the default picture and placeholder
            // are always set.
            defaultImg = getResources().getDrawable(R.mipmap.icon_defaut_pic);
        }
        initView();
    }

    private void initView() {
        RequestOptions requestoptions = new RequestOptions().error(defaultImg);
        // The corner radius of 6 is in pixels, and the default image doubles as the placeholder
        // while a path loads.
        options = RequestOptions.bitmapTransform(new RoundedCorners(6)).placeholder(defaultImg);
        imgIv = rootView.findViewById(R.id.imgIv);
        deleteIv = rootView.findViewById(R.id.img_deleteIv);

        if (canDel) {
            deleteIv.setVisibility(View.VISIBLE);
            deleteIv.setOnClickListener(this);
        } else {
            deleteIv.setVisibility(View.GONE);
        }
        // Starts empty, which hides the badge that was just made visible above; it reappears only
        // after a non-empty path is loaded.
        updateImg("");

        imgIv.setOnClickListener(this);
    }

    //更新图片
    public void updateImg(String path) {
        setPicUrl(path);
        // A null or empty path shows the default image and hides the badge. A real path shows the
        // badge only when canDel is true; otherwise the badge is INVISIBLE, so it keeps its space.
        if (TextUtils.isEmpty(path)) {
            GlideHelp.requestManager().load(defaultImg)
                    .apply(options)
                    .dontAnimate()
                    .into(imgIv);
            deleteIv.setVisibility(View.GONE);
        } else {
            GlideHelp.requestManager().load(path)
                    .apply(options)
                    .dontAnimate()
                    .into(imgIv);
            if (canDel) deleteIv.setVisibility(View.VISIBLE);
            else {
                deleteIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_deleteIv) {
            // Rapid repeat taps are dropped before the listener is reached.
            if (ClickUtils.isFastDoubleClick()){
                return;
            }
            if (null != loadListener)
                loadListener.viewdeleteImg(this);
        } else if (v.getId() == R.id.imgIv) {
            if (ClickUtils.isFastDoubleClick()){
                return;
            }
            if (null != loadListener) {
                // An empty picUrl means the slot has no image, so the tap asks to add one;
                // otherwise it asks to view the current image.
                if (TextUtils.isEmpty(picUrl))
                    loadListener.viewAddImg(this);
                else
                    loadListener.viewselectImg(this);
            }
        }
    }

    public interface UpLoadListener {

        //图片被删除
        void viewdeleteImg(UploadPicView view);

        //添加图片
        void viewAddImg(UploadPicView view);

        //选择查看图片
        void viewselectImg(UploadPicView view);
    }

    public String getOldPath() {
        return oldPath;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Without a listener, every click is ignored.
     */
    public void setLoadListener(UpLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOldPath(String oldPath) {
        this.oldPath = oldPath;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
