/*
 * Called on each request with the engine's main URL and the helper's path.
 */
package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

/**
 * 用主地址和 DomainBean 的特定路径拼接完整的 URL
 */
public interface ISpliceFullUrlByDomainBeanSpecialPath {
    String fullUrlByDomainBeanSpecialPath(String mainUrl, String specialPath);
}
