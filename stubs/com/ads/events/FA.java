/* Stand-in for the analytics events of the ad library: each event is written to the log. */
package com.ads.events;

import android.util.Log;

public class FA {

    public static void log(String event, String key, String value) {
        Log.i("FA", event + " " + key + "=" + value);
    }
}
