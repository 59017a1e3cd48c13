/*
 * Data holder for one message entry: sender name, avatar image, text, attached image and date.
 */
package welvovel.ergaliev.entapps.utilities;

public class MessItem {

    public String name, image,text, imageMess, date;

    /**
     * Package-private, and the arguments come in a different order than the fields: text comes
     * before image.
     */
    MessItem (String name, String text, String image, String imageMess, String date) {
        this.name = name;
        this.image = image;
        this.text = text;
        this.imageMess = imageMess;
        this.date = date;
    }
}
