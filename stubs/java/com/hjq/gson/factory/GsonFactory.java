// Stand-in for GsonFactory (not served by Maven Central): one shared Gson.
package com.hjq.gson.factory;

import com.google.gson.Gson;

public class GsonFactory {
    /**
     * Plain Gson here; the real one tolerates wrongly typed JSON values.
     */
    private static final Gson GSON = new Gson();

    public static Gson getSingletonGson() {
        return GSON;
    }
}
