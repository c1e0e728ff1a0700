// Stand-in for AMap search SDK PoiSearch: keyword and nearby search over the local list of places, answered on the main thread.
// As the SDK, a failed search answers a null result with its error code: 1804 without a network, 1901 with neither keyword nor bound.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (query == null) throw new AMapException("no query");
        this.context = context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The search runs at once on the calling thread, and only the callback is posted to the main
     * thread, while the SDK makes its request in the background.
     */
    public void searchPOIAsyn() {
        String[] here = LocalPlaces.location();
        double lat = bound != null ? bound.center.getLatitude() : Double.parseDouble(here[0]);
        double lng = bound != null ? bound.center.getLongitude() : Double.parseDouble(here[1]);
        ArrayList<PoiItem> pois = LocalPlaces.search(query.keyword, query.city, lat, lng, bound != null ? bound.radius : 0, query.pageSize);
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        int code = network == null || !network.isConnected() ? 1804 : bound == null && (query.keyword == null || query.keyword.trim().isEmpty()) ? 1901 : 1000;
        OnPoiSearchListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onPoiSearched(code == 1000 ? new PoiResult(pois) : null, code));
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        final String keyword, city;
        int pageSize = 20;

        /** type is not used: the local places have none. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * The extensions setting is ignored here; in the SDK it chooses between basic and full
         * place detail.
         */
        public void setExtensions(String extensions) {
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }
}
