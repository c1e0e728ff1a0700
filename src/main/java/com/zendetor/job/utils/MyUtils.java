/*
 * Small helpers used across screens: dialling through CallPhoneUtils, queueing a file with the
 * system DownloadManager, price and duration-unit text, and hiding the keyboard. It also parses
 * colours with a grey fallback, which MyThemeUtils uses for the configured theme colour.
 */
package com.zendetor.job.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.ToastUtils;

import java.math.BigDecimal;

public class MyUtils {
    public static void callPhone(Context context, String phone) {
        CallPhoneUtils.callDial(context, phone);
    }

    /** Hands the file to the system download manager; it lands in Downloads under the given name. */
    public static void downloadFile(Activity activity, String url, String tips, String name) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("下载地址为空");
            return;
        }
        // With no name given, both the title and the target file fall back to the URL's last path
        // segment. The system notification stays after the download completes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(TextUtils.isEmpty(name) ? Uri.parse(url).getLastPathSegment() : name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, TextUtils.isEmpty(name) ? Uri.parse(url).getLastPathSegment() : name);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The toast only reports that the request was queued; the download runs later in the
        // system service.
        ToastUtils.showShort(tips);
    }

    /** 199.0 -> ¥199, 9.9 -> ¥9.9 */
    public static String formatPrice(double price) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 9.9 stays 9.9.
        // toPlainString avoids exponent form after stripping zeros, so 1000.0 gives 1000, not
        // 1E+3.
        return "¥" + BigDecimal.valueOf(price).stripTrailingZeros().toPlainString();
    }

    /** Unit of a meal's duration by its mode. */
    public static String getDateUnit(String mode) {
        if (mode == null) return "";
        switch (mode) {
            case "day":
                return "天";
            case "week":
                return "周";
            case "month":
                return "个月";
            case "quarter":
                return "个季度";
            case "year":
                return "年";
            default:
                return "";
        }
    }

    public static void hideSoftKeyboard(View view, Context context) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Colour text such as "#FF6000"; empty or malformed text gives grey. */
    public static int parseColor(String color) {
        try {
            // A null string throws NullPointerException at trim, which is also a RuntimeException,
            // so it too returns grey.
            return Color.parseColor(color.trim());
        } catch (RuntimeException e) {
            return Color.parseColor("#999999");
        }
    }
}
