package welvovel.ergaliev.entapps.utilities;

/**
 * Holds one image string in a package-private field.
 */
public class BlankItem {
    String image;

    public BlankItem(String image) {
        this.image = image;
    }
}
