/*
 * Shows one quiz question at a time, fetched as markup from a remote server, lets the user mark it
 * as right, wrong or unknown, and then fetches the next one. Load runs in the background, checks
 * connectivity, downloads and parses the question, then fills the text views, stores its Id and
 * image url and enables the three buttons. A button press stores a vote code and starts golos,
 * which sends Id and vote, clears the screen and starts a new Load. Id, url and vote are shared
 * fields, so a vote goes with whatever question Load filled in last.
 */
package welvovel.ergaliev.entapps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import welvovel.ergaliev.entapps.activities.AddBaseActivity;
import welvovel.ergaliev.entapps.activities.PhotoActivity;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utilities.data;

/**
 * The activity is its own click listener for the three vote buttons and the image, and onClick
 * tells them apart by view id.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * bv shows the question text, and ba through bh show answers A to H in that order.
     */
    public TextView bv, ba, bb, bc, bd, be, bf, bg, bh;
    Button plus,minus,noll;
    ImageView img;
    String Id;
    String url;
    String vote;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * One listener instance is passed to every displayImage call, and its record of shown images
     * is static, so it spans activity instances.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // The image loader is a process-wide singleton that is configured here before any
        // displayImage call in Load.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

        img = (ImageView) findViewById(R.id.imageViewBase);


        // Shows one drawable while loading, another for an empty uri and a third on failure,
        // caches in memory and on disk, and applies EXIF orientation.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.time)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();



        img.setOnClickListener(this);
        bv = (TextView) findViewById(R.id.bv);
        ba = (TextView) findViewById(R.id.ba);
        bb = (TextView) findViewById(R.id.bb);
        bc = (TextView) findViewById(R.id.bc);
        bd = (TextView) findViewById(R.id.bd);
        be = (TextView) findViewById(R.id.be);
        bf = (TextView) findViewById(R.id.bf);
        bg = (TextView) findViewById(R.id.bg);
        bh = (TextView) findViewById(R.id.bh);


        plus = (Button) findViewById(R.id.buttonPlus);
        minus = (Button) findViewById(R.id.buttonMinus);
        noll = (Button) findViewById(R.id.buttonNull);
        plus.setOnClickListener(this);
        minus.setOnClickListener(this);
        noll.setOnClickListener(this);

        // Var.Kz picks which of the two languages the button labels use.
        noll.setText(Var.Kz?"Білмеймін":"Не знаю");
        plus.setText(Var.Kz?"Дұрыс":"Правильно");
        minus.setText(Var.Kz?"Қате":"Неправильно");


        // Voting stays off until Load finds a question with a first answer, so a vote can't be
        // sent without an Id.
        plus.setEnabled(false);
        minus.setEnabled(false);
        noll.setEnabled(false);


        // Black is the neutral colour; Load turns the correct answers green and golos sets them
        // back to black.
        ba.setTextColor(Color.BLACK);
        bb.setTextColor(Color.BLACK);
        bc.setTextColor(Color.BLACK);
        bd.setTextColor(Color.BLACK);
        be.setTextColor(Color.BLACK);
        bf.setTextColor(Color.BLACK);
        bg.setTextColor(Color.BLACK);
        bh.setTextColor(Color.BLACK);






        new Load().execute();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.base, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both ids are checked separately, and every item still goes to the superclass handler
        // afterwards.
        if (id==android.R.id.home) {
            goHome();
        }
        if (id==R.id.action_add){
            Intent intent = new Intent(this,AddBaseActivity.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    public void goHome(){
        finish();
    }

    /**
     * Blocks on network I/O, so it is only called from doInBackground. It returns true only when
     * an active network reports connected and a probe request to a fixed public address answers
     * HTTP 200; any IOException is logged and gives false.
     */
    public boolean checkInternet() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            // Пытаемся открыть соединение
            try {
                URL url = new URL("http://www.google.com/");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setRequestProperty("User-Agent", "test");
                urlc.setRequestProperty("Connection", "close");
                // The 4000 ms limit covers only opening the connection; no read timeout is set.
                urlc.setConnectTimeout(4000);
                urlc.connect();
                isAvailable = (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
                urlc.disconnect();
            } catch (IOException e) {
                Crashlytics.logException(e);
                Log.d("my_tag", "Ошибка проверки подключения к интернету", e);
            }
        } else
            Log.d("Сервис:", "Интернета нету");
        return isAvailable;
    }

    @Override
    public void onClick(View v) {
        // Vote codes: "1" for the plus button, "0" for minus and "2" for the unknown button; vote
        // is read later on the background thread by golos.
        if (v.getId() ==R.id.buttonPlus){
            vote = "1";
            new golos().execute();
        }
        if (v.getId() ==R.id.buttonMinus){
            vote = "0";
            new golos().execute();
        }
        if (v.getId() ==R.id.buttonNull){
            vote = "2";
            new golos().execute();
        }
        // url is the image address of the last loaded question, or null if no load has finished
        // yet.
        if (v.getId() ==R.id.imageViewBase){
            Intent intent = new Intent(BaseActivity.this,PhotoActivity.class);
            intent.putExtra("url",url);
            startActivity(intent);
        }
    }
    /**
     * Fades an image in for 500 ms the first time its uri is loaded during the process and shows
     * it plainly after that.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // For example, the same uri seen on a second question, or after reopening this
                // screen, is found in the list and is not animated again.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A question on screen stays until it is voted on, e.g. when the photo screen closes.
        if (bv.getText().length()==0) new Load().execute();
    }

    /**
     * Загрузка вопроса
     */
    class Load extends AsyncTask<Object,Object,Document> {
        @Override
        protected Document doInBackground(Object... params) {
            Document doc = null;
            if (checkInternet()) {
                Log.d("Сервис", "Есть подключение");
                // есть соединение
                try {
                    // Asks for a question using the stored Var.VbrSerPred choice and the user id
                    // from data.ID.
                    doc = Jsoup.connect("http://quiz.example/modern.php?v="+Var.VbrSerPred+"&uid="+ data.ID).get();
                } catch (IOException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            } else {
                Log.d("Сервис", "Нет подключения");

            }
            return doc;
        }

        @Override
        protected void onPostExecute(Document doc) {
            super.onPostExecute(doc);
            // A null document, from no network or a failed request, leaves the screen as it was,
            // with the buttons still disabled.
            if (doc !=null){
                Elements items = doc.select("test").select("item");
                // Var.count_test gets the number of items in the reply, even though only one
                // question is shown.
                Var.count_test = items.size();
                // Each item writes into the same views, so with several items the last one is what
                // stays on screen.
                for (Element item : items){
                    bv.setText(item.select("text").text());
                    // The buttons are enabled only when a first answer exists; a question with no
                    // answer-1 is shown but can't be voted on.
                    if (item.select("answer-1").text().length()>0){
                        plus.setEnabled(true);
                        minus.setEnabled(true);
                        noll.setEnabled(true);
                        ba.setText("A)"+item.select("answer-1").text());
                        // The otv text is matched by substring, so for example "13" turns both A
                        // and C green.
                        if (item.select("otv").text().contains("1"))
                        ba.setTextColor(Color.GREEN);
                    }
                    if (item.select("answer-2").text().length()>0){
                        bb.setText("B)"+item.select("answer-2").text());
                        if (item.select("otv").text().contains("2"))
                            bb.setTextColor(Color.GREEN);
                    }
                    if (item.select("answer-3").text().length()>0){
                        bc.setText("C)"+item.select("answer-3").text());
                        if (item.select("otv").text().contains("3"))
                            bc.setTextColor(Color.GREEN);
                    }
                    if (item.select("answer-4").text().length()>0){
                        bd.setText("D)"+item.select("answer-4").text());
                        if (item.select("otv").text().contains("4"))
                            bd.setTextColor(Color.GREEN);
                    }
                    if (item.select("answer-5").text().length()>0){
                        be.setText("E)"+item.select("answer-5").text());
                        if (item.select("otv").text().contains("5"))
                            be.setTextColor(Color.GREEN);
                    }
                    if (item.select("answer-6").text().length()>0){
                        bf.setText("F)"+item.select("answer-6").text());
                        if (item.select("otv").text().contains("6"))
                            bf.setTextColor(Color.GREEN);
                    }
                    if (item.select("answer-7").text().length()>0){
                        bg.setText("G)"+item.select("answer-7").text());
                        if (item.select("otv").text().contains("7"))
                            bg.setTextColor(Color.GREEN);
                    }
                    if (item.select("answer-8").text().length()>0){
                        bh.setText("H)"+item.select("answer-8").text());
                        if (item.select("otv").text().contains("8"))
                            bh.setTextColor(Color.GREEN);
                    }
                    // Id and url are overwritten here and later read by golos and by the image
                    // click.
                    Id = item.select("id").text();
                    url = item.select("im").text();
                    // An empty url leaves the image's visibility unchanged, so after a vote, which
                    // hides it, it stays hidden.
                    if (url.length()>0) {
                        img.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(url, img, options, animateFirstListener);
                    }
                }
            }


        }
    }

    /**
     * Голосование
     */
    class golos extends AsyncTask<Object,Object,Document> {
        @Override
        protected Document doInBackground(Object... params) {
            Document doc = null;
            if (checkInternet()) {
                Log.d("Сервис", "Есть подключение");
                // есть соединение
                try {
                    // Sends the user id, the shown question's Id and the chosen vote code; the
                    // reply document is not read.
                    doc = Jsoup.connect("http://quiz.example/golos.php?uid="+data.ID+"&id="+Id+"&g="+vote).get();
                } catch (IOException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            } else {
                Log.d("Сервис", "Нет подключения");

            }
            return doc;
        }

        @Override
        protected void onPostExecute(Document doc) {
            super.onPostExecute(doc);
            // The reset runs whether or not the vote reached the server, so a failed send still
            // moves on to the next question.
            plus.setEnabled(false);
            minus.setEnabled(false);
            noll.setEnabled(false);
            bv.setText("");

            ba.setText("");
            bb.setText("");
            bc.setText("");
            bd.setText("");
            be.setText("");
            bf.setText("");
            bg.setText("");
            bh.setText("");
            ba.setTextColor(Color.BLACK);
            bb.setTextColor(Color.BLACK);
            bc.setTextColor(Color.BLACK);
            bd.setTextColor(Color.BLACK);
            be.setTextColor(Color.BLACK);
            bf.setTextColor(Color.BLACK);
            bg.setTextColor(Color.BLACK);
            bh.setTextColor(Color.BLACK);
            img.setVisibility(View.GONE);

            // The next question is requested only after the reset, so the new Load fills an empty,
            // all-black screen.
            new Load().execute();

        }
    }





}
