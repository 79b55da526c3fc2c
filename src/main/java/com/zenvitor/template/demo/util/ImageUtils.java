/*
 * Bitmap helpers for decoding images from files, Base64 text and views, reading EXIF orientation,
 * rotating and resizing, compressing a file under pixel and byte limits, and writing JPEG, PNG or
 * 24-bit BMP files. compressImageFile chains the others. It decodes the file, rotates it by
 * getExifRotation and scales it, saves the result through saveJpgAndScan into the app's temp
 * cache, then re-encodes until the byte limit is met. The only shared state is the logTag constant
 * and the paths read from the App singleton. Several methods print and swallow exceptions, so a
 * returned path does not by itself show that a file was written.
 */
package com.zenvitor.template.demo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.doris.media.picker.utils.MediaUtils;
import com.zenvitor.template.demo.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Joins all parts with no separator, so logMessage("a: ", "/x") logs "a: /x". A null or empty
     * argument array logs an empty message.
     */
    private static void logMessage(String... msg) {
        StringBuilder sb = new StringBuilder();
        if (msg != null && msg.length > 0) {
            for (String item : msg) {
                sb.append(item);
            }
        }
        Log.d(logTag, sb.toString());
    }

    /**
     * 获取exif orientation 旋转信息
     *
     * @param path 输入图像路径
     * @return 返回旋转角度
     */
    public static int getExifRotation(String path) {
        // Orientations other than the three pure rotations, mirrored ones included, and any read
        // failure leave the result at 0, so those images are treated as upright.
        int rotate = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * 读取文件绝对路径中的图像
     *
     * @param filePath 文件路径
     * @return 返回Bitmap
     */
    public static Bitmap decodeBitmapFile(String filePath) {
        // Returns null for a null or empty path, an unreadable file, or bytes BitmapFactory cannot
        // decode. The stream is closed by try-with-resources whichever way the method ends.
        if (filePath == null || filePath.isEmpty()) return null;
        Bitmap dstBmp = null;
        try (FileInputStream stream = new FileInputStream(filePath)) {
            dstBmp = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dstBmp;
    }

    /**
     * Same result as decodeBitmapFile, null cases included.
     */
    public static Bitmap path2Bitmap(String filePath) {
        return decodeBitmapFile(filePath);
    }

    /**
     * 读取图像并拉伸到 width x height
     */
    public static Bitmap zoomImg(String filePath, int width, int height) {
        // Stretches to exactly width x height without keeping the aspect ratio: a 400x300 image
        // asked for 100x100 shrinks by 4 horizontally and by 3 vertically.
        return Bitmap.createScaledBitmap(decodeBitmapFile(filePath), width, height, true);
    }

    /**
     * 压缩由文件路径指定的图片, 并且保存到指定路径
     * 1. 调整尺寸时按orientation调整图片的方向
     * 2. 调整图片尺寸
     * 3. 压缩文件大小
     *
     * @param srcFile      要压缩的源文件路径
     * @param maxWH        指定图像的最大边的尺寸
     * @param maxSizeBytes 压缩后文件的最大大小, bytes
     * @return 返回压缩后文件的路径
     */
    public static String compressImageFile(String srcFile, int maxWH, int maxSizeBytes) {
        // BitmapFactory returns pixels in stored orientation, so the EXIF angle is read separately
        // and applied through the matrix.
        Bitmap srcBitmap = BitmapFactory.decodeFile(srcFile);
        Matrix matrix = new Matrix();
        Bitmap resizeBmp;
        String dstPath;
        // The EXIF rotation is applied on both branches; images already within maxWH keep their
        // original file unless it is too large.
        matrix.postRotate(getExifRotation(srcFile));
        if (srcBitmap.getWidth() > maxWH || srcBitmap.getHeight() > maxWH) {
            // The longer side sets the factor so that it lands exactly on maxWH. A 4000x3000 photo
            // with maxWH 1000 gives scale 0.25 and a 1000x750 result. Rotation is applied first,
            // so the same photo tagged 90 degrees comes out 750x1000.
            float scale = (maxWH * 1.0f) / Math.max(srcBitmap.getWidth(), srcBitmap.getHeight());
            //注意！这里的scale是小数,
            matrix.postScale(scale, scale);
            resizeBmp = Bitmap.createBitmap(srcBitmap, 0, 0,
                    srcBitmap.getWidth(),
                    srcBitmap.getHeight(),
                    matrix, true);

            // saveJpgAndScan writes at quality 100 under a timestamped name and returns an empty
            // path when writing fails. In that case the measured length is 0, the loop is skipped
            // and that empty path is returned.
            dstPath = saveJpgAndScan(App.getInstance(), resizeBmp, App.getInstance().getTempCachePath());
            logMessage("bodySegCompress：尺寸大小压缩");
        } else {
            // No resize happens here, so the source file itself is measured and is returned
            // unchanged if it is already within maxSizeBytes; a re-encoded copy is rotated upright.
            resizeBmp = Bitmap.createBitmap(srcBitmap, 0, 0,
                    srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
            dstPath = srcFile;
        }
        File file = new File(dstPath);
        long size = file.length();   // bytes

        // Each pass re-encodes the previous pass's decoded JPEG at quality 80, so the size shrinks
        // through repeated lossy encoding, not through a lower quality setting. Any exception, or a
        // pass that no longer shrinks the file, ends the loop and returns the last path written,
        // which may still exceed the limit.
        long lastSize = Long.MAX_VALUE;
        while (size > maxSizeBytes && size < lastSize) {
            try {
                // 删除上一次生成的临时文件, 源文件保留
                if (!dstPath.equals(srcFile)) {
                    FileUtils.deleteFile(dstPath);
                }
                // Each pass writes under a fresh timestamped name in the temp cache.
                dstPath = App.getInstance().getTempCachePath() + "/" + createJpgFileName();

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                resizeBmp.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                FileOutputStream out = new FileOutputStream(dstPath);
                out.write(outputStream.toByteArray());
                out.flush();
                out.close();

                file = new File(dstPath);
                lastSize = size;
                size = file.length();   // bytes

                resizeBmp = BitmapFactory.decodeFile(dstPath);
                logMessage("bodySegCompress：占用大小压缩");
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return dstPath;
    }

    /**
     * 以JPEG保存图片, 并把JFIF头中的密度单位设为dpi, 横纵密度设为dpiValue
     */
    public static String changeDpi2(Context context, Bitmap bitmap, long dpiValue, String absolutePath) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bitmap is encoded once at quality 100, and the density bytes are then patched in
            // place at fixed offsets of this encoder's output, with no re-encoding.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] array = baos.toByteArray();
            array[13] = 1; // changing the 13th byte of the image
            // dpiValue is stored as a big-endian 16-bit number, the same for both axes: 300
            // becomes bytes 1 and 44 (1*256 + 44 = 300). Bits above the low 16 are dropped.
            array[14] = (byte) (dpiValue >> 8);
            array[15] = (byte) (dpiValue & 0xff);
            array[16] = (byte) (dpiValue >> 8);
            array[17] = (byte) (dpiValue & 0xff);
            FileOutputStream out = new FileOutputStream(absolutePath);
            out.write(array);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the try block, so the media refresh and the returned path happen even
        // when encoding or writing failed.
        MediaUtils.refreshMedia(context, absolutePath);
        logMessage("changeDpi(): ", absolutePath);

        return absolutePath;
    }


    /**
     * 存inputBmp图片到本地
     *
     * @param inputBmp 图像
     * @param format   图像格式
     * @param dirPath  存储目录
     * @param fileName 输出文件名称
     * @param quality  质量
     * @return 存放文件的绝对路径
     */
    public static String saveBitmap2(Context context, Bitmap inputBmp, Bitmap.CompressFormat format,
                                     String dirPath, String fileName, int quality) {
        // The file is created directly in dirPath, which must already exist. On failure the error
        // is printed and the absolute path is still returned.
        File file = new File(dirPath, fileName);
        String fileAbsPath = "";
        try {
            FileOutputStream os = new FileOutputStream(file);
            inputBmp.compress(format, quality, os);
            os.flush();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        fileAbsPath = file.getAbsolutePath();
        logMessage("saveBitmap(): ", fileAbsPath);
        return fileAbsPath;
    }

    public static String savePngToDir(Context context, Bitmap inputBmp,
                                      String dirPath) {

        // PNG is lossless, so the quality argument has no effect here.
        return saveBitmap2(context, inputBmp, Bitmap.CompressFormat.PNG,
                dirPath, createPngFileName(), 100);
    }

    /**
     * 将foregroundBmp缩放到backgroundBmp的尺寸后, 从左上角叠加到backgroundBmp上
     */
    public static Bitmap overlayBitmaps(Bitmap backgroundBmp, Bitmap foregroundBmp) {
        // A missing background yields null. A missing foreground returns the background itself,
        // not a copy.
        if (backgroundBmp == null) return null;
        if (foregroundBmp == null) return backgroundBmp;

        int bgWidth = backgroundBmp.getWidth();
        int bgHeight = backgroundBmp.getHeight();

        int fgWidth = foregroundBmp.getWidth();
        int fgHeight = foregroundBmp.getHeight();

        Matrix m = new Matrix();
        // Width and height are scaled independently, so the foreground is stretched to fill the
        // background exactly: a 100x50 foreground on a 400x400 background gets sx 4 and sy 8.
        float sx = bgWidth * 1.0f / fgWidth;
        float sy = bgHeight * 1.0f / fgHeight;
        m.postScale(sx , sy);// 长和宽放大缩小的比例
        foregroundBmp = Bitmap.createBitmap(foregroundBmp, 0, 0, foregroundBmp.getWidth(), foregroundBmp.getHeight(), m, true);

        // Background is drawn first on a new ARGB_8888 bitmap, so the foreground covers it except
        // where the foreground's own pixels are transparent.
        Bitmap newBmp = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBmp);

        canvas.drawBitmap(backgroundBmp, 0, 0, null);
        canvas.drawBitmap(foregroundBmp, 0, 0, null);

        canvas.save();
        canvas.restore();

        return newBmp;
    }


    /**
     * 缩放并且保存,一般用于缩略图生成
     *
     * @param srcPath 源文件路径
     * @param scale   新文件尺寸比例 < 1.0f为缩小,> 1.0f为放大
     * @param format  文件格式
     * @param quality 质量
     * @param dstPath 保存后的文件路径
     * @return 保存后的文件路径
     */
    public static String scaleAndSaveImage(String srcPath, float scale,
                                           Bitmap.CompressFormat format,
                                           int quality, String dstPath) {
        Bitmap src = BitmapFactory.decodeFile(srcPath);
        Matrix matrix = new Matrix();
        // Rotation comes before scaling, so a 2000x1000 file tagged 90 degrees with scale 0.5 is
        // saved as 500x1000.
        matrix.postRotate(getExifRotation(srcPath));
        matrix.postScale(scale, scale);
        Bitmap resizeBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Encoding happens outside the try block; only the file write is guarded, and dstPath is
        // returned whether or not it succeeded.
        resizeBitmap.compress(format, quality, outputStream);
        try {
            File file = new File(dstPath);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(outputStream.toByteArray());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dstPath;
    }

    /**
     * 获取图片的尺寸 [width, height]
     *
     * @param filePath 文件路径
     * @return 尺寸
     */
    public static int[] getImageSize(String filePath) {
        int[] size = {200, 200};
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the header without allocating pixels. If the header cannot be
        // read, outWidth and outHeight are -1 and replace the 200 defaults.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        // Quarter-turn orientations swap the axes to report the upright size: 4000x3000 stored
        // with ROTATE_270 gives [3000, 4000]. Mirrored-and-rotated orientations are left
        // unswapped.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            size[0] = options.outHeight;
            size[1] = options.outWidth;
        }
        return size;
    }

    /**
     * 创建Jpg文件名：IMG_ + 时间标记 + .jpg
     *
     * @return 文件名
     */
    public static String createJpgFileName() {
        // Names differ only by FileUtils.getTimeStamp(), so uniqueness rests on that value
        // changing between calls.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("IMG_");
        stringBuilder.append(FileUtils.getTimeStamp());
        stringBuilder.append(".jpg");
        return stringBuilder.toString();
    }

    public static String createPngFileName() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("IMG_");
        stringBuilder.append(FileUtils.getTimeStamp());
        stringBuilder.append(".png");
        return stringBuilder.toString();
    }

    /**
     * 将可视化控件转换位图,一般用来截屏
     *
     * @param view 可视化控件
     * @return 返回位图
     */
    public static Bitmap viewToBitmap(View view) {
        // Uses the view's current laid-out size. A view not yet measured has width or height 0,
        // for which Bitmap.createBitmap throws; draw then renders the view and its children into
        // the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String encodedImage) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not an image.
        byte[] decodedBytes = Base64.decode(encodedImage, Base64.DEFAULT);
        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0,
                decodedBytes.length);
        return decodedBitmap;
    }

    /**
     * 读取文件中的图像并生成指定尺寸的缩略图
     */
    public static Bitmap decodeThumbnail(String filePath, int width, int height) {
        Bitmap bitmap = decodeBitmapFile(filePath);
        if (bitmap == null) {
            return null;
        }
        // extractThumbnail scales the bitmap to cover width x height, keeping its aspect ratio,
        // and center-crops the overflow.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    public static String saveBitmapAndScan(Context context, Bitmap inputBmp, Bitmap.CompressFormat format,
                                           String dirPath, String fileName, int quality) {
        // Unlike saveBitmap2, a failed write returns an empty string and skips the media refresh,
        // so a non-empty result means the file was written.
        File file = new File(dirPath, fileName);
        String fileAbsPath = "";
        try {
            FileOutputStream os = new FileOutputStream(file);
            inputBmp.compress(format, quality, os);
            os.flush();
            os.close();
        } catch (Exception e) {
            return "";
        }

        fileAbsPath = file.getAbsolutePath();
        logMessage("saveBitmap(): ", fileAbsPath);
        MediaUtils.refreshMedia(context, fileAbsPath);
        return fileAbsPath;
    }

    /**
     * 文件保存到默认路径,
     * 保存后的文件会出现在系统相册中
     *
     * @param context 上下文
     * @param srcBmp  图片
     * @return 返回保存的文件路径
     */
    public static String saveJpgToDefaultDir(Context context, Bitmap srcBmp) {
        // context is passed on for the media refresh; the directory comes from the App singleton.
        return saveJpgAndScan(context, srcBmp,
                App.getInstance().getImagePath());
    }

    public static String saveJpgAndScan(Context context, Bitmap srcBmp, String dstDir) {
        // Writes at quality 100 under an IMG_ timestamp name and returns an empty string on
        // failure.
        return saveBitmapAndScan(context, srcBmp, Bitmap.CompressFormat.JPEG,
                dstDir, createJpgFileName(), 100);
    }

    public static String savePngAndScan(Context context, Bitmap srcBmp, String dstDir) {
        return saveBitmapAndScan(context, srcBmp, Bitmap.CompressFormat.PNG,
                dstDir, createPngFileName(), 100);
    }

    /**
     * 将bitmap保存为bmp文件
     *
     * @param bitmap   bitmap
     * @param fullPath 保存完整路径
     * @return 成功返回路径，失败返回null
     */
    public static String saveAsBmp(Bitmap bitmap, String fullPath) {
        // Pixels are read row by row from the top; pixelsToBytes then reverses the row order for
        // the bottom-up BMP layout.
        int nBmpWidth = bitmap.getWidth();
        int nBmpHeight = bitmap.getHeight();
        int[] pixels = new int[nBmpWidth * nBmpHeight];
        bitmap.getPixels(pixels, 0, nBmpWidth, 0, 0, nBmpWidth, nBmpHeight);

        byte[] bmpData = pixelsToBytes(pixels, nBmpWidth, nBmpHeight);
        // The size field counts the whole file: the 54 header bytes and the pixel data.
        byte[] bmpFileHeader = buildFileHeader(bmpData.length + 54);
        byte[] bmpInfoHeader = buildInfoHeader(nBmpWidth, nBmpHeight);

        // 文件头14字节 + 信息头40字节 + 像素数据
        byte[] data = new byte[bmpData.length + 54];
        System.arraycopy(bmpFileHeader, 0, data, 0, bmpFileHeader.length);
        // The info header starts right after the 14-byte file header, and the pixels start at
        // offset 54, the value written into the file header.
        System.arraycopy(bmpInfoHeader, 0, data, 14, bmpInfoHeader.length);
        System.arraycopy(bmpData, 0, data, 54, bmpData.length);

        try {
            FileOutputStream stream = new FileOutputStream(fullPath);
            stream.write(data);
            stream.close();
            // The path is returned only when the write completes; any exception leads to null.
            return fullPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * BITMAPFILEHEADER：'BM', 大小字段, 保留字, 像素数据偏移54
     */
    private static byte[] buildFileHeader(int size) {
        // Multi-byte fields are little-endian, so a total size of 78 is written as 78, 0, 0, 0.
        return new byte[]{
                (byte) 'B', (byte) 'M',
                (byte) size, (byte) (size >> 8), (byte) (size >> 16), (byte) (size >> 24),
                0, 0, 0, 0,
                54, 0, 0, 0,
        };
    }

    /**
     * BITMAPINFOHEADER：24位, 不压缩, 水平分辨率480、垂直分辨率770像素/米
     */
    private static byte[] buildInfoHeader(int width, int height) {
        // Width and height are little-endian. A positive height marks bottom-up rows, matching the
        // order pixelsToBytes writes, and an image-size field of 0 is allowed for uncompressed
        // data.
        return new byte[]{
                40, 0, 0, 0,
                (byte) width, (byte) (width >> 8), (byte) (width >> 16), (byte) (width >> 24),
                (byte) height, (byte) (height >> 8), (byte) (height >> 16), (byte) (height >> 24),
                1, 0,
                24, 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                -32, 1, 0, 0,
                2, 3, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
        };
    }

    /**
     * Tag for every logMessage call.
     */
    private static final String logTag = "i";

    /**
     * Microsoft Windows 24位位图的像素数据
     * 每像素3字节, 按B G R 存储, 从最后一行开始逐行向上写入
     *
     * @param data   像素数组
     * @param width  宽
     * @param height 高
     * @return 像素数据
     */
    private static byte[] pixelsToBytes(int[] data, int width, int height) {
        byte[] ret;
        int len, i, j, index = 0;
        len = data.length;
        i = len - 1;
        System.out.println(data.length);
        // Each row is padded with zero bytes to a multiple of 4 bytes.
        int rowPadding = (4 - width * 3 % 4) % 4;
        // Arrays start zeroed, so padding bytes need no writes. For width 3 a row holds 9 bytes
        // and needs 3 padding bytes, so a 3x2 image gives (9 + 3) * 2 = 24 bytes and a 78-byte
        // file; width 4 needs no padding.
        ret = new byte[(width * 3 + rowPadding) * height];
        // i ends each step one before a row start. For width 2 and height 2, i goes 3 → 1 (copies
        // j 2..3, the last row) → -1 (copies j 0..1, the first row) → -3, which ends the loop.
        while ((i -= width) >= -1) {// i -= width位移至上一行
            for (j = i; ++j <= i + width; ) {
                // The low byte of the ARGB int is blue, then green, then red; alpha is dropped.
                ret[index] = (byte) data[j];
                ret[index + 1] = (byte) (data[j] >> 8);
                ret[index + 2] = (byte) (data[j] >> 16);
                index += 3;
            }
            index += rowPadding;
        }
        return ret;
    }


}
