// Stand-in for OPPO push's CompatibleDataMessageCallbackService (heytap push SDK, not served): the same for older OPPO phones.
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
