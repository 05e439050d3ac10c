package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

/**
 * @desc 缓存每次网络请求之后回调的数据, 如果有需要
 * 缓存的键值: 请求的bean, 回调的bean
 */
public interface ICacheNetRespondBean {
    <NetRequestBean, NetRespondBean> void cacheNetRespondBean(NetRequestBean netRequestBean, NetRespondBean netRespondBean);
}
