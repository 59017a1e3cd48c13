/*
 * Static holder: ID starts as an empty string and photoBlank as a zero-length array.
 */
package welvovel.ergaliev.entapps.utilities;

public class data {
    public static String ID = "";
    static boolean AutorStatus;
    static String IdTopic;
    public static String[] photoBlank = {};
}
