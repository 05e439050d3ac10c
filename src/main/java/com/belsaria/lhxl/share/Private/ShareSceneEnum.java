/*
 * Enumerates sharing scenes; Normal is the only one defined.
 */
package com.belsaria.lhxl.share.Private;

/**
 * 分享应用场景枚举
 */
public enum ShareSceneEnum {
    Normal
}
