/*
 * Engine-side error codes grouped by range: -1000 is unknown, -11xx covers client-side parsing,
 * and -12xx covers bad server data; SimpleException copies a constant's code and message.
 */
package cn.belriria.core.simple_network_engine.error_bean;

/**
 * 网络引擎自己的错误码 (负数, 与服务器的错误码和 Http 状态码都不重叠)
 */
public enum ErrorCodeEnum {

    UNKNOWN(-1000, "未知错误."),

    // 客户端
    Client_NetResponseDataTypeDifferent(-1101, "服务器返回的数据类型与预期不符."),
    Client_CreateNetRespondBeanFailed(-1102, "创建 NetRespondBean 失败."),

    // 服务器
    Server_NoResponseData(-1201, "服务器没有返回数据."),
    Server_DataExchangeProtocolMismatch(-1202, "服务器返回的数据与数据交换协议不符."),
    Server_LostErrorCodeField(-1203, "服务器返回的数据中, 丢失错误码字段."),
    Server_LostDataField(-1204, "服务器返回的数据中, 丢失 data 字段."),
    Server_LostCoreField(-1205, "服务器返回的数据中, 丢失关键字段."),
    /**
     * The lone semicolon ends the constant list, so a new constant can be added without editing
     * the previous line.
     */
    ;

    private final int code;
    private final String message;

    ErrorCodeEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
