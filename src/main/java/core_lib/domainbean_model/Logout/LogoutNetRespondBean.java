/*
 * Empty response type for logout; the reply maps to no fields.
 */
package core_lib.domainbean_model.Logout;

public final class LogoutNetRespondBean {
}
