package com.talvatia.pay.ability.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64

import org.json.JSONObject

/**
 * 分享相关资源打包
 */
class ShareBundle {

    var type = 0 //分享类型

    var intentType:String = "*/*" //类型，文本 图片等

    var title:String = ""

    var summary:String = ""

    var targetUrl:String = ""//跳转路径

    var thumbUrl:String = ""

    var thumbImg: Bitmap? = null

    var bigImgUrl:String = ""

    var bigImg :Bitmap ? =null

    var appName :String = ""

    var miniProgramPath:String = "" //小程序路径

    var miniProgramUseName:String = "" //小程序原始id


    var channels :List<String>?=null

   var isTest:Boolean = false //是否是测试


    companion object{

        /**
         * 根据参数生成分享内容，不支持的类型返回null
         */
        fun generateShareBundle(args :JSONObject) :ShareBundle?{
            // A missing or non-integer "type" becomes -1, which is rejected unless shareList
            // itself contains -1.
            val type =args.optInt("type",-1)

            if(ShareType.shareList.contains(type)){
                val shareBun = ShareBundle()
                //分享类型
                shareBun.type = type

                val title = args.optString("title","")

                shareBun.title = title

                val des = args.optString("des","")

                shareBun.summary = des

                val link = args.optString("link","")
                shareBun.targetUrl= link

                // Only type 2 gets the fallback link; other types keep an empty targetUrl when
                // "link" is absent or empty.
                if (shareBun.type == 2){
                    if (TextUtils.isEmpty(shareBun.targetUrl)){
                        ///没有选定路径，使用默认地址
                        shareBun.targetUrl = "https://app.example"
                    }
                }

                //获取缩略图
                shareBun.thumbImg =  decodeShareBitmap(args,"thumbImg")

                shareBun.thumbUrl = args.optString("thumbUrl","")



                shareBun.bigImg = decodeShareBitmap(args,"bigImg")

                shareBun.miniProgramPath = args.optString("miniProgramPath","")

                //获取分享的小程序原始id
                shareBun.miniProgramUseName = args.optString("miniProgramId","")

                // The URL is read only when no bitmap decoded, so an absent or undecodable
                // "bigImg" falls back to "bigImgUrl", while a decoded image leaves bigImgUrl
                // empty.
                if (shareBun.bigImg == null){
                    shareBun.bigImgUrl = args.optString("bigImgUrl","")
                }

                //分享app名称
                shareBun.appName = ""

                return shareBun
            }else{
                //不支持的类型
                return null
            }

        }

        /**
         * Returns null when the key is absent, when decoding throws, or when BitmapFactory cannot
         * decode the bytes. Only the exact PNG data-URI prefix is stripped; any other prefix stays
         * in the string passed to Base64.decode.
         */
        private fun decodeShareBitmap(args: JSONObject, t: String): Bitmap?{
            var thumbImage:Bitmap? = null
            if (args.has(t)){
                try{
                    //去掉图片数据前缀
                    val thumbStr:String = args.getString(t).replace("data:image/png;base64,", "")
                    //将字符串转换成byte数组
                    val bitmapArray = Base64.decode(thumbStr,Base64.DEFAULT)
                    //解析成bitmap对象
                    thumbImage = BitmapFactory.decodeByteArray(bitmapArray,0,bitmapArray.size)
                }catch (e:Exception){
                    // Errors such as invalid base64 (IllegalArgumentException) are logged and
                    // swallowed, so the caller just sees a null bitmap.
                    e.printStackTrace()
                }

            }
            return thumbImage
        }
    }


}
