package welvovel.ergaliev.entapps.utilities;

/**
 * Holds one image string; the blank adapter reads it.
 */
public class BlankItem {
    public String image;

    public BlankItem(String image) {
        this.image = image;
    }
}
