/*
 * Stand-in for net.qiujuer.genius:blur (not served; its native blur cannot load here): blurs in
 * Java with three passes of a horizontal and vertical box blur, which approximates a Gaussian.
 */
package net.qiujuer.genius.blur;

import android.graphics.Bitmap;

public class StackBlur {

    /** Blurs the bitmap with the given radius; with canReuse the input bitmap is overwritten if mutable. */
    public static Bitmap blurNativelyPixels(Bitmap original, int radius, boolean canReuse) {
        if (original == null) {
            return null;
        }
        Bitmap out = canReuse && original.isMutable()
                ? original : original.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return out;
        }
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, r, true);
            boxBlur(tmp, pixels, w, h, r, false);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** One box-blur pass along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            long a = 0;
            long red = 0;
            long g = 0;
            long b = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[base + clamp(i, len) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = (int) ((a / window) << 24 | (red / window) << 16
                        | (g / window) << 8 | (b / window));
                int pOut = src[base + clamp(i - r, len) * step];
                int pIn = src[base + clamp(i + r + 1, len) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
