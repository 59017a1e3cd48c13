/*
 * Immutable account record that carries email and password plus the same personal fields that
 * UserInfo holds, all passed in through the eight-argument constructor.
 */
package welvovel.ergaliev.entapps.utils.api.retrofit_models;

public class User {
    private String email;
    private String password;
    private String fio;
    /**
     * city_id and age are Strings, not numbers, so text taken from input fields needs no int
     * parsing to be stored here.
     */
    private String city_id;
    private String phone;
    private String gender;
    private String shkola;
    private String age;

    /**
     * All eight parameters are Strings, so the compiler cannot catch two arguments passed in the
     * wrong order.
     */
    public User(String email, String password, String fio, String city_id, String phone, String gender, String shkola, String age) {
        this.email = email;
        this.password = password;
        this.fio = fio;
        this.city_id = city_id;
        this.phone = phone;
        this.gender = gender;
        this.shkola = shkola;
        this.age = age;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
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
