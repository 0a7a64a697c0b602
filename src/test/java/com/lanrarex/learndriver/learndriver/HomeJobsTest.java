package com.lanrarex.learndriver.learndriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import backend.BackendServer;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.views.XueCheZhiNanActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab, the package list, signing up for a package with or without a coupon, the guide. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

  private BackendServer mServer;

  @Before
  public void setUp() {
    mServer = TestSupport.backend();
  }

  @Test
  public void theGuideShowsEachEntryUnderItsTitle() {
    XueCheZhiNanActivity activity = Robolectric.buildActivity(XueCheZhiNanActivity.class).setup().get();
    ExpandableListView guide = activity.findViewById(R.id.expand_view);
    TestSupport.waitFor("the guide", () -> guide.getExpandableListAdapter() != null);
    ExpandableListAdapter entries = guide.getExpandableListAdapter();
    assertEquals(4, entries.getGroupCount());
    assertEquals("报名须知", entries.getGroup(0));
    assertTrue(entries.getChild(1, 0).toString().startsWith("[报名 → 体检"));
  }
}
