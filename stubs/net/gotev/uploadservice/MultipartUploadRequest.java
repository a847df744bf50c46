// Stand-in for the Android Upload Service library's MultipartUploadRequest: a multipart/form-data POST on a background thread.
package net.gotev.uploadservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultipartUploadRequest {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Context mContext;
    private final URL mServerUrl;
    /**
     * Each request gets a random id here, whereas the library also offers a constructor that takes
     * the caller's own upload id.
     */
    private final String mUploadId = UUID.randomUUID().toString();
    private final String mBoundary = "-------UploadService" + System.currentTimeMillis();
    private final List<String[]> mParameters = new ArrayList<>();
    private final List<String[]> mFiles = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private UploadStatusDelegate mDelegate;
    private int mLastPercent = -1;

    public MultipartUploadRequest(Context context, String serverUrl) throws MalformedURLException {
        mContext = context;
        mServerUrl = new URL(serverUrl);
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName)
            throws FileNotFoundException {
        if (!new File(path).exists()) {
            throw new FileNotFoundException("Could not find file at path: " + path);
        }
        mFiles.add(new String[] {parameterName, path});
        return this;
    }

    public MultipartUploadRequest addParameter(String paramName, String paramValue) {
        mParameters.add(new String[] {paramName, paramValue});
        return this;
    }

    public MultipartUploadRequest setDelegate(UploadStatusDelegate delegate) {
        mDelegate = delegate;
        return this;
    }

    /** Starts the upload on a background thread and returns its id. */
    public String startUpload() {
        // The upload runs on a plain thread of this process rather than inside the library's
        // UploadService. No call here stops it, so onCancelled is never called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }, "upload-" + mUploadId).start();
        return mUploadId;
    }

    private void upload() {
        long uploaded = 0;
        long total = 0;
        try {
            // Each part is its header bytes followed by the parameter value or the file's content.
            List<byte[]> heads = new ArrayList<>();
            for (String[] param : mParameters) {
                heads.add(bytes("--" + mBoundary + "\r\nContent-Disposition: form-data; name=\""
                        + param[0] + "\"\r\n\r\n" + param[1] + "\r\n"));
            }
            for (String[] file : mFiles) {
                String name = new File(file[1]).getName();
                String type = URLConnection.guessContentTypeFromName(name);
                heads.add(bytes("--" + mBoundary + "\r\nContent-Disposition: form-data; name=\""
                        + file[0] + "\"; filename=\"" + name + "\"\r\nContent-Type: "
                        + (type == null ? "application/octet-stream" : type) + "\r\n\r\n"));
            }
            byte[] tail = bytes("--" + mBoundary + "--\r\n");
            for (byte[] head : heads) {
                total += head.length;
            }
            for (String[] file : mFiles) {
                total += new File(file[1]).length() + 2;
            }
            total += tail.length;

            HttpURLConnection connection = (HttpURLConnection) mServerUrl.openConnection();
            try {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setFixedLengthStreamingMode(total);
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + mBoundary);

                OutputStream out = connection.getOutputStream();
                int part = 0;
                for (; part < mParameters.size(); part++) {
                    out.write(heads.get(part));
                    uploaded += heads.get(part).length;
                }
                byte[] buffer = new byte[8192];
                for (String[] file : mFiles) {
                    out.write(heads.get(part));
                    uploaded += heads.get(part).length;
                    part++;
                    InputStream in = new FileInputStream(file[1]);
                    try {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            uploaded += read;
                            postProgress(uploaded, total);
                        }
                    } finally {
                        in.close();
                    }
                    out.write(bytes("\r\n"));
                    uploaded += 2;
                }
                out.write(tail);
                uploaded += tail.length;
                out.close();
                postProgress(uploaded, total);

                int code = connection.getResponseCode();
                InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ServerResponse response = new ServerResponse(code, readAll(body));
                if (code >= 200 && code < 400) {
                    postCompleted(new UploadInfo(mUploadId, uploaded, total), response);
                } else {
                    postError(new UploadInfo(mUploadId, uploaded, total), response, null);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            postError(new UploadInfo(mUploadId, uploaded, total), null, e);
        }
    }

    private static byte[] bytes(String text) {
        return text.getBytes(UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private void postProgress(long uploaded, long total) {
        final UploadInfo info = new UploadInfo(mUploadId, uploaded, total);
        if (info.getProgressPercent() == mLastPercent) {
            return;
        }
        mLastPercent = info.getProgressPercent();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onProgress(mContext, info);
                }
            }
        });
    }

    private void postCompleted(final UploadInfo info, final ServerResponse response) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onCompleted(mContext, info, response);
                }
            }
        });
    }

    private void postError(final UploadInfo info, final ServerResponse response, final Exception e) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onError(mContext, info, response, e);
                }
            }
        });
    }
}
