package core_lib.domainbean_model.Logout;

/**
 * 退出登录 (无参数, 用户由会话确定)
 */
public final class LogoutNetRequestBean {
}
