package com.talvatia.pay.saas.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.ability.FyAbility;

/**
 * 支付二维码生成工具。
 * <p>QRCode 既可能是原始 SSN，也可能是带完整前缀的 Base64 图片
 * （例如 `data:image/jpg;base64,...`）。本类根据两种形态选择展示路径：</p>
 * <ul>
 *     <li>原始 SSN → 调用 {@link FyAbility#generateBarCode(String, int, int)} 本地生成二维码</li>
 *     <li>图片 Base64 → 直接解码为 Bitmap 展示</li>
 * </ul>
 * <p>识别规则依赖完整前缀：必须以 `data:image/...;base64,` 开头。
 * 没有前缀的纯 Base64 长串不视为图片，不会尝试解码。</p>
 */
public final class PayQRCodeUtils {

    /**
     * 定值前缀 `data:image/` 长度 = 11。
     */
    private static final String IMAGE_PREFIX = "data:image/";

    /**
     * `;base64` 定值常量，`data:image/jpg;base64,...` 中 `,` 之前必然存在的 Base64 标记。
     */
    private static final String BASE64_MARKER = ";base64";

    /**
     * Static helpers only; the class is never instantiated.
     */
    private PayQRCodeUtils() {
    }

    /**
     * 快速判断字符串是否为 data URI 形式的图片（以 `data:image/` 开头，忽略大小写和首尾空白）。
     * <p>仅做前缀识别，不要求一定带 `;base64`。图片内容提取走
     * {@link #createBitmap(String, int, int)} 时再处理。</p>
     */
    public static boolean isImageData(String qrCode) {
        // The input is trimmed first, so a value like " DATA:IMAGE/png…" still matches.
        return qrCode != null
                && qrCode.trim().regionMatches(true, 0, IMAGE_PREFIX, 0, IMAGE_PREFIX.length());
    }

    /**
     * 根据 qrCode 类型生成二维码 Bitmap。
     * <ul>
     *     <li>图片 Base64（`data:image/...;base64,...`）→ 本地解码为 Bitmap 后按需等比压缩</li>
     *     <li>其他（原始 SSN）→ 走 {@link FyAbility#generateBarCode(String, int, int)} 生成</li>
     * </ul>
     * @param qrCode       二维码字段
     * @param targetWidth  目标像素宽度
     * @param targetHeight 目标像素高度
     * @return 生成后的 Bitmap；qrCode 为空、缺少 Base64 标记或解码失败时返回 null
     */
    public static Bitmap createBitmap(String qrCode, int targetWidth, int targetHeight) {
        if (TextUtils.isEmpty(qrCode)) {
            return null;
        }
        if (!isImageData(qrCode)) {
            // SSN / 其他文本 → 走 FyAbility 本地生成
            return FyAbility.INSTANCE.generateBarCode(qrCode, targetWidth, targetHeight);
        }
        // 按完整前缀解析：data:image/<type>;base64,<data>
        String value = qrCode.trim();
        // The first comma ends the header, and ";base64" must sit right before it. For
        // "data:image/png;base64,AAA" the comma is at 21 and the marker check starts at 14.
        int commaIndex = value.indexOf(',');
        if (commaIndex < 0
                || !value.regionMatches(true, commaIndex - BASE64_MARKER.length(),
                BASE64_MARKER, 0, BASE64_MARKER.length())) {
            XLog.w("支付二维码图片缺少 Base64 标记");
            return null;
        }
        byte[] data;
        try {
            // Malformed Base64 throws and is handled like any other decode failure: the method
            // returns null.
            data = Base64.decode(value.substring(commaIndex + 1), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            data = null;
        }
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            XLog.w("支付二维码图片解码失败");
            return null;
        }
        // 超出目标尺寸时等比缩小，不拉伸
        if (targetWidth > 0 && targetHeight > 0 &&
                (bitmap.getWidth() > targetWidth || bitmap.getHeight() > targetHeight)) {
            // The smaller ratio keeps the aspect. For example, 800x400 into 400x400 gives 0.5, so
            // the result is 400x200.
            float ratio = Math.min((float) targetWidth / bitmap.getWidth(),
                    (float) targetHeight / bitmap.getHeight());
            // Each side stays at least 1 pixel, because a zero size is rejected by
            // createScaledBitmap.
            int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * ratio));
            int scaledHeight = Math.max(1, Math.round(bitmap.getHeight() * ratio));
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight,
                    true);
            // createScaledBitmap may return the same object, so the source is recycled only when a
            // new one was made.
            if (scaledBitmap != bitmap) {
                bitmap.recycle();
            }
            return scaledBitmap;
        }
        return bitmap;
    }
}
