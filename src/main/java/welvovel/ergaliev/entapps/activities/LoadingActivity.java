/*
 * Shows a circular progress screen while the question set is downloaded, then moves to
 * EntActivity. onCreate empties eleven shared Var lists and starts the Load task and a timer
 * thread. The task checks connectivity and fetches the page off the main thread, then on the main
 * thread fills the lists from each item element and calls go. The timer thread, sharing cnt
 * through handler posts, only animates the circle and is not tied to loading progress, so the
 * screen closes whenever the fetch ends.
 */
package welvovel.ergaliev.entapps.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.github.lzyzsd.circleprogress.CircleProgress;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.utilities.Var;

public class LoadingActivity extends AppCompatActivity {

    CircleProgress circleProgress;
    final int max = 100;
    int cnt;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        circleProgress = (CircleProgress) findViewById(R.id.circle_progress);
        circleProgress.setFinishedColor(Color.BLACK);
        circleProgress.setProgress(0);
        // The lists are replaced with new empty ones before loading, so entries from an earlier
        // run never mix with the new items.
        Var.question = new ArrayList<String>();
        Var.a = new ArrayList<String>();
        Var.b = new ArrayList<String>();
        Var.c = new ArrayList<String>();
        Var.d = new ArrayList<String>();
        Var.e = new ArrayList<String>();
        Var.f = new ArrayList<String>();
        Var.g = new ArrayList<String>();
        Var.h = new ArrayList<String>();
        Var.o = new ArrayList<String>();
        Var.i = new ArrayList<String>();
        handler = new Handler();
        Load load = new Load();
        load.execute();
        // The thread sleeps 50 ms per step and posts a redraw for cnt 1 through 99, about 5
        // seconds in all; an interrupt ends the loop early. updateProgress reads cnt when the post
        // runs on the main thread, so it may already show a later value.
        Thread loadingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    cnt = 1;
                    while (cnt < max) {
                        TimeUnit.MILLISECONDS.sleep(50);
                        handler.post(updateProgress);
                        cnt++;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        loadingThread.start();

    }

    /**
     * go opens EntActivity and finishes this screen so that back does not return to it; it runs
     * after every load, including a failed one.
     */
    public void go() {
        Intent intent = new Intent(LoadingActivity.this, EntActivity.class);
        startActivity(intent);
        finish();
    }

    Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            circleProgress.setProgress(cnt);
        }
    };

    class Load extends AsyncTask<Object, Object, Document> {
        @Override
        protected Document doInBackground(Object... objects) {
            Document doc = null;
            // Both the connectivity probe and the Jsoup fetch do network I/O, so they run here on
            // the background thread; a failed probe or an IOException leaves doc null.
            boolean check = checkInternet();
            if (check) {
                Log.d("Сервис", "Есть подключение");
                try {
                    doc = Jsoup.connect("http://quiz-server.example/test.php?v=" + Var.VbrSerPred).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("Сервис", "Нет подключения");
            }

            return doc;
        }

        @Override
        protected void onPostExecute(Document document) {
            super.onPostExecute(document);
            // With a null document nothing is added and Var.count_test keeps its earlier value,
            // yet go still runs. Each item appends one value to each of the eleven lists, and text
            // returns an empty string for a missing tag, so one index refers to one item across
            // all lists.
            if (document != null) {
                Elements elements = document.select("test").select("item");
                Var.count_test = elements.size();
                for (Element e : elements) {
                    Var.question.add(e.select("text").text());
                    Var.a.add(e.select("answer-1").text());
                    Var.b.add(e.select("answer-2").text());
                    Var.c.add(e.select("answer-3").text());
                    Var.d.add(e.select("answer-4").text());
                    Var.e.add(e.select("answer-5").text());
                    Var.f.add(e.select("answer-6").text());
                    Var.g.add(e.select("answer-7").text());
                    Var.h.add(e.select("answer-8").text());
                    Var.o.add(e.select("otv").text());
                    Var.i.add(e.select("im").text());
                }

            }
            go();
        }
    }

    /**
     * Returns true only when a network is active and a probe to a fixed host answers with status
     * 200 within the 4-second connect timeout. Any other code, such as 301, or an IOException
     * gives false. It must not run on the main thread.
     */
    public boolean checkInternet()
    {
        //Проверка подключения к WiFi/GSM
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected())
        {
            //проверка подключения к Интернету
            try
            {
                URL url = new URL("http://www.google.com/");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setRequestProperty("User-Agent", "test");
                urlc.setRequestProperty("Connection", "close");
                //Таймаут 4 сек
                urlc.setConnectTimeout(4000);
                urlc.connect();
                int responsecode = urlc.getResponseCode();
                urlc.disconnect();
                //Успешный конент страницы
                if (responsecode == HttpURLConnection.HTTP_OK){
                    return true;
                }
                else {
                    return false;
                }
            } catch (IOException e)
            {
                Log.d("my_tag", "Ошибка проверки подключения к интернету", e);
                return false;
            }
        }
        else
        {
            Log.d("Сервис:", "Интернета нету");
            return false;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
