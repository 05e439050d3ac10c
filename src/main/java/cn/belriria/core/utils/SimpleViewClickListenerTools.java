/*
 * Turns raw touch events on a view into either a double-click callback or a press-and-hold
 * callback that repeats. Each method sets the view's single touch listener, so calling both on one
 * view keeps only the later behaviour. The main-thread handler is used only by the hold timer.
 */
package cn.belriria.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * 常用的 view的触摸事件简单处理
 */
public final class SimpleViewClickListenerTools
{
    /**
     * Bound to the main looper so the repeating callbacks run on the UI thread, where the view may
     * be touched.
     */
    private static Handler handler = new Handler( Looper.getMainLooper() );


    private SimpleViewClickListenerTools()
    {
        throw new AssertionError( "这个是一个工具类, 不能创建实例对象." );
    }


    /**
     * 双击事件监听
     */
    public interface OnDoubleClickListener
    {
        void onDoubleClick( View v );
    }


    public static void setDoubleClickListener( final View targetView, final OnDoubleClickListener listener )
    {
        // 不可点击的 view 不接收 ACTION_DOWN 之后的事件, 收不到 ACTION_UP
        targetView.setClickable( true );
        targetView.setOnTouchListener( new View.OnTouchListener()
        {
            long lastClickUpTime     = 0;
            long currentClickUpTime  = 0;
            // Largest gap in milliseconds between two finger lifts that still counts as a double
            // click.
            long CLICK_SPACING_TIME  = 500;
            int  clickcount          = 0;


            @Override
            public boolean onTouch( View v, MotionEvent event )
            {
                switch ( event.getAction() )
                {
                    case MotionEvent.ACTION_UP:
                        lastClickUpTime = currentClickUpTime;
                        currentClickUpTime = System.currentTimeMillis();
                        // On the first lift the previous time is 0, so the gap is huge and nothing
                        // fires. Lifts at t and t+300 ms fire; lifts at t and t+600 ms do not.
                        if ( currentClickUpTime - lastClickUpTime < CLICK_SPACING_TIME )
                        {
                            listener.onDoubleClick( targetView );
                            // 第三次点击不再算双击
                            currentClickUpTime = 0;
                        }
                        clickcount++;

                        break;
                }
                // Returning false leaves the events to the view's own handling, so its normal
                // click still works.
                return false;
            }
        } );
    }


    public interface OnLongClickRepeatListener
    {
        /**
         * 长按(触摸按压超过一定时间时触发, 然后之后一定时间间隔重复触发) 事件监听
         *
         * @param v 当前 targetView
         */
        void onLongClickRepeat( View v );
    }


    public static void setLongClickRepeatListener( final View targetView, final OnLongClickRepeatListener listener )
    {
        final Runnable timerRunnable = new Runnable()
        {

            @Override
            public void run()
            {
                listener.onLongClickRepeat( targetView );
                // Reposting itself every 50 ms keeps the callback repeating until ACTION_UP or
                // ACTION_CANCEL removes it.
                handler.postDelayed( this, 50 );
            }
        };

        targetView.setOnTouchListener( new View.OnTouchListener()
        {

            @Override
            public boolean onTouch( View v, MotionEvent event )
            {
                switch ( event.getAction() )
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        // The callback fires once at the moment of the press, and after 1000 ms
                        // the timer starts repeating it every 50 ms. A hold of 1.2 s therefore
                        // gives the first call plus about five repeats.
                        listener.onLongClickRepeat( v );
                        handler.postDelayed( timerRunnable, 1000 );
                    }
                    break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    {
                        handler.removeCallbacks( timerRunnable );
                    }
                    break;
                }
                // Returning true consumes every event, so the view's own click and long-click
                // handling never receive these touches.
                return true;
            }
        } );
    }
}
