/*
 * Mutable pair of byte counts that ProgressResponseBody posts on RxBus after every read.
 * totalBytes is the body's declared length, which OkHttp reports as -1 when the length is unknown.
 */
package com.velrarel.mpapp.download;

public class ProgressInfo {

    private long totalBytes;

    private long bytesRead;

    public ProgressInfo(long totalBytes, long bytesRead) {
        this.totalBytes = totalBytes;
        this.bytesRead = bytesRead;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

}
