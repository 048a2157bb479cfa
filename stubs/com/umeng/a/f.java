// Stand-in for the Umeng analytics SDK's page and session calls: it only logs them.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class f {
    private static final String TAG = "Analytics";

    /** A page starts. */
    public static void a(String page) {
        Log.d(TAG, "page start " + page);
    }

    /** A page ends. */
    public static void b(String page) {
        Log.d(TAG, "page end " + page);
    }

    /** A screen pauses. */
    public static void a(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    /** A screen resumes. */
    public static void b(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }
}
