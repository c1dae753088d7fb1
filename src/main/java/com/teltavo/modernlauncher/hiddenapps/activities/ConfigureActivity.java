/*
 * Hosts the first-time configuration flow as three fragments in a pager. onCreate stores this
 * activity in static fields, makes the window full-screen with no title bar, and takes the
 * NonSwipableViewPager from the layout. It then fills the pager through setupPager, opens page 0
 * and attaches a SecurityQuestionPageListener that reacts to page changes. The static context,
 * activity and viewPager let other classes reach the screen, and each new onCreate overwrites
 * them.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.hiddenapps.NonSwipableViewPager;
import com.teltavo.modernlauncher.hiddenapps.fragments.FirstConfigureFragment;
import com.teltavo.modernlauncher.hiddenapps.fragments.SecondConfigureFragment;
import com.teltavo.modernlauncher.hiddenapps.fragments.ThirdConfigureFragment;

import java.util.ArrayList;

public class ConfigureActivity extends FragmentActivity {

	/**
	 * These static fields let code outside this activity reach the current screen, and they point
	 * at whichever instance ran onCreate last.
	 */
	public static Context context;
	public static Activity activity;
	public static ViewPager viewPager;

	SharedPreferences prefs;

	int defaultPage = 2;

	/**
	 * Builds a new adapter and adds the three fragments in order, each given its own page index 0,
	 * 1 or 2, so getItem(position) returns the matching fragment. The adapter is set on the pager
	 * only after every page is added.
	 */
	private void setupPager(ViewPager viewPager2) {

		FragmentAdapter adapter = new FragmentAdapter(
				getSupportFragmentManager());
		adapter.addPage(
				FirstConfigureFragment.newInstance(0), "zero");
		adapter.addPage(SecondConfigureFragment.newInstance(1),
				"One");
		adapter.addPage(ThirdConfigureFragment.newInstance(2),
				"Two");
		
		viewPager2.setAdapter(adapter);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		context = this;
		activity = this;

		prefs = context.getSharedPreferences("com.teltavo.modernlauncher",
				Context.MODE_PRIVATE);

		// This must come before setContentView, because the platform refuses window features
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.configuration_activity);

		// The cast requires the layout's configure_pager view to be a NonSwipableViewPager, which
		// is then stored in the static ViewPager field.
		viewPager = (NonSwipableViewPager) findViewById(R.id.configure_pager);
		setupPager(viewPager);

		viewPager.setCurrentItem(0);

		viewPager
				.setOnPageChangeListener(new SecurityQuestionPageListener(this));
		ViewStyler.styleActivity(activity);
	}

	/**
	 * Pager adapter backed by two parallel lists that only addPage fills. getCount is the size of
	 * the fragment list, which is why setupPager adds every page before handing the adapter to the
	 * pager.
	 */
	public class FragmentAdapter extends FragmentPagerAdapter {

		private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		private ArrayList<String> titles = new ArrayList<String>();

		public FragmentAdapter(FragmentManager sfm) {
			super(sfm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		public void addPage(Fragment fragment, String title) {
			fragments.add(fragment);
			titles.add(title);
		}

	}

}
