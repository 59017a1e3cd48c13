/*
 * Hosts a tabbed pager of news pages whose tab titles arrive later through the static
 * `setTitleCategory`. `onCreate` stores the pager, tab strip and fragment manager in static
 * fields. It also installs a `Core` and the action bar in `GlobalVar`, then leaves for
 * `NoInternetActivity` if no network is connected. When titles are supplied, a new adapter builds
 * one `newsFragment` per title. `onDestroy` clears the static views so later title updates are
 * ignored.
 */
package welvovel.ergaliev.entapps.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.astuetz.PagerSlidingTabStrip;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import welvovel.ergaliev.entapps.HomeActivity;
import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.lib.Core;
import welvovel.ergaliev.entapps.lib.GlobalVar;
import welvovel.ergaliev.entapps.newsFragment;

public class MainActivity extends AppCompatActivity {

	/**
	 * These statics let the static `setTitleCategory` reach the live activity's views; they are
	 * null before `onCreate` and after `onDestroy`.
	 */
	private static FragmentManager fragmentManager;
	static ViewPager pager;
	static PagerSlidingTabStrip tabs;
	/**
	 * Shared between `setTitleCategory` and the adapter. Its size sets the page count, and each
	 * index gives one tab title.
	 */
	static ArrayList<String> CategorTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		CategorTitle = new ArrayList<>();
		// Each creation of this activity replaces the shared `Core` in `GlobalVar` with one built
		// on this context.
		GlobalVar.core = new Core(this);
		getSupportActionBar().setElevation(0);
		getSupportActionBar().setTitle("ENTAPP.KZ");
		pager = findViewById(R.id.pager);
		fragmentManager = getSupportFragmentManager();
		tabs = findViewById(R.id.tabs);
		tabs.setTextColor(Color.BLACK);
		tabs.setIndicatorColor(Color.BLACK);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		GlobalVar.actionBar = getSupportActionBar();

		// When offline, the no-internet screen is opened and this activity finishes, so the pager
		// is never filled.
		if(!hasConnection(MainActivity.this)){startActivity(new Intent(this, NoInternetActivity.class));finish();}

	}


	public static void setTitleCategory(ArrayList<String> titles){
		// Calls arriving while no activity is alive are dropped, including titles that are then
		// not stored.
		if (pager == null) return;
		CategorTitle = titles;
		// A fresh adapter is set each time, so three titles yield three pages at positions 0 to 2,
		// each from `newsFragment.newInstance(position)`.
		pager.setAdapter(new MyPagerAdapter(fragmentManager));
		tabs.setViewPager(pager);
	}

	public static class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return CategorTitle.get(position);
		}

		@Override
		public int getCount() {
			return CategorTitle.size();
		}

		@Override
		public Fragment getItem(int position) {
			return newsFragment.newInstance(position);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The up arrow opens `HomeActivity` and closes this screen. The call still falls through
		// to the superclass.
		if (id == android.R.id.home ) {
			startActivity(new Intent(this, HomeActivity.class));
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Checks Wi-Fi first, then mobile, then the active network, and returns true at the first one
	 * reported connected. Missing network info counts as not connected.
	 */
	public static boolean hasConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			return true;
		}
		NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileNetwork != null && mobileNetwork.isConnected()) {
			return true;
		}
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		pager = null;
		tabs = null;
		fragmentManager = null;
		super.onDestroy();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context with ViewPump so it can intercept view inflation for this
		// activity.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}



}
