/*
 * Holds request parameters in insertion order and renders them as a URL-encoded query string.
 */
package cn.belriria.core.simple_network_engine.http_engine.tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Http 请求参数
 */
public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    public RequestParams() {
    }

    /**
     * @param source 可以为 null
     */
    public RequestParams(Map<String, String> source) {
        if (source != null) {
            params.putAll(source);
        }
    }

    /**
     * UTF-8 编码后的 "key1=value1&key2=value2", 没有参数时为 ""
     */
    public String getParamString() {
        // For example, {a: "x y", b: "1&2"} becomes a=x+y&b=1%262, and an empty map gives an empty
        // string.
        StringBuilder result = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes before every pair except the first.
                if (result.length() > 0) {
                    result.append('&');
                }
                result.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new RuntimeException(e);
        }
        return result.toString();
    }
}
