/*
 * Gives each calling class its own block of 50 request codes, with blocks numbered in the order
 * the classes first call requestCodeMaker.
 */
package cn.belriria.core.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 为每个Activity分组生成requestCode
 */
public final class SimpleRequestCodeMaker
{
    private static List<Class> cache = new ArrayList<Class>();


    private SimpleRequestCodeMaker()
    {
        throw new AssertionError( "这个是一个工具类, 不能创建实例对象." );
    }


    /**
     * 为每个Activity分组生成requestCode
     *
     * @param activityThis 获取调用Activity的实例对象
     * @param code         获取 startActivityForResult 方法参数
     */
    public synchronized static int requestCodeMaker( Object activityThis, int code )
    {
        // A null caller gets -1 and is not added to the cache.
        if ( activityThis == null )
        {
            return -1;
        }
        Class newKey = activityThis.getClass();
        if ( cache.contains( newKey ) == false )
        {
            cache.add( newKey );
        }
        // The first class gets index 0, so its block starts at 50; the second class with code 3
        // gets 2*50+3 = 103. A code of 50 or more gives the same value as a smaller code from the
        // next class.
        return ( (short) ( cache.indexOf( newKey ) + 1 ) ) * 50 + code;
    }
}
