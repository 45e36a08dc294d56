/*
 * Turns I420 planes into ARGB bitmaps with integer BT.601 arithmetic and writes bitmaps as JPEG at
 * quality 100, to a path, a folder or a content uri. The YUV save goes through snapShotByYUVData,
 * so its null checks cover both methods. getBitmapFromURL downloads and decodes an image from a
 * URL.
 */
package tw.com.quarotor.module.liveview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Builds bitmaps from video frames and saves them as JPEG files.
 */
public class ImageUtil {

    private static final int JPEG_QUALITY = 100;

    /**
     * Converts an I420 frame (separate Y, U and V planes, chroma at half size) to an ARGB bitmap.
     * Row strides are taken from the plane lengths, so padded rows are skipped. Returns null when a
     * plane is missing or the size is empty.
     */
    public static Bitmap snapShotByYUVData(byte[] yData, byte[] uData, byte[] vData, int width, int height) {
        if (yData == null || uData == null || vData == null || width <= 0 || height <= 0) {
            return null;
        }
        // A 640x480 frame with 704-byte Y rows has a 337920-byte Y plane. That gives yStride 704,
        // and the 64 padding bytes at the end of each row are skipped.
        int yStride = yData.length / height;
        // (height + 1) / 2 also counts the last chroma row of an odd height: 481 luma rows give
        // 241 chroma rows.
        int uvStride = uData.length / ((height + 1) / 2);
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Each chroma sample covers a 2x2 block of luma pixels.
                int uvIndex = (row / 2) * uvStride + col / 2;
                // Fixed point, scaled by 1024, with 512 added for rounding.
                int y = Math.max((yData[row * yStride + col] & 0xff) - 16, 0) * 1192 + 512;
                int u = (uData[uvIndex] & 0xff) - 128;
                int v = (vData[uvIndex] & 0xff) - 128;
                // The factors are BT.601 limited-range coefficients times 1024 (1.164, 1.596,
                // 0.813, 0.391, 2.018). For Y=235 and U=V=128, y is 219*1192+512=261560, and
                // 261560>>10 is 255, which is white; Y=16 gives 0.
                int r = clamp((y + 1634 * v) >> 10);
                int g = clamp((y - 833 * v - 400 * u) >> 10);
                int b = clamp((y + 2066 * u) >> 10);
                // Alpha is fully opaque, with red, green and blue packed below it in the order
                // ARGB_8888 expects.
                argb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        // Saturated colours can overshoot after the shift, so each channel is held to 0..255.
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    /**
     * Saves an I420 frame as a JPEG file at filePath and returns that path, or null when it could
     * not be written.
     */
    public static String snapShotAndSaveToSdCardByYUVData(String filePath, byte[] yData, byte[] uData, byte[] vData, int width, int height) {
        Bitmap bitmap = snapShotByYUVData(yData, uData, vData, width, height);
        // A null bitmap means a missing plane or an empty size, and no file is created.
        if (bitmap == null) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bitmap as JPEG to a content:// uri (through the ContentResolver) or to a file
     * path.
     */
    public static void snapShotAndSaveToSdCardByBitmap(Context context, String filePathOrUri, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("no snapshot bitmap");
        }
        // Text starting with "content:" is taken as a uri such as FileUtil.createPictureUri
        // returns; anything else is a file path.
        OutputStream out = filePathOrUri.startsWith("content:")
                ? context.getContentResolver().openOutputStream(Uri.parse(filePathOrUri))
                : new FileOutputStream(filePathOrUri);
        // openOutputStream may return null, and that is reported as an IOException.
        if (out == null) {
            throw new IOException("cannot open " + filePathOrUri);
        }
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("JPEG encoding failed");
            }
        } finally {
            // The stream is closed even when encoding fails, and the IOException still reaches the
            // caller.
            out.close();
        }
    }

    /**
     * Downloads and decodes an image; null when the request or decoding fails.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                // decodeStream returns null for data it cannot decode, so a reachable URL that is
                // not an image also yields null.
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // disconnect runs on success and on failure, after the input stream has been
                // closed.
                connection.disconnect();
            }
        }
    }

    /**
     * Saves the bitmap as JPEG file dirPath/fileName, creating the folder when missing.
     */
    public static boolean saveToSdCardByBitmap(String dirPath, String fileName, Bitmap bitmap) {
        File dir = new File(dirPath);
        // mkdirs is not checked; if the folder is still missing, FileOutputStream throws and false
        // is returned.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // compress returns false when encoding fails, and that result is passed on.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
