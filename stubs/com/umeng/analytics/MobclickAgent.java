// Stand-in for the analytics SDK's agent: nothing is collected, the mode is only logged.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "setPageCollectionMode " + mode);
    }
}
