/*
 * Application start: loads the stored state into SystemConst first, then sets up the utility
 * library with this application.
 */
package com.zendetor.job;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.zendetor.job.base.SystemConst;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SystemConst.init(this);
        Utils.init(this);
    }
}
