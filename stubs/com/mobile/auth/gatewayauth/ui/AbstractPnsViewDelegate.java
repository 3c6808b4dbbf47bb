// Stand-in for Aliyun one-click login's AbstractPnsViewDelegate (Aliyun number-auth SDK, not served):
// binds the app's own views added to the auth page.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
