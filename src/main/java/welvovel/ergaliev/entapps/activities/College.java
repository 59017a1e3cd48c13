package welvovel.ergaliev.entapps.activities;

/**
 * List of the "kollege" items (see EducationList).
 */
public class College extends EducationList {
    public College() {
        super("kollege", true);
    }
}
