/*
 * Packs a request parameter map into the HTTP library's RequestParams object and returns it as the
 * caller's generic type.
 */
package core_lib.engine_helper.project;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IPostDataPackage;
import cn.belriria.core.simple_network_engine.http_engine.tools.RequestParams;

import java.util.Map;

/**
 * Description: 将请求参数打包成 RequestParams
 */
public class PostDataPackage implements IPostDataPackage {

    @Override
    public <T> T packageNetRequestParams(String httpRequestMethod, Map<String, String> requestParamsDictionary) {
        T r = null;

        // A null or empty map gives an empty RequestParams, so callers never receive null.
        if (requestParamsDictionary != null && requestParamsDictionary.size() > 0) {
            r = (T) new RequestParams(requestParamsDictionary);
        } else {
            r = (T) new RequestParams();
        }

        return r;
    }


}
