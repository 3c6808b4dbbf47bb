// Stand-in for Aliyun one-click login's PhoneNumberAuthHelper (Aliyun number-auth SDK, not served;
// the carrier's number-auth gateway is a sign-in service that is not rebuilt). This device's number
// is the system property work.phone. getLoginToken shows a plain auth page (a full-screen dialog
// on the given Activity: title, masked number, login button, privacy check box and the app's own
// layout); with the box checked, the login button hands the listener a token for that number,
// "pnvs." + Base64url(number) (the app's server resolves it in getMobileByToken). Without a number
// the token request fails with code 600008. Results come on the main thread.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    /** The system property holding this device's phone number. */
    public static final String PHONE_PROPERTY = "work.phone";
    /** Prefix of the tokens this stand-in issues. */
    public static final String TOKEN_PREFIX = "pnvs.";

    static final String CODE_SUCCESS = "600000";
    static final String CODE_PAGE_SHOWN = "600001";
    static final String CODE_NO_MOBILE_NETWORK = "600008";
    static final String CODE_PAGE_FAILED = "600002";
    static final String CODE_USER_CANCEL = "700000";

    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig uiConfig = new AuthUIConfig.Builder().create();
    private Dialog page;

    private PhoneNumberAuthHelper() {
    }

    /**
     * The context argument is not used by this stub, while the SDK uses it to set itself up.
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /** The SDK key; the stand-in gateway needs none. */
    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** The stand-in page has no views added in code, only layouts. */
    public void removeAuthRegisterViewConfig() {
    }

    /** True when this device has a number to sign in with. */
    public boolean checkEnvAvailable() {
        return phoneNumber() != null;
    }

    /**
     * The timeout is ignored here, since the page and its token need no network wait; the SDK
     * bounds its carrier token request by this timeout.
     */
    public void getLoginToken(Context context, int timeoutMillis) {
        if (phoneNumber() == null) {
            tokenFailed(CODE_NO_MOBILE_NETWORK, "no mobile number on this device (" + PHONE_PROPERTY + ")");
            return;
        }
        if (!(context instanceof Activity)) {
            tokenFailed(CODE_PAGE_FAILED, "the auth page needs an Activity");
            return;
        }
        quitLoginPage();
        page = buildPage((Activity) context);
        page.show();
        tokenSuccess(result(CODE_PAGE_SHOWN, "auth page shown", null));
    }

    /** The stand-in page shows no loading indicator. */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
        if (page != null) {
            page.dismiss();
            page = null;
        }
    }

    private static String phoneNumber() {
        String number = System.getProperty(PHONE_PROPERTY);
        return number == null || number.trim().isEmpty() ? null : number.trim();
    }

    private Dialog buildPage(final Activity activity) {
        final AuthUIConfig c = uiConfig;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout nav = new LinearLayout(activity);
        nav.setBackgroundColor(c.navColor);
        nav.setGravity(Gravity.CENTER_VERTICAL);
        if (!c.navReturnHidden) {
            TextView back = text(activity, "〈", c.navTextColor, 20);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel(activity);
                }
            });
            nav.addView(back);
        }
        TextView title = text(activity, c.navText, c.navTextColor, 20);
        nav.addView(title, new LinearLayout.LayoutParams(0, dp(activity, 48), 1));
        root.addView(nav);

        String number = phoneNumber();
        TextView numberView = text(activity, mask(number), c.numberColor, c.numberSizeDp);
        root.addView(numberView);
        if (c.sloganText != null && !c.sloganText.trim().isEmpty()) {
            root.addView(text(activity, c.sloganText, 0xFF757575, 14));
        }

        final CheckBox privacy = new CheckBox(activity);
        privacy.setText("同意");
        Button login = new Button(activity);
        login.setText(c.logBtnText);
        login.setTextColor(c.logBtnTextColor);
        if (c.logBtnBackground != null) {
            login.setBackground(c.logBtnBackground);
        }
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiClick(activity, "700002", checked(privacy.isChecked()));
                if (privacy.isChecked()) {
                    String token = TOKEN_PREFIX + Base64.encodeToString(phoneNumber().getBytes(StandardCharsets.UTF_8),
                            Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    tokenSuccess(result(CODE_SUCCESS, "success", token));
                }
            }
        });
        root.addView(login);

        LinearLayout privacyRow = new LinearLayout(activity);
        privacyRow.setGravity(Gravity.CENTER_VERTICAL);
        privacy.setOnCheckedChangeListener((button, isChecked) -> uiClick(activity, "700003", checked(isChecked)));
        privacyRow.addView(privacy);
        addPrivacyLink(activity, privacyRow, c, c.privacyOneName, c.privacyOneUrl);
        addPrivacyLink(activity, privacyRow, c, c.privacyTwoName, c.privacyTwoUrl);
        root.addView(privacyRow);

        for (AuthRegisterXmlConfig xml : xmlConfigs) {
            View view = LayoutInflater.from(activity).inflate(xml.layoutId, root, false);
            root.addView(view);
            if (xml.delegate != null) {
                xml.delegate.setRootView(view);
                xml.delegate.onViewCreated(view);
            }
        }
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(true);
        dialog.setOnCancelListener(d -> cancel(activity));
        return dialog;
    }

    private void addPrivacyLink(final Activity activity, LinearLayout row, AuthUIConfig c, final String name, final String url) {
        if (name == null) {
            return;
        }
        String label = name.startsWith(c.privacyPrefix) ? name : c.privacyPrefix + name + c.privacySuffix;
        TextView link = text(activity, label, 0xFF2B8FF5, 14);
        link.setOnClickListener(v -> {
            try {
                uiClick(activity, "700004", new JSONObject().put("name", name).put("url", url).toString());
            } catch (JSONException ignored) {
                // put() of strings does not throw
            }
        });
        row.addView(link);
    }

    private void cancel(Activity activity) {
        uiClick(activity, CODE_USER_CANCEL, null);
        tokenFailed(CODE_USER_CANCEL, "user cancelled");
    }

    private void uiClick(Context context, String code, String json) {
        if (reporter.isLoggerEnable()) {
            Log.d("PhoneNumberAuthHelper", "ui click " + code + " " + json);
        }
        if (uiClickListener != null) {
            uiClickListener.onClick(code, context, json);
        }
    }

    private void tokenSuccess(final String json) {
        main.post(() -> {
            if (listener != null) {
                listener.onTokenSuccess(json);
            }
        });
    }

    private void tokenFailed(String code, String msg) {
        final String json = result(code, msg, null);
        main.post(() -> {
            if (listener != null) {
                listener.onTokenFailed(json);
            }
        });
    }

    private static String result(String code, String msg, String token) {
        try {
            JSONObject o = new JSONObject().put("code", code).put("msg", msg);
            if (token != null) {
                o.put("token", token);
            }
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String checked(boolean isChecked) {
        return "{\"isChecked\":" + isChecked + "}";
    }

    private static String mask(String number) {
        return number.length() < 7 ? number
                : number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    private static TextView text(Context context, String s, int color, int sizeDp) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        t.setGravity(Gravity.CENTER);
        int pad = dp(context, 8);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
