package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

/**
 * 请求的内容类型
 */
public enum RequestContentTypeEnum {
    // 普通的 form / GET 参数
    Normal,
    // JSON 正文
    Json
}
