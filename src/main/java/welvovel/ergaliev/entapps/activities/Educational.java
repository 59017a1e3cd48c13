package welvovel.ergaliev.entapps.activities;

/**
 * List of the "center" items (see EducationList).
 */
public class Educational extends EducationList {
    public Educational() {
        super("center", true);
    }
}
