/*
 * Shows a three-page ViewPager of intro fragments with back and next buttons that step through the
 * pages. A skip link replaces the task with LoginActivity. The pos field is the shared page index:
 * clickNext and clickBack change it and move the pager, and onPageSelected overwrites it after a
 * swipe. setButtons hides back on the first page and next on the last. It is called once at
 * startup and then on each scroll callback.
 */
package welvovel.ergaliev.entapps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import welvovel.ergaliev.entapps.activities.FirstFragment;
import welvovel.ergaliev.entapps.activities.LoginActivity;
import welvovel.ergaliev.entapps.activities.SecondFragment;

/**
 * Three-page pager with back and next buttons, plus a skip link that opens LoginActivity.
 */
public class SliderActivity extends AppCompatActivity {

    @BindView(R.id.container)
    ViewPager mViewPager;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.next)
    ImageButton mNext;
    @BindView(R.id.skip)
    TextView mSkip;

    /**
     * Page index moved by clickNext and clickBack and set by a swipe. It starts at 0.
     */
    int pos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        ButterKnife.bind(this);
        // Back is hidden at once, and setButtons below gives the same result for page 0.
        mBack.setVisibility(View.GONE);
        mViewPager.setAdapter(new SamplePagerAdapter(getSupportFragmentManager()));
        // The scroll listener is attached only after this call, so this call sets the buttons for
        // the page shown first.
        setButtons(mViewPager.getCurrentItem());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the page at the left edge. Dragging from page 1
                // toward page 2 reports 1 and keeps next visible; once page 2 settles, 2 is
                // reported and next is hidden.
                setButtons(position);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps pos in step with swipes, so the next button press continues from the page
                // on screen.
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.skip)
    void Skip(){
        Intent intent = new Intent(SliderActivity.this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this activity and the rest of its task, so
        // back from LoginActivity does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public class SamplePagerAdapter extends FragmentPagerAdapter {

        public SamplePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 map to the three fragments. Any other position falls through to
            // a new FirstFragment.
            switch (position){
                case 0 : return FirstFragment.newInstance();
                case 1 : return SecondFragment.newInstance();
                case 2 : return ThirdFragment.newInstance();
            }
            return FirstFragment.newInstance();
        }

        @Override
        public int getCount() {
            // Must match the three cases in getItem and the last-page index 2 used in setButtons.
            return 3;
        }

    }

    @OnClick(R.id.next)
    void clickNext(){
        // From page 0, one tap sets pos to 1 and shows the second page. After setButtons has run,
        // next is hidden on page 2.
        pos++;
        mViewPager.setCurrentItem(pos);
    }

    @OnClick(R.id.back)
    void clickBack(){
        // Back is hidden on page 0, so once setButtons has run this is reached from page 1 or 2.
        pos--;
        mViewPager.setCurrentItem(pos);
    }

    /**
     * Position 0 hides back and shows next, position 2 shows back and hides next, and position 1
     * shows both.
     */
    private void setButtons(int position){
        int backVisible = View.VISIBLE;
        int nextVisible = View.VISIBLE;
        if (position == 0){
            backVisible = View.GONE;
        }
        if (position == 2){
            nextVisible = View.GONE;
        }
        mBack.setVisibility(backVisible);
        mNext.setVisibility(nextVisible);
    }

}
