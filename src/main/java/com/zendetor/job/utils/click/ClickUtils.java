package com.zendetor.job.utils.click;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Click listeners that drop a second tap within 500 ms. */
public class ClickUtils {
    private static final long INTERVAL = 500;
    private static long sLastClick = -INTERVAL;

    public interface OnAdapterItemClickListener {
        void onItemClick(AdapterItemClickBean bean);
    }

    private static boolean tooFast() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClick < INTERVAL) return true;
        sLastClick = now;
        return false;
    }

    public static void adapterItemClick(BaseQuickAdapter<?, ?> adapter, OnAdapterItemClickListener listener) {
        adapter.setOnItemClickListener((a, view, position) -> {
            if (!tooFast()) listener.onItemClick(new AdapterItemClickBean(a, position));
        });
    }

    public static void viewClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(v -> {
            if (!tooFast()) listener.onClick(v);
        });
    }
}
