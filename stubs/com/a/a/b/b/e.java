// Stand-in for the WeChat SDK's API. The WeChat app is not rebuilt: a reply is an intent that
// carries its result code in the extra EXTRA_RESULT_CODE.
package com.a.a.b.b;

import android.content.Intent;
import android.util.Log;

public class e {
    public static final String EXTRA_RESULT_CODE = "wechat_result_code";

    /** Registers the app id. */
    public boolean a(String appId) {
        Log.d("WeChat", "registered app id '" + appId + "'");
        return true;
    }

    /** Hands the reply in the intent to the handler; an intent without one reaches none. */
    public boolean a(Intent intent, f handler) {
        if (intent == null || !intent.hasExtra(EXTRA_RESULT_CODE)) {
            return false;
        }
        b resp = new b();
        resp.a = intent.getIntExtra(EXTRA_RESULT_CODE, 0);
        handler.a(resp);
        return true;
    }
}
