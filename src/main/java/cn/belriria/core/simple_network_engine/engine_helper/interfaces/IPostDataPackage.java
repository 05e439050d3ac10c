package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

import java.util.Map;

/**
 * 把请求参数打包成网络层需要的形式
 */
public interface IPostDataPackage {
    <T> T packageNetRequestParams(String httpRequestMethod, Map<String, String> requestParamsDictionary);
}
