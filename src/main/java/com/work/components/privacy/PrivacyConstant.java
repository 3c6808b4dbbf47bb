/*
 * Link targets placed in the privacy text; PrivacyDialog matches clicked links against them.
 */
package com.work.components.privacy;

public class PrivacyConstant {
    public static final String PRIVACY_NAME = "ZZYD_PRIVACY";
    public static final String TERMS_NAME = "ZZYD_AGREEMENT";
}
