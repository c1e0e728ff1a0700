/*
 * Wraps an adapter's item listener or a view's click listener so that a tap within 500 ms of the
 * last accepted tap is dropped. Each wrapped listener keeps its own one-element array of the last
 * accepted time, which tooFast reads and updates, so separate views or adapters never throttle
 * each other.
 */
package com.zendetor.job.utils.click;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Click listeners that drop a second tap on the same list or view within 500 ms. */
public class ClickUtils {
    private static final long INTERVAL = 500;

    public interface OnAdapterItemClickListener {
        void onItemClick(AdapterItemClickBean bean);
    }

    /**
     * Only an accepted tap updates last[0], so the gap is measured from the last accepted tap:
     * taps at 0, 400 and 700 ms run the first and third.
     */
    private static boolean tooFast(long[] last) {
        long now = SystemClock.elapsedRealtime();
        if (now - last[0] < INTERVAL) return true;
        last[0] = now;
        return false;
    }

    public static void adapterItemClick(BaseQuickAdapter<?, ?> adapter, OnAdapterItemClickListener listener) {
        // Half of Long.MIN_VALUE lets the first tap pass, because now minus it is far above 500
        // yet cannot overflow.
        long[] last = {Long.MIN_VALUE / 2};
        adapter.setOnItemClickListener((a, view, position) -> {
            if (!tooFast(last)) listener.onItemClick(new AdapterItemClickBean(a, position));
        });
    }

    public static void viewClick(View view, View.OnClickListener listener) {
        long[] last = {Long.MIN_VALUE / 2};
        view.setOnClickListener(v -> {
            if (!tooFast(last)) listener.onClick(v);
        });
    }
}
