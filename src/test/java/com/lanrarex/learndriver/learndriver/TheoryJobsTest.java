/*
 * Drives the theory-exam screens under Robolectric against the reset backend, logged in as
 * 13800000001, checking both the screens and the rows written to the store's exam tables. Most
 * tests open ExamDetailsActivity through practise, which passes subject, questionType and
 * chapter_id extras and waits until the first pages' fragments hold their questions. page finds a
 * fragment by its one-based key, answer taps an option row on it, and next builds the activity the
 * previous one started. Answers arrive on the main looper, so checks wait through waitFor or
 * settle, and the @After method idles it so later clicks are not swallowed.
 */
package com.lanrarex.learndriver.learndriver;

import static com.lanrarex.learndriver.learndriver.TestSupport.text;
import static com.lanrarex.learndriver.learndriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.google.gson.JsonObject;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.views.exam.ChangShiActivity;
import com.lanrarex.learndriver.learndriver.views.exam.ExamDetailsActivity;
import com.lanrarex.learndriver.learndriver.views.exam.ExamHisActivity;
import com.lanrarex.learndriver.learndriver.views.exam.ExamMainActivity;
import com.lanrarex.learndriver.learndriver.views.exam.ExamResultActivity;
import com.lanrarex.learndriver.learndriver.views.exam.ExamZhangJieActivity;
import com.lanrarex.learndriver.learndriver.views.exam.ExanDirectoryActivity;
import com.lanrarex.learndriver.learndriver.views.exam.fragment.BaseExamDetailsFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TheoryJobsTest {

  /**
   * Reset in login(); tests seed and read its tables directly.
   */
  private BackendServer server;
  /**
   * Id of the logged-in user, used as uid in seeded rows and store lookups.
   */
  private String uid;

  @Before
  public void login() {
    server = TestSupport.backend();
    uid = TestSupport.login("13800000001");
  }

  /** Lets ButterKnife's click debouncing (a static flag reset by a posted task) open again. */
  @After
  public void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void aSubjectsHomeListsItsTipsAndOpensThePractices() {
    Activity main = Robolectric.buildActivity(ExamMainActivity.class).setup().get();
    // This tap opens the directory for subject "4", as its title and practice extras show.
    main.findViewById(R.id.ll_kemu2).performClick();
    Activity home = next(main);
    assertTrue(home instanceof ExanDirectoryActivity);
    assertEquals("科目四", text(home, R.id.tv_title));
    RecyclerView tips = home.findViewById(R.id.rcv_info);
    // The adapter is null until the tips load, hence the null check before the count of 3.
    waitFor("the tips", () -> tips.getAdapter() != null && tips.getAdapter().getItemCount() == 3);
    home.findViewById(R.id.ll_exam_1).performClick();
    // The practice screen is only started, not built; its extras carry the subject and question
    // type "1".
    Intent practice = shadowOf(home).getNextStartedActivity();
    assertEquals("4", practice.getStringExtra("subject"));
    assertEquals("1", practice.getStringExtra("questionType"));
  }

  @Test
  public void sequentialPracticeMovesOnWhenRightAndKeepsWhatIsWrong() {
    // Subject 1, type 1, no chapter: a 12-question list shown as 1/12.
    ExamDetailsActivity exam = practise("1", "1", "");
    assertEquals("1/12", text(exam, R.id.tv_mulu));
    // Option 1 is right for the first question, so the pager moves to item 1 by itself.
    answer(exam, 0, 1);
    waitFor("the next question", () -> exam.findViewById(R.id.viewpager) != null
        && ((android.support.v4.view.ViewPager) exam.findViewById(R.id.viewpager)).getCurrentItem() == 1);
    // Option 1 is wrong for the second question: the explanation opens, question 2 is kept in
    // exam_wrong and its state becomes 2.
    answer(exam, 1, 1);
    assertEquals(View.VISIBLE, page(exam, 1).getView().findViewById(R.id.rl_jieshi).getVisibility());
    waitFor("the wrong answer kept", () -> server.store.where("exam_wrong", "qid", "2").size() == 1);
    assertEquals(2, exam.mMTestMulu.get(1).getState());

    // reopened, the answered question is locked: a tap sends nothing
    ExamDetailsActivity again = practise("1", "1", "");
    answer(again, 1, 0);
    // No request is expected, so nothing can be awaited; settle gives one time to arrive, and the
    // stored answer must still be the wrong one.
    TestSupport.settle();
    assertEquals(false, server.store.find("exam_answers", "qid", "2").get("correct").getAsBoolean());

    // Type 4 lists the wrong questions, here only question 2.
    ExamDetailsActivity wrong = practise("1", "4", "");
    assertEquals("1/1", text(wrong, R.id.tv_mulu));
    assertEquals("2", page(wrong, 0).mQuestionId);
  }

  @Test
  public void randomPracticeShowsTheSubjectsQuestionsInTheUsersOrder() {
    // Type 2 on subject 4 shows its 12 questions in an order stored per user.
    ExamDetailsActivity exam = practise("4", "2", "");
    assertEquals("1/12", text(exam, R.id.tv_mulu));
    List<String> order = new ArrayList<>();
    // The stored order holds ids 13 to 24 in some sequence; only the set is compared, and the
    // first page must show the first stored id.
    for (com.google.gson.JsonElement id : server.store.find("exam_orders", "uid", uid).getAsJsonArray("ids")) {
      order.add(id.getAsString());
    }
    assertEquals(new HashSet<>(Arrays.asList("13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24")),
        new HashSet<>(order));
    assertEquals(order.get(0), page(exam, 0).mQuestionId);
  }

  @Test
  public void aChapterListsItsQuestionsAndIsPractised() {
    Activity chapters = Robolectric.buildActivity(ExamZhangJieActivity.class,
        new Intent().putExtra("subject", "4")).setup().get();
    RecyclerView list = chapters.findViewById(R.id.rcv_message);
    // frame() always returns true, so it only lets a layout frame pass before each count check;
    // three rows are expected.
    waitFor("the chapters", () -> frame() && list.getChildCount() == 3);
    // The second chapter shows 4 questions and opens a 1/4 practice starting at question 17.
    assertEquals("（4道题）", ((TextView) list.getChildAt(1).findViewById(R.id.tv_count)).getText().toString());
    list.getChildAt(1).performClick();
    ExamDetailsActivity exam = (ExamDetailsActivity) next(chapters);
    waitFor("the chapter's first question", () -> page(exam, 0) != null);
    assertEquals("1/4", text(exam, R.id.tv_mulu));
    assertEquals("17", page(exam, 0).mQuestionId);
  }

  @Test
  public void aMultipleChoiceIsJudgedWhenConfirmed() {
    ExamDetailsActivity exam = practise("4", "1", "");
    // Page 1 of subject 4 is a multiple choice, so its confirm bar is shown.
    View question = page(exam, 1).getView();
    assertEquals(View.VISIBLE, question.findViewById(R.id.ll_sure).getVisibility());
    RecyclerView options = question.findViewById(R.id.rcv_anwser);
    // Picking the first two options and confirming records "AB", judged wrong: the explanation
    // shows and the state becomes 2.
    options.getChildAt(0).performClick();
    options.getChildAt(1).performClick();
    question.findViewById(R.id.tv_commit).performClick();
    assertEquals(View.VISIBLE, question.findViewById(R.id.rl_jieshi).getVisibility());
    assertEquals(2, exam.mMTestMulu.get(1).getState());
    waitFor("the answer recorded", () -> server.store.where("exam_answers", "qid", "14").size() == 1);
    JsonObject answer = server.store.find("exam_answers", "qid", "14");
    assertEquals("AB", answer.get("answer").getAsString());
    assertEquals(false, answer.get("correct").getAsBoolean());
  }

  @Test
  public void theMockExamCountsDownIsSubmittedAndShowsItsResult() {
    // 80 copies of question 1, stored as new rows, join subject 1, giving 12 + 80 = 92 questions
    // for the mock exam (type 3).
    for (int i = 0; i < 80; i++) {
      JsonObject question = server.store.find("exam_questions", "id", 1).deepCopy();
      question.remove("id");
      server.store.insert("exam_questions", question);
    }
    ExamDetailsActivity exam = practise("1", "3", "");
    assertEquals("1/92", text(exam, R.id.tv_mulu));
    // Three seconds of looper time tick the countdown; 44:5 fits a count down from 45:00 with a
    // little slack.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertTrue(text(exam, R.id.tv_base_title_right).startsWith("44:5"));
    // Every question is marked right (state 1) directly, so submitting reports 92 right and none
    // wrong or unanswered.
    for (int i = 0; i < 92; i++) {
      exam.mMTestMulu.get(i).setState(1);
    }
    exam.findViewById(R.id.ll_commit).performClick();
    TestSupport.settle();
    assertEquals("正确：92道，错误：0道，未答：0道", text(exam, R.id.tv_content));
    // tv_sure belongs to the confirmation dialog, hence the search from the decor view.
    exam.getWindow().getDecorView().findViewById(R.id.tv_sure).performClick();
    // peek leaves the intent in place for next() to take.
    waitFor("the result screen", () -> shadowOf(exam).peekNextStartedActivity() != null);
    Activity result = next(exam);
    assertTrue(result instanceof ExamResultActivity);
    // The score equals the 92 right answers; the elapsed time is under ten seconds, and the shown
    // name is saved with the result.
    assertEquals("92", text(result, R.id.tv_score));
    assertTrue(text(result, R.id.tv_time).startsWith("秋名山车神,用时：00:0"));
    assertEquals("秋名山车神", server.store.find("exam_results", "uid", uid).get("name").getAsString());
  }

  @Test
  public void aWrongQuestionIsDeleted() {
    // Two wrong questions of subject 1 for this user: 3 and 4.
    keep("exam_wrong", "3");
    keep("exam_wrong", "4");
    ExamDetailsActivity exam = practise("1", "4", "");
    assertEquals("1/2", text(exam, R.id.tv_mulu));
    // Delete asks for confirmation in a dialog; once confirmed, question 3 is gone and 4 is shown
    // as 1/1.
    exam.findViewById(R.id.ll_delete).performClick();
    TestSupport.settle();
    exam.getWindow().getDecorView().findViewById(R.id.tv_sure).performClick();
    waitFor("the list without it", () -> "1/1".equals(text(exam, R.id.tv_mulu)) && page(exam, 0) != null);
    assertEquals("4", page(exam, 0).mQuestionId);
    assertEquals(1, server.store.where("exam_wrong", "uid", uid).size());

    // deleting the last one leaves no bottom bar to tap
    exam.findViewById(R.id.ll_delete).performClick();
    TestSupport.settle();
    exam.getWindow().getDecorView().findViewById(R.id.tv_sure).performClick();
    // With no question left the bottom bar is hidden and the store holds none for this user.
    waitFor("the empty list", () -> exam.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
    assertTrue(server.store.where("exam_wrong", "uid", uid).isEmpty());
  }

  @Test
  public void aCollectedQuestionIsMarkedAndListed() {
    ExamDetailsActivity exam = practise("4", "1", "");
    // Collecting the first question of subject 4 (question 13) marks it with isSelec 1.
    exam.findViewById(R.id.ll_collct).performClick();
    waitFor("the answer", () -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(1, exam.mMTestMulu.get(0).getIsSelec());

    // Type 5 lists the collected questions, with the mark still set.
    ExamDetailsActivity collected = practise("4", "5", "");
    assertEquals("1/1", text(collected, R.id.tv_mulu));
    assertEquals("13", page(collected, 0).mQuestionId);
    assertEquals(1, collected.mMTestMulu.get(0).getIsSelec());
  }

  @Test
  public void resettingForgetsTheAnswers() {
    ExamDetailsActivity exam = practise("1", "1", "");
    // One answer is recorded, then reset is tapped and confirmed in the dialog.
    answer(exam, 0, 1);
    waitFor("the answer recorded", () -> server.store.table("exam_answers").size() == 1);
    exam.findViewById(R.id.ll_reset).performClick();
    waitFor("the reset done", () -> exam.getWindow().getDecorView().findViewById(R.id.tv_sure) != null);
    exam.getWindow().getDecorView().findViewById(R.id.tv_sure).performClick();
    // Confirming closes the screen, empties exam_answers and leaves the first question unanswered
    // (state 0) when reopened.
    assertTrue(exam.isFinishing());
    assertEquals(0, server.store.table("exam_answers").size());
    assertEquals(0, practise("1", "1", "").mMTestMulu.get(0).getState());
  }

  @Test
  public void answerTipsLoadTheirSecondPage() {
    Activity tips = Robolectric.buildActivity(ChangShiActivity.class).setup().get();
    RecyclerView list = tips.findViewById(R.id.rcv_message);
    waitFor("the first page", () -> frame() && list.getChildCount() > 0);
    // Scrolling to position 9 brings the list to its end, and pulling up from near the bottom
    // loads the next page: 12 items in all.
    list.scrollToPosition(9);
    frame();
    View refresh = tips.findViewById(R.id.refresh);
    TestSupport.pull(refresh, refresh.getHeight() - 10, 10);
    waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
  }

  @Test
  public void pastScoresAreListedBestFirstPerSubject() {
    // Two scores for subject 1 and one for subject 4; each subject gets its own list.
    score("1", 80);
    score("1", 95);
    score("4", 40);
    Activity history = Robolectric.buildActivity(ExamHisActivity.class).setup().get();
    // Waits until both pages exist and the second has laid out its one row.
    waitFor("both lists", () -> lists(history).size() == 2 && lists(history).get(1).getChildCount() == 1);
    RecyclerView first = lists(history).get(0);
    assertEquals(2, first.getChildCount());
    // The higher subject-1 score comes first.
    assertEquals("95分", ((TextView) first.getChildAt(0).findViewById(R.id.tv_score)).getText().toString());
    assertEquals("40分", ((TextView) lists(history).get(1).getChildAt(0).findViewById(R.id.tv_score)).getText().toString());
    ((android.support.v4.view.ViewPager) history.findViewById(R.id.viewpager)).setCurrentItem(1);
    assertEquals(history.getResources().getColor(R.color.colorPrimary), ((TextView) history.findViewById(R.id.tv_top_4)).getCurrentTextColor());
  }

  @Test
  public void historyRefusedForNoLoginOffersAReload() {
    // An empty user_id makes the server refuse, so each of the two pages offers a reload button;
    // the first must be on screen.
    SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", "");
    Activity history = Robolectric.buildActivity(ExamHisActivity.class).setup().get();
    waitFor("the reload button", () -> {
      List<View> found = new ArrayList<>();
      history.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, "重新加载", View.FIND_VIEWS_WITH_TEXT);
      return found.size() == 2 && found.get(0).isShown();
    });
  }

  @Test
  public void aQuestionThatCameWhileItsPageWasAwayIsShownOnReturn() {
    Intent intent = new Intent().putExtra("subject", "1").putExtra("questionType", "1").putExtra("chapter_id", "");
    ExamDetailsActivity exam = Robolectric.buildActivity(ExamDetailsActivity.class, intent).setup().get();
    android.support.v4.view.ViewPager pager = exam.findViewById(R.id.viewpager);
    // Tasks run one at a time so the loop stops as soon as the pager has its adapter, before the
    // questions' answers are delivered.
    while (pager.getAdapter() == null) { // the pages' questions are asked for, not yet answered
      shadowOf(Looper.getMainLooper()).runOneTask();
    }
    // Page 0 is away while its answer arrives during settle; returning to it must still show the
    // question's text.
    pager.setCurrentItem(11, false);
    TestSupport.settle();
    pager.setCurrentItem(0, false);
    waitFor("the first question", () -> page(exam, 0) != null && text(page(exam, 0).getView(), R.id.tv_title).contains("违反道路交通安全法"));
  }

  /** Lets a frame pass, so that changed views are laid out. */
  private static boolean frame() {
    // idleFor advances the looper clock, so delayed layout work runs.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    return true;
  }

  private ExamDetailsActivity practise(String subject, String type, String chapter) {
    Intent intent = new Intent().putExtra("subject", subject).putExtra("questionType", type).putExtra("chapter_id", chapter);
    ExamDetailsActivity exam = Robolectric.buildActivity(ExamDetailsActivity.class, intent).setup().get();
    // 1 % size waits for page 1 only when there are two or more questions; with one question it
    // checks page 0 again.
    waitFor("the first question", () -> page(exam, 0) != null && page(exam, 1 % exam.mMTestMulu.size()) != null);
    return exam;
  }

  /** Page i's fragment once its question is shown. */
  private static BaseExamDetailsFragment page(ExamDetailsActivity exam, int i) {
    for (Fragment fragment : exam.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof BaseExamDetailsFragment) {
        BaseExamDetailsFragment page = (BaseExamDetailsFragment) fragment;
        // mKey is the one-based page number as text; a page counts only once its question id and
        // view are set.
        if (String.valueOf(i + 1).equals(page.mKey) && page.mQuestionId != null && page.getView() != null) {
          return page;
        }
      }
    }
    return null;
  }

  private static void answer(ExamDetailsActivity exam, int i, int option) {
    RecyclerView options = page(exam, i).getView().findViewById(R.id.rcv_anwser);
    // Option rows appear after the question loads, so the count must exceed the wanted index.
    waitFor("the options", () -> options.getChildCount() > option);
    options.getChildAt(option).performClick();
  }

  private static Activity next(Activity from) {
    // Takes the last started intent, fails if there is none, and builds its activity with that
    // same intent.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertNotNull(intent);
    try {
      Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      return Robolectric.buildActivity(type, intent).setup().get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  private void keep(String table, String qid) {
    // Seeds a subject-1 row for the logged-in user into the given table.
    JsonObject row = new JsonObject();
    row.addProperty("uid", uid);
    row.addProperty("subject", "1");
    row.addProperty("qid", qid);
    server.store.insert(table, row);
  }

  private void score(String subject, int achievement) {
    // Seeds a past exam result for this user and subject; time and times are fixed display
    // strings.
    JsonObject row = new JsonObject();
    row.addProperty("uid", uid);
    row.addProperty("subject", subject);
    row.addProperty("achievement", achievement);
    row.addProperty("time", "20:00");
    row.addProperty("times", "2026-12-01 10:00");
    server.store.insert("exam_results", row);
  }

  private static List<RecyclerView> lists(Activity history) {
    List<RecyclerView> lists = new ArrayList<>();
    // Collects each fragment's rcv_list in fragment-manager order, skipping fragments without a
    // view yet.
    for (Fragment fragment : ((android.support.v4.app.FragmentActivity) history).getSupportFragmentManager().getFragments()) {
      if (fragment.getView() != null) {
        lists.add((RecyclerView) fragment.getView().findViewById(R.id.rcv_list));
      }
    }
    return lists;
  }
}
