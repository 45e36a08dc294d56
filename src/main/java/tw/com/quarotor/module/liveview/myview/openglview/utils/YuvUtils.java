/*
 * Walks the three planes of a cropped Image and writes each sample to its slot in one packed
 * array. Chroma ends up either planar or interleaved, depending on colorFormat.
 */
package tw.com.quarotor.module.liveview.myview.openglview.utils;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Copies a decoder output Image (YUV_420_888) into one byte array.
 */
public class YuvUtils {

    private static final int COLOR_FORMAT_I420 = 1;

    /**
     * colorFormat 1 (I420) gives the Y plane, then U, then V; 2 (NV21) gives the Y plane, then V and
     * U interleaved. Row and pixel strides of the planes are honoured.
     */
    public static byte[] getDataFromImage(Image image, int colorFormat) {
        int width = image.getCropRect().width();
        int height = image.getCropRect().height();
        int left = image.getCropRect().left;
        int top = image.getCropRect().top;
        Image.Plane[] planes = image.getPlanes();
        // YUV_420_888 counts 12 bits per pixel, so a 640x480 crop gives 460800 bytes: 307200 for Y
        // and 76800 for each chroma plane.
        byte[] data = new byte[width * height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8];
        for (int i = 0; i < planes.length; i++) {
            // Planes 1 and 2 are half width and half height, so their sizes and the crop origin
            // are shifted right by one.
            int shift = i == 0 ? 0 : 1;
            int planeWidth = width >> shift;
            int planeHeight = height >> shift;
            int offset;
            int step;
            if (i == 0) {
                offset = 0;
                step = 1;
            } else if (colorFormat == COLOR_FORMAT_I420) {
                // For 640x480, U starts at 307200 and V at 307200 + 76800 = 384000.
                offset = i == 1 ? width * height : width * height + planeWidth * planeHeight;
                step = 1;
            } else {
                // Any colorFormat other than 1 lands here. V (plane 2) starts at width*height and
                // U one byte later, and each advances by 2, giving V,U pairs.
                offset = i == 1 ? width * height + 1 : width * height;
                step = 2;
            }
            ByteBuffer buffer = planes[i].getBuffer();
            int rowStride = planes[i].getRowStride();
            int pixelStride = planes[i].getPixelStride();
            for (int row = 0; row < planeHeight; row++) {
                // The crop origin is scaled into the plane and multiplied by the strides, so row
                // padding and gaps between samples are skipped.
                int rowStart = ((top >> shift) + row) * rowStride + (left >> shift) * pixelStride;
                for (int col = 0; col < planeWidth; col++) {
                    data[offset] = buffer.get(rowStart + col * pixelStride);
                    offset += step;
                }
            }
        }
        return data;
    }
}
