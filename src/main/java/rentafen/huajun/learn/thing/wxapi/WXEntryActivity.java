package rentafen.huajun.learn.thing.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.a.a.b.b.a_2;
import com.a.a.b.b.b;
import com.a.a.b.b.e;
import com.a.a.b.b.f;
import com.a.a.b.b.m;

import rentafen.huajun.learn.thing.AppData;
import rentafen.huajun.learn.thing.R;

public class WXEntryActivity extends Activity implements f{
	
	private e api;
		@Override
		public void a(a_2 req) {
			
		}

		@Override
		public void a(b resp) {
			int result = 0;
			switch (resp.a) {
			case 0:
				result = R.string.errcode_success;
				
				int credit = AppData.getInstance().getCredit() + 12;//成功后积分加12分
				AppData.getInstance().setCredit(credit);
				break;
				
			case -2:
				result = R.string.errcode_cancel;
				break;
			case -4:
				result = R.string.errcode_deny;
				break;
			default:
				result = R.string.errcode_unknown;
				break;
			}
			
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			finish();
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			api = m.a(this, "", false);
			api.a(getIntent(), this);
		}
}
