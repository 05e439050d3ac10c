/*
 * Outcome given to the listener's result-carrying onEnd callback.
 */
package cn.belriria.core.simple_network_engine.domain_net_layer.domainbean;

/**
 * 网络请求的结果
 */
public enum NetRequestResultEnum {
    SUCCESS,
    FAILURE,
    CANCEL
}
