/*
 * Immutable code and message pair delivered to failure callbacks; the code is exposed only through
 * toString, which the engine logs.
 */
package cn.belriria.core.simple_network_engine.error_bean;

/**
 * 网络请求失败时的错误信息
 */
public final class ErrorBean {
    private final int code;
    private final String msg;

    public ErrorBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ErrorBean{code=" + code + ", msg='" + msg + "'}";
    }
}
