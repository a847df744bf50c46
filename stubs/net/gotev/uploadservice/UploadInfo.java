// Stand-in for the Android Upload Service library's UploadInfo: an upload's id and progress.
package net.gotev.uploadservice;

public class UploadInfo {
    private final String mUploadId;
    private final long mUploadedBytes;
    private final long mTotalBytes;

    public UploadInfo(String uploadId, long uploadedBytes, long totalBytes) {
        mUploadId = uploadId;
        mUploadedBytes = uploadedBytes;
        mTotalBytes = totalBytes;
    }

    public String getUploadId() {
        return mUploadId;
    }

    public int getProgressPercent() {
        return mTotalBytes == 0 ? 0 : (int) (mUploadedBytes * 100 / mTotalBytes);
    }
}
