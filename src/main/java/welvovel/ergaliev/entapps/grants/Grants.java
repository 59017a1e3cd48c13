package welvovel.ergaliev.entapps.grants;

import welvovel.ergaliev.entapps.activities.EducationList;

/**
 * List of the "grants" items (see EducationList).
 */
public class Grants extends EducationList {
    public Grants() {
        super("grants", false);
    }
}
