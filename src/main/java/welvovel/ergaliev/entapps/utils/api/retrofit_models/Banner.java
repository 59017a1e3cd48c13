/*
 * Immutable banner record: the constructor sets the id, link, show count and image once, and the
 * getters only read them back, since there are no setters.
 */
package welvovel.ergaliev.entapps.utils.api.retrofit_models;

public class Banner {
    private int id;
    private String link;
    private int shows;
    private String image;

    public Banner(int id, String link, int shows, String image) {
        this.id = id;
        this.link = link;
        this.shows = shows;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public int getShows() {
        return shows;
    }

    public String getImage() {
        return image;
    }
}
