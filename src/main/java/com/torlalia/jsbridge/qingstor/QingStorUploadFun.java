/*
 * Uploads a local file to a QingStor bucket, either with one signed PUT or as a multipart upload
 * split into fixed-size parts. UploadBuild collects credentials, endpoint, zone, object name and
 * part size, and build() passes them to the private constructor. start(listener) then picks a path
 * by comparing the file length with the part size. The multipart path blocks the caller's thread:
 * it initiates the upload, runs one PartUploader per part on a five-thread pool that records ETags
 * in the shared partETags map, waits for the pool, compares the server's part list with that map,
 * and then completes asynchronously. Results reach the caller only through UploadListener as a
 * Message.
 */
package com.torlalia.jsbridge.qingstor;

import android.text.TextUtils;

import com.qingstor.sdk.config.EnvContext;
import com.qingstor.sdk.exception.QSException;
import com.qingstor.sdk.request.RequestHandler;
import com.qingstor.sdk.request.ResponseCallBack;
import com.qingstor.sdk.service.Bucket;
import com.qingstor.sdk.service.Types;
import com.qingstor.sdk.utils.QSSignatureUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * @describe qingstor 分割成对象存储多部分上传的实现.
 **/

public class QingStorUploadFun
{
    private static final String TAG = "QingStorUpload";
    /**
     * Part tags of this instance's multipart upload.
     */
    private Map<Integer, String> partETags = new ConcurrentHashMap<Integer, String>();

    private final EnvContext mEnv;
    private final String zone;
    private final String protocol;
    private final String host;
    private final String bucketName;
    private final String name;
    private final String path;
    private final long splitSize;

    /**
     * Per-instance pool for part uploads. updateMultipart shuts it down after queuing parts and
     * replaces it with a new pool if it is already shut down, so the same object can run another
     * multipart upload.
     */
    private ExecutorService executorService;

    {
        executorService = Executors.newFixedThreadPool(5);
    }

    private QingStorUploadFun(UploadBuild build)
    {
        this.mEnv = build.envContext;
        this.zone = build.zone;
        this.protocol = build.protocol;
        this.host = build.host;
        this.bucketName = build.bucketName;
        this.name = build.name;
        this.path = build.path;
        this.splitSize = build.splitSize;
    }

    @SuppressWarnings("unused")
    public void start()
    {
        start(null);
    }

    public void start(UploadListener listener)
    {
        // A new Bucket is built for each call from the stored EnvContext, zone and bucket name.
        Bucket bucket = getBucket();

        File file = new File(path);
        // A zero-length file is reported the same way as a missing one, with FILE_NOT_FIND and
        // code 2.
        if (file.exists() && file.length() > 0)
        {
            // Only files strictly larger than splitSize are split. A file of exactly splitSize
            // bytes, 5 MiB by default, goes through the single PUT.
            if (file.length() > this.splitSize)
            {
                updateMultipart(bucket, listener, file);
            } else
            {
                uploadSingle(bucket, listener, file);
            }
        } else
        {
            if (listener != null)
            {
                listener.onError(getMessage(Message.FILE_NOT_FIND, Message.FILE_NOT_FIND_CODE, ""));
            }
        }
    }

    /**
     * Builds the PUT request, signs it by hand and sends it asynchronously. The listener is called
     * from the SDK callback, not from this method.
     */
    private void uploadSingle(Bucket bucket, final UploadListener listener, File file)
    {
        try
        {
            //  PUT 一次性上传整个文件.
            Bucket.PutObjectInput input = new Bucket.PutObjectInput();
            input.setBodyInputFile(file);
            input.setContentLength(file.length());

            RequestHandler rh = bucket.putObjectAsyncRequest(this.name, input, new ResponseCallBack<Bucket.PutObjectOutput>()
            {
                @Override
                public void onAPIResponse(Bucket.PutObjectOutput output)
                {
                    // Only status 201 counts as success, and only then is the object URL from
                    // getUrlPath placed in the Message.
                    if (output.getStatueCode() != 201)
                    {
                        if (listener != null)
                            listener.onError(getMessage(output.getMessage(), output.getStatueCode(), ""));
                    } else
                    {
                        if (listener != null)
                            listener.onUploadSuccess(getMessage(output.getMessage(), output.getStatueCode(), getUrlPath()));
                    }
                }
            });

            // The Date header is set before the string to sign is read, so the signature generated
            // from the secret key covers this date, formatted in the configured zone.
            String dataStr = QSSignatureUtil.formatGmtDate(Calendar.getInstance(TimeZone.getTimeZone(this.zone)).getTime());
            rh.getBuilder().setHeader("Date", dataStr);
            String fstring = rh.getStringToSignature();
            String singnatureStr = QSSignatureUtil.generateSignature(this.mEnv.getSecretAccessKey(), fstring);
            rh.setSignature(this.mEnv.getAccessKeyId(), singnatureStr);

            rh.sendAsync();
        } catch (QSException e)
        {
            e.printStackTrace();
            if (listener != null)
            {
                listener.onError(getMessage(Message.REQUEST_FAILE, Message.REQUEST_FAILE_CODE, ""));
            }
        }
    }


    /**
     * Runs on the caller's thread until every part task has ended and the part list has been
     * checked. Only the final complete call returns through a callback.
     */
    private void updateMultipart(Bucket bucket, final UploadListener listener, File file)
    {
        try
        {
            Date start = new Date();

            Bucket.InitiateMultipartUploadOutput initOutput = initUpload(bucket);
            // Initiation is synchronous, and any status other than 200 ends the upload before any
            // part is sent.
            if (initOutput.getStatueCode() != 200)
            {
                if (listener != null)
                    listener.onError(getMessage(initOutput.getMessage(), initOutput.getStatueCode(), ""));
                return;
            }

            String uploadID = initOutput.getUploadID();
            // 分块上传, 这里还计算了块数，并进行了多线程上传.
            long totalSize = file.length();
            long offset = 0;

            long partSize = this.splitSize;
            // Ceiling division. For example, 12 MiB with 5 MiB parts gives 2 whole parts plus a
            // remainder, so partCnt is 3.
            int partCnt = (int) (totalSize / partSize);
            if (totalSize % partSize != 0)
            {
                partCnt++;
            }

            // Abort if more than 10000 parts would be needed.
            if (partCnt > 10000)
            {
                if (listener != null)
                    listener.onError(getMessage(Message.FILE_EXCEED_LIMIT, Message.FILE_EXCEED_LIMIT_CODE, ""));
                return;
            }

            // Clears tags left from an earlier upload on this instance, so the count check and the
            // complete request see only this upload's parts.
            partETags.clear();
            if (executorService.isShutdown())
            {
                executorService = Executors.newFixedThreadPool(5);
            }
            for (int i = 0; i < partCnt; i++)
            {
                // offset is computed before partSize is reassigned, so it always uses splitSize.
                // For 12 MiB, offsets are 0, 5 and 10 MiB, and the last part is 12 − 10 = 2 MiB.
                offset = i * partSize;
                partSize = i + 1 == partCnt ? (totalSize - offset) : this.splitSize;
                // Part numbers start at 1, while the loop index starts at 0.
                PartUploader partUploader = new PartUploader(bucket, file, this.name, offset, partSize, i + 1, uploadID);
                executorService.execute(partUploader);
            }

            // Each instance gets its own pool of five threads in the instance initializer.
            // Shutting it down here lets the wait below finish; a later multipart upload on this
            // object creates a new pool.
            executorService.shutdown();

            // Polls in 2-second steps until all queued part tasks finish. An interrupt is printed
            // and waiting continues.
            while (!executorService.isTerminated())
            {
                try
                {
                    executorService.awaitTermination(2, TimeUnit.SECONDS);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }

            // A part whose upload threw records no tag, so its absence makes the counts differ.
            boolean uploadStatus = listUploadParts(bucket, uploadID);

            if (!uploadStatus && listener != null)
            {
                listener.onError(getMessage(Message.REQUEST_FAILE, Message.REQUEST_FAILE_CODE, ""));
                return;
            }

            // Receives the upload start time, but the shown callback does not use it.
            completeMultipartUpload(bucket, uploadID, listener, start.getTime());

        } catch (QSException e)
        {
            e.printStackTrace();
            if (listener != null)
            {
                listener.onError(getMessage(Message.REQUEST_FAILE, Message.REQUEST_FAILE_CODE, ""));
            }
        }
    }


    //  初始化分段上传
    private Bucket.InitiateMultipartUploadOutput initUpload(Bucket bucket) throws QSException
    {
        Bucket.InitiateMultipartUploadInput input = new Bucket.InitiateMultipartUploadInput();
        return bucket.initiateMultipartUpload(this.name, input);
    }


    //  完成分段上传
    private void completeMultipartUpload(Bucket bucket, String uploadID, final UploadListener listener, final long startTime) throws QSException
    {
        // Builds one part model from each part number and ETag recorded by the PartUploader tasks.
        List<Types.ObjectPartModel> parts = new ArrayList<>();

        for (Integer key : partETags.keySet())
        {
            Types.ObjectPartModel objPartModel = new Types.ObjectPartModel();
            objPartModel.setPartNumber(key);
            objPartModel.setEtag(partETags.get(key));
            parts.add(objPartModel);
        }

        Bucket.CompleteMultipartUploadInput input = new Bucket.CompleteMultipartUploadInput();
        input.setObjectParts(parts);
        input.setUploadID(uploadID);

        // Asynchronous. The listener gets an error unless the complete response has status 201,
        // and on success it gets the object URL.
        bucket.completeMultipartUploadAsync(this.name, input, new ResponseCallBack<Bucket.CompleteMultipartUploadOutput>()
        {
            @Override
            public void onAPIResponse(Bucket.CompleteMultipartUploadOutput output) throws QSException
            {
                if (listener != null)
                {
                    if (output.getStatueCode() != 201)
                    {
                        listener.onError(getMessage(output.getMessage(), output.getStatueCode(), ""));
                    } else
                    {
                        listener.onUploadSuccess(getMessage(output.getMessage(), output.getStatueCode(), getUrlPath()));
                    }
                }
            }
        });

    }

    //  列出已上传的分块
    private boolean listUploadParts(Bucket bucket, String uploadID) throws QSException
    {
        Bucket.ListMultipartInput input = new Bucket.ListMultipartInput();
        input.setUploadID(uploadID);
        // Asks the server for at most 1000 parts of this upload ID.
        input.setLimit(1000);

        // Synchronous call. The result is reduced to a comparison of the server's part count with
        // the number of local tags.
        Bucket.ListMultipartOutput output = bucket.listMultipart(this.name, input);

        // 比较服务端已上传分块数与本地记录的分块数
        return output.getObjectParts().size() == partETags.size();
    }

    private Bucket getBucket()
    {
        return new Bucket(this.mEnv, this.zone, this.bucketName);
    }

    private String getUrlPath()
    {
        return this.protocol + "://" + this.bucketName + "." + this.host + "/" + this.name;
    }

    private Message getMessage(String message, int statuCode, String url)
    {
        // Wraps a status code, a text and a URL. Errors pass an empty URL.
        Message msg = new Message();
        msg.statueCode = statuCode;
        msg.message = message;
        msg.url = url;
        return msg;
    }


    /**
     * Result object passed to UploadListener. The numbered codes 1 to 3 mark local failures, while
     * server responses carry their HTTP status and message.
     */
    public static class Message
    {
        public static final int REQUEST_FAILE_CODE = 1;
        public static String REQUEST_FAILE = "请求报错";

        public static final int FILE_NOT_FIND_CODE = 2;
        public static String FILE_NOT_FIND = "文件不存在";

        public static int FILE_EXCEED_LIMIT_CODE = 3;
        public static String FILE_EXCEED_LIMIT = "文件不存在";
        public int statueCode;
        public String message;
        public String url;
    }

    /**
     * Callbacks for the end of an upload. They may run on an SDK callback thread or on the thread
     * that called start, depending on the path and the failure point.
     */
    public interface UploadListener
    {
        void onError(Message msg);

        void onUploadSuccess(Message msg);
    }


    /**
     * 上传单个分块，由五个线程的线程池并发执行
     */
    private class PartUploader implements Runnable
    {
        private String uploadId;
        private File localFile;
        private long startPos;
        private long partSize;
        private int partNumber;
        private Bucket bucket;
        private String fileName;

        public PartUploader(Bucket bucket, File localFile, String fileName, long startPos, long partSize, int partNumber, String uploadId)
        {
            this.localFile = localFile;
            this.startPos = startPos;
            this.partSize = partSize;
            this.partNumber = partNumber;
            this.uploadId = uploadId;
            this.bucket = bucket;
            this.fileName = fileName;
        }

        @Override
        public void run()
        {
            InputStream input = null;
            try
            {
                // Each part opens its own stream on the whole file, and the SDK is given the
                // offset and length of this part's range.
                input = new FileInputStream(this.localFile);
                Bucket.UploadMultipartInput input1 = new Bucket.UploadMultipartInput();
                input1.setUploadID(this.uploadId);
                input1.setBodyInputStream(input);
                input1.setPartNumber(this.partNumber);
                input1.setFileOffset(this.startPos);
                input1.setContentLength(this.partSize);
                Bucket.UploadMultipartOutput output1 = this.bucket.uploadMultipart(this.fileName, input1);
                // Written from pool threads, which is why partETags is a ConcurrentHashMap.
                QingStorUploadFun.this.partETags.put(this.partNumber, output1.getETag());
            } catch (Exception e)
            {
                e.printStackTrace();
            } finally
            {
                // The stream is closed whether the part succeeded or failed.
                if (input != null)
                {
                    try
                    {
                        input.close();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Builder for the uploader. Credentials, bucket and file path are required, while endpoint,
     * zone, name and part size fall back to defaults.
     */
    public static class UploadBuild
    {
        private final EnvContext envContext;
        private final String bucketName;
        private final String path;

        private String endpoint = "http://storage.example";
        private String zone = "Asia/Shanghai";
        private String host;
        private String protocol;
        private String name;

        private long splitSize;

        public UploadBuild(String appKey, String secretKey, String bucketName, String path)
        {
            envContext = new EnvContext(appKey, secretKey);
            // Default part size is 5 MiB, which is 5242880 bytes.
            splitSize = 5 * 1024 * 1024;
            this.bucketName = bucketName;
            this.path = path;
            // Runs the endpoint parsing once on the default, so protocol, host and the EnvContext
            // endpoint are filled even if setEndpoint is never called.
            setEndpoint(endpoint);
        }

        public UploadBuild setSplitSize(int splitSize)
        {
            // Takes megabytes, and only values from 5 to 5119 are accepted. Anything else leaves
            // the current size unchanged. For example, 8 gives 8 × 1024 × 1024 = 8388608 bytes.
            if (splitSize > 4 && splitSize < 5120)
                this.splitSize = splitSize * 1024 * 1024L;

            return this;
        }

        public UploadBuild setZone(String zone)
        {
            if (zone != null && !TextUtils.isEmpty(zone))
            {
                this.zone = zone;
            }
            return this;
        }

        public UploadBuild setEndpoint(String endpoint)
        {
            if (endpoint != null && !TextUtils.isEmpty(endpoint))
            {
                this.endpoint = endpoint;
            }

            if (this.endpoint.contains("://"))
            {
                int start = this.endpoint.indexOf("://");
                this.protocol = this.endpoint.substring(0, start);
                this.host = this.endpoint.substring(start + 3);

                this.envContext.setEndpoint(this.endpoint);
            }
            return this;
        }

        public UploadBuild setName(String name)
        {
            if (name != null && !TextUtils.isEmpty(name))
            {
                this.name = name;
            }
            return this;
        }

        public QingStorUploadFun build()
        {
            if (this.name == null || TextUtils.isEmpty(this.name))
            {
                String suffix;
                // Takes the text after the last dot in the whole path as the suffix. For example,
                // "/sd/v.mp4" gives "mp4". A path with no dot gives an empty suffix.
                int start = this.path.lastIndexOf(".");
                if (start == -1)
                    suffix = "";
                else
                    suffix = this.path.substring(start + 1);

                // Random UUID plus the suffix, so the name becomes "uuid.mp4", or "uuid." when the
                // suffix is empty.
                this.name = generateFileName() + "." + suffix;
            }
            return new QingStorUploadFun(this);
        }

        private static String generateFileName()
        {
            return UUID.randomUUID().toString();
        }
    }
}
