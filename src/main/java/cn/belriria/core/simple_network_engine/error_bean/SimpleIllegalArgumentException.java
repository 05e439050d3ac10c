/*
 * Checked exception that only passes a detail message to Exception.
 */
package cn.belriria.core.simple_network_engine.error_bean;

public class SimpleIllegalArgumentException extends Exception {
    public SimpleIllegalArgumentException(String detailMessage) {
        super(detailMessage);
    }
}
