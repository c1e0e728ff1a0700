/*
 * Offers two ways to phone a contact. callDial opens the system dialer with the number filled in,
 * and call first shows a confirm dialog with the number and dials on confirm. Both show a toast
 * and stop when the number is empty.
 */
package com.zendetor.job.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class CallPhoneUtils {
    /** Opens the dialer with the number filled in. */
    public static void callDial(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("暂无联系电话");
            return;
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user still
        // presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks first, then dials. */
    public static void call(Activity activity, String title, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("暂无联系电话");
            return;
        }
        DialogUtils.INSTANCE.showMessage(activity, title, phone, "拨打", "取消", () -> callDial(activity, phone));
    }
}
