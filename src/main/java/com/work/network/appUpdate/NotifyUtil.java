package com.work.network.appUpdate;

/**
 * The download notification's helper: DownloadApplicationService keeps a field of this type and
 * builds its notification itself, so it has no members.
 */
public class NotifyUtil {
}
