package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

import java.util.Map;

/**
 * 每个请求都要附加的自定义 Http 头 (可以返回 null)
 */
public interface ICustomHttpHeaders {
    Map<String, String> customHttpHeaders();
}
