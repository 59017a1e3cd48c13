package welvovel.ergaliev.entapps.firebase;

/**
 * The notification channel HomeActivity creates for push messages.
 */
public class FirebaseConstants {
    public static final String CHANNEL_ID = "entapp_channel";
    public static final String CHANNEL_NAME = "ENTAPP";
    public static final String CHANNEL_DESCRIPTION = "ENTAPP notifications";
}
