// Stand-in for the AMap location and POI services: the device position (a setting) and a small local list of places around it.
package com.amap.api.services.core;

import java.util.ArrayList;

public final class LocalPlaces {
    public static final String CITY = "杭州市", CITY_CODE = "0571";
    private static final String DEFAULT_LOCATION = "30.274100,120.155100,杭州市,西湖区文三路90号";
    private static final Object[][] PLACES = {
            {"创新大厦", "西湖区文三路88号", "330106", 30.274369, 120.155100},
            {"人才大厦A座", "西湖区文三路102号", "330106", 30.274100, 120.156036},
            {"文化路地铁站", "西湖区文化路口", "330106", 30.274864, 120.155984},
            {"市民服务中心", "西湖区学院路25号", "330106", 30.272842, 120.155100},
            {"星光广场", "西湖区文二路66号", "330106", 30.274100, 120.153228},
            {"人力资源市场", "西湖区教工路18号", "330106", 30.271854, 120.157596},
            {"科技园一期", "西湖区古墩路701号", "330106", 30.276795, 120.151563},
            {"人民医院", "西湖区学院路158号", "330106", 30.268710, 120.155100},
            {"第一中学", "西湖区文一路200号", "330106", 30.278771, 120.160717},
            {"中心公园", "西湖区天目山路300号", "330106", 30.267812, 120.149275},
            {"市图书馆", "拱墅区湖墅南路12号", "330105", 30.283981, 120.155100},
            {"湖滨商业街", "上城区湖滨路5号", "330102", 30.265117, 120.162381},
            {"体育中心", "拱墅区体育场路210号", "330105", 30.282185, 120.167582},
            {"汽车西站", "西湖区天目山路357号", "330106", 30.270507, 120.136897},
            {"滨江大道", "滨江区江南大道1号", "330108", 30.256134, 120.157180},
            {"会展中心", "拱墅区莫干山路99号", "330105", 30.292066, 120.145739},
            {"高新区管委会", "滨江区网商路699号", "330108", 30.253439, 120.147819},
            {"软件园", "滨江区长河路475号", "330108", 30.251642, 120.167582},
            {"大学城", "西湖区留和路318号", "330106", 30.284880, 120.129096},
            {"火车东站", "上城区天城路1号", "330102", 30.287575, 120.181104},
    };

    private LocalPlaces() {
    }

    /** System property amap.location "lat,lng[,city,address]", else the default; as {lat, lng, city, address}. */
    public static String[] location() {
        // The device position comes from a system property or the fixed default, not from
        // positioning hardware as in the AMap location service.
        String[] v = System.getProperty("amap.location", DEFAULT_LOCATION).split(",", 4);
        return new String[]{v[0].trim(), v[1].trim(), v.length > 2 ? v[2] : CITY, v.length > 3 ? v[3] : null};
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    private static PoiItem item(Object[] p, double lat, double lng) {
        double plat = (Double) p[3], plng = (Double) p[4];
        return new PoiItem(new LatLonPoint(plat, plng), (String) p[0], (String) p[1], (String) p[2], CITY_CODE,
                (int) Math.round(distance(lat, lng, plat, plng)));
    }

    public static PoiItem nearest(double lat, double lng) {
        PoiItem best = null;
        for (Object[] p : PLACES) {
            PoiItem i = item(p, lat, lng);
            if (best == null || i.getDistance() < best.getDistance()) best = i;
        }
        return best;
    }

    /**
     * Places whose name or address contains every blank-separated word of keyword (empty matches all), in the city
     * (name, city code or adcode; empty for any) and, with radius > 0, within radius metres of lat,lng, nearest first.
     */
    public static ArrayList<PoiItem> search(String keyword, String city, double lat, double lng, int radius, int size) {
        ArrayList<PoiItem> out = new ArrayList<>();
        String[] words = keyword == null ? new String[0] : keyword.trim().split("\\s+");
        for (Object[] p : PLACES) {
            PoiItem i = item(p, lat, lng);
            boolean ok = city == null || city.isEmpty() || city.equals(CITY_CODE) || city.equals(p[2]) || CITY.startsWith(city);
            for (String w : words) ok &= (i.getTitle() + i.getSnippet()).contains(w);
            if (ok && (radius <= 0 || i.getDistance() <= radius)) out.add(i);
        }
        if (radius > 0) out.sort((a, b) -> a.getDistance() - b.getDistance());
        return new ArrayList<>(out.subList(0, Math.min(size, out.size())));
    }
}
