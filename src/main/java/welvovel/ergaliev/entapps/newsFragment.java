/*
 * Shows a list of news posts from a JSON feed, with pull-to-refresh, and loads further pages as
 * the user nears the end of the list. The position argument picks the feed: 0 means all posts, and
 * a larger value means the category id at position - 1 in GlobalVar.CategorId. add either starts
 * over at page 1 or appends the next page. It parses each post into a list item, its content, its
 * title and its image URL, kept in four parallel lists with the same indices. addKey gates loads
 * triggered by scrolling: it is false while a request is pending and true once a response has
 * added a post. Scrolling also hides or shows the shared action bar by direction, and tapping an
 * item opens PostActivity with that post.
 */
package welvovel.ergaliev.entapps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baoyz.widget.PullRefreshLayout;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welvovel.ergaliev.entapps.activities.MainActivity;
import welvovel.ergaliev.entapps.activities.PostActivity;
import welvovel.ergaliev.entapps.adapters.NewsAdapter;
import welvovel.ergaliev.entapps.lib.GlobalVar;
import welvovel.ergaliev.entapps.utilities.newsItem;

public class newsFragment extends Fragment {


    /**
     * Items shown by the adapter. Content, ImagesList and TitleList hold the matching fields at
     * the same indices, and the item click relies on that.
     */
    private ArrayList<newsItem> NewsList;
    private static final String ARG_POSITION = "position";

    @BindView(R.id.ListNews)
    ListView NewsListView;

    NewsAdapter adapter;

    /**
     * Feed selector read from the arguments. It is not the row index used in the click handler.
     */
    private int position;

    JsonObjectRequest jsonObjectRequest;

    /**
     * Current page number. A fresh load resets it to 1, and each load triggered by scrolling adds
     * one.
     */
    private int page;

    PullRefreshLayout layout;

    ArrayList<String> Content, ImagesList, TitleList;

    /**
     * True only after a response has added posts and no new load has started since. It keeps
     * onScroll from sending a request on every scroll event.
     */
    boolean addKey = false;

    public static newsFragment newInstance(int position){
        newsFragment fragment = new newsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to be made by newInstance, which stores the position argument.
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, rootView);
        ViewCompat.setElevation(rootView, 50);

        layout = (PullRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                add(rootView, true);
            }
        });

        // Cleared so that no scroll-triggered load starts before the first response arrives.
        addKey = false;

        // Initial load. An IndexOutOfBoundsException, such as one from the category lookup in add,
        // is logged and MainActivity is opened instead.
        try {
            add(rootView, true);
        }catch (IndexOutOfBoundsException e){
            Crashlytics.logException(e);
            startActivity(new Intent(getContext(), MainActivity.class));
        }

        NewsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // подгружаем следующую страницу, когда до конца списка остаётся 5 элементов
                if (visibleItemCount + firstVisibleItem >= totalItemCount - 5 && addKey) {
                    // With 20 items and 6 visible from index 9, 9 + 6 >= 20 - 5 holds, so the next
                    // page is requested. add then sets addKey to false until that page arrives.
                    page++;
                    add(rootView, false);
                }

                // Compared with the first visible item from the previous callback: a larger index
                // means scrolling down and hides the action bar, and a smaller one means scrolling
                // up and shows it.
                if(mLastFirstVisibleItem<firstVisibleItem){
                    if (GlobalVar.actionBar.isShowing())
                        GlobalVar.actionBar.hide();
                }
                if(mLastFirstVisibleItem>firstVisibleItem)
                {
                    if (!GlobalVar.actionBar.isShowing()) {
                        GlobalVar.actionBar.show();
                    }
                }
                mLastFirstVisibleItem=firstVisibleItem;
            }
            // Starts at 0, so the first callback after scrolling down from the top hides the bar.
            private int mLastFirstVisibleItem;
        });

        NewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(newsFragment.this.getContext(), PostActivity.class);
                // Here position is the tapped row, which indexes the parallel lists. It shadows
                // the fragment's feed position.
                intent.putExtra("html", Content.get(position));
                intent.putExtra("image", ImagesList.get(position));
                intent.putExtra("title", TitleList.get(position));
                getContext().startActivity(intent);
            }
        });

        return rootView;
    }

    /**
     * New set to true resets the four lists, sets page to 1 and shows the refresh spinner. New set
     * to false appends the posts of the current page to the existing lists.
     */
    public void add(final View rootView, final boolean New){

        // Blocks further scroll-triggered loads until a response adds at least one post.
        addKey = false;
        if (New){
            Content = new ArrayList<>();
            ImagesList = new ArrayList<>();
            NewsList = new ArrayList<>();
            TitleList = new ArrayList<>();
            page = 1;
            layout.setRefreshing(true);
        }

        String url;
        // Category position 1 maps to CategorId index 0. For example, position 3 requests the
        // category id at index 2, with the current page number.
        if (position > 0) url = "http://newsfeed.example?json=get_category_posts&id=" + GlobalVar.CategorId.get(position - 1) + "&page=" + page;
        else url = "http://newsfeed.example/?json=1&page=" + page;


        Log.d("wp_api", url);

        jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.d("wp_api", jsonObject.toString());
                        // The spinner is stopped before parsing, so it stops even if parsing
                        // throws.
                        layout.setRefreshing(false);
                        JSONArray jsonArray;
                        try {
                            jsonArray = jsonObject.getJSONArray("posts");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                String image_url = "http://nash-yaroslavl.ru/designe/no.jpg";
                                // Image source order: the medium_large thumbnail URL when the
                                // string form of thumbnail_images is longer than 10 characters,
                                // else the first attachment's URL when the attachments string is
                                // longer than 10 characters, else the default image set above.
                                if (!(jsonArray.getJSONObject(i).getString("thumbnail_images").length() <= 10)) {
                                    image_url = jsonArray.getJSONObject(i).getJSONObject("thumbnail_images")
                                            .getJSONObject("medium_large").getString("url");
                                }else if (!(jsonArray.getJSONObject(i)
                                        .getString("attachments").length() <= 10)){
                                    image_url = jsonArray.getJSONObject(i).getJSONArray("attachments")
                                            .getJSONObject(0).getString("url");
                                }
                                Log.d("wp_api", "image_url:" + image_url);
                                Log.d("wp_api", "thumbnail_images:" + jsonArray.getJSONObject(i).getString("thumbnail_images"));
                                NewsList.add(new newsItem(
                                        jsonArray.getJSONObject(i).getString("title"),
                                        jsonArray.getJSONObject(i).getString("excerpt"),
                                        image_url));

                                Content.add(jsonArray.getJSONObject(i).getString("content"));
                                TitleList.add(jsonArray.getJSONObject(i).getString("title"));
                                ImagesList.add(image_url);
                                // On a fresh load, a new adapter over NewsList is set for each
                                // post. When appending, the existing adapter is told that the list
                                // grew.
                                if(New){

                                    adapter = new NewsAdapter(rootView.getContext(), R.layout.news_list, NewsList);
                                    NewsListView.setAdapter(adapter);
                                }else {
                                    adapter.notifyDataSetChanged();
                                }
                                addKey = true;
                                Log.d("wp_api", jsonArray.get(i).toString());
                            }

                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On a network or server error, the spinner stops and a short toast is
                        // shown. addKey stays false.
                        layout.setRefreshing(false);
                        Toast.makeText(rootView.getContext(), "Не удалось загрузить новости", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // Queued on the shared GlobalVar.queue. The listeners above run when the request
        // completes.
        GlobalVar.queue.add(jsonObjectRequest);

    }

}
