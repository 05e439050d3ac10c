/*
 * Turns the unpacked JSON object into the requested respond bean class using Gson. A type adapter
 * factory for domain beans is registered so that bean types are handled by its adapters. Any
 * failure is logged and rethrown as a SimpleException with the create-bean-failed code.
 */
package core_lib.engine_helper.project;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IParseNetResponseDataToNetRespondBean;
import cn.belriria.core.simple_network_engine.error_bean.ErrorCodeEnum;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;
import cn.belriria.core.utils.DebugLog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import core_lib.domainbean_model.DomainBeanGsonTypeAdapterFactory;

public class ParseNetResponseDataToNetRespondBean implements IParseNetResponseDataToNetRespondBean {

    private final String TAG = getClass().getSimpleName();


    @Override
    public <NetRespondBean> NetRespondBean parseNetResponseDataToNetRespondBean(Object dataExchangeProtocolObject, Class<?> netRespondBeanClass) throws SimpleException {
        NetRespondBean respondBeanObject = null;
        try {

            // A new Gson instance is built on every call, so each parse gets its own instance with
            // the factory registered.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapterFactory(new DomainBeanGsonTypeAdapterFactory());
            Gson gson = gsonBuilder.create();

            // For a JSONObject, toString gives compact JSON text that Gson can read again.
            String jsonString = dataExchangeProtocolObject.toString();
            // The cast to the type parameter is unchecked; the caller must pass a class that
            // matches the type it expects.
            respondBeanObject = (NetRespondBean) gson.fromJson(jsonString, netRespondBeanClass);

        } catch (Exception e) {
			// Catches every exception, including a null input object or Gson syntax errors, and
			// keeps the original message in the SimpleException.
			DebugLog.e(TAG, "警报!警报!警报!       从JSON反射 NetRespondBean 失败, 原因 = " + e.getLocalizedMessage());
			throw new SimpleException(ErrorCodeEnum.Client_CreateNetRespondBeanFailed.getCode(), e.getLocalizedMessage());
        }

        return respondBeanObject;
    }
}
