/*
 * Draws an image clipped to a rounded rectangle whose four corner radii come from XML attributes,
 * and can derive its height from its width by a ratio. init reads the attributes once per
 * construction chain. onLayout caches the laid-out size, and onDraw uses that size with the radii
 * to build a clip path before the image is drawn. onMeasure applies the ratio only when the width
 * is exact and the height is not.
 */
package com.jalredex.redpacketgrouplibrary.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalredex.redpacketgrouplibrary.R;

/**
 * 自定义圆角图片
 */
public class RoundCornerImageView extends AppCompatImageView {

    /**
     * Zero serves both as the default and as the marker for "no per-corner value", which init
     * replaces with the shared radius.
     */
    public int defaultRadius = 0;

    public int radius;

    public int leftTopRadius;
    public int rightTopRadius;
    public int rightBottomRadius;
    public int leftBottomRadius;
    /**
     * Height as a fraction of width; 0 turns ratio sizing off.
     */
    public float ratio;

    public float width, height;

    public RoundCornerImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //API 18 以下硬件加速不支持 Canvas.clipPath，需要关闭硬件加速
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);

        // Dimensions are read as whole pixels, truncated, and default to 0.
        radius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_radius, defaultRadius);

        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_left_top_radius, defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_right_top_radius, defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_right_bottom_radius, defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_left_bottom_radius, defaultRadius);
        ratio = typedArray.getFloat(R.styleable.RoundCornerImageView_ratio, 0F);
        // For example, with radius 16px and no left_top_radius, the corner becomes 16. With
        // left_top_radius 4 it stays 4. An explicit 0 for a corner also takes the shared radius.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        // Recycling comes after the last attribute read, since the TypedArray cannot be read
        // afterwards.
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // leftRadius and rightRadius are the larger radii on the left and right edges, and their
        // sum must fit in the width. topRadius and bottomRadius do the same for the height.
        int leftRadius = Math.max(leftTopRadius, leftBottomRadius);
        int rightRadius = Math.max(rightTopRadius, rightBottomRadius);
        int sumWidth = leftRadius + rightRadius;

        int topRadius = Math.max(leftTopRadius, rightTopRadius);
        int bottomRadius = Math.max(leftBottomRadius, rightBottomRadius);
        int sumHeight = topRadius + bottomRadius;

        // width and height are set in onLayout and stay 0 before the first layout, so height >
        // sumHeight fails and nothing is clipped then. Radii too large for the view also skip
        // clipping, and the image is drawn square.
        if (width >= sumWidth && height > sumHeight) {
            // The path runs clockwise in view coordinates from the end of the top-left curve. Each
            // quadTo uses the square corner as its control point, which bends the edge into a
            // rounded corner of that radius.
            Path path = new Path();
            // 左上角
            path.moveTo(leftTopRadius, 0);
            // 顶部横线
            path.lineTo(width - rightTopRadius, 0);
            // 右上角
            path.quadTo(width, 0, width, rightTopRadius);
            // 右边竖线
            path.lineTo(width, height - rightBottomRadius);
            // 右下角
            path.quadTo(width, height, width - rightBottomRadius, height);
            // 底部横线
            path.lineTo(leftBottomRadius, height);
            // 左下脚
            path.quadTo(0, height, 0, height - leftBottomRadius);
            // 左边竖线
            path.lineTo(0, leftTopRadius);
            // 左上角
            path.quadTo(0, 0, leftTopRadius, 0);
            // The clip must be set before super.onDraw so the image drawing is limited to the
            // path.
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is cached as floats for building the path. Until the first layout both stay 0.
        width = getWidth();
        height = getHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽-测量规则的模式和大小
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //获取高-测量规则的模式和大小
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //当宽确定了，高不确定时，高按设置比例设置
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
            heightSize = (int) (widthSize * ratio + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        // Only the field changes, so the new ratio applies at the next measure pass.
        this.ratio = ratio;
    }
}
