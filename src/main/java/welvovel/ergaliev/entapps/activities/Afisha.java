package welvovel.ergaliev.entapps.activities;

/**
 * List of the "afisha" items (see EducationList).
 */
public class Afisha extends EducationList {
    public Afisha() {
        super("afisha", false);
    }
}
