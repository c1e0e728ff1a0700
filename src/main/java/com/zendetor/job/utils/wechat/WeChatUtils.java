package com.zendetor.job.utils.wechat;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;

/** Stand-in for the WeChat SDK: no WeChat on this device, so the scanner can't be opened. */
public class WeChatUtils {
    public static void toWeChatScanDirect(FragmentActivity activity) {
        ToastUtils.showShort("未安装微信");
    }
}
