// Stand-in for the WeChat SDK's API factory.
package com.a.a.b.b;

import android.content.Context;

public class m {
    public static e a(Context context, String appId) {
        return a(context, appId, false);
    }

    public static e a(Context context, String appId, boolean checkSignature) {
        return new e();
    }
}
