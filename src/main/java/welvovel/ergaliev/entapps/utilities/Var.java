/*
 * Process-wide static state shared between screens: subject question tables, the current subject
 * and test counters, and parallel question and answer lists. Any class can read or replace these
 * fields at any time, and the values last only as long as the process.
 */
package welvovel.ergaliev.entapps.utilities;

import java.util.ArrayList;

public class Var {
    /**
     * Boxed Boolean that starts true.
     */
    public static Boolean Kz = true;
    public static String[][] Math;
    public static String[][] Rus;
    public static String[][] Kaz;
    public static String[][] Vbr;
    public static String[][] Ist;
    public static int[][] checkedIndex;
    public static String[] check;
    /**
     * Default matches predmetVbr: index 4 of VPredmetyRus and VPredmetyKaz.
     */
    public static String VbrSerPred = "4";
    public static String predmet;
    public static int count_test;

    /**
     * This list and every ArrayList field below start as null until assigned, so callers must
     * create them before adding items.
     */
    public static ArrayList<String> question;
    public static ArrayList<String> a;
    public static ArrayList<String> b;
    public static ArrayList<String> c;
    public static ArrayList<String> d;
    public static ArrayList<String> e;
    public static ArrayList<String> f;
    public static ArrayList<String> g;
    public static ArrayList<String> h;
    public static ArrayList<String> i;
    public static ArrayList<String> o;

    public static ArrayList<String> qf;
    public static ArrayList<String> af;
    public static ArrayList<String> bf;
    public static ArrayList<String> cf;
    public static ArrayList<String> df;
    public static ArrayList<String> ef;
    public static ArrayList<String> of;
    public static ArrayList<String> chf;

    public static int indexClickMenu;
    public static boolean keySave;

    /**
     * The value at index 4 of VPredmetyRus, kept in step with VbrSerPred.
     */
    public static String predmetVbr = "Биология";

    public static String VKid = "0";
}
