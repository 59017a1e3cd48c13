/*
 * Data holder for one listing. The constructor never sets price_type, so it stays null, and its
 * argument order puts address before image.
 */
package welvovel.ergaliev.entapps.utilities;

public class shopItem {

    public String title, image, address, price, price_type;

    public shopItem(String title, String address, String image, String price) {
        this.title = title;
        this.image = image;
        this.address = address;
        this.price = price;
    }
}
