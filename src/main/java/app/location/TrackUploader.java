/*
 * Uploads stored location records in batches. sync reads two record lists from the RecordStore,
 * each capped at the provider's batch size. When the network is connected it uploads each list;
 * otherwise it reports code 2016 and saves the first list as pending. Each upload keeps only
 * records that share the ids of the first usable record and sends them in one request. It then
 * reports the outcome through the UploadCallback and passes the ids the response confirms to a
 * callback supplied by the store.
 */
package app.location;

import android.content.Context;
import android.text.TextUtils;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class TrackUploader {

    private ConfigSource provider;
    private RecordStore store;
    private UploadApi.UploadCallback callback;

    public TrackUploader(ConfigSource provider, RecordStore store, UploadApi.UploadCallback callback) {
        this.provider = provider;
        this.store = store;
        this.callback = callback;
    }

    /** Builds the upload request and wraps its result. */
    private UploadResult createRequest(Context context, List<LocationRecord> locationList, long terminalID, long trid, String tname, long sType) {
        // The service id found in upload is passed here as the terminal id.
        HttpRequest request = NetworkUtil.sendRequest(context, new UploadRequest(sType, terminalID, trid, tname, locationList), provider.getRequestConfig());
        return new UploadResult(request);
    }

    /** Keeps only the records whose ids match those of the first usable record. */
    private static List<LocationRecord> filterValid(List<LocationRecord> locationRecords) {
        if (locationRecords == null) {
            return locationRecords;
        }
        List<LocationRecord> rlist = new ArrayList<LocationRecord>();
        long t_service = -1;
        long t_trid = -1;
        String t_tname = "";
        long t_stype = -1;
        for (LocationRecord record : locationRecords) {
            // A record is usable when it is non-null with a positive service type and a positive
            // service id. The id test is dropped once the first usable record has set a non-empty
            // track name.
            if (record != null && (record.getServiceId() > 0 || !TextUtils.isEmpty(t_tname)) && record.getServiceType() > 0) {
                // Both markers start at -1, so the first usable record fixes the reference values;
                // it has a positive id and type, so this branch runs only once.
                if (t_service < 0 && t_stype < 0) {
                    t_service = record.getServiceId();
                    t_stype = record.getServiceType();
                    t_trid = record.getTrackId();
                    t_tname = record.getTrackName();
                }
                // Example: the first usable record has service 5, type 2, track 0 and name "a". A
                // later record with the same four values is kept, but one with track 9 is dropped,
                // because sameOrUnset needs equal ids once either is positive.
                if (t_service == record.getServiceId() && t_stype == record.getServiceType() && sameOrUnset(t_trid, record.getTrackId()) && sameOrBothEmpty(t_tname, record.getTrackName())) {
                    rlist.add(record);
                }
            }
        }
        return rlist;
    }

    private void upload(Context context, List<LocationRecord> locationRecords, final IdsCallback deleteCallback) {
        if (locationRecords != null && locationRecords.size() > 0) {
            List<LocationRecord> tmpList = filterValid(locationRecords);
            // These lookups scan the filtered list, so they return the reference record's values,
            // and an empty list gives service id -1.
            long service_id = findFirstId(tmpList);
            long stype = findFirstCount(tmpList);
            long trid = findFirstTime(tmpList);
            String tname = findFirstName(tmpList);
            // An empty filtered list ends up here, for example when no record has a positive id
            // and type, and reports code 2021 without sending a request.
            if (service_id < 0) {
                if (callback != null) {
                    callback.onResult(provider.isValid(stype, service_id), 2021, "创建terminal非法 ");
                }
                return;
            }
            UploadResult request = createRequest(context, tmpList, service_id, trid, tname, stype);
            if (callback != null) {
                callback.onResult(provider.isValid(stype, service_id),
                        request.getCode(),
                        request.getMessage(stype, service_id, trid));
            }
            Set<Long> successList = request.getSuccessIds(tmpList);
            if (deleteCallback == null) {
                return;
            }
            deleteCallback.onResult(successList);
        }
    }

    /**
     * Two empty or null names match. Otherwise the reference must be non-empty and equal, so a
     * non-empty name never matches an empty reference.
     */
    private static boolean sameOrBothEmpty(String t_tname, String name) {
        if (TextUtils.isEmpty(t_tname) && TextUtils.isEmpty(name)) {
            return true;
        }
        if (TextUtils.isEmpty(t_tname)) {
            return false;
        }
        return t_tname.equals(name);
    }

    private static long findFirstId(List<LocationRecord> locationRecords) {
        if (locationRecords == null) {
            return -1;
        }
        for (LocationRecord record : locationRecords) {
            if (record != null && record.getServiceId() > 0) {
                return record.getServiceId();
            }
        }
        return -1;
    }

    private static long findFirstTime(List<LocationRecord> locationRecords) {
        if (locationRecords == null) {
            return -1;
        }
        for (LocationRecord record : locationRecords) {
            if (record != null && record.getTrackId() > 0) {
                return record.getTrackId();
            }
        }
        return -1;
    }

    private static String findFirstName(List<LocationRecord> locationRecords) {
        if (locationRecords == null) {
            return "";
        }
        for (LocationRecord record : locationRecords) {
            if (record != null && !TextUtils.isEmpty(record.getTrackName())) {
                return record.getTrackName();
            }
        }
        return "";
    }

    /**
     * Unlike the other lookups, this one accepts zero and returns 0 rather than -1 when nothing
     * qualifies.
     */
    private static long findFirstCount(List<LocationRecord> locationRecords) {
        if (locationRecords == null) {
            return 0;
        }
        for (LocationRecord record : locationRecords) {
            if (record != null && record.getServiceType() >= 0) {
                return record.getServiceType();
            }
        }
        return 0;
    }

    public final void sync(Context context) {
        if (context == null) {
            return;
        }
        int num = provider.getBatchSize();
        List<LocationRecord> needCollections = store.getNeedCollections(num);
        List<LocationRecord> uploadList = store.getUploadList(num);

        // Connectivity is checked again at each step, so a change between checks can make the
        // report and the uploads take different branches.
        if (!NetworkUtil.isConnected(context)) {
            if (callback != null) {
                callback.onResult(true, 2016, "网络未连接 ");
            }
        }
        if (NetworkUtil.isConnected(context)) {
            upload(context, needCollections, store.getCollectionCallback());
        } else {
            // When offline, only the collection list is handed to the store as pending.
            store.savePending(needCollections);
            store.refreshPending(needCollections);
        }

        if (NetworkUtil.isConnected(context)) {
            upload(context, uploadList, store.getUploadListCallback());
        }
    }

    /**
     * Track ids match when both are zero or negative, and otherwise only when they are equal; for
     * example, (0, -1) matches but (3, 0) does not.
     */
    private static boolean sameOrUnset(long t_trid, long trid) {
        if (t_trid > 0 || trid > 0) {
            return t_trid == trid;
        } else {
            return true;
        }
    }

    public final void setProvider(ConfigSource provider) {
        this.provider = provider;
    }
}
