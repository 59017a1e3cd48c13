/*
 * Holds the intent-extra keys shared between screens and the two API base addresses; ID, for
 * example, carries a news item's id from NewsAdapter to DetailNews.
 */
package welvovel.ergaliev.entapps.utils;

public class Constants {
    public static final String ROLE = "role";
    public static final String TIME = "time";
    public static final String ID = "id";
    public static final String PAYBOX = "paybox";
    public static final String ANSWERS = "answers";
    public static final String LIST = "list";

    public static final String MOBILE_URL =  "https://api-host.example/mobile_api/public_html/";
    public static final String API_BASE_URL = "https://api-host.example/api/v1/";
}
