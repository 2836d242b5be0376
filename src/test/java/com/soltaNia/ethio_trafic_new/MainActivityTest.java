/*
 * Drives MainActivity under Robolectric: each test builds a fresh activity, usually passes the
 * intro screen by tapping the logo, then works the tabs, the column buttons, the exam and the
 * menu. Results are read back from views, from the HTML last loaded into the web view, and from
 * the latest popup or dialog. Every action idles the main looper for 100 ms so that posted work
 * and layout finish before an assertion runs. Some tests call package-visible members directly:
 * progressThread, showAnswerOptions, buildShuffledIndices and the static examType.
 */
package com.soltaNia.ethio_trafic_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import data.AppData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume until it is visible, so its
        // views and the toolbar menu exist before any test reads them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /** runs the posted work and the next frame's layout */
    private static void idle() {
        // On Robolectric's paused looper this advances the clock by 100 ms and runs every task due
        // within it, including delayed posts of up to 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private int visibility(int id) {
        return view(id).getVisibility();
    }

    private void click(int id) {
        // Without the idle, anything the click handler posts would not yet be visible to the
        // assertions that follow.
        view(id).performClick();
        idle();
    }

    private void openTab(int position) {
        ((TabLayout) view(R.id.tabLayout)).getTabAt(position).select();
        idle();
    }

    /** the rows of tableOne that hold buttons, each as its list of buttons */
    private List<List<Button>> gridRows() {
        List<List<Button>> rows = new ArrayList<>();
        ViewGroup table = (ViewGroup) view(R.id.tableOne);
        for (int i = 0; i < table.getChildCount(); i++) {
            // Every child of a row must be a Button or the cast throws; rows with no children are
            // left out, so the result holds only rows of signs.
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            List<Button> buttons = new ArrayList<>();
            for (int j = 0; j < row.getChildCount(); j++) buttons.add((Button) row.getChildAt(j));
            if (!buttons.isEmpty()) rows.add(buttons);
        }
        return rows;
    }

    private int gridButtonCount() {
        int count = 0;
        for (List<Button> row : gridRows()) count += row.size();
        return count;
    }

    private String textHtml() {
        // Holds the HTML most recently passed to loadDataWithBaseURL, so it shows whatever the
        // last tab or question wrote there.
        return shadowOf((WebView) view(R.id.webViewIntroText)).getLastLoadDataWithBaseURL().data;
    }

    /** the three answer lines in the text area, each closed by a rule */
    private String[] answerLines() {
        // Three lines, each closed by a rule, split into four parts, the last being whatever
        // follows the final rule; any other count fails here.
        String[] parts = textHtml().split("<hr>");
        assertEquals(4, parts.length);
        return Arrays.copyOf(parts, 3);
    }

    private static PopupWindow latestPopup() {
        idle();
        // The popup opens through posted work, so the looper is idled before asking the
        // application's shadow for the latest popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String popupText(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An AlertDialog puts its message text in the view with id android.R.id.message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void assertGridZero() {
        assertEquals(View.GONE, visibility(R.id.app_intro));
        assertEquals(View.VISIBLE, visibility(R.id.pic_area));
        assertEquals(View.VISIBLE, visibility(R.id.tabLayout));
        assertEquals(AppData.gridType0Images.length, gridButtonCount());
    }

    @Test
    public void startShowsIntroThenGridZero() throws InterruptedException {
        assertEquals(View.VISIBLE, visibility(R.id.app_intro));
        assertEquals(View.GONE, visibility(R.id.tabLayout));
        click(R.id.intro_image);
        assertGridZero();

        start();
        click(R.id.gotoConversionDisplay);
        assertGridZero();

        start();
        // join blocks until the thread ends; the idle afterwards runs the work it posted to the
        // main thread, which leaves grid zero showing and the bar gone.
        activity.progressThread.join();    // the bar fills in about 20 s
        idle();
        assertGridZero();
        assertEquals(View.GONE, visibility(R.id.simpleProgressBar));
    }

    @Test
    public void signGridShowsSignsAndTheirPopup() {
        click(R.id.intro_image);
        openTab(6);
        assertEquals(AppData.gridType6Images.length, gridButtonCount());
        Button first = gridRows().get(0).get(0);
        assertEquals(3, gridRows().get(0).size());
        // In the plate grid a button is half as tall as it is wide: a width of 300 gives a height
        // of 150.
        assertEquals(first.getLayoutParams().width / 2, first.getLayoutParams().height);

        openTab(3);
        assertEquals(AppData.gridType3Images.length, gridButtonCount());
        // The third button of the first row is index 2, so the popup shows gridType3Texts[2] and
        // the group's title.
        gridRows().get(0).get(2).performClick();
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        assertEquals(AppData.gridType3Texts[2], popupText(popup, R.id.txtView));
        assertEquals(AppData.gridType3Title, popupText(popup, R.id.textViewCountry));
        popup.getContentView().findViewById(R.id.closeButtonPop).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void columnCountStaysWithinFiveToFourteenAndSetsTheRow() {
        click(R.id.intro_image);
        // The count starts at 5, so one Up before opening the tab gives rows of six; it takes
        // effect when the tab is opened.
        click(R.id.buttonUp);
        openTab(1);
        assertEquals(6, gridRows().get(0).size());

        // Twelve presses up from 6 would reach 18 and twelve down from 14 would reach 2, so the
        // readings 14 and 5 show the limits; trim allows for padding in the label.
        for (int i = 0; i < 12; i++) click(R.id.buttonUp);
        assertEquals("14", ((TextView) view(R.id.textViewColumn)).getText().toString().trim());
        for (int i = 0; i < 12; i++) click(R.id.buttonDown);
        assertEquals("5", ((TextView) view(R.id.textViewColumn)).getText().toString().trim());
        openTab(1);
        assertEquals(5, gridRows().get(0).size());
    }

    /** answers the question on screen, rightly or not; a wrong answer shows the right meaning */
    private void answer(boolean right) {
        // getCreatedFromResId gives the resource the shown drawable came from; its index in
        // gridType1Images then picks the meaning from gridType1Texts.
        int shown = shadowOf(((ImageView) view(R.id.selectedImageExam)).getDrawable()).getCreatedFromResId();
        String meaning = AppData.gridType1Texts[Arrays.asList(AppData.gridType1Images).indexOf(shown)];
        String[] lines = answerLines();
        int position = 0;
        while (!lines[position].contains(meaning)) position++;
        int[] choices = {R.id.radioButton01, R.id.radioButton02, R.id.radioButton03};
        // The check button stays disabled until a choice is made.
        assertFalse(view(R.id.resultButton11).isEnabled());
        click(choices[right ? position : (position + 1) % 3]);
        assertTrue(view(R.id.resultButton11).isEnabled());
        click(R.id.resultButton11);
        if (!right) assertEquals(meaning, dialogMessage());
    }

    @Test
    public void examAsksChecksAndGivesTheResult() {
        click(R.id.intro_image);
        openTab(7);
        assertEquals(View.VISIBLE, visibility(R.id.allTogetherExam));
        // This radio button picks group 1, which is why answer() looks meanings up in the
        // gridType1 arrays.
        click(R.id.radioButton2);
        click(R.id.buttonStart);
        assertEquals(View.VISIBLE, visibility(R.id.showTopTable));
        answerLines();

        answer(true);
        assertEquals("1", ((TextView) view(R.id.valueAnswered)).getText().toString());
        answer(false);
        assertEquals("1", ((TextView) view(R.id.valueAnswered)).getText().toString());
        // Answers the remaining four of six rightly; after the last question the result dialog
        // opens without pressing Stop, giving 5 of 6 as 83.3.
        for (int i = 2; i < AppData.gridType1Images.length; i++) answer(true);
        int total = AppData.gridType1Images.length;
        assertEquals(AppData.resultAskedText + "  " + total + "  " + AppData.resultCorrectText + "  " + (total - 1)
                + "  " + AppData.resultPercentText + "  83.3  " + AppData.resultPercentSuffix, dialogMessage());

        // A second run in the same activity starts counting from zero: one right and one wrong,
        // then Stop, report 2 answered and 1 correct.
        click(R.id.buttonStart);
        answer(true);
        answer(false);
        click(R.id.buttonStop);
        assertTrue(dialogMessage().startsWith(AppData.resultAskedText + "  2  " + AppData.resultCorrectText + "  1  "));

        // Stop pressed straight after Start, with nothing answered, shows only the no-answers
        // message.
        click(R.id.buttonStart);
        click(R.id.buttonStop);
        assertEquals(AppData.noAnswersMessage, dialogMessage());
    }

    @Test
    public void countryListShowsEachCountryAndItsPopup() {
        click(R.id.intro_image);
        openTab(8);
        ListView list = (ListView) view(R.id.list_country);
        assertEquals(View.VISIBLE, visibility(R.id.relativeLayout_for_frame_count_plate));
        assertEquals(AppData.countryNames.length, list.getChildCount());
        for (int i = 0; i < AppData.countryNames.length; i++) {
            assertEquals(AppData.countryNames[i],
                    ((TextView) list.getChildAt(i).findViewById(R.id.countryName)).getText().toString());
        }
        // Position 1 and id 1 agree, because the adapter uses the position as the item id.
        list.performItemClick(list.getChildAt(1), 1, 1);
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        assertEquals(AppData.countryNames[1], popupText(popup, R.id.textViewCountryName));
        popup.getContentView().findViewById(R.id.closeButtonCountryPop).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void welcomeTabShowsTheWelcomeText() {
        click(R.id.intro_image);
        openTab(7);
        // The exam page must not contain the welcome text, so finding it on tab 9 shows that the
        // welcome tab wrote it rather than it being left over.
        assertFalse(textHtml().contains(AppData.welcomeText));
        openTab(9);
        assertEquals(View.VISIBLE, visibility(R.id.setUpWindowArea));
        assertTrue(textHtml().contains(AppData.welcomeText));
    }

    @Test
    public void menuSwitchesLanguageGoesHomeListsAppsAndExits() {
        // The options menu lives on the Toolbar that appcompat registers under its action_bar id.
        Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        assertEquals(activity.getString(R.string.title_about), menu.findItem(R.id.action_about).getTitle());
        activity.onOptionsItemSelected(menu.findItem(R.id.language_Amharic));
        assertEquals(AppData.amharicAboutTitle, menu.findItem(R.id.action_about).getTitle());
        activity.onOptionsItemSelected(menu.findItem(R.id.language_English));
        assertEquals(activity.getString(R.string.title_exit), menu.findItem(R.id.navigation_Exit).getTitle());

        click(R.id.intro_image);
        openTab(2);
        // The apps list hides the tabs; closing it must bring back tab 2 with its grid rebuilt.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_apps_author));
        idle();
        assertEquals(View.GONE, visibility(R.id.tabLayout));
        assertEquals(AppData.authorAppsColumn1.length, ((ListView) view(R.id.list_add)).getChildCount());
        click(R.id.app_adCloseButton);
        assertEquals(View.GONE, visibility(R.id.relativeLayout_for_frame_add));
        assertEquals(View.VISIBLE, visibility(R.id.tabLayout));
        assertEquals(AppData.gridType2Images.length, gridButtonCount());

        // Home returns to the intro screen and starts the progress bar again.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_home));
        idle();
        assertEquals(View.VISIBLE, visibility(R.id.app_intro));
        assertEquals(View.GONE, visibility(R.id.tabLayout));
        assertEquals(View.VISIBLE, visibility(R.id.simpleProgressBar));

        activity.onOptionsItemSelected(menu.findItem(R.id.action_about));
        idle();
        TextView snackbar = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        // About shows its text in a snackbar attached to the window's decor view.
        assertEquals(activity.getString(R.string.aboutTxt), snackbar.getText().toString());

        activity.onOptionsItemSelected(menu.findItem(R.id.navigation_Exit));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answerOptionsHoldTheRightMeaningAtTheReturnedPosition() {
        for (int answer = 0; answer < AppData.gridType0Texts.length; answer++) {
            // showAnswerOptions returns the 1-based line of the right meaning, hence position - 1;
            // all six answer indices of group 0 are tried.
            int position = activity.showAnswerOptions(AppData.gridType0Images, AppData.gridType0Texts, answer);
            String[] lines = answerLines();
            assertTrue(lines[position - 1].contains(AppData.gridType0Texts[answer]));
            HashSet<String> meanings = new HashSet<>();
            for (String line : lines) {
                for (String text : AppData.gridType0Texts) if (line.contains(text)) meanings.add(text);
            }
            assertEquals(3, meanings.size());
        }
    }

    @Test
    public void shuffledIndicesGiveEachQuestionOfTheCategoryOnce() {
        Integer[][] categories = {AppData.gridType0Images, AppData.gridType1Images, AppData.gridType2Images, AppData.gridType3Images};
        // Exam types 1 to 4 map to groups 0 to 3; an order whose size and set size both equal the
        // group's length holds each index exactly once.
        for (int type = 1; type <= 4; type++) {
            MainActivity.examType = type;
            ArrayList<?> order = activity.buildShuffledIndices();
            assertEquals(categories[type - 1].length, order.size());
            assertEquals(categories[type - 1].length, new HashSet<>(order).size());
        }
    }
}
