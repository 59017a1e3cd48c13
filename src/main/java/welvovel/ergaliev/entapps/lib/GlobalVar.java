package welvovel.ergaliev.entapps.lib;

import android.support.v7.app.ActionBar;

import com.android.volley.RequestQueue;

import java.util.ArrayList;

/**
 * State of the news screens. CategorId holds the feed's category ids in tab order: tab n > 0
 * shows the category at index n - 1, tab 0 all posts.
 */
public class GlobalVar {
    public static Core core;
    public static ActionBar actionBar;
    public static ArrayList<String> CategorId = new ArrayList<>();
    public static RequestQueue queue;
}
