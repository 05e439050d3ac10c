/*
 * Shows, hides or toggles the soft keyboard through the input method service of the application in
 * ApplicationSingleton. Showing and hiding act on a given EditText and log the boolean the service
 * returns. Toggling takes no view.
 */
package cn.belriria.core.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public final class SimpleSoftKeyboardTools
{
    private static final String TAG = "SimpleSoftKeyboardTools";


    private SimpleSoftKeyboardTools()
    {
        throw new AssertionError( "这个是一个工具类, 不能创建实例对象." );
    }


    /**
     * 打开软键盘
     */
    public static void openSoftKeyboard( EditText editText )
    {
        InputMethodManager imm = (InputMethodManager) ApplicationSingleton.getInstance.getApplication().getSystemService( Context.INPUT_METHOD_SERVICE );
        // Flags 0 asks for a plain show with neither the implicit nor the forced mode. The
        // returned flag is only logged and never acted on.
        boolean result = imm.showSoftInput( editText, 0 );
        DebugLog.e( TAG, "openSoftKeyboard-->结果 : " + result );
    }


    /**
     * 关闭软键盘(关闭事件由 editText 触发)
     */
    public static void closeSoftKeyboard( EditText editText )
    {
        InputMethodManager imm = (InputMethodManager) ApplicationSingleton.getInstance.getApplication().getSystemService( Context.INPUT_METHOD_SERVICE );
        // Hiding goes by the EditText's window token, so the view must be attached to a window for
        // the service to find the matching input.
        boolean result = imm.hideSoftInputFromWindow( editText.getWindowToken(), 0 );
        DebugLog.e( TAG, "openSoftKeyboard-->结果 : " + result );
    }


    /**
     * 软键盘切换状态
     */
    public static void swithSoftKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) ApplicationSingleton.getInstance.getApplication().getSystemService( Context.INPUT_METHOD_SERVICE );
        // Flips the current state: the keyboard is shown if hidden and hidden if shown, with
        // SHOW_FORCED as the mode used for showing.
        imm.toggleSoftInput( InputMethodManager.SHOW_FORCED, 0 );
    }
}
