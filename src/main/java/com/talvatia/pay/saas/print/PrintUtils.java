/*
 * Collects static helpers for receipt printing. They cache logo and QR images per field key,
 * decide which printer devices a product is routed to, and render text or table rows into
 * white-background bitmaps sized to the paper's pixel width. They also convert units between
 * millimetres, sp and pixels using AppInfoUtils.trueDpi, and read template settings such as
 * text-size codes and extra field values. The image cache is the only shared mutable state apart
 * from the last random hue. Callers must reload it through getImageBean after clearLogo.
 */
package com.talvatia.pay.saas.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.util.ArrayUtils;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketImageBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.device.utils.Log;
import com.talvatia.pay.saas.CustomApplicaiton;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.constants.FieldExtraKey;
import com.talvatia.pay.saas.constants.FieldKeyNew;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.DeskActionWorkManager;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.print.template.BaseTemplateNew;
import com.talvatia.pay.saas.print.template.FieldKeyStrEnum;
import com.talvatia.pay.saas.print.template.PrintFieldExtra;
import com.talvatia.pay.saas.print.template.PrintFieldNew;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.BitmapUtils;
import com.talvatia.pay.saas.utils.FileUtils;
import com.talvatia.pay.translate.I18nUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PrintUtils {

    /**
     * Hue, saturation and value of the colour most recently returned by getRandomBrightColor;
     * shared across calls so the next colour can avoid a nearby hue.
     */
    private static float[] lastHSV = new float[3];

    /**
     * 标题字段
     */
    public final static List<FieldKeyNew> PRODUCT_FIELD_KEY_LIST = Arrays.asList(FieldKeyNew.goodsName,
            FieldKeyNew.goodsBeforeUnitPrice, FieldKeyNew.goodsUnitPrice, FieldKeyNew.goodsNumber,
            FieldKeyNew.goodsBeforePrice
    );


    /**
     * 图片缓存
     */
    private static HashMap<String, TicketImageBean> ticketImageBeanMap = new HashMap<>(10);


    /**
     * Fixed-key shortcuts over getImageBean, so each image goes through the same cache and reload
     * path.
     */
    public static TicketImageBean getTicketImageBean() {
        return getImageBean(FieldKeyNew.mchntLogo);
    }

    public static TicketImageBean getTicketShopLogoImageBean() {
        return getImageBean(FieldKeyNew.shopLogo);
    }

    public static TicketImageBean getTicketQrBean() {
        return getImageBean(FieldKeyNew.mchntQRCode);
    }

    /**
     * 清除小票图片缓存
     */
    public static void clearLogo() {
        // Images are nulled before the map is cleared so that any caller still holding a bean sees
        // no image instead of a stale one. The bitmaps are not recycled here.
        try {
            for (TicketImageBean bean : ticketImageBeanMap.values()) {
                bean.image = null;
            }
            ticketImageBeanMap.clear();
            XLog.d("清除小票图片缓存数据[物理文件不清除，只清除内存对象]");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TicketImageBean getImageBean(FieldKeyNew key) {
        // A missing entry is created centred and stored before loading, so a failed load still
        // leaves a cached bean that later calls will try to fill again.
        TicketImageBean ticketImage = ticketImageBeanMap.get(key.key);
        if (ticketImage == null) {
            ticketImage = new TicketImageBean();
            ticketImage.align = TicketAlign.CENTER;
            ticketImageBeanMap.put(key.key, ticketImage);
        }
        // A recycled bitmap is treated like a missing one and reloaded, because recycleBitmap
        // elsewhere may free a cached image.
        if (ticketImage.image == null || ticketImage.image.isRecycled()) {
            try {
                addImage(key, ticketImage);
            } catch (Exception e) {
                ticketImage.image = null;
                XLog.e("加载图片失败 " + key, e);
            }
        }
        return ticketImage;
    }

    /**
     * The receipt logo and the shop logo as downloaded for the shop (FileUtils.getShopPic), the
     * receipt QR code from the shop's receipt ad address; nothing when the shop has none.
     */
    private static void addImage(FieldKeyNew fieldKeyNew, TicketImageBean bean) throws Exception {
        // Without a logged-in user the bean keeps whatever image it had, which is null on the
        // first load.
        com.talvatia.pay.saas.model.UserModel user = LoginCtrl.getInstance().getUserModel();
        if (user == null) {
            return;
        }
        // Because && binds tighter than ||, this reads as (merchant logo with a receipt logo
        // longer than one character) or (shop logo with a non-empty shop logo). Either case loads
        // the locally stored shop picture for that key.
        if (FieldKeyNew.mchntLogo == fieldKeyNew && user.getReceiptLogo().length() > 1
                || FieldKeyNew.shopLogo == fieldKeyNew && !TextUtils.isEmpty(user.getShopLogo())) {
            bean.image = BitmapUtils.getImage(FileUtils.getShopPic(fieldKeyNew.key), false, 250, 250);
        } else if (FieldKeyNew.mchntQRCode == fieldKeyNew && !TextUtils.isEmpty(user.getReceiptAdUrl())) {
            bean.image = com.talvatia.pay.ability.FyAbility.INSTANCE.generateBarCode(user.getReceiptAdUrl(), 200, 200, null);
        }
    }

    /**
     * Maps paper width in millimetres to the pixel width used for rendered bitmaps. For example,
     * 58 gives 384 and 80 gives 576. Any other value, including 0, falls back to 320, so callers
     * that want 80 mm for 0 must substitute it first.
     */
    public static int getMaxWidth(int ticketWidth) {
        int maxWidth;
        switch (ticketWidth) {
            case 58:
                maxWidth = 384;
                break;
            case 76:
                maxWidth = 420;
                break;
            case 80:
                maxWidth = 576;
                break;
            default:
                maxWidth = 320;
                break;
        }
        return maxWidth;
    }

    /**
     * 获取收银员名字
     */
    public static String getCashierName(String cashierId) {
        return DeskActionWorkManager.getInstance().getDishCashierName(cashierId);
    }

    public static String getCurrentCashierName() {
        // Needs a logged-in user model; the cashier id comes from the current login rather than
        // from an order.
        return DeskActionWorkManager.getInstance().getDishCashierName(LoginCtrl.getInstance().getUserModel().getCashierId());
    }


    /**
     * orderMemo must not be null. Each request memo is appended after a comma unless it already
     * appears anywhere in the text as a substring. With "no ice" and {"ice", "hot"}, "ice" is
     * skipped and the result is "no ice,hot".
     */
    public static StringBuilder getProductOrderMemo(String orderMemo, String[] requestMemo) {
        StringBuilder sb = new StringBuilder(orderMemo);
        if (requestMemo != null) {
            for (String s : requestMemo) {
                if (!sb.toString().contains(s)) {
                    sb.append(",");
                    sb.append(s);
                }
            }
        }
        return sb;
    }

    /**
     * 判断商品是否绑定之前选中的打印机
     */
    public static boolean isBindPrint(PrintDeviceModel printDeviceModel, OrderProductModel product, ProductModel productTypeVO) {

        // The checks run in a fixed order and the first that applies decides. First comes the
        // product's own printer serial list, then stall mode, then type binding, then the device
        // goods list. On each rejection unBindReason is set to 8, 9, 10 or 0 according to the
        // branch that rejected.
        if (product.getPrintSerialNoList() != null && !product.getPrintSerialNoList().isEmpty()) {
            boolean isContains = product.getPrintSerialNoList().contains(printDeviceModel.getTmSerialNo());
            if (!isContains) {
                product.unBindReason = 8;
            }
            return isContains;
        }

        // Goods ids are compared as strings, so the numeric id is turned into text to match
        // entries in getGoodsList.
        String commodId = product.getGoodsId() + "";
        if (printDeviceModel.isStalls()) {
            boolean isUseStalls = printDeviceModel.isUseStalls(productTypeVO);
            if (!isUseStalls) {
                product.unBindReason = 9;
            }
            return isUseStalls;
        } else if (printDeviceModel.isTypeBindPrinter()) {
            XLog.d("isBindPrint productTypeId=" + (productTypeVO != null ? (productTypeVO.getGoodsName() + ArrayUtils.arrayToString(productTypeVO.getTypeIdArray())) : "null") + " typesList=" + printDeviceModel.getTypesList());
            if (printDeviceModel.isProductTypePrint(productTypeVO, product)) {
                return true;
            } else {
                product.unBindReason = 10;
                return false;
            }
        } else {
            // An empty goods list means the device takes every product.
            if (printDeviceModel.getGoodsList().size() == 0) {
                return true;
            } else {
                // For a package on a device with isCutOrder, one member goods id in the device
                // list is enough to bind the whole package.
                if (product.isPackage() && printDeviceModel.isCutOrder() && product.packageGoodsIdList.size() > 0) {
                    for (String goodId : product.packageGoodsIdList) {
                        if (printDeviceModel.getGoodsList().contains(goodId)) {
                            return true;
                        }
                    }
                } else {
                    if (printDeviceModel.getGoodsList().contains(commodId)) {
                        return true;
                    }
                }
            }
        }
        // Reached only when the goods list is non-empty and no id matched.
        product.unBindReason = 0;
        return false;
    }


    /**
     * 获取该商品需要打印商品的设备
     */
    public static List<PrintDeviceModel> getPrintDeviceList(OrderProductModel product, ProductModel productTypeVO, Map<String, PrintDeviceModel> printDeviceModelMap) {
        // Every device in the map is checked with isBindPrint. The result follows the map's
        // iteration order, and product.unBindReason is left at the value set by the last device
        // that rejected it.
        List<PrintDeviceModel> tempList = new ArrayList<>(printDeviceModelMap.size());
        for (PrintDeviceModel printDeviceModel : printDeviceModelMap.values()) {
            if (isBindPrint(printDeviceModel, product, productTypeVO)) {
                tempList.add(printDeviceModel);
            }
        }
        return tempList;
    }

    /**
     * Looks only at the device goods list, with no serial, stall or type checks. An empty list
     * accepts every goods id.
     */
    public static boolean hasGoodPrintDevice(long goodsId, PrintDeviceModel printDeviceModelVO) {
        String commodId = goodsId + "";
        if (printDeviceModelVO.getGoodsList().isEmpty()) {
            return true;
        } else {
            if (printDeviceModelVO.getGoodsList().contains(commodId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * The new bean gets its own copy of texts, so it can be edited without touching the source.
     * aligns and widths are shared references with the source bean.
     */
    private static ColumnLineBean copyTicketBean(ColumnLineBean columnLineBean) {
        ColumnLineBean columnLineBeanNew = new ColumnLineBean();
        columnLineBeanNew.aligns = columnLineBean.aligns;
        columnLineBeanNew.isByWidthsPrintLine = columnLineBean.isByWidthsPrintLine;
        columnLineBeanNew.textEmphasized = columnLineBean.textEmphasized;
        columnLineBeanNew.widths = columnLineBean.widths;
        columnLineBeanNew.texts = new String[columnLineBean.texts.length];
        columnLineBeanNew.textSize = columnLineBean.textSize;
        columnLineBeanNew.infoId = columnLineBean.infoId;
        System.arraycopy(columnLineBean.texts, 0, columnLineBeanNew.texts, 0, columnLineBean.texts.length);
        columnLineBeanNew.tag = columnLineBean.tag;
        columnLineBeanNew.tagValue = columnLineBean.tagValue;

        return columnLineBeanNew;
    }


    /**
     * Copies every field by assignment; all of them are references or primitives, so no array
     * needs duplicating.
     */
    private static SimpleLineBean copyTicketBean(SimpleLineBean simpleLineBean) {
        SimpleLineBean simpleLineBeanNew = new SimpleLineBean();
        simpleLineBeanNew.align = simpleLineBean.align;
        simpleLineBeanNew.textEmphasized = simpleLineBean.textEmphasized;
        simpleLineBeanNew.text = simpleLineBean.text;
        simpleLineBeanNew.textSize = simpleLineBean.textSize;
        simpleLineBeanNew.infoId = simpleLineBean.infoId;
        simpleLineBeanNew.tag = simpleLineBean.tag;
        simpleLineBeanNew.tagValue = simpleLineBean.tagValue;
        return simpleLineBeanNew;
    }

    /**
     * Renders one unwrapped line at its measured width. Bitmap.createBitmap throws on a zero width
     * or height, for example with empty text, and the catch then returns null.
     */
    public static Bitmap createPrintBitmap(String text, TicketTextSize size) {
        Bitmap bitmap = null;
        try {
            Paint paint = new Paint();
            // A null size falls back to FONT_SIZE_NORMAL and uses its image size, not the sp-based
            // value used by the other render methods.
            paint.setTextSize((size == null ? TicketTextSize.FONT_SIZE_NORMAL : size).getImgSize());
            int width = (int) paint.measureText(text);
            int height = (int) (paint.descent() - paint.ascent());
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            paint.setColor(Color.WHITE);
            canvas.drawRect(0, 0, width, height, paint);
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            // The baseline sits at -ascent, so the tallest glyphs touch the top edge of the
            // bitmap.
            canvas.drawText(text, 0, -paint.ascent(), paint);
        } catch (Exception e) {
            XLog.d("createPrintBitmap error text=" + text, e);
        }
        return bitmap;
    }

    public static Bitmap createColumnBitmap(PrintFieldNew field, ColumnLineBean columnLineBean, TicketPrintBean printerTicketBean) {

        // Multiplying by 160 / trueDpi cancels the dpi factor inside textSpToPx. printTextSize 24
        // becomes 24 × 160 / dpi × dpi / 160 + 0.5 = 24.5 px on any device.
        float sp = 160f / AppInfoUtils.trueDpi;

        int ticketWidth = printerTicketBean.getWidth();
        // A template width of 0 is treated as 80 mm, so the row is 576 px wide.
        if (ticketWidth == 0) ticketWidth = 80;

        int printCountOfOneRow = getMaxWidth(ticketWidth);
        String[] cellStrings = columnLineBean.texts;

        Bitmap bitmap = null;
        try {

            // widths holds percentages of the row and needs at least one entry fewer than there
            // are cells. The last cell does not read its percentage.
            int[] widths = columnLineBean.widths;
            TextPaint paint = new TextPaint();
            float printTextSize = field.printTextSize.getVal();
            paint.setTextSize(textSpToPx(printTextSize * sp));
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            int totalHeight = 0;

            List<StaticLayout> staticLayoutList = new ArrayList<>(cellStrings.length);
            int widthSum = 0;
            for (int i = 0; i < cellStrings.length; i++) {


                String cellString = cellStrings[i];
                StaticLayout staticLayout;
                if (i < cellStrings.length - 1) {

                    // On 80 mm paper with widths {50, 25} and three cells, cell 0 is 288 px and
                    // cell 1 is 144 px. The last cell gets 576 − 432 = 144 px.
                    float widthFloat = (widths[i] / 100f) * printCountOfOneRow;

                    // Compound assignment truncates the running sum to int each time, so
                    // fractional pixels are dropped before the last column takes the remainder.
                    widthSum += widthFloat;
                    // The first column is aligned to the start and every later column to the
                    // opposite edge. Long text wraps within its cell width.
                    staticLayout = new StaticLayout(cellString, paint, (int) widthFloat, i == 0 ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0, true);
                } else {
                    // 最后一列占用剩余宽度
                    staticLayout = new StaticLayout(cellString, paint, printCountOfOneRow - widthSum, i == 0 ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0, true);
                }
                staticLayoutList.add(staticLayout);

                // The row is as tall as its tallest wrapped cell, so shorter cells leave white
                // space below them.
                if (staticLayout.getHeight() > totalHeight) {
                    totalHeight = staticLayout.getHeight();
                }

            }
            bitmap = Bitmap.createBitmap(printCountOfOneRow, totalHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            int startWidth = 0;
            for (StaticLayout staticLayout : staticLayoutList) {
                canvas.save();
                // Each cell is drawn at the sum of the previous layout widths. save and restore
                // keep the translation from adding up across cells.
                canvas.translate(startWidth, 0);
                staticLayout.draw(canvas);
                canvas.restore();
                startWidth += staticLayout.getWidth();
            }


            Log.d("goodsNameImage", "ticketWidth: " + ticketWidth + ", maxWidth:" + printCountOfOneRow);
        } catch (Exception e) {
            XLog.d("createPrintBitmap error ", e);
        }
        return bitmap;
    }

    public static Bitmap createPrintBitmapNew(String text, TicketTextSize size, int ticketWidth) {
        // Uses 170 instead of 160, so text comes out 1.0625 times the nominal size.
        // FONT_SIZE_NORMAL with value 24 gives 24 × 1.0625 + 0.5 = 26 px.
        float sp = 170f / AppInfoUtils.trueDpi;
        // 宽度为0时默认80

        if (ticketWidth == 0) ticketWidth = 80;

        int maxWidth = getMaxWidth(ticketWidth);


        Bitmap bitmap = null;
        try {
            TextPaint paint = new TextPaint();
            paint.setTextSize(textSpToPx((size == null ? TicketTextSize.FONT_SIZE_NORMAL : size).getVal() * sp));
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            // Monospace is set on the paint and again on the layout's paint so wrapped lines
            // measure and draw with the same fixed-width glyphs.
            paint.setTypeface(Typeface.MONOSPACE);
            // 使用StaticLayout实现多行效果
            StaticLayout layout = new StaticLayout(text, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
            layout.getPaint().setTypeface(Typeface.MONOSPACE);


            // The bitmap always spans the full paper width, and its height is however many lines
            // the text wraps into.
            bitmap = Bitmap.createBitmap(maxWidth, layout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            layout.draw(canvas);


            Log.d("goodsNameImage", "ticketWidth: " + ticketWidth + ", maxWidth:" + maxWidth);

        } catch (Exception e) {
            XLog.d("createPrintBitmap error text=" + text, e);
        }
        return bitmap;
    }

    /**
     * Turns a two-digit size code "01" to "05" into 1 to 5. Any other non-null code gives 0; a
     * null code throws in the switch.
     */
    public static int getPrintIndexByTextSize(String textSize) {
        int sizeIndex;
        switch (textSize) {
            case "01":
                sizeIndex = 1;
                break;
            case "02":
                sizeIndex = 2;
                break;
            case "03":
                sizeIndex = 3;
                break;
            case "04":
                sizeIndex = 4;
                break;
            case "05":
                sizeIndex = 5;
                break;
            default:
                sizeIndex = 0;
                break;
        }
        return sizeIndex;
    }

    public enum PrintAlign {
        LEFT(0), CENTER(1), RIGHT(2);
        /**
         * Numeric alignment code carried with each constant: 0 left, 1 centre, 2 right.
         */
        final int nativeInt;

        PrintAlign(int i) {
            this.nativeInt = i;
        }
    }


    /**
     * Uses the printer dpi, not the screen density. At a trueDpi of 254, 10 mm gives 100 px.
     */
    public static float mmToPx(int mm) {
        return mm * AppInfoUtils.trueDpi / 25.4f;
    }

    public static int getCurrentPrintDpi() {
        return AppInfoUtils.trueDpi;
    }

    public static int getDimenValue(int value) {
        // Unlike the other converters, this scales by the screen's display metrics rather than
        // trueDpi.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, CustomApplicaiton.applicaiton.getResources().getDisplayMetrics()) + 0.5); // 额外增加半像素，保证四舍五入，而不是直接舍弃小数位
    }

    public static float pxToMM(float px) {
        // The 0.5 is added to the millimetre result, so a caller that casts to int gets rounding
        // instead of truncation.
        return px / AppInfoUtils.trueDpi * 25.4f + 0.5f;
    }


    public static float textSpToPx(float spValue) {
        // At trueDpi 320, 12 sp gives 12 × 320 / 160 + 0.5 = 24.5. As with the other converters,
        // the extra half only rounds when the caller casts.
        return spValue * AppInfoUtils.trueDpi / 160f + 0.5f;
    }


    public static int getRandomBrightColor() {
        Random random = new Random();
        float[] hsv;
        int color;
        do {
            // 随机生成色相、饱和度和亮度
            hsv = new float[]{random.nextInt(360), 0.7f + random.nextFloat() * 0.3f, 0.8f + random.nextFloat() * 0.2f};
            color = Color.HSVToColor(hsv);
        } while (Math.abs(hsv[0] - lastHSV[0]) < 20f);

        // 记录上一次生成的颜色
        System.arraycopy(hsv, 0, lastHSV, 0, 3);

        return color;
    }

    /**
     * 二值化
     */
    public static Bitmap convertToBlackAndWhite(Bitmap bitmap) {

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // RGB_565 has no alpha channel, so transparent source pixels are judged only by their
        // colour channels.
        Bitmap newBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int color;
        int grey;
        for (int i = 0; i < pixelCount; i++) {
            // 获得像素的颜色
            color = pixels[i];
            // 计算灰度值
            grey = (int) ((Color.red(color) * 0.3) + (Color.green(color) * 0.59) + (Color.blue(color) * 0.11));
            if (grey < 128) {
                pixels[i] = 0xFF000000;
            } else {
                pixels[i] = 0xFFFFFFFF;
            }
        }
        newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return newBitmap;
    }




    /**
     * Takes the merchant or shop logo from the locally stored shop picture when the user has a
     * path for it. Otherwise it uses the bundled launcher logo. Either way the result is cropped
     * to a square fontSize × fontScale pixels wide. Only the bundled logo is binarised; a user
     * logo keeps its colours.
     */
    public static Bitmap getLogoImage(float fontScale, int fontSize,int printIndex, Context context,FieldKeyNew type){
        Bitmap mUserLogo = null;
        String path ="";
        if ( FieldKeyNew.mchntLogo.key.equals(type.key)){
            path = LoginCtrl.getInstance().getUserModel().getReceiptLogo();
            if (!TextUtils.isEmpty(path)) {
                mUserLogo = BitmapUtils.getImage(FileUtils.getShopPic(type.key), false);
            }
        }else if (FieldKeyNew.shopLogo.key.equals(type.key)){
            path = LoginCtrl.getInstance().getUserModel().getShopLogo();
            if (!TextUtils.isEmpty(path)) {
                mUserLogo = BitmapUtils.getImage(FileUtils.getShopPic(type.key), false);
            }
        }

        if (mUserLogo == null) {
            // 默认logo缩放后转成二值化
            TypedValue typedValue = new TypedValue();
            // The stream is opened only so that openRawResource fills typedValue with the
            // resource's density; nothing is read from it.
            try (InputStream logoStream = context.getResources().openRawResource(R.mipmap.ic_launcher_logo, typedValue)) {
                XLog.d("default logo density=" + typedValue.density);
            } catch (IOException e) {
                XLog.d("getLogoImage close error", e);
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Decoding with inTargetDensity equal to the resource's own density stops
            // BitmapFactory from rescaling for the screen, so scaleBitmap starts from the file's
            // native pixels.
            opts.inTargetDensity = typedValue.density;
            Bitmap defLogo = scaleBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.ic_launcher_logo, opts),(int) (fontSize * fontScale));
            return convertToBlackAndWhite(defLogo);
        }

        mUserLogo = scaleBitmap(mUserLogo,(int) (fontSize * fontScale));
        return mUserLogo;
    }

    /**
     * Square input is scaled through a matrix. Other input is first centre-cropped to its shorter
     * side and then scaled. A 300 × 200 image is cropped at x = 50, y = 0 to 200 × 200, then
     * resized to newSize × newSize.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == height){
            float scale = (float) newSize / Math.min(  width,height);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            matrix.reset();
            return bitmap2;
        }

        int x = (width - Math.min(  width,height))/2;
        int y = (height - Math.min(  width,height))/2;
        int min =Math.min(  width,height);
        Bitmap bitmap2 =  Bitmap.createBitmap(bitmap, x, y, min, min);

        return  Bitmap.createScaledBitmap(bitmap2,newSize,newSize,true);
    }

    /**
     * 旋转bitmap
     *
     * @param bitmap  原图
     * @param degrees 旋转角度
     * @return 旋转后图片
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering is on, and for angles that are not multiples of 180 the returned bitmap swaps
        // or grows its width and height to hold the rotated image.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 释放Bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            // System.gc is only a hint to the runtime; recycle is what frees the pixel memory.
            System.gc();
        }
    }


    public static TicketTextSize getTextSize(PrintFieldNew field){
        // A null or hidden field yields HIDE, so callers can test one value instead of checking
        // visibility separately.
        if (field != null&&field.show){
            return getTextSize(field.textSize);
        }
        return TicketTextSize.HIDE;
    }

    public static TicketTextSize getTextSize(String textSize) {
        TicketTextSize fontSize = TicketTextSize.FONT_SIZE_NORMAL;
        // "02" to "05" map to the larger or stretched sizes. "01", any other code and the default
        // start value all give FONT_SIZE_NORMAL; textSize must not be null.
        switch (textSize) {
            case "03":
                fontSize = TicketTextSize.FONT_SIZE_MAX_BIG;
                break;
            case "02":
                fontSize = TicketTextSize.FONT_SIZE_BIG;
                break;
            case "05":
                fontSize = TicketTextSize.FONT_SIZE_HEIGHT_X1;
                break;
            case "04":
                fontSize = TicketTextSize.FONT_SIZE_WIDTH_X1;
                break;
            default:
                break;
        }
        return fontSize;
    }

    /**
     * 计算ean13码校验位
     */
    public static boolean checkEan13(String barcode) {

        int len;
        if ((len = barcode.length()) == 0) {
            return false;
        }

        int oddSum = 0, evenSum = 0;
        int num = 0;
        // Walks from the second-to-last character leftwards in steps of two, and these digits
        // count three times. The second loop starts at the last character and counts those digits
        // once. For "17", the sum is 1 × 3 + 7 = 10, which is valid. Any non-digit or an empty
        // string gives false; the length is not checked to be 13.
        for (int i = len - 2; i >= 0; i -= 2) {
            num = barcode.charAt(i) - '0';
            if (num < 0 || num > 9) {
                return false;
            }

            evenSum += num;
        }

        evenSum *= 3;

        for (int i = len - 1; i >= 0; i -= 2) {

            num = barcode.charAt(i) - '0';
            if (num < 0 || num > 9) {
                return false;
            }

            oddSum += num;
        }

        return ((oddSum + evenSum) % 10) == 0;
    }

    public static void handlePrintLine(PrintFieldNew teamPrintField){
        // Starts at index 1, so the first child of a team keeps its blank-line and separator
        // counts. Every later child has both top and bottom counts zeroed, which stops spacing
        // from repeating inside a group.
        for (int i = 1; i < teamPrintField.teamChildList.size(); i++) {
            PrintFieldNew printField = teamPrintField.teamChildList.get(i);
            printField.emptyLineCount = 0;
            printField.rowLineCount = 0;

            printField.emptyBottomLineCount = 0;
            printField.rowBottomLineCount = 0;
        }
    }

    /**
     * 按字号样式换算数值
     */
    public static int getTextSizeByStyle(String textSize, int realDoubleVal) {
        int fontSize;
        // An empty code gives 0, "02" gives 1.5 times (15 becomes 22 after truncation), "03"
        // doubles, and any other code keeps realDoubleVal.
        switch (textSize) {
            case "":
                fontSize = 0;
                break;
            case "02":
                fontSize = (int) (realDoubleVal * 1.5);
                break;
            case "03":
                fontSize = realDoubleVal * 2;
                break;
            default:
                fontSize = realDoubleVal;
                break;
        }
        return fontSize;
    }

    /**
     * Null and empty names are returned unchanged. Otherwise every middle dot '·' becomes a
     * period.
     */
    public static String handleSpecialName(String goodsName) {
        String returnName = goodsName;//准备返回的结果
        if (!TextUtils.isEmpty(goodsName)) {
            // 去掉特殊符号,使用点替换（.）
            char specialChar = '·';
            String charStr = String.valueOf(specialChar);
            if (goodsName.contains(charStr)) {
                returnName = goodsName.replace(charStr, ".");

            }
        }
        return returnName;
    }

    //从List<PrintFieldExtra> fieldExtraList里面取值
    public static boolean getExtraCheckValue(PrintFieldNew field, FieldExtraKey key){
        // Only the first extra whose key matches counts. A value type other than 0 for that key,
        // or a failed Boolean cast caught below, yields false instead of looking further.
        if (field.fieldExtraList.isEmpty()) return false;
        try {
            for (PrintFieldExtra fieldExtra : field.fieldExtraList) {
                if (fieldExtra.getFieldExtraKey().equals(key)){
                    if (fieldExtra.getValueType()== 0){
                        return  (Boolean)fieldExtra.getValue();
                    }
                    return false;
                }
            }
        }catch (Exception e){
            Log.d("parseValue", "getExtraCheckValue:"+e);
        }
        return false;
    }

    /**
     * Works like getExtraCheckValue with value type 1 read as Integer. A mismatched type, a bad
     * cast or a missing key all give 0.
     */
    public static int getExtraNumValue(PrintFieldNew field, FieldExtraKey key){
        if (field.fieldExtraList.isEmpty()) return 0;
        try {
            for (PrintFieldExtra fieldExtra : field.fieldExtraList) {
                if (fieldExtra.getFieldExtraKey().equals(key)){
                    if (1 == (fieldExtra.getValueType())){
                        return  (Integer) fieldExtra.getValue();
                    }
                    return 0;
                }
            }
        }catch (Exception e){
            Log.d("parseValue", "getExtraNumValue:"+e);
        }
        return 0;
    }

    /**
     * Value type 2 is returned through toString. Any other type, a missing key or a caught
     * exception gives the empty string.
     */
    public static String getExtraTextValue(PrintFieldNew field, FieldExtraKey key){
        if (field.fieldExtraList.isEmpty()) return "";
       try {
           for (PrintFieldExtra fieldExtra : field.fieldExtraList) {
               if (fieldExtra.getFieldExtraKey().equals(key)){
                   if (2 == (fieldExtra.getValueType())){
                       return  fieldExtra.getValue().toString();
                   }
                   return "";
               }
           }
       }catch (Exception e){
           Log.d("parseValue", "getExtraTextValue:"+e);
       }
        return "";
    }

    /**
     * Html.fromHtml removes tags and decodes entities, so "<b>Hot</b> &amp; sour" prints as "Hot &
     * sour". If parsing throws, the raw text is printed.
     */
    public static  String parseGoodsDesc(String goodsDesc){
        if (TextUtils.isEmpty(goodsDesc)){
            return "";
        }
        String desc;
        try {
            Spanned htmlString = Html.fromHtml(goodsDesc);
            desc = htmlString.toString();
        } catch (Exception e) {
            desc = goodsDesc;
            Log.d("PrintUtils", "parseGoodsDesc: "+e);
        }

        return desc;
    }
    /**
     * Appends the R.string.tian text to a positive number. "3" and "3.0" both become 3 plus that
     * text, and "3.5" keeps its decimals. Zero or negative gives "". Text that does not parse is
     * returned unchanged. So is "3.", because reading the digit after its trailing dot throws and
     * the catch returns the input.
     */
    public static String parseGoodsShelfLife(String goodsShelfLife){
        if (TextUtils.isEmpty(goodsShelfLife)){
            return "";
        }
        try {
           double shelfLife = Double.parseDouble(goodsShelfLife);
            if (shelfLife <=0){
                return "";
            }
            if (goodsShelfLife.indexOf('.')<0){
                return ((int)shelfLife) + I18nUtils.getString(R.string.tian);
            }
            // Only the first decimal digit is checked, so "3.05" is also shortened to 3.
            if (goodsShelfLife.charAt(goodsShelfLife.indexOf('.')+1)== '0' ){
                return ((int)shelfLife) + I18nUtils.getString(R.string.tian);
            }
            return goodsShelfLife+I18nUtils.getString(R.string.tian);
        }catch (Exception e){
            Log.d("TAG", "parseGoodsShelfLife error: " + goodsShelfLife);
            return goodsShelfLife;
        }
    }

    //获取group字段的名字
    public static String getFieldGroupName(PrintFieldNew field){
        // The goods-name field is shown under the R.string.cai_pin_xin_xi group title; every other
        // field uses its own name.
        switch (field.fieldId) {
            case goodsName:
                return I18nUtils.getString(R.string.cai_pin_xin_xi);
            default:break;
        }
        return field.getFiledName();
    }

    public static Bitmap createTextBitmap(String text, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The size goes through textSpToPx on the printer dpi, so the text grows with trueDpi
        // while the bitmap stays at the requested width and height.
        paint.setTextSize(textSpToPx(15f)); // 设置字体大小
        paint.setColor(Color.RED); // 设置字体颜色

        // 计算文字宽度和高度
        float textWidth = paint.measureText(text);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // 创建bitmap和canvas
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE); // 设置背景颜色

        // 计算文字位置
        float textX = (width - textWidth) / 2;
        // (bottom + top) / 2 is the offset from the baseline to the middle of the glyph box.
        // Subtracting it centres the text vertically on a baseline-based drawText.
        float textY = (height - (fontMetrics.bottom + fontMetrics.top)) / 2;

        // 绘制文字
        canvas.drawText(text, textX, textY, paint);

        return bitmap;
    }

    /**
     * 清理扫码结果中的特殊字符序列 "\000026"
     * @param raw 原始扫码内容
     * @return 清理后的扫码结果，若原始数据为 null 或不以 "\000026" 开头则返回原值
     */
    public static String cleanScanResult(String raw) {
        if (raw == null) {
            return null;
        }
        // The Java literal is a backslash followed by the digits 000026. Once the prefix matches,
        // replace removes every occurrence in the string, not only the leading one.
        if (raw.startsWith("\\000026")) {
            return raw.replace("\\000026", "");
        }
        return raw;
    }

    //获取打印字段的名字。
    public static String getFieldRemark(PrintFieldNew field,BaseTemplateNew crtTemplate){
        // Prefers the string registered for this field key in FieldKeyStrEnum, in the template's
        // main locale. Fields without an entry fall back to their stored remark.
        FieldKeyStrEnum keyStrEnum = FieldKeyStrEnum.KeyStrData.fieldStrMap.get(field.key);
        if (keyStrEnum != null){
            return keyStrEnum.getStr(crtTemplate.getMainLocale());
        }
        return field.remark;
    }

    //获取teamTitle前缀内容。
    public static String getTeamPrefix(int columnNumber){
        // Columns 1 to 4 get a single-character marker, column 5 gets the localised
        // R.string.xu_hao text, and any other number gets no prefix.
        switch (columnNumber){
            case 1:
                return " ";
            case 2:
                return "+";
            case 3:
                return "-";
            case 4:
                return "*";
            case 5:
                return I18nUtils.getString(R.string.xu_hao);
            default:
                return "";
        }
    }

}
