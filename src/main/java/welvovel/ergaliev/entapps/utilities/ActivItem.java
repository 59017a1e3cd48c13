/*
 * Plain data holder for one activity entry, with public fields set once by the constructor.
 */
package welvovel.ergaliev.entapps.utilities;

public class ActivItem {

    public String content, username, img, date;

    public ActivItem(String content, String username, String img, String date) {
        this.content = content;
        this.username = username;
        this.img = img;
        this.date = date;
    }
}
