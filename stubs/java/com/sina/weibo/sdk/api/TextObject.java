// Stand-in for the Weibo SDK 4.x (not served by any registry here); no network.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
