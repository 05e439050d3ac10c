/*
 * Converts between dp, sp and pixels using the display metrics of the application held by
 * ApplicationSingleton, so that singleton must already hold an application. Conversions to pixels
 * truncate to int, while conversions from pixels divide and return a float.
 */
package cn.belriria.core.utils;

import android.util.TypedValue;

/**
 * 像素密度工具
 */
public final class SimpleDensityTools
{
    private SimpleDensityTools()
    {
        throw new AssertionError( "这个是一个工具类, 不能创建实例对象." );
    }

    /**
     * dp转成px
     *
     * @param dpVal dp的值
     *
     * @return px的值 <br>px = dp * (dpi/160)
     */
    public static int dpToPx( float dpVal )
    {
        // The cast truncates toward zero: 1.5 dp at density 1.5 is 2.25 px, returned as 2.
        return (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dpVal, ApplicationSingleton.getInstance.getApplication().getResources().getDisplayMetrics() );
    }

    /**
     * sp转成px
     *
     * @param spVal sp的值
     *
     * @return px的值
     */
    public static int spToPx( float spVal )
    {
        return (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_SP, spVal, ApplicationSingleton.getInstance.getApplication().getResources().getDisplayMetrics() );
    }

    /**
     * px转成dp (px 与 density 成正比)
     */
    public static float pxToDp( float pxVal )
    {
        final float scale = ApplicationSingleton.getInstance.getApplication().getResources().getDisplayMetrics().density;
        return pxVal / scale;
    }

    public static float pxToSp( float pxVal )
    {
        // scaledDensity also carries the user's font scale, so this result differs from pxToDp
        // whenever that scale is not 1.
        return pxVal / ( ApplicationSingleton.getInstance.getApplication().getResources().getDisplayMetrics().scaledDensity );
    }
}
