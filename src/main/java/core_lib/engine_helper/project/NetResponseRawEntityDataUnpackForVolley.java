/*
 * Turns the raw response body into a JSONObject, the data exchange object that the validity check
 * and bean parsing work on. Text that is not valid JSON becomes a SimpleException with the
 * protocol-mismatch code.
 */
package core_lib.engine_helper.project;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.INetResponseRawEntityDataUnpack;
import cn.belriria.core.simple_network_engine.error_bean.ErrorCodeEnum;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetResponseRawEntityDataUnpackForVolley implements INetResponseRawEntityDataUnpack {

    @Override
    public Object unpackNetResponseRawEntityDataToDataExchangeProtocolObject(Object rawData) throws SimpleException {

        JSONObject netUnpackedData = null;

        try {
            // The cast requires the raw data to be a String. Any other type throws
            // ClassCastException, which the JSONException handler does not catch.
            String netUnpackedDataOfUTF8String = (String) rawData;
            netUnpackedData = new JSONObject(netUnpackedDataOfUTF8String);
        } catch (JSONException e) {
            // Malformed JSON is reported with the engine's protocol-mismatch code and message
            // instead of the JSON parser's details.
            throw new SimpleException(ErrorCodeEnum.Server_DataExchangeProtocolMismatch.getCode(), ErrorCodeEnum.Server_DataExchangeProtocolMismatch.getMessage());
        }

        return netUnpackedData;
    }
}
