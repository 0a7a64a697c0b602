/*
 * Checks that the app opens on its home tab: with the backend reset, MainActivity's bottom
 * navigation has five items, home is selected and the home tab's more-packages view exists.
 */
package com.lanrarex.learndriver.learndriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lanrarex.learndriver.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void appStartsOnTheHomeTab() {
    TestSupport.backend();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Lets the home tab's HTTP answers arrive before the views are checked.
    TestSupport.settle();
    assertNotNull(activity.getNaVigation());
    assertEquals(5, activity.getNaVigation().getMenu().size());
    assertEquals(R.id.nav_home, activity.getNaVigation().getSelectedItemId());
    assertNotNull(activity.findViewById(R.id.rl_more_package));
  }
}
