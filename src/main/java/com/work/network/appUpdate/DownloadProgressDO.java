package com.work.network.appUpdate;

/**
 * The download's progress in KB, posted on the EventBus while the update downloads.
 */
public class DownloadProgressDO {
    private int current;
    private int total;
    private boolean uploading;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }
}
