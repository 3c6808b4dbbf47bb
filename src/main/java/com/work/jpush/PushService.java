/*
 * Subclasses the JPush common service without adding or overriding anything.
 */
package com.work.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
