/*
 * Contract for list items that expose a creation timestamp string used as an anchor.
 */
package cn.belriria.core.simple_network_engine.domain_layer.model;

/**
 * 列表项, 提供列表请求的锚点
 */
public interface ListItem {
    String getCreateTimestamp();
}
