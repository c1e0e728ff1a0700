/*
 * Decides whether a newer version exists by comparing the given version string with the installed
 * versionName number by number. If it does, it shows an update prompt whose confirm button opens
 * the download link with ACTION_VIEW. A forced update uses a single-button XPopup confirm; an
 * optional one uses DialogUtils' two-button message.
 */
package com.zendetor.job.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;

public class AppUpdateUtils {
    /** Offers the download when the config's version is newer than the installed one; a forced update offers no cancel and can't be closed by a touch outside. */
    public static void showUpdateDialog(FragmentActivity activity, String version, boolean forced, String downloadUrl) {
        // Returns without a dialog when the version is not newer: "2.3" against an installed
        // "2.3.0" compares as 0.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(version) || compare(version, installedVersion(activity)) <= 0) return;
        Runnable download = () -> {
            // With no link the confirm button only shows a toast.
            if (TextUtils.isEmpty(downloadUrl)) {
                ToastUtils.showShort("下载地址为空");
                return;
            }
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        };
        String msg = "发现新版本 " + version + "，是否立即更新？";
        if (forced) {
            new XPopup.Builder(activity).dismissOnTouchOutside(false)
                    .asConfirm("版本更新", msg, "", "立即更新", download::run, null, true).show();
        } else {
            DialogUtils.INSTANCE.showMessage(activity, "版本更新", msg, "立即更新", "以后再说", download::run);
        }
    }

    private static String installedVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown installed version compares as 0, so any real version counts as newer.
            return "";
        }
    }

    /** Compares dotted versions number by number: "1.10.0" > "1.9". */
    static int compare(String a, String b) {
        // b may be null because versionName can be null. Only the sign of the result matters,
        // since it is the difference of the first unequal parts.
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(x, i) - num(y, i);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        // A missing part counts as 0, so "1.2" equals "1.2.0".
        if (i >= parts.length) return 0;
        try {
            // Non-digits are stripped first, so "3b" reads as 3; an empty part or one too long for
            // an int reads as 0.
            return Integer.parseInt(parts[i].replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
