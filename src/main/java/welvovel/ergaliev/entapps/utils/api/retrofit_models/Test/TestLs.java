/*
 * Immutable description of one test in a listing, set entirely by the ten-argument constructor and
 * exposed through read-only getters.
 */
package welvovel.ergaliev.entapps.utils.api.retrofit_models.Test;

public class TestLs {
    private int id;
    private int category_id;
    /**
     * active, is_pay and is_mix are held as ints rather than booleans, so callers must compare the
     * numeric values themselves.
     */
    private int active;
    private int is_pay;
    private int lang_id;
    private int time;
    private int is_mix;
    private int count;
    private String name;
    private String image;

    /**
     * Argument order matters: eight int parameters come first, so swapping two of them, such as
     * time and count, still compiles but stores the wrong values.
     */
    public TestLs(int id, int category_id, int active, int is_pay, int lang_id, int time, int is_mix, int count, String name, String image) {
        this.id = id;
        this.category_id = category_id;
        this.active = active;
        this.is_pay = is_pay;
        this.lang_id = lang_id;
        this.time = time;
        this.is_mix = is_mix;
        this.count = count;
        this.name = name;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getActive() {
        return active;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public int getLang_id() {
        return lang_id;
    }

    public int getTime() {
        return time;
    }

    public int getIs_mix() {
        return is_mix;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
