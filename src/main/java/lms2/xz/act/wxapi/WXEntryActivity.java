/*
 * Runs a WeChat OAuth login round trip inside a titleless activity. onCreate builds the SDK handle
 * and the presenter, then lets the SDK route any incoming intent to onReq or onResp. It sends a
 * userinfo auth request only when started with the "statr" extra; otherwise it closes at once. A
 * successful response passes its code to the presenter, which reports back through
 * getAccessTokenSuccess. That callback picks a target screen from the shared WXConfig.BIND_WX mode
 * and forwards the info and union id, while errors become toasts.
 */
package lms2.xz.act.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import lms2.xz.act.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, WXInfoContract.WXInfoView {
	private static final String TAG = "WXEntryActivity";
	private IWXAPI api;
	private WXInfoContract.WXInfoManager presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The presenter must exist before handleIntent runs, because a delivered success response
		// calls presenter.getOpenId.
		presenter = new WXInfoPresenter(this);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		try {
			// An intent carrying an SDK result is passed through this handler to onReq or onResp.
			// A NullPointerException from it is only printed, so the launch check below still
			// runs.
			api.handleIntent(getIntent(), this);
		} catch (NullPointerException e){
			e.printStackTrace();
		}
		// Only a launch with this extra starts a new auth request. Any other launch, such as the
		// SDK returning a result, closes the activity after handling it.
		if(getIntent().hasExtra("statr")){
			sendAuth();
		}else{
			finish();
		}
	}

	@Override
	public void onReq(BaseReq arg0) {
		Log.i("wx", "onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		int result;
		try{
			// The cast fails for responses that are not auth responses. Control then goes to the
			// catch block, which maps the same error codes but also finishes the activity.
			String code = ((SendAuth.Resp) resp).code;
			Log.i("wx_code", code);
			switch (resp.errCode) {
			case 0:
				// On success the activity stays open and finishes later in getAccessTokenSuccess,
				// once the presenter has exchanged the code.
				presenter.getOpenId(code);
				break;
			default:
				switch (resp.errCode) {
					case BaseResp.ErrCode.ERR_COMM:
						result = R.string.share_errcode_unknown;
						break;
					case BaseResp.ErrCode.ERR_USER_CANCEL:
						result = R.string.share_errcode_cancel;
						break;
					case BaseResp.ErrCode.ERR_AUTH_DENIED:
						result = R.string.share_errcode_deny;
						break;
					default:
						result = R.string.share_errcode_unknown;
						break;
				}
				showToast("" + this.getResources().getString(result));
				break;
			}
		} catch(Exception e){
			switch (resp.errCode){
				case BaseResp.ErrCode.ERR_COMM:
					result = R.string.share_errcode_unknown;
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					result = R.string.share_errcode_cancel;
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					result = R.string.share_errcode_deny;
					break;
				case BaseResp.ErrCode.ERR_OK:
					// ERR_OK maps to 0, so no toast is shown and the activity just finishes.
					result = 0;
					break;
				default:
					result = R.string.share_errcode_unknown;
					break;
			}
			if(result != 0)
				showToast("" + this.getResources().getString(result));
			this.finish();
		}
	}


	private void sendAuth() {
		SendAuth.Req req = new SendAuth.Req();
		// The snsapi_userinfo scope asks for the user's profile as well as the open id. WeChat
		// echoes the state value back in its response.
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_login";
		api.sendReq(req);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i("wx", "onNewIntent");
		// setIntent keeps getIntent in step with the latest delivery before the SDK parses it.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("back", true);
			// Back reports result code 179 with back=true to the caller, then closes the activity.
			setResult(179, intent);
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void getAccessTokenSuccess(String info, String unionId) {
		Log.i("wx", "获取微信基础数据成功");
		// BIND_WX is a shared mode flag. Each value from 0 to 4 picks a target screen by intent
		// action, and all of them get CLEAR_TOP and the same extras. Only mode 1 resets the flag
		// to 0 after use. Any other value starts nothing, and the activity just finishes.
		if(WXConfig.BIND_WX == 0){
			Intent intent = new Intent("lms2.xz.act.mvp.view.activity.account.LoginActivity");
			intent.putExtra("back", false);
			intent.putExtra("info", info);
			intent.putExtra("unionid", unionId);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if(WXConfig.BIND_WX == 1){
			Intent intent = new Intent("lms2.xz.act.mvp.view.activity.mine.BindWxActivity");
			intent.putExtra("back", false);
			intent.putExtra("info", info);
			intent.putExtra("unionid", unionId);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			WXConfig.BIND_WX = 0;
		} else if(WXConfig.BIND_WX == 2){
			Intent intent = new Intent("lms2.xz.act.app_v4.account.LoginActivity");
			intent.putExtra("back", false);
			intent.putExtra("info", info);
			intent.putExtra("unionid", unionId);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if(WXConfig.BIND_WX == 3){
			Intent intent = new Intent("lms2.xz.act.app_v4.account.AccountLoginActivityV4");
			intent.putExtra("back", false);
			intent.putExtra("info", info);
			intent.putExtra("unionid", unionId);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if(WXConfig.BIND_WX == 4){
			Intent intent = new Intent("lms2.xz.act.mvp.view.AccountAndSafeActivity");
			intent.putExtra("back", false);
			intent.putExtra("info", info);
			intent.putExtra("unionid", unionId);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}


}
