/*
 * Supplies BaseLauncherActivity with two tab keys, the fragment for each tab, and which tab is
 * current. Menu selections go through showFragment, whose override records the tab before the base
 * class shows it. currentTab is saved in the instance state and read back on recreation, and
 * getCurrentFragment looks it up through findFragment.
 */
package coin.boss.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldevel.android.ui.base.BaseLauncherActivity;
import com.caldevel.android.ui.settings.UserSettingsFragment;
import com.caldevel.android.ui.web.WheelWebViewFragment;

/**
 * The launcher: the web home page and the settings, as two tabs picked from the action bar menu.
 */
public class MainActivity extends BaseLauncherActivity {

  public static final String TAB_HOME = "home";
  public static final String TAB_SETTINGS = "settings";

  private static final String STATE_TAB = "tab";

  /**
   * Starts as home, which onCreate shows on a fresh start.
   */
  private String currentTab = TAB_HOME;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After recreation the fragment manager has restored the tabs; only the current one is read.
    if (savedInstanceState == null) {
      showFragment(TAB_HOME);
    } else {
      currentTab = savedInstanceState.getString(STATE_TAB, TAB_HOME);
    }
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(STATE_TAB, currentTab);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    menu.add(Menu.NONE, 1, Menu.NONE, "Home");
    menu.add(Menu.NONE, 2, Menu.NONE, "Settings");
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // Any id other than 1 opens settings, and every item returns true.
    showFragment(item.getItemId() == 1 ? TAB_HOME : TAB_SETTINGS);
    return true;
  }

  @Override
  protected void showFragment(String tab) {
    // Set before delegating, so currentTab already names the new tab while super.showFragment
    // runs.
    currentTab = tab;
    super.showFragment(tab);
  }

  @Override
  protected Fragment getFragment(@Nullable String tab) {
    // Any other key, null included, gets the web view.
    if (TAB_SETTINGS.equals(tab)) {
      return new UserSettingsFragment();
    }
    return WheelWebViewFragment.newInstance(apiManager.getWebRoot());
  }

  @Override
  public String[] getFragmentTabs() {
    return new String[] {TAB_HOME, TAB_SETTINGS};
  }

  @Override
  public Fragment getCurrentFragment() {
    return findFragment(currentTab);
  }
}
