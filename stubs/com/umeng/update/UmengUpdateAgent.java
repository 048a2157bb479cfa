// Stand-in for the Umeng update SDK: there is no update server, so it never finds an update.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    public static void update(Context context) {
        Log.d("UmengUpdateAgent", "no update found");
    }
}
