/*
 * Stand-in for the WeChat app (the sign-in service behind the served WeChat open SDK; the app is not on this
 * host). The SDK sends its requests to package com.tencent.mm as intents; handle() answers one as WeChat does,
 * through the SDK's own channel into the caller's <package>.wxapi.WXEntryActivity. An authorise request
 * (SendAuth) is granted for the WeChat user signed in on this device (the setting wechat.openId) with an auth
 * code, which the app's server exchanges for that user (the backend stand-in's Accounts domain, openIdOf).
 * A mini program launch reaches WeChat through its provider (MiniPrograms): WeChat opens that mini program.
 */
package com.garrotix.stubs.wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class WeChatApp {
    public static final String PACKAGE = "com.tencent.mm";
    /** the WeChat user signed in on this device */
    public static final String PROP_OPEN_ID = "wechat.openId";
    private static final String CODE_PREFIX = "wxcode_";

    private WeChatApp() {
    }

    /** Answers an SDK request sent to WeChat; false when the intent is not one WeChat takes. */
    public static boolean handle(Context context, Intent request) {
        Bundle extras = request.getExtras();
        String caller = request.getStringExtra("_mmessage_appPackage");
        if (request.getComponent() == null || !PACKAGE.equals(request.getComponent().getPackageName()) || extras == null
                || caller == null || extras.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_SENDAUTH) {
            return false;
        }
        SendAuth.Req req = new SendAuth.Req(extras);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = req.transaction;
        resp.state = req.state;
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = CODE_PREFIX + Base64.getUrlEncoder().encodeToString(
                System.getProperty(PROP_OPEN_ID, "o-wechat-0001").getBytes(StandardCharsets.UTF_8));
        resp.lang = "zh_CN";
        resp.country = "CN";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = caller;
        args.bundle = answer;
        return MMessageActV2.send(context, args);
    }

    /** WeChat's provider for the SDK's calls (authority PROVIDER): a launch opens the mini program asked for. */
    public static final class MiniPrograms extends android.content.ContentProvider {
        /** the mini programs opened, each "original id path type", oldest first */
        public static final java.util.List<String> opened = new java.util.ArrayList<>();

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().equals("/launchWXMiniprogram") && args != null && args.length >= 4) {
                opened.add(args[1] + " " + args[2] + " " + args[3]);
                System.out.println("[WeChat] opens mini program " + opened.get(opened.size() - 1));
            }
            return null;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    public static final String PROVIDER = "com.tencent.mm.sdk.comm.provider";

    /** The WeChat user an auth code was issued for, or null for a code WeChat did not issue. */
    public static String openIdOf(String code) {
        if (code == null || !code.startsWith(CODE_PREFIX)) {
            return null;
        }
        try {
            return new String(Base64.getUrlDecoder().decode(code.substring(CODE_PREFIX.length())), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
