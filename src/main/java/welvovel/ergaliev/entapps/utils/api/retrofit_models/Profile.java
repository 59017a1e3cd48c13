/*
 * Pairs a User with a UserInfo; nothing here assigns either field, so both getters return null
 * unless the fields are filled reflectively.
 */
package welvovel.ergaliev.entapps.utils.api.retrofit_models;

public class Profile {
    private User user;
    private UserInfo userInfo;

    public User getUser() {
        return user;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
