// Stand-in for the beauty filter of ImageEditor-Android (com.xinlan.imageeditlibrary, native
// libphotoprocessing.so, not served): skin smoothing and whitening written in Java. Both change
// the pixels of the given (mutable) bitmap in place.
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;

public class PhotoProcessing {

    /**
     * Smoothing: each pixel is pulled towards the mean of its neighbourhood by var / (var + sigma^2),
     * so flat areas (skin) are smoothed and strong edges stay. Neighbours are weighted by alpha, so
     * transparent background does not darken the outline.
     *
     * @param smoothValue larger is smoother, 0 leaves the bitmap as it is
     */
    public static void handleSmooth(Bitmap bitmap, float smoothValue) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int r = Math.max(1, Math.min(w, h) / 100);
        double sigma2 = (smoothValue / 10.0) * (smoothValue / 10.0);
        if (sigma2 <= 0) return;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Column sums over the rows y-r..y+r of the row sums over x-r..x+r, for
        // alpha, alpha*c and alpha*c^2 of the three colour channels.
        double[][] col = new double[7][w];
        int[] out = new int[w];
        for (int y = -r; y < h; y++) {
            if (y + r < h) addRow(pixels, w, y + r, r, col, 1);
            if (y - r - 1 >= 0) addRow(pixels, w, y - r - 1, r, col, -1);
            if (y < 0) continue;
            for (int x = 0; x < w; x++) {
                int p = pixels[y * w + x];
                double sa = col[0][x];
                if ((p >>> 24) == 0 || sa <= 0) {
                    out[x] = p;
                    continue;
                }
                int result = p & 0xff000000;
                for (int c = 0; c < 3; c++) {
                    double mean = col[1 + c][x] / sa;
                    double var = Math.max(0, col[4 + c][x] / sa - mean * mean);
                    int value = (p >> (16 - 8 * c)) & 0xff;
                    double k = var / (var + sigma2);
                    int smoothed = (int) Math.round(mean + k * (value - mean));
                    result |= clamp(smoothed) << (16 - 8 * c);
                }
                out[x] = result;
            }
            bitmap.setPixels(out, 0, w, 0, y, w, 1);
        }
    }

    /** Adds (sign 1) or removes (sign -1) the horizontal window sums of row y to the column sums. */
    private static void addRow(int[] pixels, int w, int y, int r, double[][] col, int sign) {
        double[] sum = new double[7];
        for (int x = -r; x < w; x++) {
            if (x + r < w) add(sum, pixels[y * w + x + r], 1);
            if (x - r - 1 >= 0) add(sum, pixels[y * w + x - r - 1], -1);
            if (x < 0) continue;
            for (int q = 0; q < 7; q++) col[q][x] += sign * sum[q];
        }
    }

    private static void add(double[] sum, int p, int sign) {
        double a = (p >>> 24) * sign;
        sum[0] += a;
        for (int c = 0; c < 3; c++) {
            int value = (p >> (16 - 8 * c)) & 0xff;
            sum[1 + c] += a * value;
            sum[4 + c] += a * value * value;
        }
    }

    /**
     * Whitening along the curve log(x * (beta - 1) + 1) / log(beta) on each colour channel
     * (x = value / 255, beta = 1 + whiteVal), which lifts dark and middle tones most.
     *
     * @param whiteVal larger is whiter, 0 leaves the bitmap as it is
     */
    public static void handleWhiteSkin(Bitmap bitmap, float whiteVal) {
        if (whiteVal <= 0) return;
        double beta = 1 + whiteVal;
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) {
            lut[i] = clamp((int) Math.round(255 * Math.log(i / 255.0 * (beta - 1) + 1) / Math.log(beta)));
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] line = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(line, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int p = line[x];
                line[x] = (p & 0xff000000) | lut[(p >> 16) & 0xff] << 16 | lut[(p >> 8) & 0xff] << 8 | lut[p & 0xff];
            }
            bitmap.setPixels(line, 0, w, 0, y, w, 1);
        }
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
