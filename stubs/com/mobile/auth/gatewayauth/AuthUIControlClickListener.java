// Stand-in for Aliyun one-click login's AuthUIControlClickListener (Aliyun number-auth SDK, not served): clicks on the auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
