/*
 * Bundle of project hooks that the engine calls on each request: URL splicing, headers and
 * packaging before sending, then unpack, validity test, parse and cache, in that order, on the
 * response.
 */
package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

/**
 * 网络引擎需要的, 由具体项目提供的各个功能
 */
public interface IEngineHelper {

    ISpliceFullUrlByDomainBeanSpecialPath spliceFullUrlByDomainBeanSpecialPathFunction();

    ICustomHttpHeaders customHttpHeadersFunction();

    IPostDataPackage postDataPackageFunction();

    INetResponseRawEntityDataUnpack netResponseRawEntityDataUnpackFunction();

    IServerResponseDataValidityTest serverResponseDataValidityTestFunction();

    IParseNetResponseDataToNetRespondBean parseNetResponseDataToNetRespondBeanFunction();

    ICacheNetRespondBean cacheNetRespondBeanFunction();
}
