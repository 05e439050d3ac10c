package cn.belriria.core.simple_network_engine.domain_net_layer.domainbean;

import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;

/**
 * <p><strong>Domain Bean 异步网络层的回调接口.</strong></p>
 */
public abstract class IRespondBeanAsyncResponseListener<NetRespondBean> {

    /**
     * <p>准备请求网络.</p>
     */
    public void onBegin() {
    }


    /**
     * <p>描述: 请求成功后 在非UI线程中被调用 </p>
     * <p>注意: 如果需要 NetRequestBean 与 NetRespondBean 的联合数据 需要开发者手动映射处理.</p>
     */
    public void onSuccessInBackground(NetRespondBean netRespondBean) {
    }

    /**
     * <p>请求成功.</p>
     */
    public void onSuccess(NetRespondBean netRespondBean) {

    }

    /**
     * <p>请求失败.</p>
     */
    public void onFailure(ErrorBean errorBean) {

    }

    /**
     * <p>结束网络请求.</p>
     */
    public void onEnd() {

    }

    /**
     * <p>结束网络请求.</p>
     */
    public void onEnd(NetRequestResultEnum code, NetRespondBean respondBean, ErrorBean errorBean) {

    }


}
