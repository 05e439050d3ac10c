/*
 * Reads an image's size from its header, decodes it at a reduced power-of-two sample size, scales
 * it down to an exact long-side limit and returns it as JPEG bytes. compressedImage calls
 * computeSize first and makes the full decode only after the header gives a positive size;
 * checkBitmapHeight is a separate comparison on an already decoded bitmap.
 */
package cn.belriria.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片工具
 */
public final class ImageTools {
    private ImageTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    // 压缩后的 JPEG 质量
    private static final int JPEG_QUALITY = 85;

    /**
     * 把图片缩放到长边不超过 maxSide, 再压缩成 JPEG
     *
     * @return JPEG 数据, 解码失败时返回 null
     */
    public static byte[] compressedImage(String path, int maxSide) {
        int[] size = computeSize(new File(path));
        int longSide = Math.max(size[0], size[1]);
        // computeSize reports -1 or 0 for an unreadable file, so a long side of 0 or less means
        // the image cannot be decoded and the decode is skipped.
        if (longSide <= 0) {
            return null;
        }
        // 先按 2 的幂降采样解码, 节省内存
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while halving again would still leave the long side at or above
        // maxSide. For example, 3000 px with maxSide 1000 gives 3000/2 = 1500 (size becomes 2),
        // then 3000/4 = 750 stops, so the decode is about 1500 px.
        while (longSide / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int decodedLongSide = Math.max(width, height);
        // Power-of-two sampling can overshoot the limit, for example 1500 px against 1000. This
        // step scales by 1000/1500 to reach the exact limit, and each side is kept at least 1 px.
        if (decodedLongSide > maxSide) {
            float scale = (float) maxSide / decodedLongSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            // createScaledBitmap can hand back the source itself when the size is unchanged, and
            // recycling it then would destroy the bitmap about to be compressed.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    /**
     * 只读图片头得到尺寸
     *
     * @return {width, height}, 无法解码时为 {-1, -1} 或 {0, 0}
     */
    public static int[] computeSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * @return 图片高度超过 maxHeight 时返回 true
     */
    public static boolean checkBitmapHeight(Bitmap bitmap, int maxHeight) {
        return bitmap.getHeight() > maxHeight;
    }
}
