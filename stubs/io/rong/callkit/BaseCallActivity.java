// Stand-in for RongCloud CallKit's BaseCallActivity (RongCloud SDK, not served; no call engine here): the base of call screens.
package io.rong.callkit;

import android.app.Activity;

public class BaseCallActivity extends Activity {
}
