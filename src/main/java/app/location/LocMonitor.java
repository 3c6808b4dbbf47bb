/*
 * Coordinates a location collector, a result processor and a TraceSyncer, guarding each start and
 * stop with the static flags in MonitorState and reporting to an optional LogListener. startSync
 * must run before startRecord, which hands the syncer's location listener to the collector.
 * uploadTrace stops both, and the processor's listener calls it itself when a result code requires
 * a stop. Option changes reach the processor and syncer through updateOption.
 */
package app.location;

import android.content.Context;

public final class LocMonitor {
    private Context context;
    private LocationProcessor processor;
    private LocationCollector collector;
    private MonitorOption option = null;
    private TraceSyncer syncer = null;
    /**
     * Relays syncer events to callback, read on each call so setListener takes effect at once; a
     * null callback drops the event.
     */
    private TraceSyncer.SyncListener syncListener = new TraceSyncer.SyncListener() {
        @Override
        public final void onInfo(int code, String msg) {
            if (LocMonitor.this.callback != null) {
                LocMonitor.this.callback.onInfo(code, msg);
            }
        }

        @Override
        public final void onDebug(int code, String msg) {
            if (LocMonitor.this.callback != null) {
                LocMonitor.this.callback.onDebug(code, msg);
            }
        }

        @Override
        public final void onWarn(int code, String msg) {
            if (LocMonitor.this.callback != null) {
                LocMonitor.this.callback.onWarn(code, msg);
            }
        }

        @Override
        public final void onError(int code, String msg) {
            if (LocMonitor.this.callback != null) {
                LocMonitor.this.callback.onError(code, msg);
            }
        }

        @Override
        public final void onUnmappedCode(int code, String msg) {
            // Codes without a public meaning are translated by CodeMapper and surface as debug
            // messages.
            int mapped = errorcodes.CodeMapper.toPublicCode(code);
            if (LocMonitor.this.callback != null) {
                LocMonitor.this.callback.onDebug(mapped, msg);
            }
        }
    };
    private MonitorApi.LogListener callback;
    /**
     * Failed results are dropped. A successful code that requiresStop stops location and sync
     * through uploadTrace(true) before the warning is sent; ignored codes stay silent and the rest
     * go out as info.
     */
    private LocationProcessor.ResultListener locListener = new LocationProcessor.ResultListener() {
        @Override
        public final void onResult(boolean success, int code, String msg) {
            if (LocMonitor.this.syncListener == null) {
                return;
            }
            if (success) {
                boolean isGeofence = ResultCodes.requiresStop(code);
                if (isGeofence) {
                    LocMonitor.this.uploadTrace(true);
                    LocMonitor.this.syncListener.onWarn(code, msg);
                    return;
                }
                boolean isTrackOnly = ResultCodes.isIgnored(code);
                if (!isTrackOnly) {
                    LocMonitor.this.syncListener.onInfo(code, msg);
                }
            }
        }
    };

    /**
     * option is checked with Checks.notNull, and the modules are built here, so collector,
     * processor and syncer exist before any other method runs.
     */
    public LocMonitor(Context context, MonitorOption option, MonitorApi.LogListener callback) throws Exception {
        Checks.notNull(option, "{@LocMonitorCore #startMonitor localOption should not be null");
        this.option = option;
        this.context = context;
        this.callback = callback;
        this.initModules();
    }

    /**
     * With onlyStop true the running check is skipped and everything is stopped. With false, an
     * idle collector reports 2012 (collection not started) and nothing changes. The flag is
     * cleared before the collector and syncer stop.
     */
    private void switchLocation(boolean onlyStop) {
        boolean isLocationRunning = MonitorState.isLocationRunning();
        if (!isLocationRunning && !onlyStop) {
            if (this.callback != null) {
                this.callback.onError(2012, "定位采集 未启动");
            }
            return;
        }
        MonitorState.onLocationStopped();
        this.collector.stop();
        this.syncer.stopLocation(onlyStop);
    }

    private void initModules() {
        this.collector = new LocationCollectorImpl();
        this.processor = new LocationProcessorImpl(this.context, this.option, this.locListener);
        this.syncer = new TraceSyncer(this.option, this.processor, this.syncListener);
    }

    public final void startSync() {
        boolean isSyncRunning = MonitorState.isSyncRunning();
        // A second start reports 2007 (sync already started) as info and leaves the running syncer
        // alone.
        if (isSyncRunning) {
            if (this.callback != null) {
                this.callback.onInfo(2007, "轨迹同步 已经启动");
            }
            return;
        }
        MonitorState.onSyncStarted();
        this.syncer.start(this.context);
    }

    public final void setInterval(long intervalSec) {
        if (this.option == null) {
            return;
        }
        this.option.setCustomId("");
        this.option.setInterval(intervalSec);
        this.updateOption(this.option);
    }

    public final void updateOption(MonitorOption newOption) {
        if (newOption == null) {
            return;
        }
        this.option = newOption;
        if (this.processor != null) {
            this.processor.updateOption(this.option);
        }
        if (this.syncer != null) {
            this.syncer.updateOption(this.option);
        }
    }

    /**
     * Interval and custom ID exclude each other: this zeroes the interval and setInterval clears
     * the ID. E.g. setCustomId("abc") makes getTraceId() return "abc"; a later setInterval(30)
     * makes it return "".
     */
    public final void setCustomId(String customId) {
        if (this.option == null) {
            return;
        }
        this.option.setInterval(0);
        this.option.setCustomId(customId);
        this.updateOption(this.option);
    }

    /**
     * ignoreSync true forces the stop even when MonitorState shows sync idle; otherwise an idle
     * sync gets warning 2008. Location stops first, then the syncer, then the sync flag.
     */
    public final void uploadTrace(boolean ignoreSync) {
        if (ignoreSync || MonitorState.isSyncRunning()) {
            this.switchLocation(true);
            this.syncer.stop(ignoreSync);
            MonitorState.onSyncStopped();
            return;
        }
        if (this.callback != null) {
            this.callback.onWarn(2008, "轨迹同步 未启动 ");
        }
    }

    /**
     * Both preconditions report as debug: 2008 when sync is not running, 2009 when collection
     * already runs. SdkEnv.prepare runs before the collector starts.
     */
    public final void startRecord() {
        boolean isSyncRunning = MonitorState.isSyncRunning();
        if (!isSyncRunning) {
            if (this.callback != null) {
                this.callback.onDebug(2008, "轨迹同步 未启动 ");
            }
            return;
        }

        boolean isLocationRunning = MonitorState.isLocationRunning();
        if (isLocationRunning) {
            if (this.callback != null) {
                this.callback.onDebug(2009, "定位采集 已经启动");
            }
            return;
        }

        MonitorState.onLocationStarted();
        SdkEnv.prepare();
        this.collector.start(this.context, this.option.getCollectConfig(), this.syncer.getLocationListener());
        this.syncer.onLocationStarted();
    }

    public final long getLocationTime() {
        if (this.option == null) {
            return -1;
        }
        return this.option.getInterval();
    }

    public final String getTraceId() {
        if (this.option == null) {
            return "";
        }
        long time = this.getLocationTime();
        if (time > 0L) {
            return "";
        }
        return this.option.getCustomId();
    }

    public final void setListener(MonitorApi.LogListener listener) {
        this.callback = listener;
    }

    public final void setEventHandler(MonitorApi.KeySupplier handler) {
        this.syncer.setEventHandler(handler);
    }

    public final void stopLocation() {
        this.switchLocation(false);
    }
}
