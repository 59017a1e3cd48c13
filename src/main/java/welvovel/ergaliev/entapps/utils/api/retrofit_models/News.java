/*
 * Immutable holder for one news item, filled only through the six-argument constructor and read
 * back through plain getters.
 */
package welvovel.ergaliev.entapps.utils.api.retrofit_models;

public class News {
    private int id;
    /**
     * Creation time is kept as the raw string it was given; nothing here parses or checks its
     * format.
     */
    private String create_at;
    private String title;
    private String intro;
    private String body;
    private String image;


    public News(int id, String create_at, String title, String intro, String body, String image) {
        this.id = id;
        this.create_at = create_at;
        this.title = title;
        this.intro = intro;
        this.body = body;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }
}
