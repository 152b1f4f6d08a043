/*
 * A mutable holder for download progress numbers. Only progress has a getter here; the total and
 * current sizes can only be set.
 */
package cn.brarorix.commonlib.utils.update;

//下载进度的信息，经 Message.obj 交给主线程
public class Download {
    //文件总大小
    private long totalFileSize;
    //已下载大小
    private long currentFileSize;
    //进度百分比
    private int progress;

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
