/*
 * Data holder for one search result, carrying only its display name.
 */
package welvovel.ergaliev.entapps.utilities;

public class searchItem {
    public String name;

    public searchItem(String name) {
        this.name = name;
    }
}
