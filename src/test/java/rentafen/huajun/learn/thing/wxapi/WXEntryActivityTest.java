package rentafen.huajun.learn.thing.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.a.a.b.b.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rentafen.huajun.learn.thing.AppData;
import rentafen.huajun.learn.thing.R;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** Opens the screen with a WeChat reply, checks its toast and returns the credits it added. */
    static int reply(int code, int toast) {
        int before = AppData.getInstance().getCredit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(e.EXTRA_RESULT_CODE, code);
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertEquals(screen.getString(toast), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        return AppData.getInstance().getCredit() - before;
    }

    @Test
    public void aSuccessfulShareAddsTwelveCredits() {
        assertEquals(12, reply(0, R.string.errcode_success));
    }

    @Test
    public void otherRepliesAddNone() {
        assertEquals(0, reply(-2, R.string.errcode_cancel));
        assertEquals(0, reply(-4, R.string.errcode_deny));
        assertEquals(0, reply(3, R.string.errcode_unknown));
    }
}
