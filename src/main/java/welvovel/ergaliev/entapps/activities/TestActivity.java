/*
 * Runs a 25-question multiple-choice test screen. When the launching intent's "memory" extra is
 * not "true", sostVbr draws random rows from the subject's table into the shared Var.Vbr grid;
 * otherwise the grid already held in Var is shown again. GoButton renders one question from that
 * grid and restores its saved choice from Var.checkedIndex. The numbered strip buttons jump to a
 * question, and the five radio buttons record an answer through checkedRButton, which marks the
 * strip button red and starts a one-second SleepTask that then advances. Every question change
 * also starts a background thread that animates the horizontal strip toward the current button.
 */
package welvovel.ergaliev.entapps.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import welvovel.ergaliev.entapps.DBCopy;
import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.utilities.Var;

/**
 * Acts as the single click listener for all 25 question buttons and the five answer radio buttons,
 * and onClick tells them apart by view id.
 */
public class TestActivity extends AppCompatActivity implements View.OnClickListener{
    private static final String TAG = "Logs";
    /**
     * Opens the subject database; it is closed in onDestroy, after any pending SleepTask is
     * cancelled.
     */
    DBCopy myDbHelper;
    /**
     * Writable handle taken once in onCreate and used by sostVbr for both the row-count query and
     * the per-id queries.
     */
    SQLiteDatabase db;
    Toolbar toolbar;
    /**
     * Strip buttons for questions 1 to 25. bt1's width and left edge also set the scroll step in
     * ScrollHoriz, so all buttons are treated as equally wide.
     */
    Button bt1,bt2,bt3,bt4,bt5;
    Button bt6,bt7,bt8,bt9,bt10;
    Button bt11,bt12,bt13,bt14,bt15;
    Button bt16,bt17,bt18,bt19,bt20;
    Button bt21,bt22,bt23,bt24,bt25;
    HorizontalScrollView hcv;
    /**
     * Answer choices A to E. The code checks only one at a time, kept in step with the value
     * stored in Var.checkedIndex.
     */
    RadioButton ra,rb,rc,rd,re;
    TextView vpt;
    TextView title;
    /**
     * Current question, 1-based from 1 to 25. It is static, so every instance of this screen
     * shares it; GoButton sets it, and checkedRButton and SleepTask read it.
     */
    static int numVapros=1;
    /**
     * Fixed row of Var.checkedIndex that holds this screen's answers. Entries are addressed
     * [5][numVapros], so column 0 of that row is never written here.
     */
    static int indexPresdmet=5;
    /**
     * The pending move to the next question; a second answer within the second replaces it.
     */
    SleepTask sleepTask;
    /**
     * The scroll of the latest question change; its steps alone reach the strip.
     */
    Thread scrollThread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        myDbHelper = new DBCopy(this);
        // Must be opened before sostVbr runs below, since the draw queries this handle.
        db = myDbHelper.getWritableDatabase();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        title = (TextView) findViewById(R.id.title);
        // The same Var.predmetVbr string selects the question table in sostVbr, so the shown title
        // and the table always come from one value.
        title.setText(Var.predmetVbr);
        //убираем заголовок, добавляем кнопку «назад» в тулбар
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        hcv = (HorizontalScrollView)findViewById(R.id.horizontalScrollViewTest);
        vpt = (TextView)findViewById(R.id.VaprosTest);

        // Every question button and radio button routes its click to onClick through this
        // activity.
        bt1 = (Button) findViewById(R.id.bt1Test);
        bt1.setOnClickListener(this);
        bt2 = (Button) findViewById(R.id.bt2Test);
        bt2.setOnClickListener(this);
        bt3 = (Button) findViewById(R.id.bt3Test);
        bt3.setOnClickListener(this);
        bt4 = (Button) findViewById(R.id.bt4Test);
        bt4.setOnClickListener(this);
        bt5 = (Button) findViewById(R.id.bt5Test);
        bt5.setOnClickListener(this);
        bt6 = (Button) findViewById(R.id.bt6Test);
        bt6.setOnClickListener(this);
        bt7 = (Button) findViewById(R.id.bt7Test);
        bt7.setOnClickListener(this);
        bt8 = (Button) findViewById(R.id.bt8Test);
        bt8.setOnClickListener(this);
        bt9 = (Button) findViewById(R.id.bt9Test);
        bt9.setOnClickListener(this);
        bt10 = (Button) findViewById(R.id.bt10Test);
        bt10.setOnClickListener(this);
        bt11 = (Button) findViewById(R.id.bt11Test);
        bt11.setOnClickListener(this);
        bt12 = (Button) findViewById(R.id.bt12Test);
        bt12.setOnClickListener(this);
        bt13 = (Button) findViewById(R.id.bt13Test);
        bt13.setOnClickListener(this);
        bt14 = (Button) findViewById(R.id.bt14Test);
        bt14.setOnClickListener(this);
        bt15 = (Button) findViewById(R.id.bt15Test);
        bt15.setOnClickListener(this);
        bt16 = (Button) findViewById(R.id.bt16Test);
        bt16.setOnClickListener(this);
        bt17 = (Button) findViewById(R.id.bt17Test);
        bt17.setOnClickListener(this);
        bt18 = (Button) findViewById(R.id.bt18Test);
        bt18.setOnClickListener(this);
        bt19 = (Button) findViewById(R.id.bt19Test);
        bt19.setOnClickListener(this);
        bt20 = (Button) findViewById(R.id.bt20Test);
        bt20.setOnClickListener(this);
        bt21 = (Button) findViewById(R.id.bt21Test);
        bt21.setOnClickListener(this);
        bt22 = (Button) findViewById(R.id.bt22Test);
        bt22.setOnClickListener(this);
        bt23 = (Button) findViewById(R.id.bt23Test);
        bt23.setOnClickListener(this);
        bt24 = (Button) findViewById(R.id.bt24Test);
        bt24.setOnClickListener(this);
        bt25 = (Button) findViewById(R.id.bt25Test);
        bt25.setOnClickListener(this);
        ra = (RadioButton)findViewById(R.id.raTest);
        rb = (RadioButton)findViewById(R.id.rbTest);
        rc = (RadioButton)findViewById(R.id.rcTest);
        rd = (RadioButton)findViewById(R.id.rdTest);
        re = (RadioButton)findViewById(R.id.reTest);
        ra.setOnClickListener(this);
        rb.setOnClickListener(this);
        rc.setOnClickListener(this);
        rd.setOnClickListener(this);
        re.setOnClickListener(this);
        // The launching intent must carry a "memory" extra, because equals is called on its value.
        // Any value other than "true" draws a fresh set of 25 questions, while "true" keeps the
        // grid already in Var.Vbr.
        if(!getIntent().getStringExtra("memory").equals("true")) {
            sostVbr();
        }
        // Always opens on question 1, which also restores any choice already saved for it.
        GoButton(1);
        Log.d(TAG, "creat");


    }

    //закинуть икноки в тулбар
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Var.Kz picks the Kazakh or the Russian menu resource; both branches return the
        // superclass result.
        if (Var.Kz) {
            getMenuInflater().inflate(R.menu.entprobnoekz, menu);
            return super.onCreateOptionsMenu(menu);
        }else {
            getMenuInflater().inflate(R.menu.entprobnoe, menu);
            return super.onCreateOptionsMenu(menu);
        }
    }

    //нажатие иконок
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // The up arrow closes the screen, then the break falls through to the final superclass
            // call.
            case android.R.id.home:
                finish();
                break;
            // Shows a localized finish toast and opens ResultTestActivity without finishing this
            // screen, so the test stays on the back stack.
            case R.id.action_example:
                String str;
                if (Var.Kz){
                    str="Аяқтау";
                }else{
                    str="Закончить";
                }
                Toast.makeText(this, str,Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(this,ResultTestActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a fresh test. The grid is assigned to Var.Vbr before it is filled, so the writes
     * below go straight into the shared grid that GoButton reads.
     */
    public void sostVbr(){
        Log.d(TAG, "sost");
        int questionIndex;
        // Each of the 25 columns is one question. Row 0 holds the question text, rows 1 to 5 the
        // options in shown order, and row 6 the 1-based slot where column a landed.
        String[][] Vbr = new String[7][25];
        Var.Vbr=Vbr;
        String select = null;


        //выбор предмета
        int subjectIndex =7; //казахская литература


        // Maps the shown subject name, in Kazakh or Russian, to an index from 0 to 16; an unknown
        // name gives -1.
        switch (Var.predmetVbr) {
            case "Биология":
                subjectIndex=0;
                break;
            case "География":
                subjectIndex=1;
                break;
            case "Физика":
                subjectIndex=2;
                break;
            case "Химия":
                subjectIndex=3;
                break;
            case "Дүние жүзі тарихы":
                subjectIndex=4;
                break;
            case "Всемирная история":
                subjectIndex=5;
                break;
            case "Литература":
                subjectIndex=6;
                break;
            case "Қазақ әдебиеті":
                subjectIndex=7;
                break;
            case "Английский язык":
                subjectIndex=8;
                break;
            case "Ағылшын тілі":
                subjectIndex=9;
                break;
            case "Математика":
                subjectIndex=10;
                break;
            case "Орыс тілі":
                subjectIndex=11;
                break;
            case "Русский язык":
                subjectIndex=12;
                break;
            case "Қазақ тілі":
                subjectIndex=13;
                break;
            case "Казахский язык":
                subjectIndex=14;
                break;
            case "Қазақстан тарихы":
                subjectIndex=15;
                break;
            case "История Казахстана":
                subjectIndex=16;
                break;
            default:
                subjectIndex=-1;
                break;
        }


        //берем таблицу со всеми вопросами, соответствующую этому предмету
        switch(subjectIndex) {
            case 0:
                if (Var.Kz) select="BioKazTest";
                else select="BioRusTest";
                break;

            case 1:
                if (Var.Kz) select="GeoKazTest";
                else select="GeoRusTest";
                break;

            case 2:
                if (Var.Kz) select="FizKazTest";
                else select="FizRusTest";

                break;
            case 3:
                if (Var.Kz) select="HimKazTest";
                else select="HimRusTest";
                break;

            case 4:
                select="VIstKazTest";
                break;
            case 5:
                select="VIstRusTest";
                break;

            case 10:
                if (Var.Kz) select="MatchKazTest";
                else select="MatchRusTest";
                break;

            case 11://орыс тілі
                select="RusTest";
                break;
            case 12:
                select="RusTest";//русский язык
                break;
            case 13:
                select="KazTest";//казахский
                break;
            case 14:
                select="KazTest";//казахский
                break;
            case 15:
                select="IstKazTest";//история Казахстана
                break;
            case 16:
                select="IstRusTest";//история Казахстана русский
                break;

            case 6:
                select="LitRusTest";//русская литература
                break;

            case 7:
                select="LitKazTest";//казахская литература
                break;
            case 8:
                select="EngRusTest";//англ русский
                break;
            case 9:
                select="EngKazTest";//англ каз
                break;
        }


        // This first query serves only to count the rows, and ids are then drawn from 1 to that
        // count.
        Cursor cursor = db.query(select, null, null, null, null, null, null);
        int ssr=cursor.getCount();//узнаем кол-во строк в таблице со всеми вопросами.
        // Ids already used in this test, so that no question repeats while fresh ones remain.
        Set<Integer> drawn = new HashSet<Integer>();
        for (questionIndex=0;questionIndex<25;){
            if (questionIndex == 25) break;
            // Random slot from 0 to 4 for column a among the five options.
            int rOtv=(int)(Math.random() * 5);//рандомим
            Log.d(TAG, "rOtv"+rOtv);
            // Uniform id from 1 to ssr. For example, a 20-row table yields 20 distinct ids, after
            // which the remaining 5 questions may repeat ids.
            int randomId =(int)(Math.random() * ssr)+1;//рандом в пределах всех вопросов
            // Redraws an id already in this test while the table still has unused ones.
            if (!drawn.add(randomId) && drawn.size() < ssr) continue;
            //берем рандомный вопрос
            cursor.close();
            // The previous cursor is closed just above, on the first pass the count cursor, before
            // this one replaces it. The do-while copies every row returned for that id into the
            // same column.
            cursor = db.query(select, null, "_id = "+String.valueOf(randomId), null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    Vbr[0][questionIndex] = cursor.getString(cursor.getColumnIndex("v"));
                    // Column a goes to slot rOtv+1, and b, c, d, e fill the remaining slots in
                    // order. For example, rOtv=2 gives b, c, a, d, e, and row 6 then holds "3".
                    switch (rOtv){
                        case 0:
                            Vbr[1][questionIndex]=cursor.getString(cursor.getColumnIndex("a"));
                            Vbr[2][questionIndex]=cursor.getString(cursor.getColumnIndex("b"));
                            Vbr[3][questionIndex]=cursor.getString(cursor.getColumnIndex("c"));
                            Vbr[4][questionIndex]=cursor.getString(cursor.getColumnIndex("d"));
                            Vbr[5][questionIndex]=cursor.getString(cursor.getColumnIndex("e"));
                            break;
                        case 1:
                            Vbr[1][questionIndex]=cursor.getString(cursor.getColumnIndex("b"));
                            Vbr[2][questionIndex]=cursor.getString(cursor.getColumnIndex("a"));
                            Vbr[3][questionIndex]=cursor.getString(cursor.getColumnIndex("c"));
                            Vbr[4][questionIndex]=cursor.getString(cursor.getColumnIndex("d"));
                            Vbr[5][questionIndex]=cursor.getString(cursor.getColumnIndex("e"));
                            break;
                        case 2:
                            Vbr[1][questionIndex]=cursor.getString(cursor.getColumnIndex("b"));
                            Vbr[2][questionIndex]=cursor.getString(cursor.getColumnIndex("c"));
                            Vbr[3][questionIndex]=cursor.getString(cursor.getColumnIndex("a"));
                            Vbr[4][questionIndex]=cursor.getString(cursor.getColumnIndex("d"));
                            Vbr[5][questionIndex]=cursor.getString(cursor.getColumnIndex("e"));
                            break;
                        case 3:
                            Vbr[1][questionIndex]=cursor.getString(cursor.getColumnIndex("b"));
                            Vbr[2][questionIndex]=cursor.getString(cursor.getColumnIndex("c"));
                            Vbr[3][questionIndex]=cursor.getString(cursor.getColumnIndex("d"));
                            Vbr[4][questionIndex]=cursor.getString(cursor.getColumnIndex("a"));
                            Vbr[5][questionIndex]=cursor.getString(cursor.getColumnIndex("e"));
                            break;
                        case 4:
                            Vbr[1][questionIndex]=cursor.getString(cursor.getColumnIndex("b"));
                            Vbr[2][questionIndex]=cursor.getString(cursor.getColumnIndex("c"));
                            Vbr[3][questionIndex]=cursor.getString(cursor.getColumnIndex("d"));
                            Vbr[4][questionIndex]=cursor.getString(cursor.getColumnIndex("e"));
                            Vbr[5][questionIndex]=cursor.getString(cursor.getColumnIndex("a"));
                            break;
                    }
                    // Stored as text from 1 to 5, the same numbering as the A to E choices that
                    // checkedRButton records.
                    Vbr[6][questionIndex]=String.valueOf(rOtv + 1);
                } while (cursor.moveToNext());
            }
            questionIndex++;
        }
        // Closes the last per-id cursor left open by the loop.
        cursor.close();
    }

    //обработка нажатий чекбоксов
    public void checkedRButton(int k){
        // Saves choice k (1 to 5 for A to E) for the current question before the radios change;
        // GoButton reads this same slot when the question is shown again.
        Var.checkedIndex[indexPresdmet][numVapros]=k;
        // Checks only the chosen radio and clears the other four; a value outside 1 to 5 leaves
        // the radios unchanged but is still saved above.
        switch (k){
            case 1:
                ra.setChecked(true);
                rb.setChecked(false);
                rc.setChecked(false);
                rd.setChecked(false);
                re.setChecked(false);
                break;
            case 2:
                ra.setChecked(false);
                rb.setChecked(true);
                rc.setChecked(false);
                rd.setChecked(false);
                re.setChecked(false);
                break;
            case 3:
                ra.setChecked(false);
                rb.setChecked(false);
                rc.setChecked(true);
                rd.setChecked(false);
                re.setChecked(false);
                break;
            case 4:
                ra.setChecked(false);
                rb.setChecked(false);
                rc.setChecked(false);
                rd.setChecked(true);
                re.setChecked(false);
                break;
            case 5:
                ra.setChecked(false);
                rb.setChecked(false);
                rc.setChecked(false);
                rd.setChecked(false);
                re.setChecked(true);
                break;
        }
        // Marks the current question's strip button red as answered; nothing in this class turns
        // it back.
        buttonColor(numVapros);
        //автоматически перескакивать на другой вопрос через 1 секунду
        if (sleepTask != null) sleepTask.cancel(true);
        sleepTask = new SleepTask();
        sleepTask.execute();

    }

//смена цвета кнопки, на которой нажали
    public void buttonColor(int numVapros2){

       // Values outside 1 to 25 change nothing. checkedRButton passes the current numVapros here.
       switch (numVapros2){
           case 1:
               bt1.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 2:
               bt2.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 3:
               bt3.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 4:
               bt4.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 5:
               bt5.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 6:
               bt6.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 7:
               bt7.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 8:
               bt8.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 9:
               bt9.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 10:
               bt10.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 11:
               bt11.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 12:
               bt12.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 13:
               bt13.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 14:
               bt14.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 15:
               bt15.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 16:
               bt16.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 17:
               bt17.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 18:
               bt18.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 19:
               bt19.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 20:
               bt20.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 21:
               bt21.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 22:
               bt22.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 23:
               bt23.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 24:
               bt24.setBackgroundResource(R.drawable.mybuttonred);
               break;
           case 25:
               bt25.setBackgroundResource(R.drawable.mybuttonred);
               break;
       }

    }


    //Анимация скролла
    public void ScrollHoriz(final int num){
        // The target offset is (width + 2*left)*num of the first button. With width 100 and left
        // 10, each step is 120 px, so num=3 gives 360. Moving one pixel per 5 ms, going from 0 to
        // 360 takes about 1.8 s. This runs on its own thread and posts each step to the strip; a
        // newer scroll stops it.
        if (scrollThread != null) scrollThread.interrupt();
        // Interrupting the old thread ends it at its next sleep, but steps it has already posted
        // may still wait in the strip's queue.
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                // Kept so that each posted step can tell whether this thread is still the latest
                // scroll.
                final Thread self = Thread.currentThread();
                // The direction is chosen once from the starting offset, while the loop bound is
                // read again from bt1 on every step.
                if ((hcv.getScrollX()) <= (bt1.getWidth() + bt1.getLeft() * 2)*num)
                {
                    for (int x = hcv.getScrollX(); x <= (bt1.getWidth() + bt1.getLeft() * 2)*num; x++)
                    {
                        try
                        {
                            // Five milliseconds per pixel sets the speed of the animation.
                            Thread.sleep(5);
                        } catch (InterruptedException e)
                        {
                            // Interrupted by a newer scroll, so it stops without posting more
                            // steps.
                            return;
                        }
                        final int sx = x;
                        // Each step runs on the UI thread and is dropped if scrollThread has since
                        // been replaced, so stale queued steps cannot pull the strip back toward
                        // an old target.
                        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH) hcv.post(() -> { if (scrollThread == self) hcv.setScrollX(sx); });
                    }
                }else{
                    // Counts down when the strip is already past the target. For example, moving
                    // from question 4 to question 2 scrolls from 360 back to 120, with a step of
                    // 120.
                    for (int x = hcv.getScrollX(); x >= (bt1.getWidth() + bt1.getLeft() * 2)*num; x--)
                    {
                        try
                        {
                            Thread.sleep(5);
                        } catch (InterruptedException e)
                        {
                            return;
                        }
                        final int sx = x;
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH) hcv.post(() -> { if (scrollThread == self) hcv.setScrollX(sx); });
                    }
                }
            }

        });
        // Assigned on the UI thread before start, so the new thread's first posted step already
        // finds itself current.
        scrollThread = t;
        t.start();

    }

    //обновление интерфейса с учетом номера вопроса и предмета
    public void GoButton(int ii){
        // Sets the shared current question first, since checkedRButton and SleepTask read it
        // afterwards.
        numVapros=ii;
        // Question ii scrolls to button offset ii-1, so question 1 scrolls to 0.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH) ScrollHoriz(ii-1);
        Log.d(TAG, "GetButton ");
        // Clears all radios so that a question with no saved choice shows none checked.
        ra.setChecked(false);
        rb.setChecked(false);
        rc.setChecked(false);
        rd.setChecked(false);
        re.setChecked(false);

        // Var.Vbr columns are 0-based, hence ii-1, while checkedIndex below uses the 1-based
        // number. The stored text is parsed as HTML, so markup in the table renders.
        vpt.setText(Html.fromHtml("<meta charset=\"utf-8\"><h3>"+ii+") "+Var.Vbr[0][ii-1]+"</h3>"));
        ra.setText(Html.fromHtml("A) "+Var.Vbr[1][ii-1]));
        rb.setText(Html.fromHtml("B) "+Var.Vbr[2][ii-1]));
        rc.setText(Html.fromHtml("C) "+Var.Vbr[3][ii-1]));
        rd.setText(Html.fromHtml("D) "+Var.Vbr[4][ii-1]));
        re.setText(Html.fromHtml("E) "+Var.Vbr[5][ii-1]));
        // Restores the saved choice; a value outside 1 to 5 leaves all radios cleared.
        switch (Var.checkedIndex[indexPresdmet][numVapros]){
            case 1:
                ra.setChecked(true);
                rb.setChecked(false);
                rc.setChecked(false);
                rd.setChecked(false);
                re.setChecked(false);
                break;
            case 2:
                ra.setChecked(false);
                rb.setChecked(true);
                rc.setChecked(false);
                rd.setChecked(false);
                re.setChecked(false);
                break;
            case 3:
                ra.setChecked(false);
                rb.setChecked(false);
                rc.setChecked(true);
                rd.setChecked(false);
                re.setChecked(false);
                break;
            case 4:
                ra.setChecked(false);
                rb.setChecked(false);
                rc.setChecked(false);
                rd.setChecked(true);
                re.setChecked(false);
                break;
            case 5:
                ra.setChecked(false);
                rb.setChecked(false);
                rc.setChecked(false);
                rd.setChecked(false);
                re.setChecked(true);
                break;
        }

    }

    //обработчики нажатий вопросов и ответов
    @Override
    public void onClick(View v) {
        // Strip buttons move with GoButton(n). Radio buttons record choice n through
        // checkedRButton, which also schedules the move to the next question.
        switch (v.getId()){
            case R.id.bt1Test:
                GoButton(1);
                break;
            case R.id.bt2Test:
                GoButton(2);
                break;
            case R.id.bt3Test:
                GoButton(3);
                break;
            case R.id.bt4Test:
                GoButton(4);
                break;
            case R.id.bt5Test:
                GoButton(5);
                break;
            case R.id.bt6Test:
                GoButton(6);
                break;
            case R.id.bt7Test:
                GoButton(7);
                break;
            case R.id.bt8Test:
                GoButton(8);
                break;
            case R.id.bt9Test:
                GoButton(9);
                break;
            case R.id.bt10Test:
                GoButton(10);
                break;
            case R.id.bt11Test:
                GoButton(11);
                break;
            case R.id.bt12Test:
                GoButton(12);
                break;
            case R.id.bt13Test:
                GoButton(13);
                break;
            case R.id.bt14Test:
                GoButton(14);
                break;
            case R.id.bt15Test:
                GoButton(15);
                break;
            case R.id.bt16Test:
                GoButton(16);
                break;
            case R.id.bt17Test:
                GoButton(17);
                break;
            case R.id.bt18Test:
                GoButton(18);
                break;
            case R.id.bt19Test:
                GoButton(19);
                break;
            case R.id.bt20Test:
                GoButton(20);
                break;
            case R.id.bt21Test:
                GoButton(21);
                break;
            case R.id.bt22Test:
                GoButton(22);
                break;
            case R.id.bt23Test:
                GoButton(23);
                break;
            case R.id.bt24Test:
                GoButton(24);
                break;
            case R.id.bt25Test:
                GoButton(25);
                break;
            case R.id.raTest:
                checkedRButton(1);
                break;
            case R.id.rbTest:
                checkedRButton(2);
                break;
            case R.id.rcTest:
                checkedRButton(3);
                break;
            case R.id.rdTest:
                checkedRButton(4);
                break;
            case R.id.reTest:
                checkedRButton(5);
                break;
            }
    }

    @Override
    protected void onDestroy() {
        // A pending move would change the shared numVapros after the screen has gone.
        if (sleepTask != null) sleepTask.cancel(true);
        // Closes the helper opened in onCreate once the pending task has been cancelled.
        myDbHelper.close();
        super.onDestroy();
    }

    /**
     * Waits one second off the UI thread, then advances on the UI thread. At question 25 it stays
     * put.
     */
    class SleepTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Interruption from cancel(true) lands here; the stack trace is printed and the
                // task returns normally.
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Reads numVapros when the second ends, so a jump made in the meantime moves the start
            // point. For example, answering question 7 and then opening question 3 advances to
            // question 4.
            if (numVapros !=25) GoButton(numVapros +1);
        }
    }
}
