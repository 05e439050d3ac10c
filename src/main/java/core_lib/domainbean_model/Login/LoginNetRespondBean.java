/*
 * Holds a user record as the server sends it on login; Posts and TipInfo reuse it for publishers
 * and likers, and it exposes its four text fields through read-only getters.
 */
package core_lib.domainbean_model.Login;

import java.io.Serializable;

/**
 * equals is not overridden, so two instances count as equal only when they are the same object.
 */
public final class LoginNetRespondBean implements Serializable, Cloneable {
    private String token = "";
    /**
     * Named after the server key _id and exposed as getUserId; each field starts as "", so an
     * unfilled instance returns empty text, not null.
     */
    private String _id = "";

    private String nickname = "";
    private String userIcon = "";

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return _id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserIcon() {
        return userIcon;
    }

    @Override
    public String toString() {
        return "LoginNetRespondBean{" +
                "token='" + token + '\'' +
                ", _id='" + _id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", userIcon='" + userIcon + '\'' +
                '}';
    }
}
