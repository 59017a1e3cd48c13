/*
 * Plain holder for one news entry, whose title, excerpt and image text are set once by the
 * constructor.
 */
package welvovel.ergaliev.entapps.utilities;

public class newsItem {

    public String title, excerpt, image;

    public newsItem(String title, String excerpt, String image) {
        this.title = title;
        this.excerpt = excerpt;
        this.image = image;
    }
}
