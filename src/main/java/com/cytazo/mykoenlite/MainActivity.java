/*
 * Runs a tabbed Korean–English study screen: a ViewPager of eight fragments, sentence and word
 * searches through DatabaseHelper, two sentence-building quizzes, two four-choice word quizzes,
 * text-to-speech playback and WebView lecture pages. Nearly all state lives in static fields that
 * every handler shares. The radio handlers set topicCode, lengthGroup, categoryCode and fontSize,
 * and the next quiz or search call reads them. Each public handler that takes a View looks its
 * widgets up by id, opens a new DatabaseHelper where it needs data, builds an HTML string and
 * shows it through HtmlUtils.fromHtml. Quiz tallies are loaded from PrefsStore in onCreate and
 * written back after each answer. A quiz's New handler must run before its answer, hint or retry
 * handler has a question to work on.
 */
package com.cytazo.mykoenlite;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.fragments.DatabaseHelper;
import app.fragments.FragmentTabAdapter;
import app.fragments.HideKeyboardFragment;
import app.fragments.HtmlUtils;
import app.fragments.PrefsStore;
import app.fragments.TopicEntry;
import app.fragments.WordEntry;

import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;
import java.util.Stack;

/**
 * All tab handlers live in this one activity, and its fields are static. Values such as the loaded
 * quiz items therefore outlive a single instance within the process. onCreate resets the filters
 * and reloads the scores, but it leaves the loaded items alone.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Number of sentence rows, filled from countTke in onCreate.
     */
    public static int totalSentences;
    /**
     * Number of word rows, filled from countWords in onCreate and shown in both word-quiz category
     * summaries.
     */
    public static int totalWords;
    /**
     * Shown as the sentence count at the end of both topic summaries; nothing in this class
     * assigns it, so it holds whatever value was last stored in it.
     */
    public static int matchingSentences;

    // UI
    public static ViewPager         pager;
    private FragmentTabAdapter pagerAdapter;

    /**
     * Text the search tab's Read button speaks. findwordClicked replaces it with each word it
     * lists, so it ends on the last one; the other search handlers and onCreate put the apology
     * text back.
     */
    private static String noWordMessage;
    /**
     * Text the search tab's Speech button speaks; findwordClicked sets it to each listed entry's
     * example sentence in turn, the others reset it to the apology text.
     */
    private static String noSentenceMessage;

    /**
     * One engine for the whole activity, created in onCreate and set to US English once it reports
     * ready; every speak handler uses it and onDestroy shuts it down.
     */
    private static TextToSpeech speech;
    /**
     * Text size in sp used by the apply*FontSize helpers; onRadioFontClicked sets 14, 16, 18, 20
     * or 24, and a view only picks up a change the next time a handler calls the matching helper.
     */
    private static int fontSize = 16;
    /**
     * Running sum of correct neighbouring-word pairs for the Line Mix quiz, halved per answer;
     * loaded from PrefsStore and saved after each scored check.
     */
    private static int clickKoEnCorrect;

    // stored quiz scores
    PrefsStore prefs = new PrefsStore(this);
    /**
     * Each loader parses the stored text and falls back to 0 when it is not a number;
     * Integer.parseInt also throws NumberFormatException for null, so a value never saved also
     * reads as 0.
     */
    private int loadWord1Total()      { try {return Integer.parseInt(prefs.getWord1Total());} catch(NumberFormatException e) {return 0;} }
    private int loadWord2Total()      { try {return Integer.parseInt(prefs.getWord2Total());} catch(NumberFormatException e) {return 0;} }
    private int loadClickKoEnTotal()  { try {return Integer.parseInt(prefs.getClickKoEnTotal());} catch(NumberFormatException e) {return 0;} }

    /**
     * Same parse-or-zero rule for the correct-answer counts.
     */
    private int loadWord1Correct()    { try {return Integer.parseInt(prefs.getWord1Correct());} catch(NumberFormatException e) {return 0;} }
    private int loadWord2Correct()    { try {return Integer.parseInt(prefs.getWord2Correct());} catch(NumberFormatException e) {return 0;} }
    private int loadClickKoEnCorrect(){ try {return Integer.parseInt(prefs.getClickKoEnCorrect());} catch(NumberFormatException e) {return 0;} }

    /**
     * Question last drawn by newOneClicked; its Korean text is the prompt, and seeAnswerClicked
     * uses its English text as the model answer.
     */
    private static TopicEntry allMixItem   = new TopicEntry();
    /**
     * English sentence spoken by seeSpeechClicked; onCreate sets it to a prompt until the first
     * question is drawn.
     */
    private static String     allMixText;
    /**
     * Raw hint text of the current All Mix question, or a placeholder when the question has none.
     */
    private static String     hintSentence;
    /**
     * Hint pieces, split on semicolons, each looked up as a dictionary word by newOneClicked.
     */
    private static String[]   hintWords;
    /**
     * Holds the result of each hint lookup in turn.
     */
    private static WordEntry  hintItem     = new WordEntry();
    /**
     * HTML list of "meaning: word" lines built by newOneClicked and shown only when seeHintClicked
     * runs.
     */
    private static String     hintText;
    /**
     * Raw input last scored by either seeAnswer handler; when it is empty the two score lines are
     * dropped and only the model answer is shown.
     */
    private static String  lastInput;
    /**
     * Hint area of the All Mix tab, cleared on each new question.
     */
    private static TextView hintView;
    private static TextView allMixSummaryView;

    /**
     * Word placed on the correct Word1 button by newWordClicked.
     */
    private static String word1Answer;
    /**
     * Slot 0–3 (A–D) of the correct Word1 button; ansListClicked compares the tapped button's tag
     * with it.
     */
    private static int    word1CorrectIndex;
    private static TextView word1ExampleView;
    private static TextView word1MeaningView;
    /**
     * Category line of the current Word1 entry, shown above its meaning.
     */
    private static String  word1Example;
    /**
     * Text word1SpeechClicked speaks: the current entry's category line, or the start prompt from
     * onCreate.
     */
    private static String  word1Text;
    private static TextView word1FeedbackView;
    private static TextView word1ScoreView;
    /**
     * Word1 correct count, loaded in onCreate, raised only by the first tap on each question and
     * saved after every tap.
     */
    private static int word1Correct;
    /**
     * Word1 answer count, raised by the first tap on each question, right or wrong.
     */
    private static int word1Total;
    /**
     * True from newWordClicked until the next answer tap; only that tap changes the tally, and
     * later taps on the same question only show feedback.
     */
    private static boolean word1Answered;

    /**
     * Four candidate entries from getRandomWords. Both word quizzes write and read this one array,
     * so wrong-answer feedback shows the choices of whichever quiz loaded last. The three-slot
     * array created here is replaced on the first load.
     */
    private static WordEntry[] choiceItems = new WordEntry[3];
    private static TextView choiceAView;
    private static TextView choiceBView;
    private static TextView choiceCView;
    private static TextView choiceDView;
    /**
     * Slot 0–3 whose choice text carries word2Item's meaning, compared with the tapped button's
     * tag in ansList2Clicked.
     */
    private static int word2CorrectIndex;
    private static TextView word2HeadwordView;
    private static TextView word2PosView;
    private static TextView word2ExampleView;
    /**
     * Pronunciation of the current Word2 entry, rewritten into HTML by newWord2Clicked.
     */
    private static String word2Pron;
    /**
     * Example sentence of the current Word2 entry.
     */
    private static String word2Example;
    private static String word2ExampleTranslation;
    /**
     * Syllable split of the current entry, shown with "·" in place of "+".
     */
    private static String word2Syllables;
    /**
     * Phrase of the current entry, shown with braces turned into bold.
     */
    private static String word2Meaning;
    private static String word2Gloss;
    /**
     * Headword spoken by word2ReadClicked; a prompt set in onCreate until the first Word2
     * question.
     */
    private static String word2Headword;
    private static TextView word2FeedbackView;
    private static TextView word2ScoreView;
    private static TextView word2CategorySummaryView;
    /**
     * Example sentence spoken by word2SpeechClicked, or the start prompt.
     */
    private static String word2Text;
    /**
     * Word2 correct count, same first-tap-only rule as Word1.
     */
    private static int word2Correct;
    /**
     * Word2 answer count, raised once per question by the first tap.
     */
    private static int word2Total;
    /**
     * Set by the first newWord2Clicked and never cleared in this class, so ansList2Clicked turns
     * taps away only before any Word2 question exists.
     */
    private static boolean word2Active = false;

    /**
     * Same first-tap-only flag as word1Answered, set by newWord2Clicked and cleared by
     * ansList2Clicked.
     */
    private static boolean word2Answered;
    /**
     * True after a Line Mix question is built and cleared after its first check. The cumulative
     * word-order score therefore counts each question once, also after tryAgainClicked2.
     */
    private static boolean lineMixScoring;

    // For Line Mix Quiz
    private static String lineMixText;
    /**
     * Current Line Mix question; its English text becomes the word buttons and the model answer.
     */
    private static TopicEntry lineMixItem = new TopicEntry();
    /**
     * Sentence-length filter 0–6 set by onRadio2ButtonClicked, 0 meaning any length; both sentence
     * quizzes pass it to getRandomTke.
     */
    private static int lengthGroup;
    private static TextView lineMixSummaryView;
    private static TextView lineMixQuestionView;
    private static TextView lineMixResultView;
    /**
     * Answer box the word buttons write into; text typed by hand stays and is extended by later
     * taps.
     */
    private static EditText lineMixAnswerInput;
    /**
     * The Read and Speech buttons findwordClicked places above the word results.
     */
    private Button[] actionButtons;
    /**
     * One button per grid cell of the current Line Mix question, answerCount long, including
     * blanks and the final (Undo) cell.
     */
    private Button[] answerButtons;
    /**
     * Parallel to answerButtons; true while a cell's word is in the answer, so a word can be taken
     * once until it is undone.
     */
    private boolean[] answerChecked;
    /**
     * Index last popped off undoStack.
     */
    private int selectedIndex;
    /**
     * Grid cells: the word count plus enough to reach the next multiple of four above it, so at
     * least one cell is always free for (Undo).
     */
    private int answerCount;
    /**
     * Rows of four cells; answerCount is always answerRows times four.
     */
    private int answerRows;
    /**
     * Indices of the taken word cells in the order they were tapped. (Undo) pops the latest one,
     * tryAgainClicked2 empties the stack and each new question clears it.
     */
    private Stack<Integer> undoStack = new Stack<>();

    // current quiz word
    private static WordEntry word2Item = new WordEntry();

    /**
     * Query text last read from the search box, trimmed before use.
     */
    private static String       searchText;
    /**
     * Line above the results that reports how many rows were found and how many are shown.
     */
    private static TextView     searchCountView;
    private static EditText     searchInput;
    private static TextView     searchResultView;

    /**
     * Topic filter for the sentence quizzes: "0" for all topics, "1"–"9" and "a"–"e" for the
     * fourteen topics. It is only ever assigned string literals, and that is what lets the
     * summaries match it with ==.
     */
    private static String     topicCode = "0";
    /**
     * Word-source filter for both word quizzes: "0" for all sources or one letter per source; like
     * topicCode, it only ever holds string literals.
     */
    private static String     categoryCode = "0";

    private static EditText     newOneAnswerInput;
    private static TextView     newOneQuestionView;
    /**
     * Result area of the All Mix quiz where seeAnswerClicked writes its score lines.
     */
    private static TextView     newOneResultView;
    /**
     * Cumulative Line Mix score line, written after each scored check and by the menu reset.
     */
    private static TextView     clickKoEnScoreView;
    /**
     * Running sum of all neighbouring-word pairs for the Line Mix quiz, halved per answer; the
     * denominator of the cumulative score.
     */
    private static int          clickKoEnTotal;

    /**
     * Wraps each part-of-speech marker in italics for HTML display. For example, "-n. 사과" becomes
     * "<i>-n.</i> 사과". Each replace covers every occurrence of its marker, in the order listed.
     */
    private String addItalicTags(String str) {
        str = str.replace("-n.", "<i>-n.</i>");
        str = str.replace("-pron.", "<i>-pron.</i>");
        str = str.replace("-be", "<i>-be</i>");
        str = str.replace("-aux.", "<i>-aux.</i>");
        str = str.replace("-vt.", "<i>-vt.</i>");
        str = str.replace("-vi.", "<i>-vi.</i>");
        str = str.replace("-a.", "<i>-a.</i>");
        str = str.replace("-ad.", "<i>-ad.</i>");
        str = str.replace("-prep.", "<i>-prep.</i>");
        str = str.replace("-conj.", "<i>-conj.</i>");
        str = str.replace("-int.", "<i>-int.</i>");
        str = str.replace("-indef.", "<i>-indef.</i>");
        str = str.replace("-def.", "<i>-def.</i>");
        str = str.replace("-cont.", "<i>-cont.</i>");
        str = str.replace("-idiom", "<i>-idiom</i>");
        return str;
    }

    /**
     * Stored as text, the form the load helpers parse back; each quiz writes its correct and total
     * counts together after every counted tap and on reset.
     */
    private void saveWord1Total(int i) {
         try {
             prefs.setWord1Total(Integer.toString(i));
         } catch(NumberFormatException e)   {
             Toast.makeText(this, "Exception: " + e.toString(),
                     Toast.LENGTH_LONG).show();
         }
    }
    private void saveWord2Total(int i) {
        try {
            prefs.setWord2Total(Integer.toString(i));
        } catch(NumberFormatException e)   {
            Toast.makeText(this, "Exception: " + e.toString(),
                    Toast.LENGTH_LONG).show();
        }
    }
    private void saveClickKoEnTotal(int i) {
        try {
            prefs.setClickKoEnTotal(Integer.toString(i));
        } catch(NumberFormatException e)   {
            Toast.makeText(this, "Exception: " + e.toString(),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void saveWord1Correct(int i) {
        try {
            prefs.setWord1Correct(Integer.toString(i));
        } catch(NumberFormatException e)   {}
    }
    private void saveWord2Correct(int i) {
        try {
            prefs.setWord2Correct(Integer.toString(i));
        } catch(NumberFormatException e)   {}
    }
    private void saveClickKoEnCorrect(int i) {
        try {
            prefs.setClickKoEnCorrect(Integer.toString(i));
        } catch(NumberFormatException e)   {}
    }

    /**
     * Applies fontSize to the All Mix views. A view field that no handler has looked up yet is
     * null; the resulting exception is caught, and the views after it keep their size.
     */
    private void applyNewOneFontSize(){
        try {
            newOneQuestionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            newOneAnswerInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            newOneResultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        } catch(Exception e)  {}
    }
    /**
     * Same for the Line Mix question, answer box and result.
     */
    private void applyLineMixFontSize(){
        try {
            lineMixQuestionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            lineMixAnswerInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            lineMixResultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        } catch(Exception e)  {}
    }
    /**
     * Same for the search box and its results.
     */
    private void applySearchFontSize(){
        try {
            searchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            searchResultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        } catch(Exception e)  {}
    }
    /**
     * Same for the Word1 category line, meaning and feedback.
     */
    private void applyWord1FontSize() {
      try{
        word1ExampleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        word1MeaningView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        word1FeedbackView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
       } catch(Exception e)  {}
    }
    /**
     * Same for every Word2 text view, including the four choices.
     */
    private void applyWord2FontSize() {
       try {
            word2HeadwordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            word2PosView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            word2ExampleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            choiceAView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            choiceBView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            choiceCView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            choiceDView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            word2FeedbackView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        } catch(Exception e) {}
    }

    /**
     * Tab order fixes the pager indices used elsewhere: 0 Settings, 1 cytaZo, 2 clickKoEn, 3
     * Search, 4 Word1, 5 Word2, 6 Study, 7 View. Reordering these lines changes the meaning of
     * every setCurrentItem and of onBackPressed.
     */
    private void setupPager(ViewPager pager){
        // setupPager builds its own adapter, so the pagerAdapter field set in onCreate is not the
        // one the pager shows.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new HideKeyboardFragment(), "Settings");
        adapter.addFragment(new Tab1Fragment(), "cytaZo");
        adapter.addFragment(new Tab2Fragment(), "clickKoEn");
        adapter.addFragment(new Tab3Fragment(), "Search");
        adapter.addFragment(new Tab4Fragment(), "Word1");
        adapter.addFragment(new Tab5Fragment(), "Word2");
        adapter.addFragment(new Tab6Fragment(), "Study");
        adapter.addFragment(new Tab7Fragment(), "View");
        pager.setAdapter(adapter);
        // Keeps every tab's views, so handlers and menu resets find them from any tab.
        pager.setOffscreenPageLimit(7);
    }

/**
 * Builds "topic + length: N문장" for the All Mix tab. For example, topicCode "3", lengthGroup 2 and
 * a matchingSentences of 120 give "건강운동 + 6-10단어: 120문장". Any topicCode not listed, such as "0",
 * falls to 모든토픽, and lengthGroup 0 falls to 모든길이.
 */
private void updateAllMixSummary() {
    // Set and update the topic and length summary of the All Mix quiz
    String str = "";
    // == compares references; it matches because topicCode only ever holds these same literals,
    // which Java interns as one object each.
    if (topicCode == "1") {str += "가족생활";}
    else if (topicCode == "2") {str += "의식주";}
    else if (topicCode == "3") {str += "건강운동";}
    else if (topicCode == "4") {str += "계절날씨";}
    else if (topicCode == "5") {str += "학교교육";}
    else if (topicCode == "6") {str += "인문사회";}
    else if (topicCode == "7") {str += "자연";}
    else if (topicCode == "8") {str += "과학기술";}
    else if (topicCode == "9") {str += "쇼핑";}
    else if (topicCode == "a") {str += "취미";}
    else if (topicCode == "b") {str += "여행";}
    else if (topicCode == "c") {str += "시간";}
    else if (topicCode == "d") {str += "문화예술";}
    else if (topicCode == "e") {str += "Business Letter";}
    else {str += "모든토픽";}
    str = str + " + ";
    if (lengthGroup == 1) {str = str + "1-5단어";}
    else if (lengthGroup == 2) {str = str + "6-10단어";}
    else if (lengthGroup == 3) {str = str + "11-15단어";}
    else if (lengthGroup == 4) {str = str + "16-20단어";}
    else if (lengthGroup == 5) {str = str + "21-25단어";}
    else if (lengthGroup == 6) {str = str + "26단어이상";}
    else {str = str + "모든길이";}
    str = str + ": " + String.valueOf(matchingSentences) + "문장";
    // Looked up by id on every call rather than kept from onCreate.
    allMixSummaryView = findViewById(R.id.allMixTopicSummary);
    allMixSummaryView.setText(str);
}
/**
 * Same labels as updateAllMixSummary, written to the Line Mix tab's summary.
 */
private void updateLineMixSummary() {
    // Set and update Topic Line Mixed Quiz summary selection
    String str = "";
    if (topicCode == "1") {str += "가족생활";}
    else if (topicCode == "2") {str += "의식주";}
    else if (topicCode == "3") {str += "건강운동";}
    else if (topicCode == "4") {str += "계절날씨";}
    else if (topicCode == "5") {str += "학교교육";}
    else if (topicCode == "6") {str += "인문사회";}
    else if (topicCode == "7") {str += "자연";}
    else if (topicCode == "8") {str += "과학기술";}
    else if (topicCode == "9") {str += "쇼핑";}
    else if (topicCode == "a") {str += "취미";}
    else if (topicCode == "b") {str += "여행";}
    else if (topicCode == "c") {str += "시간";}
    else if (topicCode == "d") {str += "문화예술";}
    else if (topicCode == "e") {str += "Business Letter";}
    else {str += "모든토픽";}
    str = str + " + ";
    if (lengthGroup == 1) {str = str + "1-5단어";}
    else if (lengthGroup == 2) {str = str + "6-10단어";}
    else if (lengthGroup == 3) {str = str + "11-15단어";}
    else if (lengthGroup == 4) {str = str + "16-20단어";}
    else if (lengthGroup == 5) {str = str + "21-25단어";}
    else if (lengthGroup == 6) {str = str + "26단어이상";}
    else {str = str + "모든길이";}
    str = str + ": " + String.valueOf(matchingSentences) + "문장";
    lineMixSummaryView = findViewById(R.id.lineMixTopicSummary);
    lineMixSummaryView.setText(str);
}
/**
 * Builds "source: N개" for Word1 from categoryCode; for example "t" gives "TOEFL: 3000개" when
 * totalWords is 3000. The count is the figure counted in onCreate, whatever source is chosen.
 */
private void updateWord1CategorySummary() {
    // Set and update Category(single word) Quiz summary selection
    String str = "";
    if (categoryCode == "t") {str += "TOEFL";}
    else if (categoryCode == "c") {str += "TOEIC";}
    else if (categoryCode == "e") {str += "TESOL";}
    else if (categoryCode == "g") {str += "GRE";}
    else if (categoryCode == "a") {str += "GMAT";}
    else if (categoryCode == "m") {str += "중학교필수단어";}
    else if (categoryCode == "h") {str += "고등학교필수단어";}
    else if (categoryCode == "s") {str += "SAT(미국대입수능)";}
    else if (categoryCode == "d") {str += "머릿글자말";}
    else if (categoryCode == "j") {str += "시사상식";}
    else if (categoryCode == "i") {str += "숙어";}
    else if (categoryCode == "k") {str += "기타";}
    else {str += "모든출처";}
    str = str + ": " + String.valueOf(totalWords) + "개";
    // Writes through the allMixSummaryView field, which then points at the Word1 view until an All
    // Mix summary reassigns it.
    allMixSummaryView = findViewById(R.id.category1Summary);
    allMixSummaryView.setText(str);
}
/**
 * Same labels as updateWord1CategorySummary, written to the Word2 tab's summary.
 */
private void updateWord2CategorySummary() {
    // Set and update Category(single word) Quiz summary selection
    String str = "";
    if (categoryCode == "t") {str += "TOEFL";}
    else if (categoryCode == "c") {str += "TOEIC";}
    else if (categoryCode == "e") {str += "TESOL";}
    else if (categoryCode == "g") {str += "GRE";}
    else if (categoryCode == "a") {str += "GMAT";}
    else if (categoryCode == "m") {str += "중학교필수단어";}
    else if (categoryCode == "h") {str += "고등학교필수단어";}
    else if (categoryCode == "s") {str += "SAT(미국대입수능)";}
    else if (categoryCode == "d") {str += "머릿글자말";}
    else if (categoryCode == "j") {str += "시사상식";}
    else if (categoryCode == "i") {str += "숙어";}
    else if (categoryCode == "k") {str += "기타";}
    else {str += "모든출처";}
    str = str + ": " + String.valueOf(totalWords) + "개";
    word2CategorySummaryView = findViewById(R.id.category2Summary);
    word2CategorySummaryView.setText(str);
}
    /**
     * Shuffles the elements in an array of {@code String}s
     *
     * @param array the array of strings to shuffle
     */
    static void shuffleArray(String[] array)
    {
        // Fisher–Yates shuffle in place. At step i, a random index from i to length−1 is swapped
        // into slot i, so with a uniform generator every ordering is equally likely. For three
        // items, step 0 draws from 0–2, step 1 from 1–2 and step 2 only from 2.
        int count = array.length;
        Random random = new Random();
        for (int i = 0; i < array.length; i++) {
            // Get a random index of the array past i.
            int random2 = random.nextInt(count - i) + i;
            // Swap the random element with the present element.
            String temp = array[random2];
            array[random2] = array[i];
            array[i] = temp;
        }
    }

    /**
     * Closes the soft keyboard of the focused view; with nothing focused it does nothing, and any
     * exception from the input service is swallowed.
     */
    public void hideKeyboard() {
        // hides the soft keyboard if a view has the focus
        View view = getCurrentFocus();
        if (view != null) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService (INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch(Exception e)    {}
        }
    }

    /**
     * Scores a Word2 answer. The tapped view's tag holds its slot as text, "0" to "3" for A to D.
     * All four buttons are first reset to the default look, so only the latest tap is coloured.
     */
    public void ansList2Clicked(View v){
        String str = v.getTag().toString();
        int chosenIndex = Integer.parseInt(str);
        word2FeedbackView = findViewById(R.id.word2FeedbackL);
        Button  buttonA = findViewById(R.id.ansListAL);
        Button  buttonB = findViewById(R.id.ansListBL);
        Button  buttonC = findViewById(R.id.ansListCL);
        Button  buttonD = findViewById(R.id.ansListDL);
        buttonA.setBackgroundResource(android.R.drawable.btn_default);
        buttonB.setBackgroundResource(android.R.drawable.btn_default);
        buttonC.setBackgroundResource(android.R.drawable.btn_default);
        buttonD.setBackgroundResource(android.R.drawable.btn_default);
        // Before the first newWord2Clicked there is no question, so only a prompt is shown and
        // nothing is counted.
        if (word2Active == false){
            word2FeedbackView.setText("New Word를 클릭해 주세요.");
            return;
        }
        // Correct tap: the blue message shows the word and its meaning and the button turns cyan.
        // The tally grows only if this is the first tap since the question loaded.
        if (chosenIndex == word2CorrectIndex) {
            String str2 = "<font color='#1E90FF'>" + "정답입니다!" +
                    "<br /><i>" + word2Item.getWord() + "</i> " + word2Item.getMeaning() +
                    "</font>";
            word2FeedbackView.setText(HtmlUtils.fromHtml(str2));
            if (chosenIndex == 0) {
                buttonA.setBackgroundColor(Color.CYAN);
            } else if (chosenIndex == 1) {
                buttonB.setBackgroundColor(Color.CYAN);
            } else if (chosenIndex == 2) {
                buttonC.setBackgroundColor(Color.CYAN);
            } else {
                buttonD.setBackgroundColor(Color.CYAN);
            }
            // Example: with 3 of 4 stored, a correct first tap makes 4 of 5; a second tap on the
            // same question leaves 4 of 5.
            if (word2Answered == true) {word2Correct++; word2Total++;}
        } else {
            // The red text colour stays on this view; a later correct message still shows blue
            // through its own font tag.
            word2FeedbackView.setTextColor(Color.RED);
            if (chosenIndex == 0) {
                buttonA.setBackgroundColor(Color.RED);
                // Shows the meaning and word of the entry actually picked, taken from the shared
                // choiceItems.
                word2FeedbackView.setText(choiceItems[0].getMeaning() + " " + choiceItems[0].getWord());
                if (word2Answered == true) {word2Total++;}
            } else if (chosenIndex == 1) {
                buttonB.setBackgroundColor(Color.RED);
                word2FeedbackView.setText(choiceItems[1].getMeaning() + " " + choiceItems[1].getWord());
                if (word2Answered == true) {word2Total++;}
            } else if (chosenIndex == 2) {
                buttonC.setBackgroundColor(Color.RED);
                word2FeedbackView.setText(choiceItems[2].getMeaning() + " " + choiceItems[2].getWord());
                if (word2Answered == true) {word2Total++;}
            } else if (chosenIndex == 3) {
                buttonD.setBackgroundColor(Color.RED);
                word2FeedbackView.setText(choiceItems[3].getMeaning() + " " + choiceItems[3].getWord());
                if (word2Answered == true) {word2Total++;}
            } else {word1FeedbackView.setText("");}
        }
        // Cleared after any tap, so later taps on the same question never change the tally.
        word2Answered = false;
        word2ScoreView = findViewById(R.id.word2ScoreL);
        // Percentage with one decimal; for example, 4 of 5 gives "4 / 5 = 80.0%".
        double i = (double) word2Correct/(double) word2Total*100.0;
        word2ScoreView.setText(word2Correct + " / " + word2Total + " = " + String.format("%.1f", i) + "%");
        // Both numbers are saved after every tap, counted or not.
        saveWord2Correct(word2Correct);saveWord2Total(word2Total);

        hideKeyboard();
    }

    /**
     * Scores a Word1 answer the same way as ansList2Clicked, but here the buttons show words and
     * the prompt shows a meaning. Its feedback reads word2Item, which newWordClicked also fills,
     * and choiceItems, which both quizzes share.
     */
    public void ansListClicked(View v){
        String str = v.getTag().toString();
        int chosenIndex = Integer.parseInt(str);
        word1FeedbackView = findViewById(R.id.word1FeedbackL);
        applyWord1FontSize();
        Button  buttonA = findViewById(R.id.ansListAL1);
        Button  buttonB = findViewById(R.id.ansListBL1);
        Button  buttonC = findViewById(R.id.ansListCL1);
        Button  buttonD = findViewById(R.id.ansListDL1);
        buttonA.setBackgroundResource(android.R.drawable.btn_default);
        buttonB.setBackgroundResource(android.R.drawable.btn_default);
        buttonC.setBackgroundResource(android.R.drawable.btn_default);
        buttonD.setBackgroundResource(android.R.drawable.btn_default);
        // A first button with fewer than two characters of text is taken to mean no question has
        // been loaded yet.
        if (buttonA.getText().length() < 2){
            word1FeedbackView.setText("New Word를 클릭해 주세요.");
            return;
        }
        if (chosenIndex == word1CorrectIndex) {
            // On success, the current entry's example sentence and translation are shown in blue.
            String str2 = "<font color='#1E90FF'>" + "정답입니다!" +
                    "<br /><i>" + word2Item.getExample() + "</i> " + word2Item.getExampleTranslation() +
                    "</font>";
            word1FeedbackView.setText(HtmlUtils.fromHtml(str2));
            if (chosenIndex == 0) {
                buttonA.setBackgroundColor(Color.CYAN);
            } else if (chosenIndex == 1) {
                buttonB.setBackgroundColor(Color.CYAN);
            } else if (chosenIndex == 2) {
                buttonC.setBackgroundColor(Color.CYAN);
            } else {
                buttonD.setBackgroundColor(Color.CYAN);
            }
            // Only the first tap after newWordClicked changes the tally.
            if (word1Answered == true) {word1Correct++; word1Total++;}
        } else {
            word1FeedbackView.setTextColor(Color.RED);
            if (chosenIndex == 0) {
                buttonA.setBackgroundColor(Color.RED);
                // Wrong tap: shows the chosen entry's word and meaning from the shared
                // choiceItems.
                word1FeedbackView.setText(choiceItems[0].getWord() + " " + choiceItems[0].getMeaning());
                if (word1Answered == true) {word1Total++;}
            } else if (chosenIndex == 1) {
                buttonB.setBackgroundColor(Color.RED);
                word1FeedbackView.setText(choiceItems[1].getWord() + " " + choiceItems[1].getMeaning());
                if (word1Answered == true) {word1Total++;}
            } else if (chosenIndex == 2) {
                buttonC.setBackgroundColor(Color.RED);
                word1FeedbackView.setText(choiceItems[2].getWord() + " " + choiceItems[2].getMeaning());
                if (word1Answered == true) {word1Total++;}
            } else if (chosenIndex == 3) {
                buttonD.setBackgroundColor(Color.RED);
                word1FeedbackView.setText(choiceItems[3].getWord() + " " + choiceItems[3].getMeaning());
                if (word1Answered == true) {word1Total++;}
            } else {word1FeedbackView.setText("");}
        }
        // Cleared so further taps on this question only show feedback.
        word1Answered = false;
        word1ScoreView = findViewById(R.id.word1ScoreL);
        // Same one-decimal percentage as Word2; for example, 7 of 8 gives "7 / 8 = 87.5%".
        double i = (double) word1Correct/(double) word1Total*100.0;
        word1ScoreView.setText(word1Correct + " / " + word1Total + " = " + String.format("%.1f", i) + "%");
        saveWord1Correct(word1Correct);saveWord1Total(word1Total);
        hideKeyboard();
    }

    /**
     * Clears the search box, the results and the Read/Speech row and restores both apology texts.
     * It then tries to put the keyboard on the search box and ignores any failure.
     */
    public void deleteClicked(View v){
        searchInput = findViewById(R.id.searchL1);
        searchInput.setText("");
        searchText = "";
        applySearchFontSize();
        LinearLayout buttons = findViewById(R.id.linear2L);
        buttons.removeAllViews();
        noWordMessage = "Sorry! We don't have the word in the list.";
        noSentenceMessage = "We don't have any sentence with the word. Sorry!";
        searchResultView = findViewById(R.id.searchResultsL);
        searchResultView.setText("");
        try { showKeyboardInSearch(v); } catch(Exception e){}
    }

    /**
     * Searches sentences with searchTkeHanEng and lists at most 30 of them. Each row is numbered
     * and shows column 3, followed by column 4 in blue italics with matching words in bold.
     */
    public void findClicked(View v) {
        searchCountView = findViewById(R.id.count1L);
        searchInput = findViewById(R.id.searchL1);
        searchText = searchInput.getText().toString();
        searchResultView = findViewById(R.id.searchResultsL);
        applySearchFontSize();
        LinearLayout buttons = findViewById(R.id.linear2L);
        buttons.removeAllViews();
        noWordMessage = "Sorry! We don't have the word in the list.";
        noSentenceMessage = "We don't have any sentence with the word. Sorry!";
        // Leading and trailing spaces are dropped. A blank query returns after the old button row
        // is removed but before the results text is touched.
        searchText = searchText.trim();
        if (searchText.length() < 1) return;
        searchResultView.setMovementMethod(new ScrollingMovementMethod());
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        Cursor cursor = myDbHelper.searchTkeHanEng(searchText);
        String str = "", st2;
        int searchCount = cursor.getCount();
        // Caps the listing at 30 rows: 45 matches give "45문장을 찾아 30문장을 출력합니다.".
        int maxCount = (searchCount > 30) ? 30 : searchCount;
        searchCountView.setText(String.valueOf(searchCount) + "문장을 찾아 " +
                String.valueOf(maxCount) + "문장을 출력합니다.");
        // With no rows, moveToFirst just fails and maxCount of 0 skips the loop.
        cursor.moveToFirst();
        if (maxCount < 1) {
            str += "주어진 단어를 포함하는 문장이 없습니다." + "<br />" + "<br />";
        } else {
            for (int i = 0; i < maxCount; i++) {
                // Column 3 (han) is printed as the numbered line, and column 4 (eng) is the sentence
                // that gets bolded below.
                str += (i + 1) + ". " + cursor.getString(3) + "<br />";
                st2 = cursor.getString(4);
                // bold every word of the sentence that matches a search word
                String[] searchWords = searchText.split("\\s+");
                String[] words = st2.split("\\s+");
                String wordOnly;
                for (int j = 0; j < searchWords.length; j++) {
                    for (int k = 0; k < words.length; k++) {
                        wordOnly = words[k];
                        wordOnly = wordOnly.replace(".", "");
                        wordOnly = wordOnly.replace("?", "");
                        wordOnly = wordOnly.replace("!", "");
                        wordOnly = wordOnly.replace(",", "");
                        wordOnly = wordOnly.replace(";", "");
                        wordOnly = wordOnly.replace(":", "");
                        wordOnly = wordOnly.replace("'", "");
                        wordOnly = wordOnly.replace("\"", "");
                        if (searchWords[j].equalsIgnoreCase(wordOnly)) {
                            st2 = st2.replace(words[k], "<b>" + words[k] + "</b>");
                        }
                    }
                }
                str = str + "<font color='#1E90FF'>" + "<i>"+ st2 + "</i>" + "</font>" + "<br />" + "<br />";
                cursor.moveToNext();
            }
        }
        // Both are closed once the HTML is built, before it is shown.
        cursor.close();
        myDbHelper.close();
        searchResultView.setText(HtmlUtils.fromHtml(str));
        hideKeyboard();
    }

    /**
     * Variant of findClicked that uses searchTkeEngHan and bolds by plain, case-sensitive
     * substring replacement instead of whole-word matching.
     */
    public void findClicked2(View v) {
        searchCountView = findViewById(R.id.count1L);
        searchInput = findViewById(R.id.searchL1);
        searchText = searchInput.getText().toString();
        searchResultView = findViewById(R.id.searchResultsL);
        applySearchFontSize();
        LinearLayout buttons = findViewById(R.id.linear2L);
        buttons.removeAllViews();
        noWordMessage = "Sorry! We don't have the word in the list.";
        noSentenceMessage = "We don't have any sentence with the word. Sorry!";
        searchText = searchText.trim();
        if (searchText.length() < 1) return;
        searchResultView.setMovementMethod(new ScrollingMovementMethod());
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        Cursor cursor = myDbHelper.searchTkeEngHan(searchText);
        String str = "", st2;
        int searchCount = cursor.getCount();
        int maxCount = (searchCount > 30) ? 30 : searchCount;
        searchCountView.setText(String.valueOf(searchCount) + "문장을 찾아 " +
                String.valueOf(maxCount) + "문장을 출력합니다.");
        cursor.moveToFirst();
        if (maxCount < 1) {
            str += "주어진 단어를 포함하는 문장이 없습니다." + "<br />" + "<br />";
        } else {
            for (int i = 0; i < maxCount; i++) {
                st2 = cursor.getString(4);
                // bold every occurrence of the search words
                String[] searchWords = searchText.split("\\s+");
                for (int j = 0; j < searchWords.length; j++) {
                    // Plain replace: the query "book" also bolds inside "notebook" but leaves
                    // "Book" as it is.
                    st2 = st2.replace(searchWords[j], "<b>" + searchWords[j] + "</b>");
                }
                // Column 3 leads each numbered row and the bolded column 4 follows, as in
                // findClicked.
                str += (i + 1) + ". " + cursor.getString(3) + "<br />";
                str = str + "<font color='#1E90FF'>" + "<i>"+ st2 + "</i>" + "</font>" + "<br />" + "<br />";
                cursor.moveToNext();
            }
        }
        cursor.close();
        myDbHelper.close();
        searchResultView.setText(HtmlUtils.fromHtml(str));
        hideKeyboard();
    }

    /**
     * Looks up dictionary words with searchWordsAndHan and lists up to 30 entries. It first adds a
     * row with Read and Speech buttons. While listing, it overwrites noWordMessage and
     * noSentenceMessage with each row's word and example, so those buttons speak the last entry
     * listed.
     */
    public void findwordClicked(View v) {
        searchCountView = findViewById(R.id.count1L);
        searchInput = findViewById(R.id.searchL1);
        searchText = searchInput.getText().toString();
        searchResultView = findViewById(R.id.searchResultsL);
        applySearchFontSize();
        LinearLayout buttons = findViewById(R.id.linear2L);
        buttons.removeAllViews();
        buttons.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // Weight 1 on each button and on the row splits the width evenly.
        buttonParam.weight = 1;
        int numberOfButtons = 2;
        actionButtons = new Button[numberOfButtons];
        LinearLayout lineLayout;
        lineLayout = new LinearLayout(this);
        lineLayout.setLayoutParams(buttonParam);
        for (int j=0; j<numberOfButtons; j++){
            actionButtons[j] = new Button(this);
            actionButtons[j].setLayoutParams(buttonParam);
            actionButtons[j].setTransformationMethod(null);
            actionButtons[j].setBackgroundResource(android.R.drawable.btn_default);
            if (j == 0) {
                actionButtons[j].setText("Read");
            } else {
                actionButtons[j].setText("Speech");
            }
            // The two buttons get ids 0 and 1.
            actionButtons[j].setId(j);
            lineLayout.addView(actionButtons[j]);
            // The loop index is copied into a final local so each listener reads its own button.
            final int k = j;
            actionButtons[k].setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    String str = actionButtons[k].getText().toString().trim();
                    if (str == "Read"){
                        speech.speak(noWordMessage, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (str == "Speech"){
                        speech.speak(noSentenceMessage, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            });
        }
        buttons.addView(lineLayout);  // one line holding both buttons
        searchText = searchText.trim();
        // The button row stays even for a blank query; with no rows the spoken messages keep their
        // earlier values.
        if (searchText.length() < 1) return;
        searchResultView.setMovementMethod(new ScrollingMovementMethod());
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        Cursor cursor = myDbHelper.searchWordsAndHan(searchText);
        String str = "";
        int searchCount = cursor.getCount();
        int maxCount = (searchCount > 30) ? 30 : searchCount;
        searchCountView.setText(String.valueOf(searchCount) + "단어를 찾아 " +
                String.valueOf(maxCount) + "단어를 출력합니다.");
        cursor.moveToFirst();
        if (maxCount < 1) {
            str += "목록에 없는 단어입니다." + "<br />" + "<br />";
        } else {
            for (int i = 0; i < maxCount; i++) {
                // Column 1 is the word, shown bold and kept for the Read button.
                noWordMessage = cursor.getString(1);
                str += "<b>" + noWordMessage + "</b>" + " ";
                str += "<font color='#1E90FF'>";
                // Column 2 holds the pronunciation: "+" becomes "·" and the part in braces turns
                // bold red. Column 9 gets the same "+" mapping, with braces as plain bold. Both
                // appear only when column 2 is not empty.
                if (cursor.getString(2).length() > 0) {
                    str += "[" + cursor.getString(2).
                            replace("+", "·").
                            replace("{", "</font><b><font color='#FF0000'>").
                            replace("}", "</font></b><font color='#1E90FF'>") + "]" + " ";
                    str += cursor.getString(9).
                            replace("+", "·").
                            replace("{", "<b>").
                            replace("}", "</b>") + " ";
                }
                // Column 8 is the syllable split; Cursor.getString returns null for a NULL column,
                // and the try then skips the whole syllable part.
                try {
                    str += " (" + cursor.getString(8).replace("+", "·") + "음절) ";
                } catch (Exception e) {
                }
                // Column 3 is the meaning, followed by the example from column 5 and its
                // translation from column 6 when each is longer than one character.
                str += cursor.getString(3) + ": ";
                noSentenceMessage = cursor.getString(5);
                String st2 = cursor.getString(6);
                if (noSentenceMessage != null && noSentenceMessage.length() > 1) {
                    str += "<i>" + noSentenceMessage + "</i>";
                    if (st2 != null && st2.length() > 1) {
                        str = str + " " + st2 + "</font>" + "<br />" + "<br />";
                    } else {
                        str = str + "</font>" + "<br />" + "<br />";
                    }
                } else {
                    str = str + "<br />" + "<br />";
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        myDbHelper.close();
        searchResultView.setText(HtmlUtils.fromHtml(str));
        hideKeyboard();
    }

    /**
     * Same listing as findwordClicked, but it uses searchWordsPartial, builds no Read/Speech row
     * and resets both spoken messages to the apology texts.
     */
    public void findwordClicked2(View v) {
        searchCountView = findViewById(R.id.count1L);
        searchInput = findViewById(R.id.searchL1);
        searchText = searchInput.getText().toString();
        searchResultView = findViewById(R.id.searchResultsL);
        applySearchFontSize();
        LinearLayout buttons = findViewById(R.id.linear2L);
        buttons.removeAllViews();
        noWordMessage = "Sorry! We don't have the word in the list.";
        noSentenceMessage = "We don't have any sentence with the word. Sorry!";
        searchText = searchText.trim();
        if (searchText.length() < 1) return;
        searchResultView.setMovementMethod(new ScrollingMovementMethod());
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        Cursor cursor = myDbHelper.searchWordsPartial(searchText);
        String str = "";
        int searchCount = cursor.getCount();
        int maxCount = (searchCount > 30) ? 30 : searchCount;
        searchCountView.setText(String.valueOf(searchCount) + "단어를 찾아 " +
                String.valueOf(maxCount) + "단어를 출력합니다.");
        cursor.moveToFirst();
        if (maxCount < 1) {
            str += "목록에 없는 단어입니다." + "<br />" + "<br />";
        } else {
            for (int i = 0; i < maxCount; i++) {
                str += "<b>" + cursor.getString(1) + "</b>" + " ";
                str += "<font color='#1E90FF'>";
                if (cursor.getString(2).length() > 0) {
                    str += "[" + cursor.getString(2).
                            replace("+", "·").
                            replace("{", "</font><b><font color='#FF0000'>").
                            replace("}", "</font></b><font color='#1E90FF'>") + "]" + " ";
                    str += cursor.getString(9).
                            replace("+", "·").
                            replace("{", "<b>").
                            replace("}", "</b>") + " ";
                }
                try {
                    str += " (" + cursor.getString(8).replace("+", "·") + "음절) ";
                } catch (Exception e) {
                }
                str += cursor.getString(3) + ": ";
                String sentence = cursor.getString(5);
                String st2 = cursor.getString(6);
                if (sentence != null && sentence.length() > 1) {
                    str += "<i>" + sentence + "</i>";
                    if (st2 != null && st2.length() > 1) {
                        str = str + " " + st2 + "</font>" + "<br />" + "<br />";
                    } else {
                        str = str + "</font>" + "<br />" + "<br />";
                    }
                } else {
                    str = str + "<br />" + "<br />";
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        myDbHelper.close();
        searchResultView.setText(HtmlUtils.fromHtml(str));
        hideKeyboard();
    }

    /**
     * Searches example sentences with searchTwordSentences and lists up to 30. Each example
     * (column 5) is numbered in blue with whole-word bolding as in findClicked, followed by its
     * translation from column 6.
     */
    public void findwordSentenceClicked(View v) {
        searchCountView = findViewById(R.id.count1L);
        searchInput = findViewById(R.id.searchL1);
        searchText = searchInput.getText().toString();
        searchResultView = findViewById(R.id.searchResultsL);
        applySearchFontSize();
        LinearLayout buttons = findViewById(R.id.linear2L);
        buttons.removeAllViews();
        noWordMessage = "Sorry! We don't have the word in the list.";
        noSentenceMessage = "We don't have any sentence with the word. Sorry!";
        searchText = searchText.trim();
        if (searchText.length() < 1) return;
        searchResultView.setMovementMethod(new ScrollingMovementMethod());
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        Cursor cursor = myDbHelper.searchTwordSentences(searchText);
        String str = "", st2;
        int searchCount = cursor.getCount();
        int maxCount = (searchCount > 30) ? 30 : searchCount;
        searchCountView.setText(String.valueOf(searchCount) + "예문을 찾아 " +
                String.valueOf(maxCount) + "예문을 출력합니다.");
        cursor.moveToFirst();
        if (maxCount < 1) {
            str += "예문에 없는 단어입니다." + "<br />" + "<br />";
        } else {
            for (int i = 0; i < maxCount; i++) {
                st2 = cursor.getString(5);
                String st3 = cursor.getString(6);
                // bold every word of the sentence that matches a search word
                String[] searchWords = searchText.split("\\s+");
                String[] words = st2.split("\\s+");
                String wordOnly;
                for (int j = 0; j < searchWords.length; j++) {
                    for (int k = 0; k < words.length; k++) {
                        wordOnly = words[k];
                        wordOnly = wordOnly.replace(".", "");
                        wordOnly = wordOnly.replace("?", "");
                        wordOnly = wordOnly.replace("!", "");
                        wordOnly = wordOnly.replace(",", "");
                        wordOnly = wordOnly.replace(";", "");
                        wordOnly = wordOnly.replace(":", "");
                        wordOnly = wordOnly.replace("'", "");
                        wordOnly = wordOnly.replace("\"", "");
                        if (searchWords[j].equalsIgnoreCase(wordOnly)) {
                            st2 = st2.replace(words[k], "<b>" + words[k] + "</b>");
                        }
                    }
                }
                str = str + "<font color='#1E90FF'>" + (i + 1) + ". <i>" + st2 + "</i>" + "</font>"
                        + "<br />";
                str = str + st3 + "<br />" + "<br />";
                cursor.moveToNext();
            }
        }
        cursor.close();
        myDbHelper.close();
        searchResultView.setText(HtmlUtils.fromHtml(str));
        hideKeyboard();
    }

    /**
     * Korean-side variant of findwordSentenceClicked: it uses searchTwordSenKo and plain substring
     * bolding. A row whose example is missing or one character long is shown as a bare number.
     */
    public void findwordSentenceClicked2(View v) {
        searchCountView = findViewById(R.id.count1L);
        searchInput = findViewById(R.id.searchL1);
        searchText = searchInput.getText().toString();
        searchResultView = findViewById(R.id.searchResultsL);
        applySearchFontSize();
        LinearLayout buttons = findViewById(R.id.linear2L);
        buttons.removeAllViews();
        noWordMessage = "Sorry! We don't have the word in the list.";
        noSentenceMessage = "We don't have any sentence with the word. Sorry!";
        searchText = searchText.trim();
        if (searchText.length() < 1) return;
        searchResultView.setMovementMethod(new ScrollingMovementMethod());
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        Cursor cursor = myDbHelper.searchTwordSenKo(searchText);
        String str = "", st2;
        int searchCount = cursor.getCount();
        int maxCount = (searchCount > 30) ? 30 : searchCount;
        searchCountView.setText(String.valueOf(searchCount) + "예문을 찾아 " +
                String.valueOf(maxCount) + "예문을 출력합니다.");
        cursor.moveToFirst();
        if (maxCount < 1) {
            str += "예문에 없는 단어입니다." + "<br />" + "<br />";
        } else {
            for (int i = 0; i < maxCount; i++) {
                st2 = cursor.getString(5);
                String st3 = cursor.getString(6);
                if (st2 != null && st2.length() > 1) {
                    String[] searchWords = searchText.split("\\s+");
                    for (int j = 0; j < searchWords.length; j++) {
                        st2 = st2.replace(searchWords[j], "<b>" + searchWords[j] + "</b>");
                    }
                    str = str + "<font color='#1E90FF'>" + (i + 1) + ". <i>" + st2 + "</i>" + "</font>"
                            + "<br />";
                    if (st3 != null && st3.length() > 1) {
                        // st2 is reused as the whole text so far: the translation is appended
                        // after str, and on every path str is rebuilt from st2 plus a line break.
                        st2 = str + " " + st3 + "<br />";
                    } else {
                        st2 = str;
                    }
                } else {
                    st2 = str + "<font color='#1E90FF'>" + (i + 1) + ". </font>" + "<br />";
                }
                str = st2 + "<br />";
                cursor.moveToNext();
            }
        }
        cursor.close();
        myDbHelper.close();
        searchResultView.setText(HtmlUtils.fromHtml(str));
        hideKeyboard();
    }


    /**
     * Loads a random All Mix question for the current topic and length and shows its Korean text.
     * It then clears the answer and result, prepares the hint HTML and opens the keyboard on the
     * answer box. The hint stays hidden until seeHintClicked.
     */
    public void newOneClicked(View v) {
        hintView = findViewById(R.id.listRow1L);
        // Clears the hint shown for the previous question.
        hintView.setText("");
        newOneQuestionView = findViewById(R.id.listRow0L);
        newOneAnswerInput = findViewById(R.id.listRow6L);
        newOneResultView = findViewById(R.id.clickKoEnResultsL);
        applyNewOneFontSize();
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        // topicCode and lengthGroup come from the Settings radios; the summary below is refreshed
        // with them.
        allMixItem = myDbHelper.getRandomTke(topicCode, lengthGroup);
        updateAllMixSummary();
        newOneQuestionView.setText(allMixItem.getHan());
        allMixText = allMixItem.getEng();  // to be used in speech
        String str = allMixItem.getHint();
        Button buttonHint = findViewById(R.id.seeHintL);
        // A hint shorter than two characters counts as none and the hint button is disabled. The
        // placeholder is still split on spaces, so the lookup loop below runs over its two words.
        if (str.length() < 2) {
            hintSentence = "힌트가 없습니다.";
            hintWords = hintSentence.split(" ");
            buttonHint.setEnabled(false);
        } else {
            hintSentence = str;
            hintWords = hintSentence.split(";");
            buttonHint.setEnabled(true);
        }
        hintText= "";
        // look up each hint word in the dictionary
        for (int i = 0; i < hintWords.length; i++) {
            try {
                hintItem = myDbHelper.findWord(hintWords[i].trim());
                if (hintItem.getWord() != "n/a") {
                    hintText = hintText + hintItem.getMeaning() + ": " + "<font color='blue'>" +
                            hintItem.getWord() + "</font><br>";
                    hintText=addItalicTags(hintText);
                }
            } catch(Exception e) { }
        }
        // If no lookup added anything, a fixed notice takes its place.
        if (hintText.length() < 2)
            hintText = " 힌트가 없습니다! 다음 버전에서는 더 많은 힌트가 추가될 것입니다." + "<br>";
        // Put empty string to reset texts
        newOneAnswerInput.setText("");
        newOneResultView.setText("");
        // Show keyboard
        showKeyboard(v);
    }

    /**
     * Builds a Line Mix question: it shows a random sentence's Korean text and turns its shuffled
     * English words into a four-wide button grid that ends in a red (Undo) cell. Tapping words
     * appends them to the answer box, and seeAnswerClicked2 scores the result.
     */
    public void newOneClicked2(View v) {
        lineMixQuestionView = findViewById(R.id.listRow2L);
        lineMixAnswerInput  = findViewById(R.id.listRow7L);
        lineMixResultView   = findViewById(R.id.listRow5L);
        applyLineMixFontSize();
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        lineMixItem = myDbHelper.getRandomTke(topicCode, lengthGroup);
        updateLineMixSummary();
        lineMixQuestionView.setText(lineMixItem.getHan());
        lineMixText = lineMixItem.getEng();  // to be used in speech
        lineMixAnswerInput.setText("");
        lineMixResultView.setText("");
        // Generate mixed line buttons
        String[] allWordsOne = lineMixItem.getEng().split("\\s+");
        shuffleArray(allWordsOne);
        // Example: 7 words give answerCount (1+1)*4 = 8 in 2 rows, with cells 0–6 holding words
        // and cell 7 holding (Undo). 8 words give 12 cells in 3 rows, with cells 8–10 blank. The
        // count always exceeds the word count, so the last cell is free.
        answerCount = ((allWordsOne.length/4)+1)*4;  // make it in a set of 4 to follow a grid of 4 columns.
        answerRows = allWordsOne.length/4 + 1;
        String[] allWords = new String[answerCount];
        // Fills every cell but the last, with blanks after the words run out.
        for (int i = 0; i < answerCount - 1; i++) {
            if (i < allWordsOne.length) {
                allWords[i] = allWordsOne[i];
            } else {
                allWords[i] = "";
            }
        }
        allWords[answerCount - 1] = "(Undo)";
        LinearLayout buttons = findViewById(R.id.linearL);
        // Rows from the previous question are removed before the new grid is added.
        buttons.removeAllViews();
        buttons.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        buttonParam.weight = 1;
        // Fresh arrays and an emptied undo stack for each question, so no index from the previous
        // grid survives.
        answerButtons = new Button[answerCount];
        answerChecked = new boolean[answerCount];
        undoStack.clear();
        LinearLayout lineLayout;
        for (int i=0; i<answerRows; i++){  // rows of 4 columns
            lineLayout = new LinearLayout(this);
            lineLayout.setLayoutParams(buttonParam);
            for (int j=0; j<4; j++) {
                // Cell index row*4+column runs from 0 to answerCount−1.
                int k = i * 4 + j;
                answerButtons[k] = new Button(this);
                answerChecked[k] = false;
                answerButtons[k].setTransformationMethod(null);
                answerButtons[k].setBackgroundResource(android.R.drawable.btn_default);
                answerButtons[k].setLayoutParams(buttonParam);
                if (k < answerCount) {
                    answerButtons[k].setText(allWords[k]);
                } else {
                    answerButtons[k].setText("");
                }
                // View ids start at 1 for cell 0.
                answerButtons[k].setId(k+1);
                lineLayout.addView(answerButtons[k]);
                final int index = k;
                answerButtons[k].setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        // Option to capture & process button clicks
                        String s = lineMixAnswerInput.getText().toString().trim();
                        String t = answerButtons[index].getText().toString().trim();
                        hideKeyboard();
                        if (t == "(Undo)") {
                            lineMixResultView.setText("");
                            if (!undoStack.empty()) {
                                selectedIndex = undoStack.pop();
                                answerChecked[selectedIndex] = false;
                                answerButtons[selectedIndex].setBackgroundResource(android.R.drawable.btn_default);
                            }
                            if (s != "") { // only if the text isn't empty
                                try {
                                    if (!s.contains(" ")) { // no space in the string, clear the whole.
                                        s = "";
                                    } else {
                                        s = s.substring(0, s.lastIndexOf(" "));
                                    }
                                } catch (Exception e){
                                }
                            }
                        } else {
                            // A cell already taken adds nothing; a blank cell is never marked
                            // taken or pushed.
                            if (answerChecked[index] == false) {
                                if (t.length() > 0) {
                                    answerChecked[index] = true;
                                    answerButtons[index].setBackgroundColor(Color.CYAN);
                                    // The push order is what (Undo) reverses.
                                    undoStack.push(index);
                                }
                                if (s.length() < 1) {
                                    s = t;
                                } else {
                                    if (t != "") {s = s + " " + t;}
                                }
                            }
                        }
                        lineMixAnswerInput.setText(s);
                        // Keeps the cursor after the last word.
                        lineMixAnswerInput.setSelection(lineMixAnswerInput.getText().length());
                    }
                });
            }
            buttons.addView(lineLayout);  // automatic creation of line layout of 4 buttons
        }
        // Arms the cumulative score for this question's first check.
        lineMixScoring = true;
        // The last cell is always (Undo), marked in red.
        answerButtons[answerCount - 1].setTextColor(Color.RED);
        hideKeyboard();
    }

    /**
     * Variant of newOneClicked2 that shuffles only within consecutive runs of four words, so each
     * word stays inside its own block and the sentence's rough order survives. The grid, tap
     * handling and undo work as in newOneClicked2.
     */
    public void newOneClicked2Line(View v) {
        lineMixQuestionView = findViewById(R.id.listRow2L);
        lineMixAnswerInput  = findViewById(R.id.listRow7L);
        lineMixResultView   = findViewById(R.id.listRow5L);
        applyLineMixFontSize();
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        lineMixItem = myDbHelper.getRandomTke(topicCode, lengthGroup);
        updateLineMixSummary();
        lineMixQuestionView.setText(lineMixItem.getHan());
        lineMixText = lineMixItem.getEng();  // to be used in speech
        lineMixAnswerInput.setText("");
        lineMixResultView.setText("");
        // Generate mixed line buttons
        String[] allWords = lineMixItem.getEng().split("\\s+");
        int stringLength = allWords.length;
        int groupSize = 4;
        String[] onegroup = new String[groupSize];  // one group of four words, shuffled within the group
        for (int i = 0; i < groupSize; i++) {
            onegroup[i] = "";
        }
        // Example with 6 words w0–w5: w0–w3 fill the buffer, are shuffled and are copied back to
        // slots 0–3. w4 and w5 then fill buffer slots 0–1, the last-word check shuffles them with
        // two blanks, and the non-blank words go back to slots 4 and 5 in their new order.
        int group = 0;
        for (int i = 0; i < stringLength; i++){
            int j = i % groupSize;
            onegroup[j] = allWords[i];
            if (j == groupSize - 1 || i == stringLength - 1) {
                MainActivity.shuffleArray(onegroup);
                j = 0;
                // Blanks are skipped when copying back, so a short last block still fills its
                // slots from the front; the bound check keeps writes inside the sentence.
                for (int m = 0; m < groupSize; m++) {
                    if (onegroup[m].length() > 0) {
                        if (groupSize*group+j < stringLength)
                        allWords[groupSize*group+j] = onegroup[m];
                        j++;
                    }
                }
                group = group + 1; // next set of 4
                // The buffer is blanked so a short last block carries no words over from the block
                // before.
                for (int n = 0; n < groupSize; n++) onegroup[n] = "";
            }
        }
        // Same sizing as newOneClicked2; for example, 6 words give 8 cells in 2 rows.
        answerCount = ((allWords.length/4)+1)*4;  // make it in a set of 4 to follow a grid of 4 columns.
        answerRows = allWords.length/4 + 1;
        String[] allWords2 = new String[answerCount];
        for (int i = 0; i < answerCount - 1; i++) {
            if (i < allWords.length) {
                allWords2[i] = allWords[i];
            } else {
                allWords2[i] = "";
            }
        }
        allWords2[answerCount - 1] = "(Undo)";
        LinearLayout buttons = findViewById(R.id.linearL);
        buttons.removeAllViews();
        buttons.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        buttonParam.weight = 1;
        answerButtons = new Button[answerCount];
        answerChecked = new boolean[answerCount];
        undoStack.clear();
        LinearLayout lineLayout;
        for (int i=0; i<answerRows; i++){  // rows of 4 columns
            lineLayout = new LinearLayout(this);
            lineLayout.setLayoutParams(buttonParam);
            for (int j=0; j<4; j++){
                int index = i*4+j;
                answerButtons[index] = new Button(this);
                answerChecked[index] = false;
                answerButtons[index].setTransformationMethod(null);
                answerButtons[index].setBackgroundResource(android.R.drawable.btn_default);
                answerButtons[index].setLayoutParams(buttonParam);
                if (index < answerCount){
                    answerButtons[index].setText(allWords2[index]);
                } else {
                    answerButtons[index].setText("");
                }
                answerButtons[index].setId(index+1);
                lineLayout.addView(answerButtons[index]);
                final int k = index;
                answerButtons[k].setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        // Option to capture & process button clicks
                        String s = lineMixAnswerInput.getText().toString().trim();
                        String t = answerButtons[k].getText().toString().trim();
                        hideKeyboard();
                        if (t == "(Undo)"){
                            lineMixResultView.setText("");
                            // Same undo rule as newOneClicked2: the latest taken cell is
                            // un-highlighted and the last word of the box is cut.
                            if (!undoStack.empty()) {
                                int selectedIndex = undoStack.pop();
                                answerChecked[selectedIndex] = false;
                                answerButtons[selectedIndex].setBackgroundResource(android.R.drawable.btn_default);
                            }
                            if (s != "") { // only if the text isn't empty
                                try {
                                    if (!s.contains(" ")) { // no space in the string, so clear the whole.
                                        s = "";
                                    } else {
                                        s = s.substring(0, s.lastIndexOf(" "));
                                    }
                                } catch (Exception e){
                                }
                            }
                        } else {
                            // Same take rule: a taken cell adds nothing and a blank cell is never
                            // pushed.
                            if (answerChecked[k] == false) {
                                if (t.length() > 0) {
                                    answerChecked[k] = true;
                                    answerButtons[k].setBackgroundColor(Color.CYAN);
                                    undoStack.push(k);
                                }
                                if (s.length() < 1) {
                                    s = t;
                                } else {
                                    if (t != "") {s = s + " " + t;}
                                }
                            }
                        }
                        lineMixAnswerInput.setText(s);
                        lineMixAnswerInput.setSelection(lineMixAnswerInput.getText().length());
                    }
                });
            }
            buttons.addView(lineLayout);  // automatic creation of line layout of 4 buttons
        }
        // Arms the cumulative score for this question's first check.
        lineMixScoring = true;
        answerButtons[answerCount-1].setTextColor(Color.RED);
        hideKeyboard();
    }

    /**
     * Loads a Word2 question. It draws four choices and one word for the current source and shows
     * the word with its pronunciation, phrase and example. It puts the word's own meaning into one
     * of the four choice views, then arms word2Active and word2Answered for ansList2Clicked.
     */
    public void newWord2Clicked(View v){
        word2Active = true;
        word2HeadwordView = findViewById(R.id.word2HeadwordL);
        word2PosView = findViewById(R.id.word2PosL);
        word2ExampleView = findViewById(R.id.word2ExampleL);

        choiceAView = findViewById(R.id.word2ChoiceAL);
        choiceBView = findViewById(R.id.word2ChoiceBL);
        choiceCView = findViewById(R.id.word2ChoiceCL);
        choiceDView = findViewById(R.id.word2ChoiceDL);
        word2FeedbackView = findViewById(R.id.word2FeedbackL);
        applyWord2FontSize();

        word2FeedbackView.setText("");
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        int buttonCount = 4;
        // The choice views first show the four drawn entries' meanings; the correct slot is
        // overwritten further down.
        choiceItems = myDbHelper.getRandomWords(categoryCode);
        choiceAView.setText("(A) " + choiceItems[0].getMeaning());
        choiceBView.setText("(B) " + choiceItems[1].getMeaning());
        choiceCView.setText("(C) " + choiceItems[2].getMeaning());
        choiceDView.setText("(D) " + choiceItems[3].getMeaning());

        // This entry also becomes the shared word2Item that Word1 feedback reads.
        word2Item = myDbHelper.getRandomWord(categoryCode, 1);
        updateWord2CategorySummary();

        String str2 = "<b>" + word2Item.getWord() + "</b>";
        word2HeadwordView.setText(HtmlUtils.fromHtml(str2));
        word2Pron = word2Item.getPron();
        word2Example = word2Item.getExample();
        word2ExampleTranslation = word2Item.getExampleTranslation();
        word2Syllables = word2Item.getSyllables();
        word2Meaning = word2Item.getPhrase();
        word2Headword = word2Item.getWord();
        word2Text = word2Item.getExample();  // to be used in speech

        // Pronunciation format as in the word search: "+" shows as "·" and braces mark a red bold
        // part. Without a pronunciation, the block starts with just a line break.
        String str = word2Pron;
        if (str != null && !str.isEmpty()) {
            str = "<font color='#1E90FF'>" + str;
            word2Pron = str.replace("+", "·").
                    replace("{", "</font><b><font color='#FF0000'>").
                    replace("}", "</font></b><font color='#1E90FF'>");
            str = "<br>" + "[" + word2Pron + "]" + " ";
        } else {str = "<br>";}
        // The phrase, with braces turned to bold, and the syllable split are added only when a
        // phrase exists.
        if (word2Meaning != null && !word2Meaning.isEmpty()) {
            word2Meaning = word2Meaning.replace("{", "<b>").replace("}", "</b>");
            str = str + " " + word2Meaning;
            if (word2Syllables.length() > 0){
                word2Syllables = word2Syllables.replace("+", "·");
                str = str + " (" + word2Syllables + "음절)";
            }
        }
        str = str + "</font><hr>";
        // Turns any "+" still left in the block into "·".
        str = str.replace("+","·");
        word2PosView.setText(HtmlUtils.fromHtml(str));

        // The example and its translation are shown in blue italics; with no example the view is
        // emptied.
        str = word2Example;
        if (str != null && !str.isEmpty()) {
            str = "<font color='#1E90FF'>" + "<i>" + word2Example + "</i>";
            if (word2ExampleTranslation != null && !word2ExampleTranslation.isEmpty()) {
                str = str + " " + word2ExampleTranslation;
            }
            str = str + "</font>" + "<br />";
            word2ExampleView.setText(HtmlUtils.fromHtml(str));
        } else {word2ExampleView.setText("");}

        word2Gloss = word2Item.getCategory() + " " + word2Item.getMeaning();
        Button  buttonA = findViewById(R.id.ansListAL);
        Button  buttonB = findViewById(R.id.ansListBL);
        Button  buttonC = findViewById(R.id.ansListCL);
        Button  buttonD = findViewById(R.id.ansListDL);
        buttonA.setBackgroundResource(android.R.drawable.btn_default);
        buttonB.setBackgroundResource(android.R.drawable.btn_default);
        buttonC.setBackgroundResource(android.R.drawable.btn_default);
        buttonD.setBackgroundResource(android.R.drawable.btn_default);
        buttonA.setEnabled(true);
        buttonB.setEnabled(true);
        buttonC.setEnabled(true);
        buttonD.setEnabled(true);
        String correctWord = word2Item.getWord();
        // Uses the slot where the drawn word already appears among the choices, compared by exact
        // equals. Otherwise a random slot 0–3 is overwritten with its meaning, so the meaning
        // always sits in the slot the answer check uses.
        word2CorrectIndex = -1;
        for (int j = 0; j < buttonCount; j++) {
            if (choiceItems[j].getWord().equals(correctWord)) {
                word2CorrectIndex = j;
                break;
            }
        }
        if (word2CorrectIndex == -1) {
            Random random = new Random();
            word2CorrectIndex = random.nextInt(buttonCount);
        }
        if (word2CorrectIndex == 0) {
            choiceAView.setText("(A) " + word2Item.getMeaning());
        } else if (word2CorrectIndex == 1){
            choiceBView.setText("(B) " + word2Item.getMeaning());
        } else if (word2CorrectIndex == 2){
            choiceCView.setText("(C) " + word2Item.getMeaning());
        } else {
            choiceDView.setText("(D) " + word2Item.getMeaning());
        }
        // Italicises part-of-speech markers in each choice, then renders it as HTML.
        choiceAView.setText(HtmlUtils.fromHtml(addItalicTags(choiceAView.getText().toString())));
        choiceBView.setText(HtmlUtils.fromHtml(addItalicTags(choiceBView.getText().toString())));
        choiceCView.setText(HtmlUtils.fromHtml(addItalicTags(choiceCView.getText().toString())));
        choiceDView.setText(HtmlUtils.fromHtml(addItalicTags(choiceDView.getText().toString())));

        // The next answer tap is the one that counts.
        word2Answered = true;
        hideKeyboard();
}

    /**
     * Loads a Word1 question: it shows the drawn entry's category line and meaning and puts the
     * four drawn words on buttons A–D. The correct word goes on the button where it already
     * appears, or on a random one. Any failure shows a no-question toast, and word1Answered is
     * still set afterwards.
     */
    public void newWordClicked(View v) {
        word1ExampleView = findViewById(R.id.listRow3L);
        word1MeaningView = findViewById(R.id.listRow4L);
        word1FeedbackView = findViewById(R.id.word1FeedbackL);
        applyWord1FontSize();
        word1FeedbackView.setText("");
        try {
            DatabaseHelper myDbHelper = new DatabaseHelper(this);
            int buttonCount = 4;
            choiceItems = myDbHelper.getRandomWords(categoryCode);
            word2Item = myDbHelper.getRandomWord(categoryCode, 1);
            updateWord1CategorySummary();
            // The blue line above the meaning is the entry's category, and word1SpeechClicked
            // speaks the same text.
            word1Example = word2Item.getCategory();
            word1Text = word2Item.getCategory();
            if (word1Example != null && !word1Example.isEmpty()) {
                String str = "<font color='#1E90FF'>" + word1Example + "</font>";
                word1ExampleView.setText(HtmlUtils.fromHtml(str));
            } else {word1ExampleView.setText("");}
            String str = addItalicTags(word2Item.getMeaning());
            word1MeaningView.setText(HtmlUtils.fromHtml(str));
            word1Answer = word2Item.getWord();
            Button buttonA = findViewById(R.id.ansListAL1);
            buttonA.setText(choiceItems[0].getWord());
            Button buttonB = findViewById(R.id.ansListBL1);
            buttonB.setText(choiceItems[1].getWord());
            Button buttonC = findViewById(R.id.ansListCL1);
            buttonC.setText(choiceItems[2].getWord());
            Button buttonD = findViewById(R.id.ansListDL1);
            buttonD.setText(choiceItems[3].getWord());
            buttonA.setBackgroundResource(android.R.drawable.btn_default);
            buttonB.setBackgroundResource(android.R.drawable.btn_default);
            buttonC.setBackgroundResource(android.R.drawable.btn_default);
            buttonD.setBackgroundResource(android.R.drawable.btn_default);
            buttonA.setEnabled(true);
            buttonB.setEnabled(true);
            buttonC.setEnabled(true);
            buttonD.setEnabled(true);
            String correctWord = word2Item.getWord();
            word1CorrectIndex = -1;
            for (int j = 0; j < buttonCount; j++) {
                if (choiceItems[j].getWord().equals(correctWord)) {
                    word1CorrectIndex = j;
                    break;
                }
            }
            // Example: if none of the four drawn words is the answer and nextInt returns 2, button
            // C's word is replaced by the answer.
            if (word1CorrectIndex == -1) {
                Random random = new Random();
                word1CorrectIndex = random.nextInt(buttonCount);
            }
            if (word1CorrectIndex == 0) {
                buttonA.setText(word1Answer);
            } else if (word1CorrectIndex == 1) {
                buttonB.setText(word1Answer);
            } else if (word1CorrectIndex == 2) {
                buttonC.setText(word1Answer);
            } else {
                buttonD.setText(word1Answer);
            }
        } catch(Exception e){
            Toast.makeText(getApplicationContext(), "선택된 문제가 없습니다.", Toast.LENGTH_LONG).show(); }
        word1Answered = true;
        hideKeyboard();
    }

    /**
     * Prepares the database and reads its counts, resets the filters and loads the saved scores.
     * It then builds the toolbar, pager and tabs, starts text-to-speech and sets the default
     * spoken prompts. An IOException from initDatabase stops the app with an Error.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Placeholders that the two counts below replace.
        totalSentences = 5000;
        totalWords = 3000;
        // Database Setup
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        try { myDbHelper.initDatabase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        totalSentences = myDbHelper.countTke();
        totalWords = myDbHelper.countWords();
        myDbHelper.close();
        // Filters return to all topics, all lengths and all sources at each start; fontSize is not
        // reset here.
        topicCode = "0";
        lengthGroup = 0;
        categoryCode = "0";
        // Scores come back from PrefsStore, so the tallies persist across launches.
        word1Correct = loadWord1Correct();
        word1Total = loadWord1Total();
        word2Correct = loadWord2Correct();
        word2Total = loadWord2Total();
        clickKoEnCorrect = loadClickKoEnCorrect();
        clickKoEnTotal = loadClickKoEnTotal();
        // No question is loaded yet, so no tap can count until a New handler arms these flags.
        word1Answered = false;
        word2Answered = false;
        lineMixScoring = false;
        // Setup Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.viewpager);
        setupPager(pager);
        // Set up the Tabs
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
        // Eight tabs scroll sideways rather than being squeezed into the width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Activate speech and set default to US English
        speech = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // The language is set only when the engine does not report an error.
                        if(status != TextToSpeech.ERROR) {
                            speech.setLanguage(Locale.US);
                        }
                    }
                });
        noWordMessage     = "Sorry! We don't have the word in the list.";
        noSentenceMessage = "We don't have any sentence with the word. Sorry!";

        // Prompts spoken when a speech button is tapped before any question is loaded.
        allMixText = "Please press the New button on the left.";
        lineMixText = "Please press the All Mix button or Line Mix button.";
        word1Text = "Please press the New Word button on the left.";
        word2Headword = "Please press the New Word button on the left.";
        word2Text = "Please press the New Word button on the left.";

        // Opens on tab 1 (cytaZo) rather than Settings.
        pager.setCurrentItem(1);  // Start with Tab 2.
    }

    @Override
    protected void onDestroy() {
        // The next onCreate starts a new engine, so this one is let go here.
        speech.shutdown();
        super.onDestroy();
    }

    /**
     * Shows the menu_main items; onOptionsItemSelected handles the choices.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Handles the menu: Settings jumps to tab 0 and Exit closes the activity and ends the process.
     * Each Reset asks for confirmation, and on OK zeroes that quiz's stored and in-memory tally
     * and its score text.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // One builder serves whichever reset case runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch(id) {
            case R.id.goSettings:
                pager.setCurrentItem(0);
                break;
            case R.id.word1Reset:
                builder.setTitle("Word1 점수 초기화");
                builder.setMessage("Word1의 점수를 0으로 초기화합니다.");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                saveWord1Correct(0);
                                saveWord1Total(0);
                                word1Correct = 0;
                                word1Total = 0;
                                word1ScoreView = findViewById(R.id.word1ScoreL);
                                // Math.round(0.0) prints 0, giving "0 / 0 = 0%" after a reset.
                                word1ScoreView.setText(word1Correct + " / " + word1Total + " = " + Math.round(0.0) + "%");
                            }
                        });
                builder.setNegativeButton("CANCEL",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.show();
                break;
            case R.id.word2Reset:
                builder.setTitle("Word2 점수 초기화");
                builder.setMessage("Word2의 점수를 0으로 초기화합니다.");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                saveWord2Correct(0);
                                saveWord2Total(0);
                                word2Correct = 0;
                                word2Total = 0;
                                word2ScoreView = findViewById(R.id.word2ScoreL);
                                word2ScoreView.setText(word2Correct + " / " + word2Total + " = " + Math.round(0.0) + "%");
                            }
                        });
                builder.setNegativeButton("CANCEL",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.show();
                break;
            case R.id.clickKoEnReset:
                builder.setTitle("ClickKoEn 점수 초기화");
                builder.setMessage("ClickKoEn의 점수를 0으로 초기화합니다.");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                saveClickKoEnCorrect(0);
                                saveClickKoEnTotal(0);
                                clickKoEnCorrect = 0;
                                clickKoEnTotal = 0;
                                clickKoEnScoreView = findViewById(R.id.clickKoEnScoreL);
                                clickKoEnScoreView.setText(clickKoEnCorrect + " / " + clickKoEnTotal + " = " + Math.round(0.0) + "%");
                            }
                        });
                builder.setNegativeButton("CANCEL",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.show();
                break;
            // Last case, so there is nothing for it to fall through into.
            case R.id.actionExit:
                super.onBackPressed();
                System.exit(0);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back steps one tab to the left, from tab 7 down to tab 2. On tab 7 it first goes back in the
     * WebView's history, tab 1 finishes the activity and ends the process, and tab 0 goes to tab
     * 1.
     */
    @Override
    public void onBackPressed() {
        WebView myWebView = findViewById(R.id.webLec);
        // Example: on tab 7 after following two links, two Back presses go back through the page
        // history and the third moves to tab 6.
        if (pager.getCurrentItem() == 7 && myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            if (pager.getCurrentItem() == 7) {
                pager.setCurrentItem(6);
            } else if (pager.getCurrentItem() == 6) {
                pager.setCurrentItem(5);
            } else if (pager.getCurrentItem() == 5) {
                pager.setCurrentItem(4);
            } else if (pager.getCurrentItem() == 4) {
                pager.setCurrentItem(3);
            } else if (pager.getCurrentItem() == 3) {
                pager.setCurrentItem(2);
            } else if (pager.getCurrentItem() == 2) {
                pager.setCurrentItem(1);
            } else if (pager.getCurrentItem() == 1) {
                super.onBackPressed(); // return to main or exit
                System.exit(0);
            } else {
                pager.setCurrentItem(1);
            }
        }
    }

    /**
     * Sets topicCode from the checked topic radio: cat1–cat9 give "1"–"9" and cat10–cat14 give
     * "a"–"e". cat0, an unchecked view or any other id falls through to "0", meaning all topics.
     * The next All Mix or Line Mix question reads the value.
     */
    public void onRadio1ButtonClicked(View view) {
        hideKeyboard();
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked; anything else means all topics
        switch(view.getId()) {
            case R.id.cat0RadioL:
                break;
            case R.id.cat1RadioL:
                if (checked) {
                    topicCode = "1";
                    return;
                }
                break;
            case R.id.cat2RadioL:
                if (checked) {
                    topicCode = "2";
                    return;
                }
                break;
            case R.id.cat3RadioL:
                if (checked) {
                    topicCode = "3";
                    return;
                }
                break;
            case R.id.cat4RadioL:
                if (checked) {
                    topicCode = "4";
                    return;
                }
                break;
            case R.id.cat5RadioL:
                if (checked) {
                    topicCode = "5";
                    return;
                }
                break;
            case R.id.cat6RadioL:
                if (checked) {
                    topicCode = "6";
                    return;
                }
                break;
            case R.id.cat7RadioL:
                if (checked) {
                    topicCode = "7";
                    return;
                }
                break;
            case R.id.cat8RadioL:
                if (checked) {
                    topicCode = "8";
                    return;
                }
                break;
            case R.id.cat9RadioL:
                if (checked) {
                    topicCode = "9";
                    return;
                }
                break;
            case R.id.cat10RadioL:
                if (checked) {
                    topicCode = "a";
                    return;
                }
                break;
            case R.id.cat11RadioL:
                if (checked) {
                    topicCode = "b";
                    return;
                }
                break;
            case R.id.cat12RadioL:
                if (checked) {
                    topicCode = "c";
                    return;
                }
                break;
            case R.id.cat13RadioL:
                if (checked) {
                    topicCode = "d";
                    return;
                }
                break;
            case R.id.cat14RadioL:
                if (checked) {
                    topicCode = "e";
                    return;
                }
                break;
            default:
                break;
        }
        topicCode = "0";
    }

    /**
     * Sets lengthGroup 1–6 from the checked length radio; word0, an unchecked view or any other id
     * falls through to 0, meaning all lengths.
     */
    public void onRadio2ButtonClicked(View view) {
        hideKeyboard();
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked; anything else means all lengths
        switch(view.getId()) {
            case R.id.word0RadioL:
                break;
            case R.id.word1RadioL:
                if (checked) {
                    lengthGroup = 1;
                    return;
                }
                break;
            case R.id.word2RadioL:
                if (checked) {
                    lengthGroup = 2;
                    return;
                }
                break;
            case R.id.word3RadioL:
                if (checked) {
                    lengthGroup = 3;
                    return;
                }
                break;
            case R.id.word4RadioL:
                if (checked) {
                    lengthGroup = 4;
                    return;
                }
                break;
            case R.id.word5RadioL:
                if (checked) {
                    lengthGroup = 5;
                    return;
                }
                break;
            case R.id.word6RadioL:
                if (checked) {
                    lengthGroup = 6;
                    return;
                }
                break;
            default:
                break;
        }
        lengthGroup = 0;
    }

    /**
     * Sets categoryCode to the checked source's letter; category0, an unchecked view or any other
     * id falls through to "0", meaning all sources.
     */
    public void onRadio3ButtonClicked(View view) {
        hideKeyboard();
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked; anything else means all categories
        switch(view.getId()) {
            case R.id.category0RadioL:
                break;
            case R.id.category1RadioL:
                if (checked) {
                    categoryCode = "t";
                    return;
                }
                break;
            case R.id.category2RadioL:
                if (checked) {
                    categoryCode = "c";
                    return;
                }
                break;
            case R.id.category3RadioL:
                if (checked) {
                    categoryCode = "e";
                    return;
                }
                break;
            case R.id.category4RadioL:
                if (checked) {
                    categoryCode = "g";
                    return;
                }
                break;
            case R.id.category5RadioL:
                if (checked) {
                    categoryCode = "a";
                    return;
                }
                break;
            case R.id.category6RadioL:
                if (checked) {
                    categoryCode = "m";
                    return;
                }
                break;
            case R.id.category7RadioL:
                if (checked) {
                    categoryCode = "h";
                    return;
                }
                break;
            case R.id.category8RadioL:
                if (checked) {
                    categoryCode = "s";
                    return;
                }
                break;
            case R.id.category9RadioL:
                if (checked) {
                    categoryCode = "d";
                    return;
                }
                break;
            case R.id.category10RadioL:
                if (checked) {
                    categoryCode = "j";
                    return;
                }
                break;
            case R.id.category11RadioL:
                if (checked) {
                    categoryCode = "i";
                    return;
                }
                break;
            case R.id.category12RadioL:
                if (checked) {
                    categoryCode = "k";
                    return;
                }
                break;
            default:
                break;
        }
        categoryCode = "0";
    }

    /**
     * Sets fontSize; 16 is reached through the fall-through at the end. Views change only when a
     * handler next calls an apply*FontSize helper.
     */
    public void onRadioFontClicked(View view) {
        hideKeyboard();
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked; anything else means the default size
        switch(view.getId()) {
            case R.id.font14RadioL:
                if (checked) {
                    fontSize = 14;
                    return;
                }
                break;
            case R.id.font16RadioL:
                break;
            case R.id.font18RadioL:
                if (checked) {
                    fontSize = 18;
                    return;
                }
                break;
            case R.id.font20RadioL:
                if (checked) {
                    fontSize = 20;
                    return;
                }
                break;
            case R.id.font24RadioL:
                if (checked) {
                    fontSize = 24;
                    return;
                }
                break;
            default:
                break;
        }
        fontSize = 16;
    }

    /**
     * Scores the All Mix answer against the model sentence in two ways and shows three lines. The
     * first is the input coloured by word presence, with a word score. The second is the input
     * coloured by correct neighbour pairs, with an order score. The third is the model answer,
     * coloured by which of its words were typed. All comparisons are exact, including case and
     * punctuation.
     */
    public void seeAnswerClicked(View v) {
        // cytaZo Mix Quiz View
        newOneQuestionView = findViewById(R.id.listRow0L);
        newOneAnswerInput  = findViewById(R.id.listRow6L);
        newOneResultView   = findViewById(R.id.clickKoEnResultsL);
        applyNewOneFontSize();
        try {
            String input   = newOneAnswerInput.getText().toString();
            lastInput = input;
            // An empty box still splits into one empty word, so scoring runs without error; the
            // score lines are blanked further down.
            String[] words = input.split("\\s+");  // user's answer
            String[] modelWords = allMixItem.getEng().split("\\s+"); // model answer
            int numWords = words.length;
            int numModelWords = modelWords.length;
            String modelAnswer = "";
            // check correctness of words
            int answerCorrect = 0;
            String str = "";
            for (int i = 0; i < numWords; i++) {
                boolean wordFound = false;
                for (int j = 0; j < numModelWords; j++) {
                    if (words[i].equals(modelWords[j])) {
                        wordFound = true;
                        answerCorrect++;
                        break;
                    }
                }
                if (wordFound == true) {
                    str = str + "<font color='#1E90FF'>" + words[i] + "</font> ";
                } else {
                    str = str + "<font color='#D2691E'>" + words[i] + "</font> ";
                }
            }
            // Capped at the model length, so repeated words cannot push the score past 100%.
            double correctCount = answerCorrect > numModelWords ? numModelWords : answerCorrect;  // in case of duplicate inputs
            long wordScore = Math.round(correctCount * 100.0 / numModelWords);
            // Only a score that rounds to 100 gets plain black text on a yellow background and a
            // red tick.
            if (wordScore > 99){
                str = str.replaceAll("<font color='#1E90FF'>","");
                str = str.replaceAll("</font>","");
                String colorPrefix = "<font color='black'>";
                str = colorPrefix + str + "</font>";
                str = "<span style='background-color:#FFFF00;'>" + str + "</span>";
                str = "&#9899;&nbsp;" + str + "<font color='#A9A9A9'>" + "(단어: " + wordScore + "%)</font>";
                str = str + " " + "<font color='red'>" + "✓" + "</font>";
            } else {
                str = "&#9899;&nbsp;" + str + "<font color='#A9A9A9'>" + "(단어: " + wordScore + "%)</font>";
            }
            String result = str + "<br />" + "&#9899;&nbsp;"; // black big circle
            // count correct pairs of neighbouring words
            String phrase;
            int aCorrectPhrase;
            int aIncorrectPhrase;
            // Order score, forward pass: the first word counts if it matches the model's first
            // word. Each later typed word counts if it and the word before it stand side by side
            // somewhere in the model.
            if (words[0].equals(modelWords[0])) {
                phrase = "<font color='#1E90FF'>" + words[0] + "</font> ";
                aCorrectPhrase = 1;
                aIncorrectPhrase = 0;
            } else {
                phrase = "<font color='#D2691E'>" + words[0] + "</font> ";
                aCorrectPhrase = 0;
                aIncorrectPhrase = 1;
            }
            for (int i = 0; i < numWords - 1; i++) {
                boolean pairFound = false;
                for (int j = 0; j < numModelWords - 1; j++) {
                    if (words[i].equals(modelWords[j]) && words[i + 1].equals(modelWords[j + 1])) {
                        pairFound = true;
                        break;
                    }
                }
                if (pairFound == true) {
                    aCorrectPhrase += 1;
                    phrase = phrase + "<font color='#1E90FF'>" + words[i + 1] + "</font> ";
                } else {
                    aIncorrectPhrase += 1;
                    phrase = phrase + "<font color='#D2691E'>" + words[i + 1] + "</font> ";
                }
            }
            // count the pairs of the model answer found in the input
            if (modelWords[0].equals(words[0])) {
                aCorrectPhrase += 1;
            } else {
                aIncorrectPhrase += 1;
            }
            for (int i = 0; i < numModelWords - 1; i++) {
                boolean pairFound = false;
                for (int j = 0; j < numWords - 1; j++) {
                    if (modelWords[i].equals(words[j]) && modelWords[i + 1].equals(words[j + 1])) {
                        pairFound = true;
                        break;
                    }
                }
                if (pairFound == true) {
                    aCorrectPhrase += 1;
                } else {
                    aIncorrectPhrase += 1;
                }
            }
            int aTotalPhrase = aCorrectPhrase + aIncorrectPhrase;
            long orderScore = Math.round(aCorrectPhrase * 100.0 / aTotalPhrase);
            if (orderScore > 99){
                phrase = phrase.replaceAll("<font color='#1E90FF'>","");
                phrase = phrase.replaceAll("</font>","");
                String colorPrefix2 = "<font color='black'>";
                phrase = colorPrefix2 + phrase + "</font>";
                phrase = "<span style='background-color:#FFFF00;'>" + phrase + "</span>";
                result = result + phrase + "<font color='#A9A9A9'>" + "(어순: " + orderScore + "%)</font>" + " " + "<font color='red'>" + "✓" + "</font>";
            } else {
                result = result + phrase + "<font color='#A9A9A9'>" + "(어순: " + orderScore + "%)</font>";
            }
            result = result + "<br />" + "<br />"; // Make a space before the reference answer that follows.
            // put empty when input box is empty
            if (lastInput.length() < 1) {result = "";}
            // mark the words of the model answer that the input contains
            for (int i = 0; i < modelWords.length; i++){
                // Model words that the input contains are shown blue, the rest orange.
                boolean wordFound = false;
                for (int j = 0; j < words.length; j++){
                    if (modelWords[i].equals(words[j])){
                        wordFound = true;
                        break;
                    }
                }
                if (wordFound == true) {
                    modelAnswer = modelAnswer + "<font color='#1E90FF'>" + "<i>" + modelWords[i] + "</i>" + "</font> ";
                } else {
                    modelAnswer = modelAnswer + "<font color='#FF8000'>" + "<i>"+ modelWords[i] + "</i>" + "</font> ";
                }
            }
            // The model answer is always shown, even when the score lines were blanked.
            result = result + "&#9898;&nbsp;" + modelAnswer.trim() + "<font color='#A9A9A9'>" + "(모범답안)" + "</font>";  // a white circle
            // Set output
            newOneResultView.setText(HtmlUtils.fromHtml(result));
            // Make noise.
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // A new generator on each check; the success tone plays only in normal ringer mode and
            // when both scores round to 100.
            ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_ALARM, 50);  //set the volume to 50%
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && wordScore > 99 && orderScore > 99) {
                toneG.startTone(ToneGenerator.TONE_CDMA_ANSWER, 200);
            }
            // Released once the 200 ms tone has had time to play.
            newOneResultView.postDelayed(toneG::release, 300);
        } catch(Exception e){
            Toast.makeText(getApplicationContext(), "선택된 문제가 없습니다.", Toast.LENGTH_LONG).show(); }
        hideKeyboard();
    }

    /**
     * Scores a Line Mix answer exactly as seeAnswerClicked does, then adds the result once per
     * question to the cumulative word-order score.
     */
    public void seeAnswerClicked2(View v) {
        // Line Mixed Quiz View
        lineMixQuestionView = findViewById(R.id.listRow2L);
        lineMixAnswerInput  = findViewById(R.id.listRow7L);
        lineMixResultView   = findViewById(R.id.listRow5L);
        applyLineMixFontSize();
        // Reloads the stored tally first, so the running sum starts from what PrefsStore holds.
        clickKoEnCorrect = loadClickKoEnCorrect();
        clickKoEnTotal = loadClickKoEnTotal();
        try {
            String input   = lineMixAnswerInput.getText().toString();
            lastInput = input;
            String[] words = input.split("\\s+");  // user's answer
            String[] modelWords = lineMixItem.getEng().split("\\s+"); // model answer
            int numWords = words.length;
            int numModelWords = modelWords.length;
            String modelAnswer = "";
            // check correctness of words
            int answerCorrect = 0;
            String str = "";
            for (int i = 0; i < numWords; i++) {
                boolean wordFound = false;
                for (int j = 0; j < numModelWords; j++) {
                    if (words[i].equals(modelWords[j])) {
                        wordFound = true;
                        answerCorrect++;
                        break;
                    }
                }
                if (wordFound == true) {
                    str = str + "<font color='#1E90FF'>" + words[i] + "</font> ";
                } else {
                    str = str + "<font color='#D2691E'>" + words[i] + "</font> ";
                }
            }
            double correctCount = answerCorrect > numModelWords ? numModelWords : answerCorrect;  // in case of duplicate inputs
            long wordScore = Math.round(correctCount * 100.0 / numModelWords);
            if (wordScore > 99){
                str = str.replaceAll("<font color='#1E90FF'>","");
                str = str.replaceAll("</font>","");
                String colorPrefix = "<font color='black'>";
                str = colorPrefix + str + "</font>";
                str = "<span style='background-color:#FFFF00;'>" + str + "</span>";
                str = "&#9899;&nbsp;" + str + "<font color='#A9A9A9'>" + "(단어: " + wordScore + "%)</font>";
                str = str + " " + "<font color='red'>" + "✓" + "</font>";
            } else {
                str = "&#9899;&nbsp;" + str + "<font color='#A9A9A9'>" + "(단어: " + wordScore + "%)</font>";
            }
            // Second line starts with the same black circle as in seeAnswerClicked.
            String result = str + "<br />" + "&#9899;&nbsp;";
            // count correct pairs of neighbouring words
            String phrase;
            int aCorrectPhrase;
            int aIncorrectPhrase;
            if (words[0].equals(modelWords[0])) {
                phrase = "<font color='#1E90FF'>" + words[0] + "</font> ";
                aCorrectPhrase = 1;
                aIncorrectPhrase = 0;
            } else {
                phrase = "<font color='#D2691E'>" + words[0] + "</font> ";
                aCorrectPhrase = 0;
                aIncorrectPhrase = 1;
            }
            for (int i = 0; i < numWords - 1; i++) {
                boolean pairFound = false;
                for (int j = 0; j < numModelWords - 1; j++) {
                    if (words[i].equals(modelWords[j]) && words[i + 1].equals(modelWords[j + 1])) {
                        pairFound = true;
                        break;
                    }
                }
                if (pairFound == true) {
                    aCorrectPhrase += 1;
                    phrase = phrase + "<font color='#1E90FF'>" + words[i + 1] + "</font> ";
                } else {
                    aIncorrectPhrase += 1;
                    phrase = phrase + "<font color='#D2691E'>" + words[i + 1] + "</font> ";
                }
            }
            // count the pairs of the model answer found in the input
            if (modelWords[0].equals(words[0])) {
                aCorrectPhrase += 1;
            } else {
                aIncorrectPhrase += 1;
            }
            for (int i = 0; i < numModelWords - 1; i++) {
                boolean pairFound = false;
                for (int j = 0; j < numWords - 1; j++) {
                    if (modelWords[i].equals(words[j]) && modelWords[i + 1].equals(words[j + 1])) {
                        pairFound = true;
                        break;
                    }
                }
                if (pairFound == true) {
                    aCorrectPhrase += 1;
                } else {
                    aIncorrectPhrase += 1;
                }
            }
            int aTotalPhrase = aCorrectPhrase + aIncorrectPhrase;
            long orderScore = Math.round(aCorrectPhrase * 100.0 / aTotalPhrase);
            if (orderScore > 99){
                phrase = phrase.replaceAll("<font color='#1E90FF'>","");
                phrase = phrase.replaceAll("</font>","");
                String colorPrefix2 = "<font color='black'>";
                phrase = colorPrefix2 + phrase + "</font>";
                phrase = "<span style='background-color:#FFFF00;'>" + phrase + "</span>";
                result = result + phrase + "<font color='#A9A9A9'>" + "(어순: " + orderScore + "%)</font>" + " " + "<font color='red'>" + "✓" + "</font>";
            } else {
                result = result + phrase + "<font color='#A9A9A9'>" + "(어순: " + orderScore + "%)</font>";
            }
            result = result + "<br />" + "<br />";
            // put empty when input box is empty
            if (lastInput.length() < 1) {result = "";}
            // mark the words of the model answer that the input contains
            for (int i = 0; i < modelWords.length; i++){
                boolean wordFound = false;
                for (int j = 0; j < words.length; j++){
                    if (modelWords[i].equals(words[j])){
                        wordFound = true;
                        break;
                    }
                }
                if (wordFound == true) {
                    modelAnswer = modelAnswer + "<font color='#1E90FF'>" + "<i>" + modelWords[i] + "</i>" + "</font> ";
                } else {
                    modelAnswer = modelAnswer + "<font color='#FF8000'>" + "<i>"+ modelWords[i] + "</i>" + "</font> ";
                }
            }
            result = result + "&#9898;&nbsp;" + modelAnswer.trim() + "<font color='#A9A9A9'>" + "(모범답안)" + "</font>";
            // Set output
            lineMixResultView.setText(HtmlUtils.fromHtml(result));
            // Make noise.
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // Same success tone rule as seeAnswerClicked.
            ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_ALARM, 50);  //set the volume to 50%
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && wordScore > 99 && orderScore > 99) {
                toneG.startTone(ToneGenerator.TONE_CDMA_ANSWER, 200);
            }
            // Released once the 200 ms tone has had time to play, as in seeAnswerClicked.
            lineMixResultView.postDelayed(toneG::release, 300);
            // add this answer to the accumulated word order score once per question
            if (lineMixScoring == true){
                clickKoEnScoreView = findViewById(R.id.clickKoEnScoreL);
                // Both pair counts are halved with integer division, since both passes count the
                // first word and the pairs. For example, 4 of 7 adds 2 to correct and 3 to total,
                // and a perfect 4-word answer adds 4 and 4.
                clickKoEnCorrect += aCorrectPhrase / 2;
                clickKoEnTotal += aTotalPhrase / 2;
                // One-decimal percentage of the whole running sum, e.g. 6 of 8 shows 75.0%.
                double i = (double) clickKoEnCorrect/(double) clickKoEnTotal*100.0;
                clickKoEnScoreView.setText("누적어순비교: " + clickKoEnCorrect + " / " + clickKoEnTotal + " = " + String.format("%.1f", i) + "%");
                saveClickKoEnCorrect(clickKoEnCorrect);saveClickKoEnTotal(clickKoEnTotal);
                // Disarms scoring until the next question is built.
                lineMixScoring = false;
            }
        } catch(Exception e){
            Toast.makeText(getApplicationContext(), "선택된 문제가 없습니다.", Toast.LENGTH_LONG).show(); }
        hideKeyboard();
    }

    /**
     * Speaks word1Text, the current Word1 entry's category line, or the start prompt; QUEUE_FLUSH
     * cuts off anything still playing.
     */
    public void word1SpeechClicked(View v) {
        speech.speak(word1Text, TextToSpeech.QUEUE_FLUSH, null);
        hideKeyboard();
    }

    /**
     * Speaks the current Word2 headword.
     */
    public void word2ReadClicked(View v) {
        speech.speak(word2Headword, TextToSpeech.QUEUE_FLUSH, null);
        hideKeyboard();
    }

    /**
     * Speaks the current Word2 example sentence.
     */
    public void word2SpeechClicked(View v) {
        speech.speak(word2Text, TextToSpeech.QUEUE_FLUSH, null);
        hideKeyboard();
    }

    /**
     * Speaks the All Mix model sentence.
     */
    public void seeSpeechClicked(View v) {
        speech.speak(allMixText, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Shows the hint HTML prepared by newOneClicked; any exception here is ignored.
     */
    public void seeHintClicked(View v) {
        hintView = findViewById(R.id.listRow1L);
        try {
            hintView.setText(HtmlUtils.fromHtml(hintText));
        } catch(Exception e){ }
    }

    /**
     * Speaks the Line Mix model sentence.
     */
    public void seeSpeechClicked2(View v) {
        speech.speak(lineMixText, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Shows the current All Mix question again with an empty answer and result and opens the
     * keyboard; the hint stays the same. An SQLiteException loads a new question instead.
     */
    public void tryAgainClicked(View v){
        newOneQuestionView = findViewById(R.id.listRow0L);
        newOneAnswerInput  = findViewById(R.id.listRow6L);
        newOneResultView   = findViewById(R.id.clickKoEnResultsL);
        applyNewOneFontSize();
        try{
            newOneQuestionView.setText(allMixItem.getHan());
            newOneResultView.setText("");
            newOneAnswerInput.setText("");
            showKeyboard(v);
        } catch(SQLiteException e){
            newOneClicked(v);
        }
    }

    /**
     * Resets the Line Mix answer for another try: it clears the box and the result and
     * un-highlights every taken cell by emptying undoStack. lineMixScoring is not re-armed, so a
     * retry adds nothing to the cumulative score.
     */
    public void tryAgainClicked2(View v){
        lineMixQuestionView = findViewById(R.id.listRow2L);
        lineMixAnswerInput  = findViewById(R.id.listRow7L);
        lineMixResultView   = findViewById(R.id.listRow5L);
        applyLineMixFontSize();
        try{
            lineMixQuestionView.setText(lineMixItem.getHan());
            lineMixResultView.setText("");
            lineMixAnswerInput.setText("");
            while (!undoStack.empty()) {
                selectedIndex = undoStack.pop();
                // Only indices inside the current grid are used to index its arrays.
                if (selectedIndex < answerCount) {
                    answerChecked[selectedIndex] = false;
                    answerButtons[selectedIndex].setBackgroundResource(android.R.drawable.btn_default);
                }
            }
        } catch(SQLiteException e){ }
    }

    /**
     * Focuses the All Mix answer box and asks for the keyboard only if focus was granted; with
     * SHOW_IMPLICIT the system may decline.
     */
    public void showKeyboard(View v){
        EditText editInput = findViewById(R.id.listRow6L);
        if (editInput.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Same for the search box.
     */
    public void showKeyboardInSearch(View v){
        EditText editInput = findViewById(R.id.searchL1);
        if (editInput.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Loads a bundled asset page into the tab-7 WebView, keeps link taps inside it through a plain
     * WebViewClient, then switches to that tab.
     */
    public void showTalk(View v){
        WebView myWebView = findViewById(R.id.webLec);
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.loadUrl("file:///android_asset/talk/talkB00.html");
        pager.setCurrentItem(7);
        hideKeyboard();
    }

    /**
     * Same as showTalk, with the letter pages.
     */
    public void showLetter(View v){
        WebView myWebView = findViewById(R.id.webLec);
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.loadUrl("file:///android_asset/letter/letterL00.html");
        pager.setCurrentItem(7);
        hideKeyboard();
    }

    /**
     * Same as showTalk, with the lecture notes page.
     */
    public void showLecNote(View v){
        WebView myWebView = findViewById(R.id.webLec);
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.loadUrl("file:///android_asset/lec/lecNote.html");
        pager.setCurrentItem(7);
        hideKeyboard();
    }

    /**
     * Same as showTalk, but turns on JavaScript before loading; the setting stays on for later
     * pages shown in this WebView.
     */
    public void showSEI(View v){
        WebView myWebView = findViewById(R.id.webLec);
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl("file:///android_asset/SEI/sei01.html");
        pager.setCurrentItem(7);
        hideKeyboard();
    }
  }
