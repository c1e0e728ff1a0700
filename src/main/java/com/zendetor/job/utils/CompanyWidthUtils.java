package com.zendetor.job.utils;

import android.content.Context;

public class CompanyWidthUtils {
    /** Room left for the company name in a job card: screen width less the card padding and the badges beside it. */
    public static int getMaxWidth(Context context, int... badgeWidths) {
        int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 80);
        for (int w : badgeWidths) width -= w;
        // Never below 60dp. At density 3 on a 1080px screen, 1080 - 240 = 840px, less the badges,
        // with a floor of 180px.
        return Math.max(width, DensityUtil.dp2px(context, 60));
    }
}
