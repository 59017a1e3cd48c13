/*
 * Reads an EditText's current text as a String or as an int.
 */
package welvovel.ergaliev.entapps.utils.ed;

import android.widget.EditText;

public class Converter {

    public static int intET(EditText et) {
        // Empty or non-numeric text, such as "" or " 7", throws NumberFormatException.
        return Integer.parseInt(et.getText().toString());
    }

    public static String strET(EditText et) {
        return et.getText().toString();
    }

}
