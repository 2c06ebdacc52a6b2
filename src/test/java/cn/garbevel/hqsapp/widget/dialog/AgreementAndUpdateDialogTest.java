package cn.garbevel.hqsapp.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.storage.MmkvHelper;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.widget.XngWebViewActivity;
import cn.talmevo.common.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import testing.TestState;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AgreementAndUpdateDialogTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestState.reset(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The url the agreement text's link number i opens. */
    private String linkUrl(AgreementDialog dialog, int i) {
        TextView text = dialog.findViewById(R.id.agreement_content_tv);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[i].onClick(text);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(XngWebViewActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringArrayExtra("paramter_key")[1];
    }

    @Test
    public void agreementMustBeAnsweredAndEachAnswerClosesIt() {
        List<String> answers = new ArrayList<>();
        AgreementDialog dialog = new AgreementDialog(activity);
        dialog.setAgreeListener(v -> answers.add("agree"));
        dialog.setRefuseListener(v -> answers.add("refuse"));
        dialog.showDialog();

        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agree_bt).performClick();
        assertFalse(dialog.isShowing());
        dialog.showDialog();
        dialog.findViewById(R.id.refuse_bt).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("agree", "refuse"), answers);
    }

    @Test
    public void agreementLinksOpenTheUserAgreementForTheModeAndThePrivacyPolicy() {
        AgreementDialog dialog = new AgreementDialog(activity);
        assertEquals("https://docs.example/agreement/hqs_user_review.html", linkUrl(dialog, 0));
        assertEquals("https://docs.example/agreement/hqs_privacy.html", linkUrl(dialog, 1));
        MmkvHelper.encodeValue("base_is_can_apply", true);
        assertEquals("https://docs.example/agreement/hqs_user.html", linkUrl(dialog, 0));
    }

    @Test
    public void updateShowsItsTextAndAForcedOneCannotBeClosed() {
        UpdateDialog dialog = new UpdateDialog(activity, "发现新版本", "修复了问题");
        boolean[] confirmed = new boolean[1];
        dialog.setConfirmListener(v -> confirmed[0] = true);
        dialog.setDismissable(false);
        dialog.showDialog();

        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals("修复了问题", ((TextView) dialog.findViewById(R.id.tv_update_message)).getText().toString());
        assertEquals("当前版本为1.0.2，建议更新~", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        dialog.onBackPressed();
        dialog.findViewById(R.id.iv_btn_close).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_update_confirm).performClick();
        assertTrue(confirmed[0]);

        dialog.setDismissable(true);
        dialog.findViewById(R.id.iv_btn_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
