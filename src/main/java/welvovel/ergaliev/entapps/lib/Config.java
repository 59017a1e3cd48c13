package welvovel.ergaliev.entapps.lib;

import welvovel.ergaliev.entapps.utilities.Var;

public class Config {
    /**
     * Title of the first news tab, the one with all posts; follows the interface language.
     */
    public static String FirstItemTitle = Var.Kz ? "Барлық" : "Все";
}
