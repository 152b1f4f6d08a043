/*
 * Callback receiving bytes read, total length and a done flag.
 */
package cn.brarorix.commonlib.utils.update;

//准备一个继口监听下载进度
public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
