// Stand-in for the Weibo SDK 4.x (not served by any registry here); no network.
package com.sina.weibo.sdk.api;

/** A share of text, an image and a web page. */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
