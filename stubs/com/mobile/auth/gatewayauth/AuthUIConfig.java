// Stand-in for Aliyun one-click login's AuthUIConfig (Aliyun number-auth SDK, not served): how the
// auth page looks. The stand-in page uses the texts, colours and privacy links; the other setters
// only placed things on the real page and are accepted as they are.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

public class AuthUIConfig {
    final String navText;
    final int navColor;
    final int navTextColor;
    final boolean navReturnHidden;
    final String sloganText;
    final int numberColor;
    final int numberSizeDp;
    final String logBtnText;
    final int logBtnTextColor;
    final Drawable logBtnBackground;
    final boolean logBtnToastHidden;
    final String privacyPrefix;
    final String privacySuffix;
    final int screenOrientation;
    final String privacyOneName, privacyOneUrl, privacyTwoName, privacyTwoUrl;

    private AuthUIConfig(Builder b) {
        navText = b.navText;
        navColor = b.navColor;
        navTextColor = b.navTextColor;
        navReturnHidden = b.navReturnHidden;
        sloganText = b.sloganText;
        numberColor = b.numberColor;
        numberSizeDp = b.numberSizeDp;
        logBtnText = b.logBtnText;
        logBtnTextColor = b.logBtnTextColor;
        logBtnBackground = b.logBtnBackground;
        logBtnToastHidden = b.logBtnToastHidden;
        privacyPrefix = b.privacyPrefix;
        privacySuffix = b.privacySuffix;
        screenOrientation = b.screenOrientation;
        privacyOneName = b.privacyOneName;
        privacyOneUrl = b.privacyOneUrl;
        privacyTwoName = b.privacyTwoName;
        privacyTwoUrl = b.privacyTwoUrl;
    }

    public static class Builder {
        private String navText = "";
        private int navColor = 0xFF3F51B5;
        private int navTextColor = 0xFFFFFFFF;
        private boolean navReturnHidden;
        private String sloganText = "";
        private int numberColor = 0xFF000000;
        private int numberSizeDp = 24;
        private String logBtnText = "本机号码一键登录";
        private int logBtnTextColor = 0xFFFFFFFF;
        private Drawable logBtnBackground;
        private boolean logBtnToastHidden;
        private String privacyPrefix = "《";
        private String privacySuffix = "》";
        private int screenOrientation = -1;
        private String privacyOneName, privacyOneUrl, privacyTwoName, privacyTwoUrl;

        public Builder setNavText(String navText) {
            this.navText = navText;
            return this;
        }

        public Builder setNavColor(int navColor) {
            this.navColor = navColor;
            return this;
        }

        public Builder setNavTextColor(int navTextColor) {
            this.navTextColor = navTextColor;
            return this;
        }

        public Builder setNavReturnHidden(boolean navReturnHidden) {
            this.navReturnHidden = navReturnHidden;
            return this;
        }

        public Builder setSloganText(String sloganText) {
            this.sloganText = sloganText;
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            this.numberColor = numberColor;
            return this;
        }

        public Builder setNumberSizeDp(int numberSizeDp) {
            this.numberSizeDp = numberSizeDp;
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            this.logBtnText = logBtnText;
            return this;
        }

        public Builder setLogBtnTextColor(int logBtnTextColor) {
            this.logBtnTextColor = logBtnTextColor;
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable logBtnBackground) {
            this.logBtnBackground = logBtnBackground;
            return this;
        }

        public Builder setLogBtnToastHidden(boolean logBtnToastHidden) {
            this.logBtnToastHidden = logBtnToastHidden;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String privacyPrefix) {
            this.privacyPrefix = privacyPrefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String privacySuffix) {
            this.privacySuffix = privacySuffix;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            privacyOneName = name;
            privacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            privacyTwoName = name;
            privacyTwoUrl = url;
            return this;
        }

        /**
         * Both colours are ignored; in the SDK they colour the privacy text and its links.
         */
        public Builder setAppPrivacyColor(int baseColor, int clickableColor) {
            return this;
        }

        /**
         * The argument is ignored; in the SDK it hides the switch-account entry.
         */
        public Builder setSwitchAccHidden(boolean hidden) {
            return this;
        }

        /**
         * This and the other status bar setters, including setLightColor, are ignored; the SDK
         * applies them to the bars of the auth page and its privacy web pages.
         */
        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setWebViewStatusBarColor(int color) {
            return this;
        }

        /**
         * The web page navigation colour, text colour and text size are ignored; the SDK uses them
         * on the privacy pages it opens.
         */
        public Builder setWebNavColor(int color) {
            return this;
        }

        public Builder setWebNavTextColor(int color) {
            return this;
        }

        public Builder setLightColor(boolean light) {
            return this;
        }

        /**
         * The navigation, button and privacy text sizes are ignored; only setNumberSizeDp is kept.
         */
        public Builder setNavTextSize(int size) {
            return this;
        }

        public Builder setWebNavTextSizeDp(int size) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnTextSizeDp(int size) {
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int margin) {
            return this;
        }

        public Builder setPrivacyTextSizeDp(int size) {
            return this;
        }

        public Builder setWebNavReturnImgDrawable(Drawable drawable) {
            return this;
        }

        /**
         * The path is ignored, so only setLogBtnBackgroundDrawable gives the button a background;
         * in the SDK this names a drawable for it.
         */
        public Builder setLogBtnBackgroundPath(String path) {
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
