/*
 * Immutable phone-and-password pair for the phone login request, stored exactly as given.
 */
package core_lib.domainbean_model.Login;

public final class LoginNetRequestBean {

    private final String phone;
    private final String password;

    public LoginNetRequestBean(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
