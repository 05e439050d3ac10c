package cn.belriria.core.simple_network_engine.net_layer;

/**
 * 网络请求的句柄, 业务层用来取消请求和查询请求是否空闲
 */
public interface INetRequestHandle {

    /**
     * 请求已经结束或者已经取消时, 返回 true
     */
    boolean isIdle();

    void cancel();
}
