/*
 * Receives a WeChat SDK callback and shows the outcome as a toast. On success it also raises the
 * credit kept in AppData. onCreate hands the launching intent to the SDK, which calls onResp with
 * this activity as handler, and onResp then closes the activity.
 */
package rentafen.huajun.learn.thing.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rentafen.huajun.learn.thing.AppData;
import rentafen.huajun.learn.thing.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
		@Override
		public void onReq(BaseReq req) {
			
		}

		@Override
		public void onResp(BaseResp resp) {
			// The default branch covers every other code, so this 0 is always replaced before use.
			int result = 0;
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = R.string.errcode_success;
				
				// Reads and writes the shared singleton; a credit of 30 becomes 42.
				int credit = AppData.getInstance().getCredit() + 12;//成功后积分加12分
				AppData.getInstance().setCredit(credit);
				break;
				
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = R.string.errcode_cancel;
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = R.string.errcode_deny;
				break;
			default:
				result = R.string.errcode_unknown;
				break;
			}
			
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			// The toast is already queued, so it stays visible after the activity closes.
			finish();
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			api = WXAPIFactory.createWXAPI(this, "", false);
			api.handleIntent(getIntent(), this);
		}
}
