/*
 * Immutable personal details without email or password; its six fields match the last six of User,
 * in the same constructor order.
 */
package welvovel.ergaliev.entapps.utils.api.retrofit_models;

public class UserInfo {

    private String fio;
    private String city_id;
    private String phone;
    private String gender;
    private String shkola;
    private String age;

    /**
     * No argument is checked, so null or empty strings are stored as given and returned unchanged
     * by the getters.
     */
    public UserInfo(String fio, String city_id, String phone, String gender, String shkola, String age) {
        this.fio = fio;
        this.city_id = city_id;
        this.phone = phone;
        this.gender = gender;
        this.shkola = shkola;
        this.age = age;
    }

    public String getFio() {
        return fio;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getGender() {
        return gender;
    }

    public String getShkola() {
        return shkola;
    }

    public String getAge() {
        return age;
    }
}
