package welvovel.ergaliev.entapps.activities;

/**
 * List of the "repetitor" items (see EducationList).
 */
public class Repetitor extends EducationList {
    public Repetitor() {
        super("repetitor", true);
    }
}
