/*
 * Checked exception carrying an int error code; the enum constructor copies both code and message,
 * which toErrorBean later turns into an ErrorBean.
 */
package cn.belriria.core.simple_network_engine.error_bean;

/**
 * 带有错误码的受检异常
 */
public class SimpleException extends Exception {
    private final int code;

    public SimpleException(int code, String message) {
        super(message);
        this.code = code;
    }

    public SimpleException(ErrorCodeEnum errorCodeEnum) {
        this(errorCodeEnum.getCode(), errorCodeEnum.getMessage());
    }

    public int getCode() {
        return code;
    }
}
