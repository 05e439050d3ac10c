/*
 * Checks a parsed JSON response before it is turned into a bean. The response must have a "status"
 * field; a success status also needs a "data" field. Any other status throws a SimpleException
 * carrying the server's code and message. A token-invalid status additionally sends a broadcast
 * when a user is logged in.
 */
package core_lib.engine_helper.project;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IServerResponseDataValidityTest;
import cn.belriria.core.simple_network_engine.error_bean.ErrorCodeEnum;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;
import cn.belriria.core.utils.DebugLog;

import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;
import core_lib.simple_network_engine.AppErrorCodeEnum;
import core_lib.toolutils.ToolsForThisProject;

import org.json.JSONObject;

public final class ServerResponseDataValidityTest implements IServerResponseDataValidityTest {


    private final String TAG = getClass().getSimpleName();



    @Override
    public void serverResponseDataValidityTest(Object dataExchangeProtocolObject) throws SimpleException {

        // Only a JSONObject, as produced by the unpack step, is accepted.
        if (!(dataExchangeProtocolObject instanceof JSONObject)) {
            throw new SimpleException(ErrorCodeEnum.Client_NetResponseDataTypeDifferent);
        }

        if (!((JSONObject) dataExchangeProtocolObject).has("status")) {
            throw new SimpleException(ErrorCodeEnum.Server_LostErrorCodeField);
        }
        // optInt returns 0 when "status" is not numeric, so that value is compared like any other
        // code.
        int errorCode = ((JSONObject) dataExchangeProtocolObject).optInt("status");
        String errorMessage = ((JSONObject) dataExchangeProtocolObject).optString("msg");

        // Success returns normally only when "data" is present; a success status without "data"
        // still throws.
        if (errorCode == AppErrorCodeEnum.Server_Custom_Error_Success.getCode()) {
            //请求成功
            if (!((JSONObject) dataExchangeProtocolObject).has("data")) {
                throw new SimpleException(ErrorCodeEnum.Server_LostDataField);
            }

            return;
        }


        //服务器返回异常
        if (errorCode == AppErrorCodeEnum.Server_Custom_Error_TokenInvalid.getCode()) {
            DebugLog.e(TAG, "用户token无效, 请重新登录.");
            // The broadcast is sent only when a login user exists, so a failed request made
            // without a login raises no token-invalid event.
            if (LoginManageSingleton.getInstance.isHasLoginUser()) {
                ToolsForThisProject.sendBroadcast(GlobalConstant.BroadcastAction.TokenInvalid);
            }
        }


        // Every non-success status ends here. For example, status 5 with no "msg" throws code 5
        // with message "", because optString defaults to "".
        throw new SimpleException(errorCode, errorMessage);
    }

}
