/*
 * Single-method contract for wiping stored cookies, implemented by the engine and the network
 * layer.
 */
package cn.belriria.core.simple_network_engine.net_layer;

public interface IClearCookie {
    void clearCookie();
}
