/*
 * Runs a single-screen activity that switches among image grids, an exam, a country list and a
 * welcome text by showing and hiding layouts that onCreate looks up once. Each grid tab rebuilds
 * one TableLayout of image buttons from parallel AppData arrays, and tapping a button opens a
 * popup with that image, its text and the current tab title. The exam shuffles the indices of one
 * image array, shows one image at a time with three shuffled text choices in a WebView, and keeps
 * its count in static fields that the start, check and stop handlers share in that order. A
 * background thread fills a progress bar on the intro screen and, if progressRunning is still true
 * at 100, opens the first grid. The options menu retitles its items in one of two languages,
 * reopens the intro, lists the author-apps adapter or ends the activity.
 */
package com.soltaNia.ethio_trafic_new;

import adapter.AuthorAppsAdapter;
import adapter.CountryAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import data.AppData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

/**
 * All view fields stay null until onCreate finds them, so every show method below assumes onCreate
 * has already run and the layout holds each looked-up id.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Screen size in pixels, read from the display metrics in onCreate. buttonSize is derived from
     * screenWidth and columnCount by computeButtonSize and is the side of each grid button.
     */
    int screenHeight, screenWidth, buttonSize;
    TextView headerLabel, subHeaderLabel, answeredLabel, unaskedLabel, titleLabel, welcomeLabel;
    ScrollView textScroller;
    RadioButton typeRadio1, typeRadio2, typeRadio3, typeRadio4, choiceRadio1, choiceRadio2, choiceRadio3;
    ListView authorAppsList, countryList;
    Button startButton, stopButton, resultButton, currentButton;

    /**
     * Each field holds only the most recently created popup, so the two shared close listeners
     * dismiss whichever popup was built last.
     */
    private PopupWindow answerPopup, countryPopup;

    RelativeLayout selectedImageLayout, topTable, picLayout, examLayout, setupLayout, authorAppsLayout, countryListLayout, examQaLayout, introLayout;
    RadioGroup examTypeGroup, examChoiceGroup;
    TabLayout tabLayout;

    ImageButton adCloseButton;
    TableLayout buttonTable, examSetupTable, examButtonsTable, examChoiceTable, examAnswerTable;
    TableRow currentRow;

    TextView answeredValue, askedValue, totalValue;
    ImageView selectedImage, selectedExamImage, introImage, conversionButtonView;

    /** number of buttons in each row */
    int columnCount = 5, altColumnCount = 3;

    /**
     * currentTitle is set by openTabContent and by the intro handlers before a grid is built, and
     * grid buttons read it at click time as the popup heading. currentHtml is rebuilt from
     * templateHtml each time a WebView is loaded.
     */
    String currentTitle = "", currentHtml, templateHtml, welcomeHtml;

    /**
     * Exam state is static, so it belongs to the class and is shared by every instance in the
     * process. examType 1 to 4 selects grid arrays 0 to 3. selectedChoice and correctAnswer are
     * both 1-based line positions, and questionNumber counts the questions shown so far.
     */
    static int examType = 1, selectedChoice, correctAnswer, questionNumber, correctCount;
    /**
     * Shuffled indices into the image and text arrays of the current exam type. Entry
     * questionNumber - 1 is the question on screen.
     */
    static ArrayList<Integer> questionOrder;
    static CharSequence savedTitle;

    TextView columnCountText;
    Button upButton, downButton;
    WebView introWebView, welcomeWebView;
    /**
     * Replaced by a new square of a quarter of the screen width before each use. For a 1080 pixel
     * wide screen that square is 270 by 270.
     */
    static RelativeLayout.LayoutParams imageLayoutParams;
    /**
     * True while the intro progress bar may still switch to the first grid. The logo handlers set
     * it false, and the home menu item sets it true again.
     */
    Boolean progressRunning = false;
    /** progress bar **/
    ProgressBar progressBar;
    Handler progressHandler;
    /**
     * Advanced by the progress worker thread and read by the runnables it posts to
     * progressHandler. Each runnable reads the value current when it runs, not the value at the
     * moment it was posted.
     */
    int progress = 0;
    Thread progressThread;
    View rootView;
    private AdView bannerAd;
    Context context;

    AuthorAppsAdapter authorAppsAdapter;
    CountryAdapter countryAdapter;
    View divider;

    /**
     * These items are null until onCreateOptionsMenu finds them, so applyMenuLanguage can only run
     * after the menu has been created.
     */
    private MenuItem aboutItem, exitItem, authorItem, amharicItem, englishItem, languageItem, homeItem;
    /**
     * 0 selects the Amharic titles held in AppData and 1 the English string resources. Any other
     * value only enables both language items.
     */
    int languageIndex = 1;
    /**
     * Position of the last tab chosen. The ad close button selects this tab again so that its
     * content is rebuilt.
     */
    int selectedTabIndex = 0;

    /**
     * Stores the language in languageIndex, then retitles the menu items. The language item
     * already in use is disabled so it can't be picked twice. A value other than 0 or 1 keeps the
     * current titles and enables both language items.
     */
    private void applyMenuLanguage(int language) {
        languageIndex = language;
        if (language == 0) {    // Menu in Amharic
            aboutItem.setTitle(AppData.amharicAboutTitle);
            exitItem.setTitle(AppData.amharicExitTitle);
            authorItem.setTitle(AppData.amharicAuthorTitle);
            homeItem.setTitle(AppData.amharicHomeTitle);
            languageItem.setTitle(AppData.amharicLanguageTitle);

            // The Amharic branch sets no title on the two language items; their titles are set in
            // onCreateOptionsMenu.
            englishItem.setEnabled(true);
            amharicItem.setEnabled(false);
        } else if (language == 1) {       // Default English menu
            aboutItem.setTitle(getString(R.string.title_about));
            exitItem.setTitle(getString(R.string.title_exit));
            authorItem.setTitle(getString(R.string.title_apps_author));
            languageItem.setTitle(getString(R.string.language_select));
            homeItem.setTitle(getString(R.string.title_home));

            englishItem.setEnabled(false);
            amharicItem.setEnabled(true);
        } else {
            englishItem.setEnabled(true);
            amharicItem.setEnabled(true);
        }
    }

    /**
     * Shows the grid area without the divider, puts header image 1 in the selected image, and
     * rebuilds buttonTable from gridType1Images in columnCount columns. Each button's id is its
     * array index, and the click listener reads it back to pick the image and the text. The other
     * grid methods follow the same steps with their own arrays.
     */
    private void showGridType1() {
        picLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.GONE);
        setupLayout.setVisibility(View.GONE);
        authorAppsLayout.setVisibility(View.GONE);
        countryListLayout.setVisibility(View.GONE);
        introLayout.setVisibility(View.GONE);
        examQaLayout.setVisibility(View.GONE);
        topTable.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        examLayout.setVisibility(View.GONE);

        imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 1 / 4,  screenWidth * 1 / 4);
        selectedImage.setLayoutParams(imageLayoutParams);
        selectedImage.setImageResource(AppData.tabHeaderImages[1]);
        // empty the rows already in the TableLayout
        clearTableRows(buttonTable);
        /** number of the next row to be added */
        int nextRow = 1, j;
        // The bound allows one pass past the last full row. Example: 12 images in 5 columns give i
        // = 0, 1 and 2.
        for (int i = 0; i <= AppData.gridType1Images.length / columnCount; i++) {
            currentRow = new TableRow(getApplicationContext());
            for (j = 0; j < columnCount; j++) {
                // Row-major index of row i and column j. Positions past the array end get no
                // button, which shortens the last row.
                int imageID = i * columnCount + j;
                if (imageID < AppData.gridType1Images.length) {
                    currentButton = new Button(getApplicationContext());
                    currentButton.setClickable(true);
                    currentButton.setBackgroundResource(AppData.gridType1Images[imageID]);
                    // The view id doubles as the array index read back in onClick, so it must stay
                    // equal to imageID.
                    currentButton.setId(imageID);

                    // Add listener
                    currentButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // v is the tapped button, so v.getId() recovers its index. The tapped
                            // image replaces the header image, and the popup shows it with its
                            // text under currentTitle.
                            selectedImage.setImageResource(AppData.gridType1Images[v.getId()]);
                            showAnswerPopup(
                                    screenWidth,
                                    screenHeight,
                                    currentTitle,
                                    AppData.gridType1Texts[v.getId()],
                                    AppData.gridType1Images[v.getId()],
                                    0
                            );
                        }
                    });
                    // Each button is a buttonSize square. buttonSize was fixed by
                    // computeButtonSize when the column count last changed, so changes from the up
                    // and down buttons only show once a grid is rebuilt.
                    currentRow.addView(currentButton, buttonSize, buttonSize);
                }
            }

            // The inner loop always ends with j equal to columnCount, so this test is (i + 1) *
            // columnCount == nextRow * columnCount. Since nextRow starts at 1 and rises with i, it holds on
            // every pass and every row is added. Example with 5 columns: 12 images give rows of 5,
            // 5 and 2. 10 images also take three passes, and the third row holds no buttons.
            if (i * columnCount + j == nextRow * columnCount) {
                buttonTable.addView(currentRow);
                nextRow++;
            }
        }
    }

    /* computes the size of each button in the gridview */
    private void computeButtonSize() {
        // The width is split into one share more than the column count. Example: 1080 pixels and 5
        // columns give 1080 / 6 = 180, and 14 columns give 1080 / 15 = 72.
        buttonSize = screenWidth / (columnCount + 1);
        /* Ensure that buttons will be always visible */
        if (buttonSize > screenWidth / 6) {
            // The cap takes effect only when columnCount is below 5. Example: 4 columns on 1080
            // pixels give 1080 / 5 = 216, which is cut to 180.
            buttonSize = screenWidth / 6;
        }
    }

    /**
     * Same construction as showGridType1, but the divider is shown and the method uses header
     * image 5 with gridType5Images and gridType5Texts.
     */
    private void showGridType5() {
        picLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        setupLayout.setVisibility(View.GONE);
        authorAppsLayout.setVisibility(View.GONE);
        countryListLayout.setVisibility(View.GONE);
        introLayout.setVisibility(View.GONE);
        examQaLayout.setVisibility(View.GONE);
        topTable.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        examLayout.setVisibility(View.GONE);

        imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 1 / 4,  screenWidth * 1 / 4);
        selectedImage.setLayoutParams(imageLayoutParams);
        selectedImage.setImageResource(AppData.tabHeaderImages[5]);
        // empty the rows already in the TableLayout
        clearTableRows(buttonTable);
        /** number of the next row to be added */
        int nextRow = 1, j;
        // Row passes run from 0 to gridType5Images.length / columnCount, so a length that divides
        // evenly gets one more pass that adds no buttons.
        for (int i = 0; i <= AppData.gridType5Images.length / columnCount; i++) {
            currentRow = new TableRow(getApplicationContext());
            for (j = 0; j < columnCount; j++) {
                int imageID = i * columnCount + j;
                if (imageID < AppData.gridType5Images.length) {
                    currentButton = new Button(getApplicationContext());
                    currentButton.setClickable(true);
                    currentButton.setBackgroundResource(AppData.gridType5Images[imageID]);
                    currentButton.setId(imageID);

                    // Add listener
                    currentButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            selectedImage.setImageResource(AppData.gridType5Images[v.getId()]);
                            showAnswerPopup(
                                    screenWidth,
                                    screenHeight,
                                    currentTitle,
                                    AppData.gridType5Texts[v.getId()],
                                    AppData.gridType5Images[v.getId()],
                                    0
                            );
                        }
                    });
                    currentRow.addView(currentButton, buttonSize, buttonSize);
                }
            }

            // The same row test as in showGridType1. Since j always ends at columnCount, the test
            // holds on every pass and each row is added.
            if (i * columnCount + j == nextRow * columnCount) {
                buttonTable.addView(currentRow);
                nextRow++;
            }
        }
    }

    /**
     * clears rows of a table
     * @param table instance of a <code>TableLayout</code>
     */
    private void clearTableRows(TableLayout table) {
        /* remove the views of all existing rows before adding a new list (if any) */
        int i = table.getChildCount();
        // An empty table makes this loop run zero times. Only children that are TableRows lose
        // their buttons, and other children are left as they are.
        for (int childIdx=0; childIdx < i; childIdx++) {
            View v = table.getChildAt(childIdx);
            // check if element is a row
            if(v instanceof TableRow) {
                ((ViewGroup) v).removeAllViews();
            }
        }
    }

    /**
     * display countries list
     */
    private void showCountryList() {
        // showPanel(2) shows the country list area and the tabs and hides the top table and the
        // grid.
        showPanel(2);
        // The adapter was built once in onCreate. The click listener below is set again on every
        // call and replaces the earlier one.
        countryList.setAdapter(countryAdapter);

        // position indexes countryNames, countryPlates and countryFlags together, the same arrays
        // the adapter was built from. The three arrays must therefore stay in the same order and
        // length.
        countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                    long id) {
                // show flag and plate pictures
                showCountryPopup(screenWidth, screenHeight, AppData.countryNames[position], AppData.countryPlates[position], AppData.countryFlags[position]);
            }
        });
    }

    /**
     * Same construction as showGridType1, but the divider is shown and the method uses header
     * image 4 with gridType4Images and gridType4Texts.
     */
    private void showGridType4() {
        picLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        setupLayout.setVisibility(View.GONE);
        authorAppsLayout.setVisibility(View.GONE);
        countryListLayout.setVisibility(View.GONE);
        introLayout.setVisibility(View.GONE);
        examQaLayout.setVisibility(View.GONE);
        topTable.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        examLayout.setVisibility(View.GONE);

        imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 1 / 4,  screenWidth * 1 / 4);
        selectedImage.setLayoutParams(imageLayoutParams);
        selectedImage.setImageResource(AppData.tabHeaderImages[4]);
        // empty the rows already in the TableLayout
        clearTableRows(buttonTable);
        /** number of the next row to be added */
        int nextRow = 1, j;
        // Same pass count and row-major indexing as showGridType1, with gridType4Images as the
        // source.
        for (int i = 0; i <= AppData.gridType4Images.length / columnCount; i++) {
            currentRow = new TableRow(getApplicationContext());
            for (j = 0; j < columnCount; j++) {
                int imageID = i * columnCount + j;
                if (imageID < AppData.gridType4Images.length) {
                    currentButton = new Button(getApplicationContext());
                    currentButton.setClickable(true);
                    currentButton.setBackgroundResource(AppData.gridType4Images[imageID]);
                    currentButton.setId(imageID);

                    // Add listener
                    currentButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            selectedImage.setImageResource(AppData.gridType4Images[v.getId()]);
                            showAnswerPopup(
                                    screenWidth,
                                    screenHeight,
                                    currentTitle,
                                    AppData.gridType4Texts[v.getId()],
                                    AppData.gridType4Images[v.getId()],
                                    0
                            );
                        }
                    });
                    currentRow.addView(currentButton, buttonSize, buttonSize);
                }
            }

            // Every pass adds its row, as in showGridType1.
            if (i * columnCount + j == nextRow * columnCount) {
                buttonTable.addView(currentRow);
                nextRow++;
            }
        }
    }

    /**
     * Dismisses the popup stored in answerPopup when the tap happens. Both close listeners are
     * created with the activity and shared by every popup built later.
     */
    private View.OnClickListener closeAnswerListener = new View.OnClickListener() {
        public void onClick(View v) {
            answerPopup.dismiss();
        }
    };
    /**
     * Dismisses the popup stored in countryPopup when the tap happens.
     */
    private View.OnClickListener closeCountryListener = new View.OnClickListener() {
        public void onClick(View v) {
            countryPopup.dismiss();
        }
    };

    /**
     * shows the plate and flag of a country in a popup
     * @param screenWidth width of the screen
     * @param screenHeight height of the screen
     * @param strCountryName name of the country
     * @param resPlate plate image resource
     * @param resFlag flag image resource
     */
    private void showCountryPopup(int screenWidth, int screenHeight, String strCountryName, int resPlate, int resFlag) {
        // Any exception while inflating, sizing or wiring the popup is printed, and no popup is
        // shown.
        try {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(
                    R.layout.screen_popup_country,
                    findViewById(R.id.popup_country_element),
                    false
            );
            // The popup is eleven twelfths of the width and three quarters of the height. Example:
            // 1080 by 1920 gives 1080 - 90 = 990 wide and 1920 - 480 = 1440 high.
            int width = screenWidth - screenWidth / 12;
            int height = screenHeight - screenHeight / 4;

            // The true argument makes the popup focusable. Keeping it in the field lets
            // closeCountryListener dismiss it.
            countryPopup = new PopupWindow(popupView, width, height, true);
            // the popup takes touches but is not closed by touching outside of it
            countryPopup.setTouchable(true);
            countryPopup.setOutsideTouchable(false);

            TextView textViewCountryName = countryPopup.getContentView().findViewById(R.id.textViewCountryName);
            // Close button
            ImageButton close = countryPopup.getContentView().findViewById(R.id.closeButtonCountryPop);
            ImageView plateImage = countryPopup.getContentView().findViewById(R.id.imagePlate);
            // assign flag image
            ImageView pic = countryPopup.getContentView().findViewById(R.id.imageFlag);

            // ---Change size images
            plateImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Example with a width of 990: the plate is 990 / 2.8 = 353.57, truncated to 353
            // pixels. The heights follow each image.
            plateImage.getLayoutParams().width = (int)(width/2.8);
            plateImage.requestLayout();

            // The flag is a quarter of the popup width, 990 / 4 = 247 pixels in the same example.
            pic.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            pic.getLayoutParams().width = width/4;
            pic.requestLayout();

            plateImage.setImageResource(resPlate);
            pic.setImageResource(resFlag);

            textViewCountryName.setText(strCountryName);

            // Showing is posted to the main layout instead of done at once, so the popup appears
            // when that view's queue runs the runnable.
            findViewById(R.id.main_page_layout).post(new Runnable() {
                @Override
                public void run() {
                    countryPopup.showAtLocation((View) findViewById(R.id.main_page_layout),
                            Gravity.CENTER, 0, 0);
                }
            });

            // This runs on the main thread before the posted show, so the close button is wired
            // before the popup becomes visible.
            close.setOnClickListener(closeCountryListener);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * shows the selected image with its text in a popup
     * @param screenWidth width of the screen
     * @param screenHeight height of the screen
     * @param selectedHint title of the current tab
     * @param hint text of the selected image
     * @param imageSelected selected image resource
     * @param shift used to adjust the popup height
     */
    private void showAnswerPopup(
            int screenWidth,
            int screenHeight,
            String selectedHint,
            String hint,
            int imageSelected,
            int shift
    ) {

        // Any exception while building the popup is printed, and nothing is shown.
        try {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(
                    R.layout.screen_popup,
                    findViewById(R.id.popup_element),
                    false
            );
            // Example: 1080 pixels wide gives 1080 - 90 = 990.
            int width = screenWidth - screenWidth/12;
            // shift shrinks the divisor. Example with a height of 1920: shift 0 gives 1920 - 480 =
            // 1440, and shift 2 gives 1920 - 960 = 960. Callers pass 0 or 2. A shift of 4 would
            // divide by zero, and the catch would swallow the exception.
            int height = screenHeight - screenHeight/(4 - shift);

            // Stored in a field replaced on each call; the close listener dismisses
            // whichever popup was stored last. The true argument makes the popup focusable.
            answerPopup = new PopupWindow(popupView, width, height, true);
            // the popup takes touches but is not closed by touching outside of it
            answerPopup.setTouchable(true);
            answerPopup.setOutsideTouchable(false);

            // Views are looked up in this popup's own content view, so two popups built one after
            // another don't share widgets.
            ImageView pic = answerPopup.getContentView().findViewById(R.id.imageViewBigNumber);
            TextView textView = answerPopup.getContentView().findViewById(R.id.txtView);
            TextView textViewCountry = answerPopup.getContentView().findViewById(R.id.textViewCountry);
            // Close button
            ImageButton close = answerPopup.getContentView().findViewById(R.id.closeButtonPop);

            // The popup gets the tapped image, its text, and the tab title passed as selectedHint.
            pic.setImageResource(imageSelected);
            textView.setText(hint);
            textViewCountry.setText(selectedHint);

            // Showing is deferred to a runnable posted on the main layout, as in showCountryPopup.
            findViewById(R.id.main_page_layout).post(new Runnable() {
                @Override
                public void run() {
                    answerPopup.showAtLocation((View) findViewById(R.id.main_page_layout),
                            Gravity.CENTER, 0, 0);
                }
            });

            // Set before the posted show runs, so the close button works as soon as the popup
            // appears.
            close.setOnClickListener(closeAnswerListener);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * sets the visibility of the main view
     * @param which 0 shows the intro logo, otherwise the tabs are shown
     */
    private void setMainVisibility(int which) {
        // Every area except introLayout and tabLayout is hidden first, so the branch below only
        // decides between the intro logo and the tabs.
        picLayout.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        setupLayout.setVisibility(View.GONE);
        authorAppsLayout.setVisibility(View.GONE);
        countryListLayout.setVisibility(View.GONE);
        examQaLayout.setVisibility(View.GONE);
        topTable.setVisibility(View.GONE);
        examLayout.setVisibility(View.GONE);
        /* either intro or tabs are shown */
        if(which == 0) {
            /** application launch logo */
            introLayout.setVisibility(View.VISIBLE);
            /** tabs for menu selection */
            tabLayout.setVisibility(View.GONE);
        } else {
            // Any value other than 0 leaves only the tab strip visible, and the caller then shows
            // the content.
            introLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same construction as showGridType1, but the divider is shown and the method uses header
     * image 2 with gridType2Images and gridType2Texts.
     */
    private void showGridType2() {
        picLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        setupLayout.setVisibility(View.GONE);
        authorAppsLayout.setVisibility(View.GONE);
        countryListLayout.setVisibility(View.GONE);
        introLayout.setVisibility(View.GONE);
        examQaLayout.setVisibility(View.GONE);
        topTable.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        examLayout.setVisibility(View.GONE);

        imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 1 / 4,  screenWidth * 1 / 4);
        selectedImage.setLayoutParams(imageLayoutParams);
        selectedImage.setImageResource(AppData.tabHeaderImages[2]);
        // empty the rows already in the TableLayout
        clearTableRows(buttonTable);
        /** number of the next row to be added */
        int nextRow = 1, j;
        // Same pass count and row-major indexing as showGridType1, over gridType2Images.
        for (int i = 0; i <= AppData.gridType2Images.length / columnCount; i++) {
            currentRow = new TableRow(getApplicationContext());
            for (j = 0; j < columnCount; j++) {
                int imageID = i * columnCount + j;
                if (imageID < AppData.gridType2Images.length) {
                    currentButton = new Button(getApplicationContext());
                    currentButton.setClickable(true);
                    currentButton.setBackgroundResource(AppData.gridType2Images[imageID]);
                    currentButton.setId(imageID);

                    // Add listener
                    currentButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            selectedImage.setImageResource(AppData.gridType2Images[v.getId()]);
                            showAnswerPopup(
                                    screenWidth,
                                    screenHeight,
                                    currentTitle,
                                    AppData.gridType2Texts[v.getId()],
                                    AppData.gridType2Images[v.getId()],
                                    0
                            );
                        }
                    });
                    currentRow.addView(currentButton, buttonSize, buttonSize);
                }
            }

            if (i * columnCount + j == nextRow * columnCount) {
                buttonTable.addView(currentRow);
                nextRow++;
            }
        }
    }

    /**
     * Same construction as showGridType1, but the divider is shown and the method uses header
     * image 3 with gridType3Images and gridType3Texts.
     */
    private void showGridType3() {
        picLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        setupLayout.setVisibility(View.GONE);
        authorAppsLayout.setVisibility(View.GONE);
        countryListLayout.setVisibility(View.GONE);
        introLayout.setVisibility(View.GONE);
        examQaLayout.setVisibility(View.GONE);
        topTable.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        examLayout.setVisibility(View.GONE);

        imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 1 / 4,  screenWidth * 1 / 4);
        selectedImage.setLayoutParams(imageLayoutParams);
        selectedImage.setImageResource(AppData.tabHeaderImages[3]);
        // empty the rows already in the TableLayout
        clearTableRows(buttonTable);
        /** number of the next row to be added */
        int nextRow = 1, j;
        // Same pass count and row-major indexing as showGridType1, over gridType3Images.
        for (int i = 0; i <= AppData.gridType3Images.length / columnCount; i++) {
            currentRow = new TableRow(getApplicationContext());
            for (j = 0; j < columnCount; j++) {
                int imageID = i * columnCount + j;
                if (imageID < AppData.gridType3Images.length) {
                    currentButton = new Button(getApplicationContext());
                    currentButton.setClickable(true);
                    currentButton.setBackgroundResource(AppData.gridType3Images[imageID]);
                    currentButton.setId(imageID);

                    // Add listener
                    currentButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            selectedImage.setImageResource(AppData.gridType3Images[v.getId()]);
                            showAnswerPopup(
                                    screenWidth,
                                    screenHeight,
                                    currentTitle,
                                    AppData.gridType3Texts[v.getId()],
                                    AppData.gridType3Images[v.getId()],
                                    0
                            );
                        }
                    });
                    currentRow.addView(currentButton, buttonSize, buttonSize);
                }
            }

            if (i * columnCount + j == nextRow * columnCount) {
                buttonTable.addView(currentRow);
                nextRow++;
            }
        }
    }

    /**
     * grid with fewer, wider buttons per row
     */
    private void showGridType6() {
        // Visibility and header setup match the other grids. Only the column count, the button
        // height and the popup height differ.
        picLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        setupLayout.setVisibility(View.GONE);
        authorAppsLayout.setVisibility(View.GONE);
        countryListLayout.setVisibility(View.GONE);
        introLayout.setVisibility(View.GONE);
        examQaLayout.setVisibility(View.GONE);
        topTable.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        examLayout.setVisibility(View.GONE);

        imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 1 / 4,  screenWidth * 1 / 4);
        selectedImage.setLayoutParams(imageLayoutParams);
        selectedImage.setImageResource(AppData.tabHeaderImages[6]);
        // empty the rows already in the TableLayout
        clearTableRows(buttonTable);
        /** number of the next row to be added */
        int nextRow = 1, j;
        // Uses altColumnCount columns, but the buttons still take their width from buttonSize,
        // which comes from columnCount. Example: 7 images in 3 columns give passes i = 0, 1 and 2
        // with rows of 3, 3 and 1.
        for (int i = 0; i <= AppData.gridType6Images.length / altColumnCount; i++) {
            currentRow = new TableRow(getApplicationContext());
            for (j = 0; j < altColumnCount; j++) {
                int imageID = i * altColumnCount + j;
                if (imageID < AppData.gridType6Images.length) {
                    currentButton = new Button(getApplicationContext());
                    currentButton.setClickable(true);
                    currentButton.setBackgroundResource(AppData.gridType6Images[imageID]);
                    currentButton.setId(imageID);

                    // Add listener
                    currentButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            selectedImage.setImageResource(AppData.gridType6Images[v.getId()]);
                            // A shift of 2 makes the popup half the screen height instead of three
                            // quarters.
                            showAnswerPopup(
                                    screenWidth,
                                    screenHeight,
                                    currentTitle,
                                    AppData.gridType6Texts[v.getId()],
                                    AppData.gridType6Images[v.getId()],
                                    2
                            );
                        }
                    });
                    // Buttons are buttonSize wide and half as tall. With 1080 pixels and 5 columns
                    // that is 180 by 90.
                    currentRow.addView(currentButton, buttonSize, buttonSize / 2);
                }
            }

            if (i * altColumnCount + j == nextRow * altColumnCount) {
                buttonTable.addView(currentRow);
                nextRow++;
            }
        }
    }

    /**
     * The first grid. Tab 0, the intro logo, the conversion image and the end of the progress bar
     * all open it. Besides the usual setup it also sizes the exam image, so that image already has
     * its square.
     */
    private void showGridType0() {
        picLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.GONE);
        setupLayout.setVisibility(View.GONE);
        authorAppsLayout.setVisibility(View.GONE);
        countryListLayout.setVisibility(View.GONE);
        introLayout.setVisibility(View.GONE);
        examQaLayout.setVisibility(View.GONE);
        topTable.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        examLayout.setVisibility(View.GONE);

        // Two separate params objects are made, so the header image and the exam image don't share
        // one.
        imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 1 / 4,  screenWidth * 1 / 4);
        selectedImage.setLayoutParams(imageLayoutParams);
        imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 1 / 4,  screenWidth * 1 / 4);
        selectedExamImage.setLayoutParams(imageLayoutParams);

        selectedImage.setImageResource(AppData.tabHeaderImages[0]);
        // empty the rows already in the TableLayout
        clearTableRows(buttonTable);
        /** number of the next row to be added */
        int nextRow = 1, j = 0, i = 0;
        // i and j are declared outside the loops and read by the row test after the inner loop, as
        // in the other grids.
        for (i = 0; i <= AppData.gridType0Images.length / columnCount; i++) {
            currentRow = new TableRow(getApplicationContext());
            for (j = 0; j < columnCount; j++) {
                int imageID = i * columnCount + j;
                if (imageID < AppData.gridType0Images.length) {
                    currentButton = new Button(getApplicationContext());
                    currentButton.setClickable(true);
                    currentButton.setBackgroundResource(AppData.gridType0Images[imageID]);
                    currentButton.setId(imageID);

                    // Add listener
                    currentButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            selectedImage.setImageResource(AppData.gridType0Images[v.getId()]);
                            showAnswerPopup(
                                    screenWidth,
                                    screenHeight,
                                    currentTitle,
                                    AppData.gridType0Texts[v.getId()],
                                    AppData.gridType0Images[v.getId()],
                                    0
                            );
                        }
                    });
                    currentRow.addView(currentButton, buttonSize, buttonSize);
                }
            }

            if(i * columnCount + j == nextRow * columnCount){
                buttonTable.addView(currentRow);
                nextRow++;
            }
        }
    }

    /**
     * adds one tab with a custom icon view for each tab icon
     */
    private void addTabs() {
        // insert all tabs
        for(int i = 0; i < AppData.tabIcons.length; i++) {
            // The view is inflated with no parent, so it is attached only through setCustomView
            // below.
            View tabView = getLayoutInflater().inflate(R.layout.customtab, null);
            // The new tab is appended and then fetched by position i. This finds the new tab when
            // the layout starts with no tabs. The tab-selected listener is registered later in
            // onCreate, so adding tabs opens no content.
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab  = tabLayout.getTabAt(i);
            View icon = tabView.findViewById(R.id.icon);
            icon.setBackgroundResource(AppData.tabIcons[i]);
            // The custom view is attached only if the lookup returned a tab.
            if (tab != null) {
                tab.setCustomView(tabView);
            }
        }
    }

    /** starts a progress timer while the application logo is displayed and shows a quick message at the same time */
    private void startProgressTimer() {
        // show a quick message
        Snackbar.make(rootView, getString(R.string.quickMessage), Snackbar.LENGTH_LONG).show();
        // an earlier bar's thread stops before this one counts, so only one thread changes progress
        if (progressThread != null) {
            // Interrupting wakes the old thread from its sleep, and that thread then returns.
            // Joining makes the main thread wait for the return before a new counter starts.
            progressThread.interrupt();
            try { progressThread.join(); } catch (InterruptedException e) { e.printStackTrace(); }
        }
        // Counting resumes from the bar's current value. Both callers set it to 0 first, so a full
        // run is 100 steps of 200 ms, about 20 seconds.
        progress = progressBar.getProgress();
        // The worker only counts and sleeps. Every view change is posted to progressHandler, which
        // was created on the main thread in onCreate.
        progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass raises progress by one and posts one update, so a run that starts at 0
                // posts 100 updates.
                while (progress < 100) {
                    progress++;
                    // Update the progress bar and display the current value
                    progressHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                            // The switch to the first grid happens only while progressRunning is
                            // still true. Tapping the logo sets it false first, so a bar that
                            // finishes later leaves the current screen alone. The thread keeps
                            // counting to 100 either way, unless a new bar starts.
                            if(progress>=100 && progressRunning) {
                                // move to the next screen
                                setMainVisibility(1);
                                currentTitle = AppData.gridType0Title;

                                showGridType0();
                                // The bar is hidden on this path only if progressRunning is still
                                // true. When the logo was tapped first, the tap handler already
                                // hid the bar.
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Sleep for 200 milliseconds
                    try {
                        // An interrupt during the sleep ends the thread at once.
                        // startProgressTimer relies on this to join quickly.
                        Thread.sleep(200);
                    } catch (InterruptedException e) { return; }
                }
            }
        });
        // Started from onCreate before the views are looked up. The posted runnables run on the
        // main thread only after onCreate returns, and by then the views are set.
        progressThread.start();
    }

    /** show welcome text */
    private void showWelcomeText() {
        // Shows setupLayout, whose intro WebView gets the welcome text, with header image 8. The
        // result is the same visible set as showPanel(4).
        picLayout.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        setupLayout.setVisibility(View.VISIBLE);
        authorAppsLayout.setVisibility(View.GONE);
        countryListLayout.setVisibility(View.GONE);
        introLayout.setVisibility(View.GONE);
        examQaLayout.setVisibility(View.GONE);
        topTable.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        examLayout.setVisibility(View.GONE);
        imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 1 / 4,  screenWidth * 1 / 4);
        selectedImage.setLayoutParams(imageLayoutParams);
        selectedImage.setImageResource(AppData.tabHeaderImages[8]);
        // show the welcome text
        currentHtml = String.format(Locale.US, templateHtml, "<font color='blue'>" + AppData.welcomeText + "</font>");
        // The HTML is passed as UTF-8 with an empty base URL, so the page loads nothing else.
        introWebView.loadDataWithBaseURL("", currentHtml, "text/html; charset=utf-8", "UTF-8", "");
    }

    /**
     * opens the content of a tab
     * @param position position of the tab
     */
    private void openTabContent(int position) {
        // Tab positions 0 to 6 open grids, 7 the exam setup, 8 the country list and 9 the welcome
        // text. Each case sets currentTitle before building, because grid buttons read it when
        // tapped. A position outside 0 to 9 changes nothing.
        switch (position) {
            case 0:
                currentTitle = AppData.gridType0Title;
                showGridType0();
                break;
            case 1:
                currentTitle = AppData.gridType1Title;
                showGridType1();
                break;
            case 2:
                currentTitle = AppData.gridType2Title;
                showGridType2();
                break;
            case 3:
                currentTitle = AppData.gridType3Title;
                showGridType3();
                break;
            case 4:
                currentTitle = AppData.gridType4Title;
                showGridType4();
                break;
            case 5:
                currentTitle = AppData.gridType5Title;
                showGridType5();
                break;
            case 6:
                currentTitle = AppData.gridType6Title;
                showGridType6();
                break;
            case 7:
                currentTitle = AppData.examTitle;
                showExamSetup();
                break;
            case 8:
                currentTitle = AppData.countryListTitle;
                // show list of Countries
                showCountryList();
                break;
            case 9:
                currentTitle = AppData.welcomeTitle;
                showWelcomeText();
                break;
        }
    }

    /** show choice of exam categories */
    private void showExamSetup() {
        // Shows the exam frame with only the type choice and the start and stop buttons. The
        // choice and answer tables stay hidden until Start is pressed.
        picLayout.setVisibility(View.GONE);
        divider.setVisibility(View.VISIBLE);
        setupLayout.setVisibility(View.GONE);
        authorAppsLayout.setVisibility(View.GONE);
        countryListLayout.setVisibility(View.GONE);
        introLayout.setVisibility(View.GONE);
        examQaLayout.setVisibility(View.GONE);
        /* show tab */
        topTable.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        /** all together frame */
        examLayout.setVisibility(View.VISIBLE);

        // show widgets for selection of choices
        examSetupTable.setVisibility(View.VISIBLE);
        // Only the setup and button tables are shown here. Start reveals the choice and answer
        // tables, and Stop or the last answer hides them again.
        examButtonsTable.setVisibility(View.VISIBLE);
        examChoiceTable.setVisibility(View.GONE);
        examAnswerTable.setVisibility(View.GONE);
        // init states of buttons
        startButton.setEnabled(true);
        // The start button gets both its enabled state and its bright border. setButtonStyle
        // changes only the looks, so the two are always set together.
        setButtonStyle(startButton, true);
        startButton.setText(AppData.startText);

        // Start disables the type radios, so they are enabled again here. Every child of
        // examTypeGroup is cast to RadioButton, so the group must hold nothing else.
        for(int i = 0; i < examTypeGroup.getChildCount(); i++){
            ((RadioButton)examTypeGroup.getChildAt(i)).setEnabled(true);
        }
        // Stop stays disabled until an exam is running.
        stopButton.setEnabled(false);
        setButtonStyle(stopButton, false);
        imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 1 / 4,  screenWidth * 1 / 4);
        selectedImage.setLayoutParams(imageLayoutParams);
        selectedImage.setImageResource(AppData.tabHeaderImages[7]);
        /* show help text */
        currentHtml = String.format(Locale.US, templateHtml, "<font color='blue'><b>" + AppData.examIntroText + "</b></font>");
        introWebView.loadDataWithBaseURL("", currentHtml, "text/html; charset=utf-8", "UTF-8", "");
    }

    /**
     * A bright border marks an active button and a gray border an inactive one. Callers pair this
     * with setEnabled, since the border alone doesn't block taps.
     */
    public void setButtonStyle(Button b, Boolean buttonStyle) {
        if(buttonStyle)	b.setBackground(getResources().getDrawable(R.drawable.border_bright));	 else b.setBackground(getResources().getDrawable(R.drawable.border_gray));
    }

    /**
     * Compares the two static 1-based positions. A match adds one to correctCount, and a miss
     * opens the dialog with the correct image and text. The context is used only for that dialog.
     */
    public boolean isAnswerCorrect(Context context) {
        boolean flag = false;
        // selectedChoice comes from the choice radio listener, and correctAnswer from
        // showAnswerOptions by way of showQuestion.
        if(MainActivity.selectedChoice == MainActivity.correctAnswer) {
            flag = true;
            ++correctCount;
        } else {
            showWrongAnswerDialog(context, AppData.wrongAnswerTitle);
        }

        return flag;
    }

    /**
     * Builds three answer lines: the correct index plus two distinct other indices, in shuffled
     * order. It returns the 1-based position (1 to 3) of the correct line, which is the same scale
     * as the ansId set by the choice radios. Only the length of nImages is read; the line text
     * comes from sTexts.
     */
    public int showAnswerOptions(Integer[] nImages, String[] sTexts, int nAnswer) {
        // Stays 0 only if the answer is missing from the list, which can't happen because the
        // answer is added first.
        int nActualPosition = 0;
        String sChoice, s = "";
        int i, j, nRand;
        boolean bContains = false;
        ArrayList<Integer> randomNumbers = new ArrayList<>();
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        /* the correct answer is always one of the choices */
        randomNumbers.add(nAnswer);
        // avoid showing the same choice twice
        for(i = 0; i < 2; i++) {
            // The loop repeats until a value not yet in the list turns up. The range 1 to length -
            // 1 must therefore hold at least two indices other than nAnswer.
            do {
                // Draws from 1 to nImages.length - 1, so index 0 appears only when it is the
                // answer itself. nextInt needs a positive bound, so nImages must have at least two
                // entries.
                nRand = random.nextInt(nImages.length - 1) + 1;// exclude the first one
                // look whether the randomNumbers has the same value and prevent adding if so
                for(j = 0; j < randomNumbers.size(); j++) {
                    if((bContains = randomNumbers.contains(nRand))) {
                        break;
                    }
                }
                if(!bContains) {
                    randomNumbers.add(nRand);
                }
            } while (bContains);
        }

        // Shuffling moves the answer to a random line. Its position is found in the loop below.
        Collections.shuffle(randomNumbers);

        // tag the answer choice and use random numbers as indices into the texts
        for(i=0; i < 3; i++) {
            // Lines use the same three labels as the choice radios, in the same order, so line n
            // matches radio n.
            switch (i) {
                case 0:
                    sChoice = AppData.choiceLabel1;
                    break;
                case 1:
                    sChoice = AppData.choiceLabel2;
                    break;
                case 2:
                    sChoice = AppData.choiceLabel3;
                    break;
                default:
                    sChoice = s;
            }
            // get the position of the correct answer
            if(randomNumbers.get(i) == nAnswer) nActualPosition = i + 1;

            // Example: randomNumbers [7, 2, 4] with nAnswer 2 puts sTexts[2] on the second
            // line, and the method returns 2.
            sChoice = "<font color='red'><b>" + sChoice + "</b></font>&nbsp;&nbsp;<font color='blue'>" + sTexts[randomNumbers.get(i)] + "</font><hr>";
            sb.append(sChoice);
        }
        // show text in HTML formatted text
        currentHtml = String.format(Locale.US, templateHtml, sb.toString());
        introWebView.loadDataWithBaseURL("", currentHtml, "text/html; charset=utf-8", "UTF-8", "");

        return nActualPosition;
    }

    /**
     * 0 shows the author apps list full screen with no tabs. 4 shows the welcome text. 2 shows the
     * country list. 1 shows the grid area. 5 hides only the country list area and leaves the rest
     * as it is. Any other id leaves just the tabs.
     */
    public void showPanel(int nID) {
        // Full-screen list: tabs and top table are hidden too, so the menu or another tab
        // selection is the way back.
        if(nID == 0) {
            picLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            setupLayout.setVisibility(View.GONE);
            authorAppsLayout.setVisibility(View.VISIBLE);
            countryListLayout.setVisibility(View.GONE);
            introLayout.setVisibility(View.GONE);
            examQaLayout.setVisibility(View.GONE);
            topTable.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            examLayout.setVisibility(View.GONE);
        } else if(nID == 4) {
            // Same result as showWelcomeText, including header image 8 and the welcome HTML.
            picLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            setupLayout.setVisibility(View.VISIBLE);
            authorAppsLayout.setVisibility(View.GONE);
            countryListLayout.setVisibility(View.GONE);
            introLayout.setVisibility(View.GONE);
            examQaLayout.setVisibility(View.GONE);
            topTable.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            examLayout.setVisibility(View.GONE);
            imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 1 / 4,  screenWidth * 1 / 4);
            selectedImage.setLayoutParams(imageLayoutParams);
            selectedImage.setImageResource(AppData.tabHeaderImages[8]);
            // show text
            currentHtml = String.format(Locale.US, templateHtml, "<font color='blue'>" + AppData.welcomeText + "</font>");
            introWebView.loadDataWithBaseURL("", currentHtml, "text/html; charset=utf-8", "UTF-8", "");
        } else if(nID == 2) {
            // The country list is shown with the tabs but without the top table.
            picLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            setupLayout.setVisibility(View.GONE);
            authorAppsLayout.setVisibility(View.GONE);
            countryListLayout.setVisibility(View.VISIBLE);
            introLayout.setVisibility(View.GONE);
            examQaLayout.setVisibility(View.GONE);
            topTable.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            examLayout.setVisibility(View.GONE);
        } else if(nID == 1) {
            // Only changes visibility. The grid contents are not rebuilt here.
            picLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            setupLayout.setVisibility(View.GONE);
            authorAppsLayout.setVisibility(View.GONE);
            countryListLayout.setVisibility(View.GONE);
            introLayout.setVisibility(View.GONE);
            examQaLayout.setVisibility(View.GONE);
            topTable.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            examLayout.setVisibility(View.GONE);
        } else if(nID == 5) {
            // hide the country list area
            countryListLayout.setVisibility(View.GONE);
        } else {
            // Any id not handled above leaves just the tab strip visible.
            picLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            setupLayout.setVisibility(View.GONE);
            authorAppsLayout.setVisibility(View.GONE);
            countryListLayout.setVisibility(View.GONE);
            introLayout.setVisibility(View.GONE);
            examQaLayout.setVisibility(View.GONE);
            topTable.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            examLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true as soon as one child RadioButton is checked, and false for an empty group. Each
     * child is cast to RadioButton.
     */
    public boolean isAnyChecked(RadioGroup rg) {
        boolean isAnyChecked = false;
        for(int i=0; i < rg.getChildCount(); i++) {
            if(((RadioButton)rg.getChildAt(i)).isChecked()) {
                isAnyChecked = true;
                break;
            }
        }
        return isAnyChecked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Shows the launcher icon and the app name in the support action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(getText(R.string.app_name));

        /** get context of the current instance */
        context = this;
        // rootView is the anchor for the Snackbars in startProgressTimer and the about item.
        rootView = getWindow().getDecorView().getRootView();
        savedTitle = getTitle();
        // initialize the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener(){
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        /* inflate Ad banner */
        bannerAd = findViewById(R.id.adView);

        // A default ad request, loaded into the banner at start-up.
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        // The bar runs from 0 to 100, matching the counter in startProgressTimer.
        progressBar = findViewById(R.id.simpleProgressBar);
        progressBar.setMax(100);
        // A Handler made without a looper binds to the thread that creates it, the main thread
        // here, so runnables posted to it may change views.
        progressHandler = new Handler();
        // start showing the progress for loading image logo on start up
        progressBar.setVisibility(View.VISIBLE);
        progressRunning = true;
        // show a progress bar at start-up
        progress=0;
        // progress and the bar both start at 0, and progressRunning is already true, so the timer
        // switches screens when it reaches 100.
        progressBar.setProgress(0);
        // start progress
        startProgressTimer();
        /* screen size */
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Display size in pixels, used to size grid buttons, popups and images.
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        /* a button size on a grid */
        computeButtonSize();
        // The views from here on are first touched by the timer's runnables only after onCreate
        // returns.
        tabLayout = findViewById(R.id.tabLayout);
        topTable = findViewById(R.id.showTopTable);
        selectedImageLayout = findViewById(R.id.selectedImageOuterExam);
        /** number examination presentation */
        examLayout = findViewById(R.id.allTogetherExam);
        picLayout = findViewById(R.id.pic_area);
        setupLayout = findViewById(R.id.setUpWindowArea);
        /** screen area for the author's apps list */
        authorAppsLayout = findViewById(R.id.relativeLayout_for_frame_add);
        /** screen area for the country list */
        countryListLayout = findViewById(R.id.relativeLayout_for_frame_count_plate);
        /** application starting logo */
        introLayout = findViewById(R.id.app_intro);

        // divider is the bar that the grid methods show or hide.
        divider = findViewById(R.id.view_bar2);
        headerLabel = findViewById(R.id.textView02);
        subHeaderLabel = findViewById(R.id.textView03);
        answeredLabel = findViewById(R.id.ansExam);
        unaskedLabel = findViewById(R.id.noAskedExam);
        welcomeLabel = findViewById(R.id.textView2);
        titleLabel = findViewById(R.id.textView1);
        // Label texts come from AppData rather than from string resources.
        headerLabel.setText(AppData.headerLabelText);
        subHeaderLabel.setText(AppData.subHeaderLabelText);
        answeredLabel.setText(AppData.answeredLabelText);
        unaskedLabel.setText(AppData.unaskedLabelText);
        welcomeLabel.setText(AppData.welcomeLabelText);
        titleLabel.setText(AppData.titleLabelText);
        //------/ intro text
        introWebView = findViewById(R.id.webViewIntroText);
        // welcomeWebView is loaded once below. introWebView is reloaded by the welcome, exam and
        // answer-option methods.
        welcomeWebView = findViewById(R.id.webViewWelcomeTxt);
        /* any image */
        selectedImage = findViewById(R.id.selectedImage);
        selectedExamImage = findViewById(R.id.selectedImageExam);
        /* make a table */
        buttonTable = findViewById(R.id.tableOne);
        /** application logo on the intro screen */
        introImage = findViewById(R.id.intro_image);
        selectedExamImage.setContentDescription(AppData.imageDescription);
        selectedImage.setContentDescription(AppData.imageDescription);
        // get references of user controls
        columnCountText = findViewById(R.id.textViewColumn);
        upButton = findViewById(R.id.buttonUp);
        downButton = findViewById(R.id.buttonDown);

        // The up and down buttons parse this padded text back, so it must stay a number surrounded
        // by spaces.
        columnCountText.setText(" " + columnCount + " ");

        // The ad close button hides the country list area.
        adCloseButton = findViewById(R.id.app_adCloseButton);
    
        // examination section
        examSetupTable = findViewById(R.id.setUpExam);
        // The exam setup, buttons, choice and answer tables are shown and hidden by showExamSetup
        // and the start, stop and result handlers.
        examButtonsTable = findViewById(R.id.setUpExamButtons);
        examChoiceTable = findViewById(R.id.setUpExamChoice);
        examAnswerTable = findViewById(R.id.setUpExamAnswer);
        examQaLayout = findViewById(R.id.examQALayout);
        stopButton = findViewById(R.id.buttonStop);
        // start button
        startButton = findViewById(R.id.buttonStart);
        // result button
        resultButton = findViewById(R.id.resultButton11);
        textScroller = findViewById(R.id.textAreaScroller);
        // variations
        examTypeGroup = findViewById(R.id.radioExamType);
        examChoiceGroup = findViewById(R.id.radioExamChoice);
        // total numbers
        answeredValue = findViewById(R.id.valueAnswered);
        askedValue = findViewById(R.id.valueAsked);
        totalValue = findViewById(R.id.valueQTotal);
        /** lists */
        authorAppsList = findViewById(R.id.list_add);
        countryList = findViewById(R.id.list_country);

        stopButton.setText(AppData.stopText);
        conversionButtonView = findViewById(R.id.gotoConversionDisplay);

        /** create tabs control programmatically */
        addTabs();

        // add a gap between the tabs
        for(int i=0; i < tabLayout.getTabCount(); i++) {
            // The first child of the TabLayout is taken as the container of the tab views, and tab
            // i is its child i. Each gets margins of 8 pixels on both sides.
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            View vgTab = vg.getChildAt(i);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) vgTab.getLayoutParams();
            int leftMargin = 8, rightMargin = 8;
            mlp.setMargins(leftMargin, 0, rightMargin, 0);
            vgTab.requestLayout();
        }
    
        // add picture lists
        authorAppsAdapter = new AuthorAppsAdapter(this, AppData.authorAppsColumn0, AppData.authorAppsColumn1, AppData.authorAppsColumn2, AppData.authorAppsColumn3);
        // country information
        countryAdapter = new CountryAdapter(this, AppData.countryNames, AppData.countryPlates, AppData.countryFlags);
        /* scroll to top */
        textScroller.fullScroll(ScrollView.FOCUS_UP);
        // Starts the text scroller at its top.
        textScroller.smoothScrollTo(0,0);
        // radio button list for examinations
        typeRadio1 = findViewById(R.id.radioButton1);
        typeRadio2 = findViewById(R.id.radioButton2);
        typeRadio3 = findViewById(R.id.radioButton3);
        typeRadio4 = findViewById(R.id.radioButton4);
        choiceRadio1 = findViewById(R.id.radioButton01);
        choiceRadio2 = findViewById(R.id.radioButton02);
        choiceRadio3 = findViewById(R.id.radioButton03);

        // initialize the radio button texts
        typeRadio1.setText(AppData.gridType0Title);
        // The four type radios carry the titles of grids 0 to 3, which the type listener maps to
        // examType 1 to 4.
        typeRadio2.setText(AppData.gridType1Title);
        typeRadio3.setText(AppData.gridType2Title);
        typeRadio4.setText(AppData.gridType3Title);
        // The choice labels are parsed as HTML, the same labels showAnswerOptions puts in front of
        // each line.
        choiceRadio1.setText(Html.fromHtml(AppData.choiceLabel1));
        choiceRadio2.setText(Html.fromHtml(AppData.choiceLabel2));
        choiceRadio3.setText(Html.fromHtml(AppData.choiceLabel3));
        // stop button
        setButtonStyle(stopButton, false);

        // The intro WebView shows text at 100 percent zoom over a transparent background.
        introWebView.getSettings().setTextZoom(100);
        introWebView.setBackgroundColor(Color.TRANSPARENT);
        // Every page is this template with its one %s filled by String.format.
        templateHtml = "<html><body style='text-align:justify;'>%s</body></html>";

        // show help text by default
        currentHtml = String.format(Locale.US, templateHtml,"<font color='blue'>" + AppData.welcomeText + "</font>");
        // The intro WebView starts with the welcome text.
        introWebView.loadDataWithBaseURL("", currentHtml, "text/html; charset=utf-8", "UTF-8", "");

        // The welcome WebView uses 110 percent zoom, slightly larger than the intro text.
        welcomeWebView.getSettings().setTextZoom(110);
        welcomeWebView.setBackgroundColor(Color.TRANSPARENT);
        // default view before any text
        welcomeHtml = String.format(Locale.US, templateHtml, "<font color='blue'>" + AppData.welcomeText + "</font>");
        // The welcome page is built once here and not reloaded later.
        welcomeWebView.loadDataWithBaseURL("", welcomeHtml, "text/html; charset=utf-8", "UTF-8", "");

        // default exam type
        examType = 1;
        // examType 1 matches the first type radio. selectedChoice starts at 1 until a choice radio
        // is checked.
        selectedChoice = 1;
        // default view
        setMainVisibility(0);//intro
        // The start button starts active and the stop button inactive, as in showExamSetup.
        setButtonStyle(startButton, true);
        startButton.setText(AppData.startText);
        stopButton.setEnabled(false);
        setButtonStyle(stopButton, false);
        // The same quarter-width square used by the other methods.
        imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 1 / 4,  screenWidth * 1 / 4);

        // on click of application logo
        introImage.setOnClickListener(new View.OnClickListener() {
            // Does at once what the progress bar does at 100: opens the first grid under its
            // title.
            public void onClick(View v) {
                // move to the next screen
                setMainVisibility(1);
                currentTitle = AppData.gridType0Title;
                showGridType0();
                // Once this is false, the bar no longer switches screens when it reaches 100, even
                // though its thread keeps counting.
                progressRunning = false;    // stop showing progress bar
                // hide bar
                progressBar.setVisibility(View.GONE);
            }
        });
        // on click of conversion logo
        conversionButtonView.setOnClickListener(new View.OnClickListener() {
            // Same steps as the logo tap, so both images skip the wait.
            public void onClick(View v) {
                // move to the next screen
                setMainVisibility(1);
                currentTitle = AppData.gridType0Title;
                showGridType0();
                progressRunning = false;    // stop showing progress bar
                // hide bar
                progressBar.setVisibility(View.GONE);
            }
        });

        // close button of the ad area
        adCloseButton.setOnClickListener(new View.OnClickListener() {
            // showPanel(5) hides only the country list area.
            public void onClick(View v) {
                // Selecting the saved tab again fires onTabReselected, which rebuilds that tab's
                // content.
                showPanel(5);
                // select the current tab again
                tabLayout.getTabAt(selectedTabIndex).select();
            }
        });
        
        // Steps the column count up by one.
        upButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The count is read back from the label text rather than the field. Both stay
                // equal because each handler writes the new value to the label.
                columnCount = Integer.parseInt(columnCountText.getText().toString().trim());
                // at most 14 buttons in a row
                if (++columnCount > 14) {
                    // Clamped at 14. Example: 14 plus one gives 15, which is reset to 14.
                    columnCount = 14;
                }
                // Only buttonSize is recomputed. The grid keeps its old layout until a grid tab is
                // opened again.
                computeButtonSize();
                columnCountText.setText(" " + columnCount + " ");
            }
        });
    
        // Steps the column count down by one.
        downButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same parsing as the up button.
                columnCount = Integer.parseInt(columnCountText.getText().toString().trim());
                // at least 5 buttons in a row
                if (--columnCount < 5) {
                    // Clamped at 5. Example: 5 minus one gives 4, which is reset to 5.
                    columnCount = 5;
                }
                computeButtonSize();
                columnCountText.setText(" " + columnCount + " ");
            }
        });
    
        // Set a listener for tab click
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // A new selection records the tab position and builds the tab's content.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The saved position is what the ad close button selects again.
                selectedTabIndex = tab.getPosition();
                openTabContent(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the open tab records it and rebuilds it as well, so a second tap
                // refreshes the content.
                selectedTabIndex = tab.getPosition();
                openTabContent(tab.getPosition());
            }
        });
    
        // examination
        startButton.setOnClickListener(new View.OnClickListener() {
            // Starts an exam for the current examType.
            public void onClick(View v) {
                // This empty list is replaced below by buildShuffledIndices.
                questionOrder = new ArrayList<>();
                // exam categories
                examChoiceTable.setVisibility(View.VISIBLE);
                // The choice table, the answer table and the question area become visible for the
                // running exam.
                examAnswerTable.setVisibility(View.VISIBLE);
                examQaLayout.setVisibility(View.VISIBLE);
                // tab layout should be hidden
                tabLayout.setVisibility(View.GONE);
                // Tabs stay hidden during the exam, and the OK button of showMessageDialog shows
                // them again. The start button is inactive while an exam runs.
                startButton.setEnabled(false);
                setButtonStyle(startButton, false);
                startButton.setText(AppData.runningText);
                stopButton.setEnabled(true);
                setButtonStyle(stopButton, true);
        
                // disable radio buttons used for selection
                for(int i = 0; i < examTypeGroup.getChildCount(); i++) {
                    ((RadioButton)examTypeGroup.getChildAt(i)).setEnabled(false);
                }
                // clear any selection at the beginning and then ask the user for selection
                examChoiceGroup.clearCheck();
        
                // disable the result button until a choice is made
                resultButton.setText(AppData.chooseAnswerText);
                setButtonStyle(resultButton, false);
                // The result button stays disabled until the choice listener sees a checked radio.
                // clearCheck above fires that listener with -1, which it ignores.
                resultButton.setEnabled(false);
        
                // The order depends on the examType chosen before Start. The type radios were
                // disabled above, so the type can't change during the exam.
                questionOrder = buildShuffledIndices();
            
                // Resets the exam image to header image 7 before the first question is shown.
                selectedExamImage.setImageResource(AppData.tabHeaderImages[7]);
                // The counter and the correct count start at 0 for each exam.
                questionNumber = 0;
                correctCount = 0;
                answeredValue.setText(Integer.toString(correctCount));
            
                // questionNumber is 0 here, so the first shuffled index is shown.
                showQuestion(questionNumber);
            
                // After the increment, questionNumber counts the questions shown, and the question
                // on screen is entry questionNumber - 1.
                questionNumber++;
                askedValue.setText(Integer.toString(questionNumber));
                // The total is the length of the image array for this type.
                totalValue.setText(Integer.toString(questionOrder.size()));
            }
        });
    
        stopButton.setOnClickListener(new View.OnClickListener() {
            // Stops the exam.
            public void onClick(View v) {
                // Resets the header image, hides the exam tables and makes Start active again.
                selectedImage.setImageResource(AppData.tabHeaderImages[7]);
                // restore to initial state
                examChoiceTable.setVisibility(View.GONE);
                examAnswerTable.setVisibility(View.GONE);
        
                // Start becomes active and Stop inactive again.
                startButton.setEnabled(true);
                setButtonStyle(startButton, true);
                startButton.setText(AppData.startText);
                stopButton.setEnabled(false);
                setButtonStyle(stopButton, false);
        
                // enable radio buttons used for selection
                for(int i = 0; i < examTypeGroup.getChildCount(); i++){
                    ((RadioButton)examTypeGroup.getChildAt(i)).setEnabled(true);
                }

                // One decimal place.
                DecimalFormat df = new DecimalFormat("0.0");
                // questionNumber counts the unanswered question on screen as well, so decrementing
                // gives the number answered. Example: 3 answered, the fourth on screen, 2 correct:
                // 4 becomes 3 and the result is 2 / 3 * 100 = 66.7.
                if (--questionNumber < 1) {
                    // don't show the result row of the exam option
                    examQaLayout.setVisibility(View.GONE);
                    // Stopping before any answer shows a plain message instead of a percentage, so
                    // no division by zero takes place.
                    showMessageDialog(MainActivity.this, AppData.resultTitle, AppData.noAnswersMessage);
                } else {
                    // The question area is hidden before the result dialog.
                    examQaLayout.setVisibility(View.GONE);
                    // The dialog's OK button shows the tabs again.
                    showMessageDialog(
                            MainActivity.this,
                            AppData.resultTitle,
                            AppData.resultAskedText + "  " + questionNumber + "  " + AppData.resultCorrectText + "  " + correctCount +
                                    "  " + AppData.resultPercentText + "  " + df.format((double)correctCount / questionNumber * 100.0)
                                    + "  " + AppData.resultPercentSuffix
                    );
                }
            }
        });
    
        // Checks the chosen answer, then ends the exam or shows the next question.
        resultButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The result button is already disabled until a choice is checked, so this message
                // appears only if it is enabled without a choice.
                if(!isAnyChecked(examChoiceGroup)) {
                    Toast.makeText(getApplicationContext(), AppData.selectChoiceMessage, Toast.LENGTH_SHORT).show();
                } else {
                    // Called while questionNumber still points one past the shown question, which
                    // is what showWrongAnswerDialog reads through questionNumber - 1.
                    boolean bAnswer = isAnswerCorrect(MainActivity.this);
                    // The answered value is updated only when the answer was right.
                    if(bAnswer) {
                        Toast.makeText(getApplicationContext(), AppData.correctAnswerMessage, Toast.LENGTH_SHORT).show();
                        // update value only if correct
                        answeredValue.setText(Integer.toString(correctCount));
                    }
                    // After the last question is answered, questionNumber equals the list size.
                    // Example with 10 images: the tenth check finds 10 >= 10, ends the exam and
                    // reports 10 asked.
                    if (questionNumber >= questionOrder.size()) {
                        // The exam screen returns to its setup state, as after Stop, and the help
                        // text is reloaded.
                        examChoiceTable.setVisibility(View.GONE);
                        examAnswerTable.setVisibility(View.GONE);
                        startButton.setEnabled(true);
                        setButtonStyle(startButton, true);
                        startButton.setText(AppData.startText);
                        stopButton.setEnabled(false);
                        setButtonStyle(stopButton, false);

                        // Resets the header image to the exam image.
                        selectedImage.setImageResource(AppData.tabHeaderImages[7]);
                        currentHtml = String.format(Locale.US, templateHtml, "<font color='blue'><b>" + AppData.examIntroText + "</b></font>");
                        introWebView.loadDataWithBaseURL("", currentHtml, "text/html; charset=utf-8", "UTF-8", "");
                        // enable radio buttons used for selection
                        for(int i = 0; i < examTypeGroup.getChildCount(); i++){
                            ((RadioButton)examTypeGroup.getChildAt(i)).setEnabled(true);
                        }

                        // Here questionNumber needs no decrement, because every shown question has
                        // been answered.
                        DecimalFormat df = new DecimalFormat("0.0");
                        // don't show the result row of the exam option
                        examQaLayout.setVisibility(View.GONE);
                        // The dialog's OK button shows the tabs again.
                        showMessageDialog(
                                MainActivity.this,
                                AppData.resultTitle,
                                AppData.resultAskedText + "  " + questionNumber + "  " + AppData.resultCorrectText + "  " + correctCount +
                                        "  " + AppData.resultPercentText + "  " + df.format((double)correctCount / questionNumber * 100.0) + "  " +
                                        AppData.resultPercentSuffix
                        );
                    } else {
                        // show the next question
                        showQuestion(questionNumber);
                        // The next question is entry questionNumber of the list, and the increment
                        // then makes it the one on screen.
                        questionNumber++;
                        askedValue.setText(Integer.toString(questionNumber));
                        // Clearing the choice fires its listener with -1, which is ignored, so the
                        // result button stays disabled until a new choice is made.
                        examChoiceGroup.clearCheck();
                        resultButton.setText(AppData.chooseAnswerText);
                        setButtonStyle(resultButton, false);
                        resultButton.setEnabled(false);
                    }
                }
            }
        });
    
        // examination type select
        examTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Maps the checked type radio to examType 1 to 4.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // During clearCheck, checkedId is -1 and the lookup finds nothing, so isChecked is
                // false.
                RadioButton checkedRadioButton = group.findViewById(checkedId);
                // Only a real radio in the group counts as checked.
                boolean isChecked = checkedRadioButton != null && checkedId > -1;
                int typeId = -1;
                if (isChecked) {
                    switch(checkedId) {
                        case R.id.radioButton1:
                            typeId = 1;
                            break;
                        case R.id.radioButton2:
                            typeId = 2;
                            break;
                        case R.id.radioButton3:
                            typeId = 3;
                            break;
                        case R.id.radioButton4:
                            typeId = 4;
                            break;
                        default:
                            return;
                    }
                    // Any other id returns above, so examType keeps its previous value.
                    MainActivity.examType = typeId;
                }
            }
        });
    
        // Maps the checked choice radio to a 1-based position.
        examChoiceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = group.findViewById(checkedId);
                // During clearCheck the id is -1, so the result button is neither enabled nor
                // retitled.
                boolean isChecked = checkedRadioButton != null && checkedId > -1;
                int ansId = -1;
                if(isChecked) {
                    // enable the result button
                    setButtonStyle(resultButton, true);
                    // Any real choice makes the result button active.
                    resultButton.setEnabled(true);
                    switch(checkedId) {
                        case R.id.radioButton01:
                            ansId = 1;
                            break;
                        case R.id.radioButton02:
                            ansId = 2;
                            break;
                        case R.id.radioButton03:
                            ansId = 3;
                            break;
                        default:
                            return;
                    }
                    // selected value
                    MainActivity.selectedChoice = ansId;
                    // ansId is on the same 1-based scale as the position returned by
                    // showAnswerOptions, which isAnswerCorrect compares it with.
                    resultButton.setText(AppData.checkAnswerText);
                }
            }
        });
    }
    // Menu icons are inflated just as they were with actionbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        getMenuInflater().inflate(R.menu.menu_items, menu);

        // Items are kept in fields after inflation so that applyMenuLanguage can retitle them
        // later.
        aboutItem = menu.findItem(R.id.action_about);
        homeItem = menu.findItem(R.id.action_home);
        exitItem = menu.findItem(R.id.navigation_Exit);
        authorItem = menu.findItem(R.id.action_apps_author);
        amharicItem = menu.findItem(R.id.language_Amharic);
        englishItem = menu.findItem(R.id.language_English);
        languageItem = menu.findItem(R.id.language_select);
        // Applies the language chosen before the menu was created, English by default.
        applyMenuLanguage(languageIndex);
        // The Amharic item's title comes from AppData whatever the language.
        amharicItem.setTitle(AppData.amharicItemTitle);
        // Sets the same titles and enabled states as the applyMenuLanguage call above.
        if(languageIndex == 0) {    // Menu in Amharic
            aboutItem.setTitle(AppData.amharicAboutTitle);
            exitItem.setTitle(AppData.amharicExitTitle);
            authorItem.setTitle(AppData.amharicAuthorTitle);
            homeItem.setTitle(AppData.amharicHomeTitle);
            languageItem.setTitle(AppData.amharicLanguageTitle);
            englishItem.setEnabled(true);
            amharicItem.setEnabled(false);
        } else if(languageIndex == 1) {       // Default English menu
            aboutItem.setTitle(getString(R.string.title_about));
            exitItem.setTitle(getString(R.string.title_exit));
            authorItem.setTitle(getString(R.string.title_apps_author));
            languageItem.setTitle(getString(R.string.language_select));
            homeItem.setTitle(getString(R.string.title_home));
            englishItem.setEnabled(false);
            amharicItem.setEnabled(true);
        } else {
            englishItem.setEnabled(true);
            amharicItem.setEnabled(true);
        }

        // The superclass result decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles the menu items.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items not listed below fall through to the superclass handler.
        int id = item.getItemId();
        // Handle menu item selection
        switch(id) {
            case R.id.language_Amharic:
                    /* Language to Amharic */
                    languageIndex = 0;
                    // Only the menu titles change; the screens keep their texts.
                    applyMenuLanguage(languageIndex);
                break;
            case R.id.language_English:
                languageIndex = 1;
                applyMenuLanguage(languageIndex);
                break;
            // Home resets the menu to English and selects tab 0, which builds the first grid
            // through the tab listener. The intro is then shown over it, and the bar restarts from
            // 0.
            case R.id.action_home:
                languageIndex = 1;
                applyMenuLanguage(languageIndex);
                // do home
                tabLayout.getTabAt(0).select();
                // setMainVisibility(0) hides the grid just built and shows the intro logo.
                setMainVisibility(0);
                /* progress */
                progress = 0;
                // progress and the bar are both reset to 0 before the timer reads the bar's value.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                progressRunning = true;
                // startProgressTimer stops the earlier thread first, so only one thread advances
                // the bar.
                startProgressTimer();
                break;
            case R.id.action_apps_author:
                // Opens the full-screen author apps list with its adapter.
                showPanel(0);
                // A single adapter is reused each time the author list is opened.
                authorAppsList.setAdapter(authorAppsAdapter);
                // rows need no click action
                authorAppsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // Rows of the author apps list have an empty click handler, so tapping one
                    // does nothing.
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position,long id) {
                    }
                });
                break;
            case R.id.action_about:
                /* show help text about the application */
                Snackbar.make(rootView, getText(R.string.aboutTxt), Snackbar.LENGTH_LONG).setAction("Action", null).show();
                // Returning true marks the item as handled.
                return true;
            case R.id.navigation_Exit:
                // Ends the activity.
                finish();
                return true;
        }
        /** finally let Android handle the button click called by this activity's super class */
        return super.onOptionsItemSelected(item);
    }

    /**
     * scales a bitmap drawable to a square of 3/16 of the screen width
     */
    public Drawable scaleDrawable(Drawable myDrawable) {
        // Null and non-bitmap drawables are returned unchanged.
        if (myDrawable == null || !(myDrawable instanceof BitmapDrawable)) {
            return myDrawable;
        }
        // Only BitmapDrawables reach this point, so the cast holds.
        Bitmap b = ((BitmapDrawable)myDrawable).getBitmap();
        // Integer arithmetic runs left to right. Example for 1080: 3240 / 4 = 810, then 810 / 4 =
        // 202. The result is square whatever the bitmap's aspect ratio.
        int pixels = screenWidth * 3/4 * 1 / 4;
        // false turns bilinear filtering off for the scaled copy.
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, pixels, pixels, false);
        // The new drawable wraps the resized bitmap with the activity's resources.
        return new BitmapDrawable(getResources(), bitmapResized);
    }

    /**
     * shows the image of the current question with its correct text
     * @param context belongs to current instance
     * @param message to be shown on the title bar
     */
    public void showWrongAnswerDialog(Context context, String message) {   
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setTitle(message);
        // show the asked image and its correct text
        int id = -1;
        // images and answers point at the pair of arrays for the current examType.
        Integer[] images;
        String [] answers;
        // examType 1 to 4 selects grid arrays 0 to 3, the same mapping as showQuestion. Any other
        // value gives a dialog with only its title and OK.
        switch(examType) {
            case 0:
                break;
            case 1:
               images = AppData.gridType0Images;
               // id first holds the image resource of the question on screen, then its array
               // index, which picks the correct text.
               id = images[questionOrder.get(questionNumber-1)];
               builder.setIcon(scaleDrawable(context.getResources().getDrawable(id)));
               answers = AppData.gridType0Texts;
               // The same index picks the correct text from the matching texts array.
               id = questionOrder.get(questionNumber-1);
               builder.setMessage(answers[id]);
              break;
            case 2:
               images = AppData.gridType1Images;
               id = images[questionOrder.get(questionNumber-1)];
               builder.setIcon(scaleDrawable(context.getResources().getDrawable(id)));
               answers = AppData.gridType1Texts;
               id = questionOrder.get(questionNumber-1);
               builder.setMessage(answers[id]);
               break;
            case 3:
               images = AppData.gridType2Images;
               id = images[questionOrder.get(questionNumber-1)];
               builder.setIcon(scaleDrawable(context.getResources().getDrawable(id)));
               answers = AppData.gridType2Texts;
               id = questionOrder.get(questionNumber-1);
               builder.setMessage(answers[id]);
               break;
            case 4:
               images = AppData.gridType3Images;
               id = images[questionOrder.get(questionNumber-1)];
               builder.setIcon(scaleDrawable(context.getResources().getDrawable(id)));
               answers = AppData.gridType3Texts;
               id = questionOrder.get(questionNumber-1);
               builder.setMessage(answers[id]);
               break;
        }
    
        // The dialog can't be cancelled, so only OK closes it.
        builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // 3. Get the AlertDialog from the builder
        AlertDialog dialog = builder.create();
        // 4. Now display the dialog
        dialog.show();
    }

    /**
     * shows a message dialog with the application icon; closing it shows the tabs again
     */
    public void showMessageDialog(Context context, String title, String message) {   
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setTitle(title);
        // The launcher icon is scaled to 3/16 of the screen width by scaleDrawable.
        builder.setIcon(scaleDrawable(context.getResources().getDrawable(R.drawable.ic_launcher)));
        builder.setMessage(message);
        // The dialog can't be cancelled, so OK is the only way to close it.
        builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // show tab
                tabLayout.setVisibility(View.VISIBLE);
                dialog.cancel();
            }
        });
        // 3. Get the AlertDialog from the builder
        AlertDialog dialog = builder.create();
        // 4. Now display the dialog
        dialog.show();
    }

    /**
     * shows the image and the answer choices of a question
     * @param idx index into the question order
     */
    public void showQuestion(int idx) {
    
        // The exam image gets a new quarter-width square before each question.
        imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 1 / 4,  screenWidth * 1 / 4);
        selectedExamImage.setLayoutParams(imageLayoutParams);
        // examine the exam type via the right approach
        switch(examType) {
            // examType 1 to 4 map to grids 0 to 3. For any other value, neither the image nor
            // correctAnswer changes.
            case 0:
                break;
            case 1:
                selectedExamImage.setImageResource(AppData.gridType0Images[questionOrder.get(idx)]);
                MainActivity.correctAnswer = showAnswerOptions(AppData.gridType0Images, AppData.gridType0Texts, questionOrder.get(idx));
                break;
            case 2:
                selectedExamImage.setImageResource(AppData.gridType1Images[questionOrder.get(idx)]);
                MainActivity.correctAnswer = showAnswerOptions(AppData.gridType1Images, AppData.gridType1Texts, questionOrder.get(idx));
                break;
            case 3:
                selectedExamImage.setImageResource(AppData.gridType2Images[questionOrder.get(idx)]);
                MainActivity.correctAnswer = showAnswerOptions(AppData.gridType2Images, AppData.gridType2Texts, questionOrder.get(idx));
                break;
            case 4:
                selectedExamImage.setImageResource(AppData.gridType3Images[questionOrder.get(idx)]);
                MainActivity.correctAnswer = showAnswerOptions(AppData.gridType3Images, AppData.gridType3Texts, questionOrder.get(idx));
                break;
            default:
                break;
        }
    }

    /**
     * @return list containing indices of images shuffled
     */
    public ArrayList buildShuffledIndices() {
        // A new list of indices is built for each call.
        ArrayList<Integer> alIndices = new ArrayList<>();
    
        // Also resizes the selected image to the quarter-width square.
        imageLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 1 / 4,  screenWidth * 1 / 4);
        selectedImage.setLayoutParams(imageLayoutParams);
        // The size stays 0 for examType 0 or any value not listed, which leaves the list empty.
        int size = 0;// examination types
        // Uses the same examType-to-grid mapping as showQuestion.
        switch(examType) {
            case 0:
                break;
            case 1:
                size = AppData.gridType0Images.length;
                break;
            case 2:
                size = AppData.gridType1Images.length;
                break;
            case 3:
                size = AppData.gridType2Images.length;
                break;
            case 4:
                size = AppData.gridType3Images.length;
                break;
        }
    
        // Example: 4 images give [0, 1, 2, 3], which the shuffle turns into an order such as [2,
        // 0, 3, 1].
        for(int i=0;i<(size);i++) {
            alIndices.add(i);
        }
        // Shuffling in place gives each exam its own question order.
        Collections.shuffle(alIndices);
        return alIndices;
    }    
}
