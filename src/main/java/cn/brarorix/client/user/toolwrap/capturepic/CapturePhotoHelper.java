/*
 * Lets an Activity obtain a photo from the system camera or gallery, optionally cropped to a
 * 300x300 square, or a video from the system recorder or an in-app recorder, and hands the result
 * file to an OnFileCallback. Each launch method stores its pending state (target file, crop flag,
 * output URIs, CameraType) in fields and starts an activity with one of the request codes. The
 * host must forward its onActivityResult here, which routes on that code and delivers the file.
 * Camera photos with EXIF rotation are rotated on an IO thread and rewritten before delivery or
 * cropping. onSaveInstanceCalled and onRestoreInstanceState carry the pending state across
 * Activity recreation.
 */
package cn.brarorix.client.user.toolwrap.capturepic;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.brarorix.client.user.HuntingJobApplication;
import cn.brarorix.client.user.R;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.commonlib.exception.HuntingJobException;
import cn.brarorix.commonlib.utils.AbsolutePathUtil;
import cn.brarorix.commonlib.utils.BitmapDecoder;
import cn.brarorix.commonlib.utils.FileManager;
import cn.brarorix.commonlib.utils.LogUtils;

import com.jmolsmobile.landscapevideocapture.VideoCaptureActivity;
import com.jmolsmobile.landscapevideocapture.configuration.CaptureConfiguration;
import com.jmolsmobile.landscapevideocapture.configuration.PredefinedCaptureConfigurations;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CapturePhotoHelper {

    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against these
     * values, so each must stay distinct from the others and from any code the host Activity uses
     * itself.
     */
    public static final int CAPTURE_PHOTO_REQUEST_CODE = 0x1111;
    public static final int TAKE_LOCAL_PHOTO_REQUEST_CODE = 0x0110;
    public static final int CROP_PIC_REQUEST_CODE = 0x0112;
    public static final int VIDEO_RECORD_REQUEST_CODE = 0x0113;
    public static final int SYSTEM_VIDEO_RECORD_REQUEST_CODE = 0x0114;

    /**
     * Second-level precision, so two captures started within the same second resolve to the same
     * photo file name.
     */
    private static final String TIMESTAMP_FORMAT = "yyyy_MM_dd_HH_mm_ss";
    /**
     * Where the camera writes its photo; after a rotation fix saveBitmap rewrites the same path,
     * and this is the file delivered or cropped.
     */
    private File mCapturePhotoFile;
    /**
     * Output target of the crop activity, read back when CROP_PIC_REQUEST_CODE returns.
     */
    private Uri mCropUri;
    /**
     * EXIF rotation of the last captured photo, written on the main thread in onActivityResult and
     * read by the background rotation task.
     */
    private int mDegree = 0;
    private boolean hasDegree = false;
    private Activity mActivity;
    /**
     * Chosen by capture or callGallery and read when the image result arrives, to decide between
     * cropping and delivering directly.
     */
    private boolean isCrop;
    private OnFileCallback mCallback;
    /**
     * Set to camera by capture and to video by both recording methods; callGallery leaves it
     * unchanged. It is saved with the instance state and checked on restore.
     */
    private CameraType mCameraType = null;
    /**
     * Output URI given to the system recorder; capture clears it so a later restore does not treat
     * it as a pending video.
     */
    private Uri mVideoUri;

    public CapturePhotoHelper(Activity activity) {
        mActivity = activity;
    }

    public void setCapturePhotoFile(File capturePhotoFile) {
        mCapturePhotoFile = capturePhotoFile;
    }

    public File getCapturePhotoFile() {
        return mCapturePhotoFile;
    }

    /**
     * Must be called from the host's onSaveInstanceState; mDegree is not saved because it is
     * recomputed from the file when the camera result arrives.
     */
    public void onSaveInstanceCalled(Bundle outState) {
        outState.putSerializable("file", mCapturePhotoFile);
        outState.putBoolean("isCrop", isCrop);
        outState.putParcelable("videouri", mVideoUri);
        outState.putParcelable("cropuri", mCropUri);
        outState.putSerializable("cameratype", mCameraType);
    }

    /**
     * Reads back the keys written by onSaveInstanceCalled. When the saved type is camera and a
     * video URI survived, the file is delivered immediately, so setCallback must already have been
     * called.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mCapturePhotoFile = (File) savedInstanceState.getSerializable("file");
        isCrop = savedInstanceState.getBoolean("isCrop");
        mVideoUri = savedInstanceState.getParcelable("videouri");
        mCropUri = savedInstanceState.getParcelable("cropuri");
        mCameraType = (CameraType) savedInstanceState.getSerializable("cameratype");
        if (mCameraType == null) {
            mCameraType = null;
        } else {
            if (mCameraType == CameraType.camera) {
                if (mVideoUri != null) {
                    String filePath = AbsolutePathUtil.getAbsolutePath(mActivity, mVideoUri);
                    if(!TextUtils.isEmpty(filePath)) {
                        mCallback.onFileReturn(OnFileCallback.TYPE_VIDEO, new File(filePath));
                    }
                }
            }
        }

    }

    /**
     * 调用系统录制视频
     */
    public void callSystemRecordVideo() {
        // Marks a video flow. The result arrives under SYSTEM_VIDEO_RECORD_REQUEST_CODE, which
        // onActivityResult handles but reports as not intercepted.
        mCameraType = CameraType.video;
        Intent video = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Named by the current millisecond count, inside the directory FileManager supplies for
        // videos.
        File videoFile = new File(FileManager.getVideoFile(mActivity), System.currentTimeMillis() + ".mp4");
        try {
            mVideoUri = Uri.fromFile(videoFile);
            video.putExtra(MediaStore.EXTRA_OUTPUT, mVideoUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In MediaStore, quality 1 requests high quality and 0 low quality.
        video.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        video.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);//限制20s
        mActivity.startActivityForResult(video, SYSTEM_VIDEO_RECORD_REQUEST_CODE);
    }

    /**
     * Uses the bundled VideoCaptureActivity; the output path sent here under the
     * extraoutputfilename key is read back from the result intent under the same key.
     */
    @Deprecated
    public void recordVideo() {
        mCameraType = CameraType.video;
        Intent videoIntent = new Intent(mActivity, VideoCaptureActivity.class);
        CaptureConfiguration configuration = createCaptureConfigration();
        videoIntent.putExtra("com.jmolsmobile.extracaptureconfiguration", configuration);
        videoIntent.putExtra("com.jmolsmobile.extrashowtimer", true);
        File videoFile = new File(FileManager.getVideoFile(mActivity), System.currentTimeMillis() + ".mp4");
        videoIntent.putExtra("com.jmolsmobile.extraoutputfilename", videoFile.getAbsolutePath());
        mActivity.startActivityForResult(videoIntent, VIDEO_RECORD_REQUEST_CODE);
    }


    /**
     * Builds a 720p, high-quality configuration with a maximum duration of 300 and a maximum file
     * size of -1, passed through as is.
     */
    private CaptureConfiguration createCaptureConfigration() {
        PredefinedCaptureConfigurations.CaptureResolution resolution = PredefinedCaptureConfigurations.CaptureResolution.RES_720P;
        PredefinedCaptureConfigurations.CaptureQuality quality = PredefinedCaptureConfigurations.CaptureQuality.HIGH;
        int maxDuration = 300;
        int maxFileSize = -1;
        CaptureConfiguration configuration = new CaptureConfiguration(resolution, quality, maxDuration, maxFileSize, true);
        return configuration;
    }

    /**
     * 调用系统相机获取图片
     */
    public void capture(boolean isCrop) {
        // Only launches when some activity can handle ACTION_IMAGE_CAPTURE; otherwise a toast is
        // shown and no state changes.
        if (hasCamera()) {
            mCameraType = CameraType.camera;
            mVideoUri = null;
            this.isCrop = isCrop;
            // The file must exist as a field before the intent is built, because the camera writes
            // to this path and onActivityResult later reads it from mCapturePhotoFile.
            createCaptureFile();
            Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = Uri.fromFile(mCapturePhotoFile);
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            mActivity.startActivityForResult(photoIntent, CAPTURE_PHOTO_REQUEST_CODE);
        } else {
            PromptManager.getInstance().showToast(R.string.camera_open_error);
        }
    }

    /**
     * 调用系统图库获取图片
     *
     * @param isCrop 是否需要裁剪
     */
    public void callGallery(boolean isCrop) {
        this.isCrop = isCrop;
        Intent openAlbumIntent = null;
        if (Build.VERSION.SDK_INT < 19) {
            openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
            openAlbumIntent.setType("image/*");
        } else {
            openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        mActivity.startActivityForResult(openAlbumIntent, TAKE_LOCAL_PHOTO_REQUEST_CODE);
    }

    /**
     * 返回成功的图片文件
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @return 是否是自己拦截的事件
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays true for the camera, gallery, crop and in-app video codes when the result is OK.
        // Any other combination, including cancelled results and the system recorder branch, ends
        // with false, so the host can handle it itself.
        boolean isIntercept = true;
        if (requestCode == CAPTURE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            //系统相机拍照
            if (mCapturePhotoFile == null || !mCapturePhotoFile.exists() || mCapturePhotoFile.length() <= 0) {
                PromptManager.getInstance().showToast("获取图片资源失败");
                return true;
            }
            // For example, a photo tagged ORIENTATION_ROTATE_90 gives 90 and goes through the
            // background rotate-and-save path below; an untagged one gives 0 and is used as is.
            mDegree = getBitmapDegree(mCapturePhotoFile.getAbsolutePath());
            //旋转过  需要保存新的图片
            if (mDegree != 0) {
                // Decoding, rotating and writing run in call(); any exception there, including the
                // HuntingJobException from saveBitmap, is turned into onError, which shows a
                // toast.
                Observable<Boolean> imageObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        try {
                            Bitmap sourceBitmap = BitmapDecoder
                                    .decodeSampledBitmapFromFile(mCapturePhotoFile.getAbsolutePath(),
                                            1280, 720);
                            Bitmap targetBitmap = rotateBitmapByDegree(sourceBitmap, mDegree);
                            saveBitmap(targetBitmap);
                            subscriber.onNext(true);
                        } catch (Exception e) {
                            subscriber.onError(new HuntingJobException("处理图片错误"));
                        }
                    }
                });
                // subscribeOn moves the work onto the IO scheduler, and observeOn brings onNext
                // and onError back to the main thread, where toasts and starting the crop activity
                // happen.
                imageObservable.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                PromptManager.getInstance().showToast("图片处理失败");
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // By now mCapturePhotoFile points at the rewritten upright image,
                                // so both cropping and delivery use the corrected file.
                                if (isCrop) {
                                    gotoPickAndCropSmallBitmap(Uri.fromFile(mCapturePhotoFile));
                                } else {
                                    if (mCallback != null) {
                                        mCallback.onFileReturn(OnFileCallback.TYPE_AVATER, mCapturePhotoFile);
                                    }
                                }

                            }
                        });
            } else {
                if (isCrop) {
                    gotoPickAndCropSmallBitmap(Uri.fromFile(mCapturePhotoFile));
                } else {
                    if (mCallback != null) {
                        mCallback.onFileReturn(OnFileCallback.TYPE_AVATER, mCapturePhotoFile);
                    }
                }
            }
        } else if (requestCode == TAKE_LOCAL_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                PromptManager.getInstance().showToast("请重新选择图片");
            } else {
                Uri originalUri = data.getData();
                if (originalUri == null) {
                    PromptManager.getInstance().showToast("图片未找到");
                } else {
                    // Turns the returned URI into a file system path. An empty result means no
                    // readable file path, reported as not found.
                    String imagePath = AbsolutePathUtil.getAbsolutePath(mActivity, originalUri);
                    if (TextUtils.isEmpty(imagePath)) {
                        PromptManager.getInstance().showToast("图片未找到");
                    } else {
                        File file = new File(imagePath);
                        if (isCrop) {
                            gotoPickAndCropSmallBitmap(Uri.fromFile(file));
                        } else {
                            if (mCallback != null) {
                                mCallback.onFileReturn(OnFileCallback.TYPE_AVATER, file);
                            }
                        }
                    }
                }
            }
        } else if (requestCode == CROP_PIC_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            //拍照裁剪
            if (mCropUri != null) {
                // The crop activity wrote to mCropUri chosen in gotoPickAndCropSmallBitmap; a zero
                // length means nothing was written to it.
                String path = AbsolutePathUtil.getAbsolutePath(mActivity, mCropUri);
                File file = new File(path);
                if (file.length() > 0) {
                    if (mCallback != null) {
                        mCallback.onFileReturn(OnFileCallback.TYPE_AVATER, file);
                    }
                } else {
                    PromptManager.getInstance().showToast("图片未找到");
                }
            } else {
                PromptManager.getInstance().showToast("图片未找到");
            }
        } else if (requestCode == VIDEO_RECORD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Assumes data is non-null and carries the path under the same key recordVideo used
            // when launching.
            String path = data.getStringExtra("com.jmolsmobile.extraoutputfilename");
            mCallback.onFileReturn(OnFileCallback.TYPE_VIDEO, new File(path));
        } else {
            // Nested in the fallback branch, so even a handled system recording returns false from
            // this method.
            if (requestCode == SYSTEM_VIDEO_RECORD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                LogUtils.w("视频录制完成回调");
                // The output URI from callSystemRecordVideo is tried first; a URI returned in the
                // result intent, when present, replaces it.
                String filePath = "";
                if (mVideoUri != null) {
                    filePath = AbsolutePathUtil.getAbsolutePath(mActivity, mVideoUri);
                }
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        filePath = AbsolutePathUtil.getAbsolutePath(mActivity, uri);
                    }
                }
                if (!TextUtils.isEmpty(filePath)) {
                    mCallback.onFileReturn(OnFileCallback.TYPE_VIDEO, new File(filePath));
                } else {
                    PromptManager.getInstance().showToast("未获取到视频资源");
                }
            }
            isIntercept = false;
        }
        return isIntercept;
    }

    /**
     * 旋转过需要保存图片
     *
     * @param newBitmap
     */
    private void saveBitmap(Bitmap newBitmap) {
        // Deletes and recreates the file at the same path, so the rotated image replaces the
        // original camera output.
        String filepath = mCapturePhotoFile.getAbsolutePath();
        if (mCapturePhotoFile.exists()) {
            mCapturePhotoFile.delete();
        }
        File f;
        try {
            f = new File(filepath);
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            newBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            LogUtils.w("已经保存");
            mCapturePhotoFile = f;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Both failure types become a HuntingJobException so the surrounding Observable
            // reports them through onError.
            throw new HuntingJobException("处理图片错误");
        } catch (IOException e) {
            e.printStackTrace();
            throw new HuntingJobException("处理图片错误");
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    private void gotoPickAndCropSmallBitmap(Uri uri) {
        // Sends the image to an activity handling the camera crop action with a 1:1 aspect and a
        // 300x300 output.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        // aspectY aspectX 分别表示宽高的比例  
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高  
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        // Millisecond timestamp keeps each crop output unique. The URI is stored in mCropUri so
        // the CROP_PIC_REQUEST_CODE result can locate the file.
        String fileName = "crop" + String.valueOf(System.currentTimeMillis()) + ".png";
        File cropFile = new File(FileManager.getCropFile(HuntingJobApplication.sInstance), fileName);
        mCropUri = Uri.fromFile(cropFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
        mActivity.startActivityForResult(intent, CROP_PIC_REQUEST_CODE);
    }

    /**
     * 创建拍照保存的文件
     */
    private void createCaptureFile() {
        SimpleDateFormat sdf = new SimpleDateFormat(TIMESTAMP_FORMAT);
        String timestamp = sdf.format(new Date());
        // Stored under the take-photo directory from FileManager, using the application instance
        // rather than the Activity as context.
        mCapturePhotoFile = new File(FileManager.getTakePhoto(HuntingJobApplication.sInstance), timestamp + ".png");
    }

    /**
     * 是否有拍照功能
     *
     * @return
     */
    public boolean hasCamera() {
        // Uses MATCH_DEFAULT_ONLY, so only activities that can be started implicitly are counted;
        // an empty list means capture shows a toast instead.
        PackageManager pm = HuntingJobApplication.sInstance.getPackageManager();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> resolveInfos = pm
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfos.size() > 0;
    }

    /**
     * 获取图片旋转角度
     *
     * @param bitmapPath
     * @return 角度, 0, 90, 180, 270
     */
    public static int getBitmapDegree(String bitmapPath) {
        // Orientation values other than the three rotations, including mirrored ones, and an
        // unreadable file all leave the result at 0.
        int degree = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(bitmapPath);
            int orientation = exifInterface
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:// 顺时针旋转90度
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:// 顺时针旋转180度
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:// 顺时针旋转270度
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * 将图片按照某个角度进行旋转
     *
     * @param bmp    需要旋转的图片
     * @param degree 旋转角度
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bmp, int degree) {
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        // Rotation is about the origin; createBitmap with the matrix translates the result back
        // into view, so a 1280x720 bitmap rotated by 90 becomes 720x1280.
        matrix.postRotate(degree);
        // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

        // The source bitmap is recycled after the copy is made, so callers must not use bmp after
        // this returns.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }

        return newBitmap;
    }

    /**
     * TYPE_AVATER is used for every image result (camera, gallery and crop) and TYPE_VIDEO for
     * both recording paths.
     */
    public interface OnFileCallback {
        public final static int TYPE_AVATER = 0X01;
        public final static int TYPE_VIDEO = 0X02;

        public void onFileReturn(int type, File file);
    }

    /**
     * Every image result checks for a null callback, but the video paths and the restore path call
     * it directly, so it should be set before any recording or restore.
     */
    public void setCallback(OnFileCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Saved in the instance state so onRestoreInstanceState can tell which flow was pending.
     */
    public static enum CameraType {
        camera, video;
    }
}
