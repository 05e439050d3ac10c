/*
 * Provides the engine's custom HTTP header hook; it returns null instead of a header map.
 */
package core_lib.engine_helper.project;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ICustomHttpHeaders;

import java.util.Map;

/**
 * Description: app需要初始化的自定义Http Headers
 */
public class CustomHttpHeaders implements ICustomHttpHeaders {

    @Override
    public Map<String, String> customHttpHeaders() {
        return null;
    }


}
