/*
 * Direction of a list request; each constant maps to the string code returned by getValue: Refresh
 * is "0" and LoadMore is "1".
 */
package cn.belriria.core.simple_network_engine.domain_layer.model;

/**
 * 列表请求的方向
 */
public enum ListRequestDirectionEnum {
    // 下拉刷新
    Refresh("0"),
    // 上拉加载更多
    LoadMore("1");

    private final String value;

    ListRequestDirectionEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
