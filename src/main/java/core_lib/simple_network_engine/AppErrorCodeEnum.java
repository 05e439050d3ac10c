/*
 * Lists the app's error codes. Each one pairs the numeric code agreed with the server with a
 * readable message, and static helpers look codes up by number.
 */
package core_lib.simple_network_engine;

public enum AppErrorCodeEnum {


    //---------- 1.基本错误码 -----------//

    // 0.没有有效错误码
    NONE(-2014, "无效错误码"),


    //---------- 2.和服务器约定好的错误码 -----------//

    // 1.联网成功, 但是服务器那边发生了错误, 服务器要告知客户端错误的详细信息
    Server_Custom_Error(-1, "和服务器约定好的错误码, 联网成功, 但是服务器那边发生了错误, 服务器要告知客户端错误的详细信息"),
    /**
     * Success uses 1 and generic failure uses 0, so a raw 0 is a failure code rather than a
     * neutral default.
     */
    Server_Custom_Error_Success(1, "请求成功."),
    Server_Custom_Error_Failed(0, "操作失败."),
    Server_Custom_Error_Exception(300001, "处理异常."),
    Server_Custom_Error_NoResult(300002, "无结果返回."),
    Server_Custom_Error_VerifCodeInvalid(300003, "验证码错误."),
    Server_Custom_Error_PhoneIsRegistered(300004, "手机号码已经被注册."),
    Server_Custom_Error_PhoneIsNotRegister(300005, "手机号码尚未注册."),
    Server_Custom_Error_NickNameNotLawful(300006, "昵称不合法."),
    Server_Custom_Error_PasswordWrong(300007, "密码错误."),
    Server_Custom_Error_DataHasbeenDeleted(300008, "数据已被删除."),
    Server_Custom_Error_TopicNotExist(300009, "话题不存在."),
    Server_Custom_Error_UserPermissionsDisabled(300010, "用户权限被禁用."),
    Server_Custom_Error_TokenInvalid(300011, "token无效, 请重新登录."),
    Server_Custom_Error_ParticipateWelfareActivityFail(300012, "参与福利活动失败."),
    Server_Custom_Error_NotEnoughMoney(300013, "海浪币不足."),
    Server_Custom_Error_WelfarePropNotEnough(300014, "要兑换的福利道具数量不足."),
    Server_Custom_Error_PostsHasBeenDelete(300016, "帖子已被删除."),
    Server_Custom_Error_CommentHasBeenDelete(300017, "评论已被删除."),
    ;



    //---------- 3.实现细节 -----------//

    private final int code;
    private final String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Each constant fixes its code and message when the enum class loads, and they never change.
     */
    AppErrorCodeEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }


    /**
     * 根据没有错误的枚举对象, 来找到错误业务的枚举对象.
     * <br/> 如果找不到, 返回 {@link #NONE}, 这样的话会走缺省处理流程.
     * @param errorCodeEnum 无任何错误的错误码枚举对象
     */
    public static AppErrorCodeEnum valueOfErrorCodeEnum(AppErrorCodeEnum errorCodeEnum) {

        // Scans values() in declaration order and returns the first constant whose code equals the
        // argument's. Each code in this enum appears once, so a constant passed in comes back as
        // itself, and NONE is returned only when no code matches.
        for (AppErrorCodeEnum aece : AppErrorCodeEnum.values()) {
            // 挨个遍历

            if (aece.getCode() == errorCodeEnum.getCode()) {
                // 找到对应的枚举对象
                return aece;
            }
        }

        // 没有找到任何模型, 返回空的对象
        return AppErrorCodeEnum.NONE;
    }
    
    
    
    
    
    //---------------------------------------------------------------------------------------------------//
    
    
    
    //---------- 其它的一些判断方法 -----------//
    
    
    /**
     * 服务器端通知客户端, 数据已被删除
     */
    public static boolean isDataHasbeenDeleted(int errorCode) {
        // Groups the three server codes for deleted content: 300008 for data, 300016 for a post
        // and 300017 for a comment. For example, 300016 returns true, while 300009 (topic missing)
        // returns false.
        return (   errorCode == Server_Custom_Error_DataHasbeenDeleted.getCode()
                || errorCode == Server_Custom_Error_PostsHasBeenDelete.getCode()
                || errorCode == Server_Custom_Error_CommentHasBeenDelete.getCode() );
    }
    
}
