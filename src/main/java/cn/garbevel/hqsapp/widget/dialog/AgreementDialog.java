/*
 * Shows a non-cancelable consent dialog whose body text is built at construction from plain
 * strings and two tappable spans that open the user agreement and privacy pages in
 * XngWebViewActivity. The agree and refuse buttons each dismiss the dialog first and then call
 * whichever OnAgreementClickListener the caller set. The click lambdas read the listener fields at
 * click time, so the setters may be called any time before a button is pressed.
 */
package cn.garbevel.hqsapp.widget.dialog;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.storage.MmkvHelper;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.widget.NoUnderlineSpan;
import cn.garbevel.hqsapp.widget.XngWebViewActivity;
import cn.lanvabex.widget.dialog.BaseDialog;

public class AgreementDialog extends BaseDialog {
    public AgreementDialog(Context context) {
        super(context, 2131427875);
        setGravityCenter(true);
        this.context = context;
        initViews();
    }

    private void initViews() {
        agreeButton = rootView.findViewById(R.id.agree_bt);
        refuseButton = rootView.findViewById(R.id.refuse_bt);
        agreementText = rootView.findViewById(R.id.agreement_content_tv);
        // Back presses and outside touches are both disabled, so the dialog closes only through
        // the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        agreementText.append("您可通过阅读");
        SpannableString agreementLink = new SpannableString("《用户协议》");
        // The span covers offsets 0 to 6, which is all six characters of the bracketed title, so
        // the whole title is the tap target.
        agreementLink.setSpan(new NoUnderlineSpan() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onClick(View view) {
                // When the stored flag base_is_can_apply is false, a different agreement page is
                // opened than when it is true.
                if (!MmkvHelper.getBool("base_is_can_apply")){
                    XngWebViewActivity.start(context, "用户协议", "https://docs.example/agreement/hqs_user_review.html");
                }else {
                    XngWebViewActivity.start(context, "用户协议", "https://docs.example/agreement/hqs_user.html");
                }

            }
        }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString privacyLink = new SpannableString("《隐私政策》");
        privacyLink.setSpan(new NoUnderlineSpan() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onClick(View view) {
                XngWebViewActivity.start(context, "隐私保护", "https://docs.example/agreement/hqs_privacy.html");
            }
        }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append(agreementLink);
        agreementText.append("及");
        agreementText.append(privacyLink);
        agreementText.append("来了解详细信息。如您同意，请点击同意允许我们调用相关权限");
        // A transparent highlight stops the tapped link from showing a colored press background.
        agreementText.setHighlightColor(XngApplication.getInstance().getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod the TextView would not pass taps on to the spans' onClick.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // Returning true consumes long presses, so they trigger no default long-click handling on
        // the text.
        agreementText.setOnLongClickListener(view -> true);
        refuseButton.setOnClickListener(v -> {
            onDismiss();
            if (refuseListener != null) {
                refuseListener.onClick(v);
            }
        });

        agreeButton.setOnClickListener(v -> {
            onDismiss();
            if (agreeListener != null) {
                agreeListener.onClick(v);
            }
        });
    }


    /**
     * Callback for the agree and refuse buttons; it receives the button that was clicked.
     */
    public interface OnAgreementClickListener{
        void onClick(View view);
    }

    private Context context;
    private TextView agreementText;
    private Button refuseButton, agreeButton;

    private OnAgreementClickListener agreeListener, refuseListener;

    public void setAgreeListener(OnAgreementClickListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    public void setRefuseListener(OnAgreementClickListener refuseListener) {
        this.refuseListener = refuseListener;
    }
}
