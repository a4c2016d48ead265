/*
 * Center-crops an image to the requested size for Glide, then clips the chosen corners to rounded
 * arcs and leaves the cut-away parts transparent. transform runs the parent crop, roundCrop paints
 * the cropped bitmap through a shader into a new pooled bitmap, and drawRoundRect turns the corner
 * type into the radii array that drawPath passes to Path.addRoundRect. equals, hashCode and
 * updateDiskCacheKey all use the same two fields, the pixel radius and the corner type, so Glide's
 * caches treat two instances as one only when both match.
 */
package com.briviza.mwz.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.TypedValue;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideRoundedCornersTransform extends CenterCrop {
    /**
     * Prefix of the disk cache key that sets this transformation's results apart from others in
     * Glide's cache; changing it means earlier cached results no longer match.
     */
    private static final String ID = "androidx.multidexGlideRoundedCornersTransform.1";

    /**
     * CHARSET is inherited from Glide's Key interface, so these bytes are encoded the same way as
     * the rest of the key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private static final int VERSION = 1;
    /**
     * Radius in pixels, not dp; it is converted once in the constructor.
     */
    private final float mRadius;
    private final CornerType mCornerType;

    public GlideRoundedCornersTransform(float radius ) {
        this(radius, CornerType.ALL);
    }

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        // Converts dp to pixels with the system display metrics, e.g. 8 dp at density 2.0 becomes
        // 16 px, so the same dp value gives different cache keys on screens of different density.
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                radius, Resources.getSystem().getDisplayMetrics());
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                               int outWidth, int outHeight) {
        // Cropping first makes the bitmap exactly outWidth by outHeight, so the rounded rectangle
        // drawn below spans the final image.
        Bitmap roundBitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, roundBitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        //以源图片属性创建一个同样宽高及属性的新bitmap
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 keeps an alpha channel, so pixels outside the rounded path stay transparent;
        // Glide's pool.get hands back a cleared bitmap, not old pixels.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        //创建画笔
        Paint paint = new Paint();
        //创建一个同尺寸的Shader，这里用到了三个参数，分别是位图，以及 XY 坐标轴的平铺模式
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //在画笔中设置bitmap
        paint.setShader(shader);
        //消除锯齿
        paint.setAntiAlias(true);
        // A new Path for each bitmap, since addRoundRect appends to a path rather than replacing
        // its contents.
        Path path = new Path();
        drawRoundRect(canvas, paint, path, width, height);
        return result;
    }

    /**
     * 圆角裁剪
     */
    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int width, int height) {
        float radius = mRadius;
        // Each radii array holds an x and y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left; e.g. BOTTOM_LEFT sets only indices 6 and 7, and a zero pair
        // leaves that corner square. A null corner type fails here with NullPointerException.
        switch (mCornerType) {
            case ALL:
                drawPath(new float[]{radius, radius, radius, radius, radius, radius, radius, radius},
                        canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                drawPath(new float[]{radius, radius, 0, 0, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                drawPath(new float[]{0, 0, radius, radius, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                drawPath(new float[]{0, 0, 0, 0, 0, 0, radius, radius}, canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                drawPath(new float[]{0, 0, 0, 0, radius, radius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP:
                drawPath(new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                drawPath(new float[]{0, 0, 0, 0, radius, radius, radius, radius}, canvas, paint, path, width, height);
                break;
            case LEFT:
                drawPath(new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, canvas, paint, path, width, height);
                break;
            case RIGHT:
                drawPath(new float[]{0, 0, radius, radius, radius, radius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                drawPath(new float[]{radius, radius, 0, 0, radius, radius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                drawPath(new float[]{0, 0, radius, radius, 0, 0, radius, radius}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                drawPath(new float[]{radius, radius, radius, radius, radius, radius, 0, 0},
                        canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                drawPath(new float[]{0, 0, radius, radius, radius, radius, radius, radius},
                        canvas, paint, path, width, height);
                break;
            default:
                // Every current CornerType constant has a case, so this is reached only if a
                // constant is added without one.
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    /**
     * 利用Path画圆角边界
     *
     * @param radii : 圆角矩阵, 顺序是:左上, 右上, 右下, 左下
     */
    private void drawPath(float[] radii, Canvas canvas, Paint paint, Path path, int width, int height) {
        RectF rectF = new RectF(0, 0, width, height);
        path.addRoundRect(rectF, radii,
                Path.Direction.CW);
        // Drawing the path with the shader paint fills only the area inside it with the source
        // image.
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform
                && ((GlideRoundedCornersTransform) o).mRadius == mRadius
                && ((GlideRoundedCornersTransform) o).mCornerType == mCornerType;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Radius and type are joined as text, e.g. 16.0 and TOP give 16.0TOP.
        messageDigest.update((mRadius + mCornerType.name()).getBytes(CHARSET));
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals, so equal instances hash alike, e.g. radius 16.0 and
        // ALL give 918001020 + 31 * Float.hashCode(16.0f) + 0.
        return 918001020 + 31 * Float.hashCode(mRadius) + mCornerType.ordinal();
    }

    /**
     * 圆角类型
     */
    public enum CornerType {
        /**
         * 全部圆角
         */
        ALL,
        /**
         * 左上
         */
        TOP_LEFT,
        /**
         * 右上
         */
        TOP_RIGHT,
        /**
         * 左下
         */
        BOTTOM_LEFT,
        /**
         * 右下
         */
        BOTTOM_RIGHT,
        /**
         * 上边两个
         */
        TOP,
        /**
         * 下边两个
         */
        BOTTOM,
        /**
         * 左边两个
         */
        LEFT,
        /**
         * 右边两个
         */
        RIGHT,
        /**
         * 左上 + 右下
         */
        TOP_LEFT_BOTTOM_RIGHT,
        /**
         * 右上 + 左下
         */
        TOP_RIGHT_BOTTOM_LEFT,
        /**
         * 左上 + 右上 + 右下
         */
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        /**
         * 右上 + 右下 + 左下
         */
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }
}
