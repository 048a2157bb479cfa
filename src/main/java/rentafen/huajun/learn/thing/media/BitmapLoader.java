/*
 * Decodes an image stored in the app's assets into a Bitmap and closes the asset stream
 * afterwards.
 */
package rentafen.huajun.learn.thing.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
    public static Bitmap loadBitmap(Context context, String path) {
        Bitmap map = null;
        InputStream is = null;
        try {
            try {
                is = context.getAssets().open(path);
                map = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            // The null check covers the case where open threw before is was assigned.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }
}
