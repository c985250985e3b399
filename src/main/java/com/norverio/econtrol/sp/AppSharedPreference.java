/*
 * Static helpers that read and write string values in the application's private "info" preferences
 * file. Each getter takes a fallback that is returned when the key is absent. Each setter saves
 * with apply(), which updates memory at once but writes to disk asynchronously.
 */
package com.norverio.econtrol.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.norverio.econtrol.AppContext;

/**
 * App全局配置
 *
 */
public class AppSharedPreference {
    /**
     * The preferences object is looked up again on every call rather than kept, and
     * AppContext.getInstance() must not be null.
     */
    private static SharedPreferences getSp() {
        return AppContext.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    public static void putApkInfoString(String str) {
        getSp().edit().putString("apkName",str).apply();
    }

    public static String getApkInfoString(String str) {
        return getSp().getString("apkName",str);
    }

    public  static void putTimeStr(String str){getSp().edit().putString("timeMillis",str).apply();}
    public  static String getTimeStr(String str){return getSp().getString("timeMillis",str);}

    /**
     * Unlike the other pairs, this key comes from the caller, so it can collide with apkName,
     * timeMillis or SitNoticeInfo in the same file.
     */
    public  static void putBleName(String key,String str){getSp().edit().putString(key,str).apply();}
    public  static String getBleName(String key,String str){return getSp().getString(key,str);}

    public  static void putSitNoticeInfo(String str){getSp().edit().putString("SitNoticeInfo",str).apply();}
    public  static String getSitNoticeInfo(String str){return getSp().getString("SitNoticeInfo",str);}
}
