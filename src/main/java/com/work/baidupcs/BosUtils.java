/*
 * Static helpers around the BOS client library for the object store at the configured server. They
 * build a client, put files, strings, bytes or streams, and fetch, copy, delete, inspect metadata
 * and run multipart uploads. The helpers other than uploadFile and getFileName take a BosClient
 * from the caller, who builds it with getBosClient and shuts it down. uploadFile is
 * self-contained: on its own thread it builds a client from the constants, stores the stream under
 * a folder prefix in BUCKET_NAME, turns the key into a presigned URL and reports it to an
 * IUploadFileLstener. The multipart helpers share one upload id from initiation through the part
 * uploads to completion or abort.
 */
package com.work.baidupcs;

import com.baidubce.BceClientException;
import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.baidubce.services.bos.model.AbortMultipartUploadRequest;
import com.baidubce.services.bos.model.BosObject;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadResponse;
import com.baidubce.services.bos.model.CopyObjectRequest;
import com.baidubce.services.bos.model.CopyObjectResponse;
import com.baidubce.services.bos.model.GetObjectRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadResponse;
import com.baidubce.services.bos.model.ListMultipartUploadsRequest;
import com.baidubce.services.bos.model.ListMultipartUploadsResponse;
import com.baidubce.services.bos.model.ListPartsRequest;
import com.baidubce.services.bos.model.ListPartsResponse;
import com.baidubce.services.bos.model.MultipartUploadSummary;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.baidubce.services.bos.model.PartETag;
import com.baidubce.services.bos.model.PartSummary;
import com.baidubce.services.bos.model.PutObjectResponse;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.work.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;


public class BosUtils {

    /**
     * Credentials used only by uploadFile; every other helper gets its client, and so its
     * credentials, from the caller through getBosClient.
     */
    public static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    public static final String SECRET_ACCESS_KEY = "YOUR_SECRET_ACCESS_KEY";

    // The object store at the work.server setting (host:port), addressed path-style: /v1/<bucket>/<key>.
    public static final String ENDPOINT = URI.create(Constants.getServer()).getAuthority();
    /**
     * Fixed bucket that uploadFile writes into; the other helpers take the bucket name as a
     * parameter.
     */
    public static final String BUCKET_NAME = "mediatmp";

    /**
     * 新建BosClient
     *
     * @param ACCESS_KEY_ID     Access Key ID
     * @param SECRET_ACCESS_KEY Secret Access Key
     * @param endpoint          Endpoint
     * @return BosClient对象
     */
    public static BosClient getBosClient(String ACCESS_KEY_ID, String SECRET_ACCESS_KEY, String endpoint) {
        // 初始化一个BosClient
        BosClientConfiguration config = new BosClientConfiguration();
        // Each call builds a new client with its own pool of up to 10 connections, so the caller
        // owns it and must call shutdown when done, as uploadFile does.
        config.setMaxConnections(10);
        config.setCredentials(new DefaultBceCredentials(ACCESS_KEY_ID, SECRET_ACCESS_KEY));
        // 自定义endpoint
        config.setEndpoint(endpoint);
        // Needed because ENDPOINT is a bare host:port; with virtual-host style the bucket name
        // would be prepended to that host name.
        config.setPathStyleAccessEnable(true);
        return new BosClient(config);
    }

    /**
     * 上传文件到Bos
     *
     * @param client     bos客户端
     * @param file       文件
     * @param bucketName Bucket名称
     * @param objectKey  Object名称
     */
    public static PutObjectResponse uploadFileToBos(BosClient client, File file,
                                                    String bucketName, String objectKey) {
        // Client exceptions propagate to the caller here, unlike in uploadInputStreamToBos.
        return client.putObject(bucketName, objectKey, file);
    }
    /**
     * Callback for uploadFile, invoked on the background upload thread rather than the UI thread;
     * a null URL means the upload or URL step failed.
     */
    public interface IUploadFileLstener {
        void onUploadFile(URL url);
    }

    /**
     * 在后台线程上传文件流到Bos，完成后回调文件的url（失败时为null）
     *
     * @param inputStream 文件流
     * @param objectKey   Object名称
     * @param lstener     上传结果回调
     */
    public static void uploadFile(InputStream inputStream, String objectKey, IUploadFileLstener lstener) {

        // Each call starts a new plain thread and returns at once, so several uploads can run in
        // parallel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Keys go under sorcePic/ unless the key contains ".mp4" anywhere, and the
                    // check is case-sensitive: "a.mp4" becomes "sorceVideo/a.mp4" while "a.MP4"
                    // stays "sorcePic/a.MP4".
                    String tempObjectKey = "sorcePic/" + objectKey;
                    if (tempObjectKey.contains(".mp4")) {
                        tempObjectKey = "sorceVideo/" + objectKey;
                    }
                    BosClient client = getBosClient(ACCESS_KEY_ID, SECRET_ACCESS_KEY, ENDPOINT);
                    URL url = null;
                    try {
                        // uploadInputStreamToBos returns null instead of throwing. A failed put
                        // therefore leaves url null, and the URL is generated only after a
                        // successful put.
                        if (uploadInputStreamToBos(client, inputStream, BUCKET_NAME, tempObjectKey) != null) {
                            url = generatePresignedUrl(client, BUCKET_NAME, tempObjectKey, -1);
                        }
                    } finally {
                        // Runs whether the put or the URL step succeeded, and releases this
                        // per-call client before the listener is told the result.
                        client.shutdown();
                    }
                    if (lstener != null) {
                        lstener.onUploadFile(url);
                    }
                } catch (Exception e) {
                    // Any exception thrown on the thread, including one raised while building the
                    // client, ends here and is reported to the listener as a null URL.
                    if (lstener != null) {
                        lstener.onUploadFile(null);
                    }
                }
            }
        }).start();

    }

    /**
     * 上传字符串到Bos
     *
     * @param client     bos客户端
     * @param content    字符串
     * @param bucketName Bucket名称
     * @param objectKey  Object名称
     */
    public static PutObjectResponse uploadStringToBos(BosClient client, String content,
                                                      String bucketName, String objectKey) {
        return client.putObject(bucketName, objectKey, content);
    }

    /**
     * 上传byte[]到Bos
     *
     * @param client     bos客户端
     * @param bytes      字节流
     * @param bucketName Bucket名称
     * @param objectKey  Object名称
     */
    public static PutObjectResponse uploadByteToBos(BosClient client, byte[] bytes,
                                                    String bucketName, String objectKey) {
        return client.putObject(bucketName, objectKey, bytes);
    }

    /**
     * 上传文件流到Bos
     *
     * @param client      bos客户端
     * @param inputStream 文件流
     * @param bucketName  Bucket名称
     * @param objectKey   Object名称
     */
    public static PutObjectResponse uploadInputStreamToBos(BosClient client, InputStream inputStream,
                                                           String bucketName, String objectKey) {
        // Any exception from the put is swallowed and turned into a null return. uploadFile uses
        // that null to detect failure, and callers get no error detail.
        try {

            return client.putObject(bucketName, objectKey, inputStream);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * set object meta
     */
    public void setObjectMeta(BosClient client, String bucketName, String objectKey, ObjectMetadata metadata) {
        // Metadata is replaced by copying the object onto the same bucket and key with the new
        // metadata; the content is unchanged, and the ETag and last-modified time come from the
        // copy.
        CopyObjectRequest copyObjectRequest = new CopyObjectRequest(bucketName, objectKey, bucketName, objectKey);
        copyObjectRequest.setNewObjectMetadata(metadata);
        CopyObjectResponse response = client.copyObject(copyObjectRequest);
        System.out.println("ETag: " + response.getETag() + " LastModified: " + response.getLastModified());
    }

    /**
     * 判断bucket是否存在
     */
    public static void checkBucketExist(BosClient client, String bucket) {
        client.doesBucketExist(bucket);
    }

    /**
     * 删除对象(文件)
     */
    public static void deleteObject(BosClient client, String bucketName, String key) {
        client.deleteObject(bucketName, key);
    }

    /**
     * 获取对象的前一部分内容（range 0-100）
     */
    public static BosObject getObjectByteRequest(BosClient client, String bucketName, String key) {
        GetObjectRequest getObjectRequest = new GetObjectRequest(bucketName, key);
        /**
         * 可以根据range获取部分对象
         */
        getObjectRequest.setRange(0, 100);
        BosObject object = client.getObject(getObjectRequest);
        return object;
    }

    /**
     * 获取该文件的url链接地址
     */
    public static URL generatePresignedUrl(BosClient client, String bucketName, String key, int timeout) {

        // Any exception becomes a null return; uploadFile passes that null straight to its
        // listener.
        try {
            return client.generatePresignedUrl(bucketName, key, timeout);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * get object meta message
     */
    public static ObjectMetadata getObjectMetadata(BosClient client, String bucketName, String key) {
        ObjectMetadata objectMeta = client.getObjectMetadata(bucketName, key);
        return objectMeta;
    }

    /**
     * 下载对象到本地文件
     */
    public static void getObjectRequest(BosClient client, String bucketName, String key, File file) {
        // Writes the object body into the given file; client exceptions propagate.
        client.getObject(new GetObjectRequest(bucketName, key), file);
    }

    /**
     * 获取文件名称（最后一个"/"与最后一个"."之间的部分）
     *
     * @param url
     * @return 文件名称，没有"/"或"."时为null
     */
    public static String getFileName(String url) {
        // For "dir/photo.v2.jpg", i=3 and j=12, which gives "photo.v2". For "dir.x/name" the last
        // dot comes before the last slash, so the result is null. A null url throws
        // NullPointerException.
        int i = url.lastIndexOf("/");
        int j = url.lastIndexOf(".");
        if (i != -1 && j > i) {
            return url.substring(i + 1, j);
        }
        return null;
    }

    /**
     * 分块上传文件，每块5M
     */
    public static void uploadMultipartToBos(BosClient client, File file, String bucketName, String key) {
        /**
         * 初始化分块上传
         */
        InitiateMultipartUploadRequest initiateMultipartUploadRequest = new InitiateMultipartUploadRequest(bucketName, key);
        // The upload id in this response ties every part, the completion and any abort to this one
        // upload.
        InitiateMultipartUploadResponse initiateMultipartUploadResponse = client.initiateMultipartUpload(initiateMultipartUploadRequest);

        /**
         * 设置分块文件大小，文件总长度
         */
        long partSize = 1024 * 1024 * 5;
        // Ceiling division. A 12,582,912-byte file has 2 full parts of 5,242,880 bytes plus a
        // remainder of 2,097,152, so partCount is 3. An empty file gives 0 and the loop is
        // skipped.
        long partCount = file.length() / partSize;
        if (file.length() % partSize != 0) {
            partCount++;
        }
        /**
         * 循环上传每一个分块
         */
        List<PartETag> partETags = new ArrayList<PartETag>();
        for (int i = 0; i < partCount; i++) {
            try {
                // Each part opens its own stream over the whole file and skips to its offset, so
                // no stream position is shared between parts; the stream is closed after its part.
                FileInputStream fileInputStream = new FileInputStream(file);

                long skipBytes = partSize * i;
                fileInputStream.skip(skipBytes);
                // The last part takes only what is left. For the 12,582,912-byte file, index 2
                // skips 10,485,760 bytes and sends 2,097,152.
                long size = partSize < file.length() - skipBytes ? partSize : file.length() - skipBytes;

                UploadPartRequest uploadPartRequest = new UploadPartRequest();
                uploadPartRequest.setBucketName(bucketName);
                uploadPartRequest.setKey(key);
                uploadPartRequest.setUploadId(initiateMultipartUploadResponse.getUploadId());
                uploadPartRequest.setInputStream(fileInputStream);
                uploadPartRequest.setPartSize(size);
                // Part numbers are 1-based, so loop index i is sent as part i + 1.
                uploadPartRequest.setPartNumber(i + 1);
                try {
                    partETags.add(client.uploadPart(uploadPartRequest).getPartETag());
                } catch (RuntimeException e) {
                    try {
                        fileInputStream.close();
                    } catch (IOException ignored) {
                    }
                    // On a client failure the stream is closed and the whole upload is aborted
                    // before the exception is rethrown, so the parts already sent under this id
                    // are discarded.
                    cancelMultipart(client, bucketName, key, initiateMultipartUploadResponse.getUploadId());
                    throw e;
                }
                fileInputStream.close();
            } catch (FileNotFoundException e) {
                // A part whose file cannot be opened or read is only logged and the loop goes on,
                // so that part's ETag is absent from partETags.
                e.printStackTrace();
                System.out.println("上传异常1");
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("上传异常2");

            }
        }

        /**
         * 完成分块上传
         */
        CompleteMultipartUploadRequest completeMultipartUploadRequest = new CompleteMultipartUploadRequest(bucketName, key,
                initiateMultipartUploadResponse.getUploadId(), partETags);
        CompleteMultipartUploadResponse completeMultipartUploadResponse1 = null;
        try {
            // Sends the collected ETags in part order. A BceClientException is logged and
            // rethrown, and the upload is left unfinished rather than aborted.
            completeMultipartUploadResponse1 = client.completeMultipartUpload(completeMultipartUploadRequest);
        } catch (BceClientException e) {
            e.printStackTrace();
            throw e;
        }
        /**
         * add log
         */
        System.out.println("ETag getETag:" + completeMultipartUploadResponse1.getETag());
        System.out.println("ETag getBucketName:" + completeMultipartUploadResponse1.getBucketName());
        System.out.println("ETag getKey:" + completeMultipartUploadResponse1.getKey());
        System.out.println("ETag getLocation:" + completeMultipartUploadResponse1.getLocation());
        System.out.println("ETag list:" + partETags.toString());
    }

    /**
     * 列出bucket中未完成的分块上传
     */
    public static ListMultipartUploadsResponse getBreakMultipart(BosClient client, String bucketName) {
        // Makes a single listing request with no paging and prints each pending upload's key and
        // id; those ids can be passed to cancelMultipart or getRequestMultipartMsg.
        ListMultipartUploadsRequest listMultipartUploadsRequest = new ListMultipartUploadsRequest(bucketName);
        ListMultipartUploadsResponse response = client.listMultipartUploads(listMultipartUploadsRequest);
        List<MultipartUploadSummary> multipartUploadSummaries = response.getMultipartUploads();
        for (MultipartUploadSummary multipartUploadSummary : multipartUploadSummaries) {
            System.out.println("Key: " + multipartUploadSummary.getKey() + " UploadId: " + multipartUploadSummary.getUploadId());
        }
        return response;
    }

    /**
     * 取消分块上传
     */
    public static void cancelMultipart(BosClient client, String bucketName, String key, String uploadId) {
        // Discards the parts already uploaded under this id; uploadMultipartToBos also calls it on
        // its failure path.
        client.abortMultipartUpload(new AbortMultipartUploadRequest(bucketName, key, uploadId));
    }

    /**
     * 获取分块上传中已上传的part信息
     */
    public static ListPartsResponse getRequestMultipartMsg(BosClient client, String bucketName, String key, String uploadId) {
        // Makes a single request with no paging and prints the number and ETag of each part the
        // server holds for this upload id.
        ListPartsRequest listPartsRequest = new ListPartsRequest(bucketName, key, uploadId);
        ListPartsResponse response = client.listParts(listPartsRequest);
        for (PartSummary part : response.getParts()) {
            System.out.println("PartNumber: " + part.getPartNumber() + " ETag: " + part.getETag());
        }
        return response;
    }

    /**
     * 以COLD存储类型初始化分块上传
     */
    public static void putMultiUploadStorageClassCold(BosClient client, String bucketName, String key) {
        InitiateMultipartUploadRequest initiateMultipartUploadRequest = new InitiateMultipartUploadRequest(bucketName, key);
        // Only initiates an upload with the COLD storage class; the response and its upload id
        // stay in a local variable and are not returned.
        initiateMultipartUploadRequest.withStorageClass("COLD");
        InitiateMultipartUploadResponse initiateMultipartUploadResponse = client.initiateMultipartUpload(initiateMultipartUploadRequest);
    }

    /**
     * 以STANDARD_IA存储类型初始化分块上传
     */
    public static void putMultiUploadStorageClassStandard(BosClient client, String bucketName, String key) {
        InitiateMultipartUploadRequest initiateMultipartUploadRequest = new InitiateMultipartUploadRequest(bucketName, key);
        // Same as the COLD variant but with STANDARD_IA; the upload id is not returned.
        initiateMultipartUploadRequest.withStorageClass("STANDARD_IA");
        InitiateMultipartUploadResponse initiateMultipartUploadResponse = client.initiateMultipartUpload(initiateMultipartUploadRequest);
    }

    /**
     * 初始化分块上传，返回包含uploadId的结果
     */
    public static InitiateMultipartUploadResponse getMultipartUploadID(BosClient client, String bucketName, String key) {
        InitiateMultipartUploadRequest initiateMultipartUploadRequest = new InitiateMultipartUploadRequest(bucketName, key);
        // Callers read getUploadId from the result to drive uploadPart, getRequestMultipartMsg or
        // cancelMultipart.
        return client.initiateMultipartUpload(initiateMultipartUploadRequest);
    }

    /**
     * 将一个服务器文件copy到自定义bucket文件下
     */
    public static void copyObject(BosClient client, String sourceBucket, String sourceKey, String destinationBucket, String destinationKey) {
        CopyObjectResponse copyObjectResponse = client.copyObject(sourceBucket, sourceKey, destinationBucket, destinationKey);
        System.out.println("ETag: " + copyObjectResponse.getETag() + " LastModified: " + copyObjectResponse.getLastModified());
    }

    /**
     * 复制文件并修改存储类型
     */
    public static void changeStorageClass(BosClient client, String sourceBucket, String sourceKey, String destinationBucket, String destinationKey, String storageClasss) {
        CopyObjectRequest copyObjectRequest = new CopyObjectRequest(sourceBucket, sourceKey, destinationBucket, destinationKey);
        // The copy carries the given storage class; passing the same bucket and key as source and
        // destination changes the class of the object in place.
        copyObjectRequest.setStorageClass(storageClasss);
        client.copyObject(copyObjectRequest);
    }

}
