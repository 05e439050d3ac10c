/*
 * Single-constant enum with no fields or methods.
 */
package cn.belriria.share;

public enum BelriRiaShareSDK {
    getInstance
}
