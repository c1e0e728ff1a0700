/*
 * Checks for WeChat's package and shows a short toast when it is missing. Otherwise it starts
 * WeChat's launcher activity directly, with an extra asking it to open the scanner.
 */
package com.zendetor.job.utils.wechat;

import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

/** Opens WeChat's scanner when WeChat is installed. */
public class WeChatUtils {
    public static void toWeChatScanDirect(FragmentActivity activity) {
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.showShort("未安装微信");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        // NEW_TASK starts WeChat in its own task, and CLEAR_TOP brings an existing launcher screen
        // forward instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
