package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.CheckBox;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.wxapi.WXEntryActivity;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;

/**
 * WeChat on the device for the sign-in dialog (WeChatLoginDialog): installed so the OpenSDK finds
 * it, and its sign-in answer (SendAuth.Resp) handed to the app's WXEntryActivity as WeChat hands
 * it on a phone.
 */
public final class WeChat {

    public static void install(Application app) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    public static void answer(Application app, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
    }

    /** The agreement box set as given, then the WeChat button tapped. */
    public static void tapLogin(Dialog dialog, boolean agreed) {
        ((CheckBox) dialog.findViewById(R.id.agree_cb)).setChecked(agreed);
        dialog.findViewById(R.id.bt_login_wechat).performClick();
    }

    /** WeChat installed, the dialog's sign-in tapped, and WeChat answering with this code. */
    public static void signIn(Dialog dialog, String code) {
        Application app = (Application) dialog.getContext().getApplicationContext();
        install(app);
        tapLogin(dialog, true);
        answer(app, BaseResp.ErrCode.ERR_OK, code);
    }
}
