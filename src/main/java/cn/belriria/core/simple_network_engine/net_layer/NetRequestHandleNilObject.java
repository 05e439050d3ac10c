/*
 * Do-nothing handle returned when no live request exists: it is always idle and ignores cancel.
 */
package cn.belriria.core.simple_network_engine.net_layer;

/**
 * 空句柄: 永远空闲, 取消什么都不做
 */
public class NetRequestHandleNilObject implements INetRequestHandle {

    @Override
    public boolean isIdle() {
        return true;
    }

    @Override
    public void cancel() {
    }
}
