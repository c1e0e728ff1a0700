/*
 * Wraps one AMap POI search result with a select flag. The POI is fixed at construction, and only
 * the flag can change.
 */
package com.zendetor.job.bean;

import com.amap.api.services.core.PoiItem;

/** A POI search result row. */
public class MapSearchBean {
    private final PoiItem poiItem;
    private boolean select;

    public MapSearchBean(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public PoiItem getPoiItem() { return poiItem; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
