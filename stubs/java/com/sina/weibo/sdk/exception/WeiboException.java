// Stand-in for the Weibo SDK 4.x (not served by any registry here); no network.
package com.sina.weibo.sdk.exception;

/** Unchecked, as the callers' catch blocks need. */
public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
