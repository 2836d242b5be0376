/*
 * Holds every text and image the screens use as public static fields that other code reads
 * directly; nothing here computes or checks anything. Signs come in seven groups, 0 to 6, each a
 * title plus an image array and a text array that pair by index. The two tab image arrays differ
 * by one entry because the country list has an icon but no header image. Groups 0 to 3 hold six
 * signs and groups 4 to 6 hold three.
 */
package data;

import com.soltaNia.ethio_trafic_new.R;

/**
 * The content of the guide and of the exam: the signs of each grid with their meanings, the
 * countries with their plates and flags, the author's apps, and the words that the screens show.
 */
public class AppData {

    /** one image per tab: grids 0 to 6, the exam, the countries, the welcome text */
    public static int[] tabIcons = {
            R.drawable.tab_warning, R.drawable.tab_prohibit, R.drawable.tab_mandatory,
            R.drawable.tab_priority, R.drawable.tab_info, R.drawable.tab_lights, R.drawable.tab_plates,
            R.drawable.tab_exam, R.drawable.tab_countries, R.drawable.tab_welcome
    };
    /** the image beside the text area: grids 0 to 6, the exam, the welcome text */
    public static int[] tabHeaderImages = {
            R.drawable.tab_warning, R.drawable.tab_prohibit, R.drawable.tab_mandatory,
            R.drawable.tab_priority, R.drawable.tab_info, R.drawable.tab_lights, R.drawable.tab_plates,
            R.drawable.tab_exam, R.drawable.tab_welcome
    };

    /**
     * Image i of a group shows the sign whose meaning is text i, so a new sign must go into both
     * arrays at the same index.
     */
    public static String gridType0Title = "Warning signs";
    /**
     * Integer rather than int lets Arrays.asList give a list of ids, so indexOf can map a shown
     * drawable back to its index, as the test does; with int[] asList would give a single element
     * holding the whole array.
     */
    public static Integer[] gridType0Images = {
            R.drawable.warning_bend_right, R.drawable.warning_bend_left, R.drawable.warning_double_bend,
            R.drawable.warning_road_narrows, R.drawable.warning_pedestrians, R.drawable.warning_children
    };
    /**
     * All six meanings differ, which matters because each exam question shows three distinct
     * meanings from the group.
     */
    public static String[] gridType0Texts = {
            "Dangerous bend to the right",
            "Dangerous bend to the left",
            "Double bend, the first to the left",
            "Road narrows on both sides",
            "Pedestrian crossing ahead",
            "Children: school or playground ahead"
    };

    public static String gridType1Title = "Prohibitory signs";
    public static Integer[] gridType1Images = {
            R.drawable.prohibit_no_entry, R.drawable.prohibit_no_overtaking, R.drawable.prohibit_speed_limit,
            R.drawable.prohibit_no_parking, R.drawable.prohibit_no_u_turn, R.drawable.prohibit_no_left_turn
    };
    public static String[] gridType1Texts = {
            "No entry for any vehicle",
            "No overtaking",
            "Maximum speed limit",
            "No parking",
            "No U-turn",
            "No left turn"
    };

    public static String gridType2Title = "Mandatory signs";
    public static Integer[] gridType2Images = {
            R.drawable.mandatory_turn_right, R.drawable.mandatory_turn_left, R.drawable.mandatory_straight,
            R.drawable.mandatory_keep_right, R.drawable.mandatory_roundabout, R.drawable.mandatory_pedestrians
    };
    public static String[] gridType2Texts = {
            "Turn right ahead",
            "Turn left ahead",
            "Go straight ahead only",
            "Keep right of the sign",
            "Roundabout: give way to traffic from the left",
            "Path for pedestrians only"
    };

    public static String gridType3Title = "Priority signs";
    public static Integer[] gridType3Images = {
            R.drawable.priority_stop, R.drawable.priority_give_way, R.drawable.priority_road,
            R.drawable.priority_road_end, R.drawable.priority_over_oncoming, R.drawable.priority_oncoming_first
    };
    public static String[] gridType3Texts = {
            "Stop and give way",
            "Give way to traffic on the major road",
            "Priority road",
            "End of the priority road",
            "Priority over oncoming traffic",
            "Give way to oncoming traffic"
    };

    /**
     * The test's exam categories 1 to 4 take groups 0 to 3, each question order holding every sign
     * of the group once.
     */
    public static String gridType4Title = "Information signs";
    public static Integer[] gridType4Images = {
            R.drawable.info_hospital, R.drawable.info_parking, R.drawable.info_fuel
    };
    public static String[] gridType4Texts = {
            "Hospital",
            "Parking place",
            "Filling station"
    };

    public static String gridType5Title = "Traffic lights";
    public static Integer[] gridType5Images = {
            R.drawable.light_red, R.drawable.light_amber, R.drawable.light_green
    };
    public static String[] gridType5Texts = {
            "Red light: stop behind the stop line",
            "Amber light: stop unless it is unsafe to do so",
            "Green light: go on if the way is clear"
    };

    public static String gridType6Title = "Vehicle plates of Ethiopia";
    public static Integer[] gridType6Images = {
            R.drawable.plate_public, R.drawable.plate_private, R.drawable.plate_commercial
    };
    public static String[] gridType6Texts = {
            "Public transport plate: taxis and buses",
            "Private vehicle plate",
            "Commercial vehicle plate: trucks and goods vehicles"
    };

    public static String examTitle = "Driving test";
    public static String countryListTitle = "Countries and their plates";
    public static String welcomeTitle = "Welcome";
    public static String welcomeText = "Welcome to the guide to Ethiopia's road signs. Choose a tab to see "
            + "one group of signs, and tap a sign to see it large with its meaning. Use the Up and Down "
            + "buttons to set how many signs stand in a row. The exam tab tests what you have learnt.";
    public static String examIntroText = "Choose a group of signs and press Start. Each question shows a "
            + "sign and three meanings: choose the right one and press the check button. Stop ends the "
            + "exam and shows your result.";

    /**
     * Parallel to the two arrays below, in the same order and length: position 1 gives Kenya, its
     * plate and its flag.
     */
    public static String[] countryNames = {"Ethiopia", "Kenya", "Djibouti", "Sudan"};
    public static int[] countryPlates = {
            R.drawable.country_plate_ethiopia, R.drawable.country_plate_kenya,
            R.drawable.country_plate_djibouti, R.drawable.country_plate_sudan
    };
    public static int[] countryFlags = {
            R.drawable.flag_ethiopia, R.drawable.flag_kenya, R.drawable.flag_djibouti, R.drawable.flag_sudan
    };

    /** the author's apps, one array per column of a row: icon, name, description, languages */
    public static int[] authorAppsColumn0 = {R.drawable.app_sign_cards, R.drawable.app_alphabet};
    /**
     * The names column sets the row count of the apps list, so the icon, description and language
     * columns need at least as many entries.
     */
    public static String[] authorAppsColumn1 = {"Road Sign Flash Cards", "Amharic Alphabet Practice"};
    public static String[] authorAppsColumn2 = {
            "Learn road signs one card at a time",
            "Practise reading and writing the Amharic letters"
    };
    public static String[] authorAppsColumn3 = {"English, Amharic", "Amharic, English"};

    public static String startText = "Start";
    public static String stopText = "Stop";
    public static String runningText = "Running";
    public static String chooseAnswerText = "Choose an answer";
    public static String checkAnswerText = "Check answer";
    public static String choiceLabel1 = "1.";
    public static String choiceLabel2 = "2.";
    public static String choiceLabel3 = "3.";
    /**
     * After a wrong check, the dialog's message is the right meaning on its own.
     */
    public static String wrongAnswerTitle = "Wrong answer. The right meaning:";
    public static String resultTitle = "Result";
    /**
     * Shown alone when Stop is pressed before any question has been answered.
     */
    public static String noAnswersMessage = "There are no answers yet.";
    public static String resultAskedText = "Answered:";
    public static String resultCorrectText = "Correct:";
    /**
     * The result dialog joins these parts with two spaces each: five right of six gives "Answered:
     * 6  Correct:  5  Score:  83.3  %", since 5/6 is 83.33 shown to one decimal.
     */
    public static String resultPercentText = "Score:";
    public static String resultPercentSuffix = "%";
    public static String selectChoiceMessage = "Please choose an answer first.";
    public static String correctAnswerMessage = "Correct!";

    public static String headerLabelText = "Ethiopia's road signs";
    public static String subHeaderLabelText = "Learn the signs, then test yourself";
    /**
     * The count beside this label rises only on a right answer: after one right and one wrong it
     * still reads 1.
     */
    public static String answeredLabelText = "Correct answers:";
    public static String unaskedLabelText = "Question / total:";
    public static String welcomeLabelText = "Tap the logo to start";
    public static String titleLabelText = "Ethiopian Traffic Signs";
    public static String imageDescription = "The selected sign";

    /**
     * When Amharic is chosen from the language menu, the About item takes amharicAboutTitle in
     * place of its string resource; choosing English puts the resource strings back.
     */
    public static String amharicAboutTitle = "ስለ መተግበሪያው";
    public static String amharicExitTitle = "ውጣ";
    public static String amharicAuthorTitle = "የደራሲው መተግበሪያዎች";
    public static String amharicHomeTitle = "መነሻ";
    public static String amharicLanguageTitle = "ቋንቋ";
    public static String amharicItemTitle = "አማርኛ";
}
