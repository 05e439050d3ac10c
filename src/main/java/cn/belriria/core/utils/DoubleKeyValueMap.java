/*
 * Two-level map: the first key selects an inner HashMap, created on the first put for that key,
 * and the second key picks the value inside it.
 */
package cn.belriria.core.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用两个 key 存取 value 的 Map
 */
public class DoubleKeyValueMap<K1, K2, V> {
    private final Map<K1, Map<K2, V>> map = new HashMap<>();

    public void put(K1 key1, K2 key2, V value) {
        Map<K2, V> subMap = map.get(key1);
        if (subMap == null) {
            subMap = new HashMap<>();
            map.put(key1, subMap);
        }
        subMap.put(key2, value);
    }

    /**
     * @return 没有对应值时返回 null
     */
    public V get(K1 key1, K2 key2) {
        // A null result means that either key is absent or that the stored value itself is null.
        Map<K2, V> subMap = map.get(key1);
        return subMap == null ? null : subMap.get(key2);
    }
}
