/*
 * Builds share replies the way the WeChat SDK sends them, delivers each one to WXEntryActivity and
 * checks the toast, that the screen finishes, and the credits AppData gains. Credits are measured
 * as a difference, so the count left by earlier calls does not matter.
 */
package rentafen.huajun.learn.thing.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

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

    /**
     * Sends a share reply as WeChat does, opens the screen with it, checks its toast and returns
     * the credits it added.
     */
    static int reply(int code, int toast) {
        int before = AppData.getInstance().getCredit();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        // The response goes into the bundle with the message token; send must return true, and the
        // intent it starts is taken from the application's shadow and built into the screen.
        resp.toBundle(args.bundle);
        Application app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        args.content = "weixin://sendresp";
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertEquals(screen.getString(toast), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        return AppData.getInstance().getCredit() - before;
    }

    @Test
    public void aSuccessfulShareAddsTwelveCredits() {
        // Only errCode 0 pays, 12 credits.
        assertEquals(12, reply(0, R.string.errcode_success));
    }

    @Test
    public void otherRepliesAddNone() {
        // Cancel (-2), deny (-4) and any other code, here 3, each get their own toast and add
        // nothing.
        assertEquals(0, reply(-2, R.string.errcode_cancel));
        assertEquals(0, reply(-4, R.string.errcode_deny));
        assertEquals(0, reply(3, R.string.errcode_unknown));
    }
}
