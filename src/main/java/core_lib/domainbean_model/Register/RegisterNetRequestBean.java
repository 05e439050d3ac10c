/*
 * Immutable holder of the phone, password and verification code submitted to register;
 * RegisterParseNetRequestBeanToDD reads it through the getters to build request parameters.
 */
package core_lib.domainbean_model.Register;

public class RegisterNetRequestBean {


    private final String phone;
    private final String password;
    private final String verifcode;
    
    /**
     * No checks here; null or empty values are rejected only later, when the bean is parsed.
     */
    public RegisterNetRequestBean(String phone, String password, String verifcode) {
        this.phone = phone;
        this.password = password;
        this.verifcode = verifcode;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifcode() {
        return verifcode;
    }

    @Override
    public String toString() {
        return "RegisterNetRequestBean{" +
                "phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", verifcode='" + verifcode + '\'' +
                '}';
    }
}
