/*
 * Drives one Camera2 device for a portrait preview on an AutoFitTextureView, with still JPEG
 * capture and face counting. The texture listener opens the camera when the surface appears and
 * releases it when the surface goes. openCamera picks a device and sizes, the state callback then
 * calls createSession, and session configuration starts the repeating preview. Camera callbacks,
 * capture results and image saving run on a private HandlerThread, while listener calls are always
 * posted to the main looper. releaseCamera undoes one open; releaseThread ends the worker and
 * comes last.
 */
package com.zenvitor.template.demo.view.camera2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.zenvitor.template.demo.App;
import com.zenvitor.template.demo.util.ImageUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Camera2 预览、人脸检测、闪光灯、前后摄像头切换与拍照
 */
public class Camera2HelperFace {
    /**
     * Also the name of the worker thread.
     */
    private static final String TAG = "Camera2HelperFace";
    /** 预览尺寸的长边上限 */
    private static final int MAX_PREVIEW_SIZE = 1920;

    public interface FaceDetectListener {
        /**
         * @param result    false: 摄像头不支持人脸检测
         * @param faceCount 检测到的人脸数
         */
        void onFaceDetect(boolean result, int faceCount);
    }

    public interface SavePictureListner {
        void onSavePictureSuccess(String path);

        void onSavePictureFail();
    }

    private final Activity mActivity;
    private final AutoFitTextureView mTextureView;
    private final CameraManager mCameraManager;
    /**
     * Used only to deliver listener calls on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Started in the constructor and kept until releaseThread; every camera call and callback here
     * is given its handler.
     */
    private final HandlerThread mHandlerThread;
    private final Handler mHandler;
    /**
     * Front first; exchangeCamera flips it, and openCamera looks for a lens with this facing.
     */
    private int mFacing = CameraCharacteristics.LENS_FACING_FRONT;
    /**
     * Characteristics of the opened camera, null until the first openCamera; isflash and the
     * picture rotation read it.
     */
    private CameraCharacteristics mCharacteristics;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mSession;
    /**
     * Built in createSession and null after releaseCamera; flash changes it in place and
     * startPreview re-sends it.
     */
    private CaptureRequest.Builder mPreviewBuilder;
    /**
     * JPEG reader holding at most two images; every still capture lands here.
     */
    private ImageReader mImageReader;
    private Size mPreviewSize;
    /**
     * Highest face detection mode the camera lists, or OFF. It is chosen in openCamera and used by
     * the preview request and the capture callback.
     */
    private int mFaceDetectMode = CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF;
    /**
     * -1 never equals a real count, so the first result after opening is always reported, even
     * zero faces.
     */
    private int mFaceCount = -1;
    /**
     * Kept across reopening; createSession and takePic both read it.
     */
    private boolean mFlashOn;
    private FaceDetectListener mFaceDetectListener;
    private SavePictureListner mSavePictureListner;

    public Camera2HelperFace(Activity activity, AutoFitTextureView textureView) {
        mActivity = activity;
        mTextureView = textureView;
        mCameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // Opens as soon as the texture has a surface to draw into.
                openCamera();
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // The camera is closed with the surface it drew into; the worker thread keeps
                // running.
                releaseCamera();
                // true tells the TextureView to release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
        // A surface that already exists gets no available callback after the listener is set, so
        // the camera is opened here instead.
        if (textureView.isAvailable()) {
            openCamera();
        }
    }

    public void setFaceDetectListener(FaceDetectListener listener) {
        mFaceDetectListener = listener;
    }

    public void setSavePictureListner(SavePictureListner listener) {
        mSavePictureListner = listener;
    }

    /** 当前摄像头是否有闪光灯 */
    public boolean isflash() {
        // false before the first open and when the camera does not report the key.
        Boolean available = mCharacteristics == null ? null : mCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        return available != null && available;
    }

    /** 前后摄像头切换 */
    public void exchangeCamera() {
        // openCamera falls back to the first camera when no lens has the new facing, so on a
        // one-camera device this reopens the same camera.
        mFacing = mFacing == CameraCharacteristics.LENS_FACING_FRONT
                ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
        // The old device, session and reader are closed first because openCamera replaces the
        // reader and opens a new device.
        releaseCamera();
        openCamera();
    }

    /** 闪光灯常亮 / 关闭 */
    public void flash(boolean on) {
        mFlashOn = on;
        // Without a preview builder the choice is only stored, and createSession applies it on the
        // next open.
        if (mPreviewBuilder != null) {
            mPreviewBuilder.set(CaptureRequest.FLASH_MODE, on ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            startPreview();
        }
    }

    public void startPreview() {
        if (mSession == null || mPreviewBuilder == null) return;
        try {
            // Re-sends the whole request, so changes made to the builder take effect.
            // mCaptureCallback receives every frame's result on the worker thread.
            mSession.setRepeatingRequest(mPreviewBuilder.build(), mCaptureCallback, mHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "startPreview", e);
        }
    }

    public void stopPreview() {
        if (mSession == null) return;
        try {
            mSession.stopRepeating();
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "stopPreview", e);
        }
    }

    /** 拍照, 照片转正后存入临时目录, 结果在主线程回调 */
    public void takePic() {
        // Reports failure on the main thread without touching the camera.
        if (mCameraDevice == null || mSession == null) {
            onSaveResult(null);
            return;
        }
        try {
            CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // Only the reader's surface is a target, so the still frame goes to onImageAvailable,
            // which reports the result; the preview does not receive this frame.
            builder.addTarget(mImageReader.getSurface());
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            builder.set(CaptureRequest.FLASH_MODE, mFlashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            // No capture callback is passed; the result is reported once the image reaches the
            // reader.
            mSession.capture(builder.build(), null, mHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "takePic", e);
            onSaveResult(null);
        }
    }

    public void releaseCamera() {
        // Closing in the order session, device, reader and nulling each field makes a second call
        // a no-op. It also lets takePic and startPreview see the closed state.
        if (mSession != null) {
            mSession.close();
            mSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        // With no builder, flash only records the choice until the next session.
        mPreviewBuilder = null;
    }

    public void releaseThread() {
        // Lets queued work finish; call it after releaseCamera, since the handler it stops serves
        // every camera call.
        mHandlerThread.quitSafely();
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        try {
            // Example: with ids "0" back and "1" front and mFacing front, "0" is taken first as
            // the fallback, then "1" matches and the loop stops.
            String cameraId = null;
            for (String id : mCameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // 没有所需朝向的摄像头时用第一个
                if (cameraId == null || (facing != null && facing == mFacing)) {
                    cameraId = id;
                    mCharacteristics = characteristics;
                    if (facing != null && facing == mFacing) break;
                }
            }
            // With no cameras, nothing is opened and no listener hears of it.
            if (cameraId == null) return;
            StreamConfigurationMap map = mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // The preview uses the largest texture size whose long side is at most 1920; the photo
            // uses the largest JPEG size with no limit.
            mPreviewSize = largest(map.getOutputSizes(SurfaceTexture.class), MAX_PREVIEW_SIZE);
            Size pictureSize = largest(map.getOutputSizes(ImageFormat.JPEG), Integer.MAX_VALUE);
            mImageReader = ImageReader.newInstance(pictureSize.getWidth(), pictureSize.getHeight(), ImageFormat.JPEG, 2);
            mImageReader.setOnImageAvailableListener(this::onImageAvailable, mHandler);
            // Reset per camera, since cameras list different modes.
            mFaceDetectMode = CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF;
            int[] modes = mCharacteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES);
            for (int mode : modes == null ? new int[0] : modes) {
                // OFF, SIMPLE and FULL are 0, 1 and 2, so the maximum picks the fullest mode the
                // camera offers.
                mFaceDetectMode = Math.max(mFaceDetectMode, mode);
            }
            // Reset so the new camera's first face count is reported.
            mFaceCount = -1;
            // 竖屏显示, 传感器为横向
            mTextureView.setAspectRatio(mPreviewSize.getHeight(), mPreviewSize.getWidth());
            // Opening is asynchronous: mStateCallback gets the device on the worker thread and
            // builds the session from there.
            mCameraManager.openCamera(cameraId, mStateCallback, mHandler);
        } catch (CameraAccessException | SecurityException e) {
            Log.e(TAG, "openCamera", e);
        }
    }

    /**
     * Keeps the size with the biggest area among those whose long side fits maxSide, comparing
     * areas as long values; when none fits, the first entry is used. Example: from 4032x3024,
     * 1920x1080 and 1280x720 with a limit of 1920, 1920x1080 wins.
     */
    private static Size largest(Size[] sizes, int maxSide) {
        Size best = null;
        for (Size size : sizes) {
            if (Math.max(size.getWidth(), size.getHeight()) <= maxSide
                    && (best == null || (long) size.getWidth() * size.getHeight() > (long) best.getWidth() * best.getHeight())) {
                best = size;
            }
        }
        return best != null ? best : sizes[0];
    }

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            mCameraDevice = camera;
            // The session is built as soon as the device opens.
            createSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // The device is closed and forgotten, so takePic then reports failure.
            camera.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            Log.e(TAG, "camera error " + error);
            camera.close();
            mCameraDevice = null;
        }
    };

    private void createSession() {
        try {
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            // The buffer size is set to the chosen preview size so the stream matches the aspect
            // ratio given to the view.
            texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            Surface surface = new Surface(texture);
            mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewBuilder.addTarget(surface);
            mPreviewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            mPreviewBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, mFaceDetectMode);
            mPreviewBuilder.set(CaptureRequest.FLASH_MODE, mFlashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            // Both surfaces are registered up front because a request may only target surfaces the
            // session was created with; takePic depends on the reader being one of them.
            mCameraDevice.createCaptureSession(Arrays.asList(surface, mImageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            mSession = session;
                            // The session is kept only from this point, and preview starts at
                            // once.
                            startPreview();
                            if (mFaceDetectMode == CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF) {
                                // Cameras without face detection tell the listener false once per
                                // session.
                                onFaces(false, 0);
                            }
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            // Failure is only logged. mSession stays null, so startPreview does
                            // nothing and takePic reports failure.
                            Log.e(TAG, "session configure failed");
                        }
                    }, mHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "createSession", e);
        }
    }

    private final CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
                                       @NonNull TotalCaptureResult result) {
            // Face results are not read when detection is off; the session already reported that.
            if (mFaceDetectMode == CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF) return;
            Face[] faces = result.get(CaptureResult.STATISTICS_FACES);
            // A missing face list counts as zero faces.
            int count = faces == null ? 0 : faces.length;
            // 只在人脸数变化时通知
            if (count != mFaceCount) {
                mFaceCount = count;
                onFaces(true, count);
            }
        }
    };

    private void onFaces(boolean result, int count) {
        // Posted because this runs on the worker thread while listeners expect the main thread.
        mMainHandler.post(() -> {
            if (mFaceDetectListener != null) mFaceDetectListener.onFaceDetect(result, count);
        });
    }

    private void onImageAvailable(ImageReader reader) {
        String path = null;
        // try-with-resources closes the image, freeing one of the reader's two slots.
        try (Image image = reader.acquireLatestImage()) {
            // A JPEG image has one plane holding the compressed file bytes.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // 按传感器方向转正, 前摄像头镜像, 与预览一致
            Matrix matrix = new Matrix();
            Integer orientation = mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // Example: a back sensor at 90 degrees turns a 4032x3024 frame into a 3024x4032
            // portrait; the front camera is also flipped horizontally.
            matrix.postRotate(orientation == null ? 0 : orientation);
            if (mFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                matrix.postScale(-1, 1);
            }
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // Saved as a quality 100 JPEG in the temporary cache directory.
            path = ImageUtils.saveBitmap2(mActivity, upright, Bitmap.CompressFormat.JPEG,
                    App.getInstance().getTempCachePath(), ImageUtils.createJpgFileName(), 100);
        } catch (RuntimeException e) {
            // Any runtime failure while decoding, turning or saving leaves path null, which
            // reports failure.
            Log.e(TAG, "save picture", e);
        }
        // Reached on every path, so each image produces exactly one callback.
        onSaveResult(path);
    }

    private void onSaveResult(String path) {
        mMainHandler.post(() -> {
            // With no listener set, the result is dropped.
            if (mSavePictureListner == null) return;
            if (path != null) {
                mSavePictureListner.onSavePictureSuccess(path);
            } else {
                mSavePictureListner.onSavePictureFail();
            }
        });
    }
}
