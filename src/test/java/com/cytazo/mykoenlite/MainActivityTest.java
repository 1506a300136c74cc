/*
 * Drives MainActivity under Robolectric the way a user would: each test launches a fresh activity,
 * switches the static MainActivity.pager to a tab, finds a view by its visible label inside that
 * tab's fragment view, clicks it, then runs the main looper. Results are read from screen text,
 * from the last TextToSpeech shadow, from PrefsStore, and from rows queried straight from the
 * copied koen.db. The helpers depend on order: tab() must idle before find() can see the
 * fragment's views. The last group of tests checks single rules: scoring, undo across grids, blank
 * search, small categories, the database helper and scores kept after a restart.
 */
package com.cytazo.mykoenlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToneGenerator;

import app.fragments.FragmentTabAdapter;
import app.fragments.PrefsStore;

/** Each job of the app used as a person would: tab, typed text, button, result on screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Page indexes in the same order as the tab titles checked in the first test; tab() passes
     * them to pager.setCurrentItem.
     */
    private static final int SETTINGS = 0, CYTAZO = 1, CLICKKOEN = 2, SEARCH = 3, WORD1 = 4, WORD2 = 5, STUDY = 6, VIEW = 7;
    /**
     * Model answer of the Business Letter sentence; splitting it on spaces gives the six words the
     * line-mix test taps in order.
     */
    private static final String LETTER = "Thank you for your quick reply.";

    /**
     * Reassigned by launch(), which scoreIsKeptAcrossARestart calls a second time, so every helper
     * reads the newest instance.
     */
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, so views and fragments
        // exist before any test body runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startCopiesAndCountsTheDatabaseAndOpensOnCytaZo() {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("Settings", "cytaZo", "clickKoEn", "Search", "Word1", "Word2", "Study", "View"), titles);
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs.getTabMode());
        assertEquals(CYTAZO, MainActivity.pager.getCurrentItem());
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.getDatabasePath("koen.db").exists());
        // Counts are compared with live queries on the copied database rather than with fixed
        // numbers, so the test still holds when the data changes.
        assertEquals(Integer.parseInt(query("SELECT count(*) FROM tke")), MainActivity.totalSentences);
        assertEquals(Integer.parseInt(query("SELECT count(*) FROM tword")), MainActivity.totalWords);
    }

    @Test
    public void settingsRadiosFeedTheQuizzes() {
        // Settings are radio buttons matched by label; the choices made here are read by quizzes
        // opened afterwards on other tabs.
        click(SETTINGS, "Business Letter");
        click(SETTINGS, "6-10단어");
        click(SETTINGS, "20");
        click(CYTAZO, "New");
        assertEquals("Business Letter + 6-10단어: 1문장", text(R.id.allMixTopicSummary));
        assertEquals("귀하의 빠른 답변에 감사드립니다.", text(R.id.listRow0L));
        // Expected size is 20sp converted to pixels with the test display's metrics, compared
        // within 0.01 because getTextSize returns pixels.
        float sp20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, activity.getResources().getDisplayMetrics());
        assertEquals(sp20, ((TextView) activity.findViewById(R.id.listRow0L)).getTextSize(), 0.01);
        click(SETTINGS, "16");

        click(SETTINGS, "TOEIC");
        click(WORD1, "New Word");
        assertEquals("TOEIC: 7개", text(R.id.category1Summary));
        click(WORD2, "New Word");
        assertEquals("TOEIC: 7개", text(R.id.category2Summary));
        // Cross-checks the TOEIC radio against the database: the cat value of the shown headword
        // must contain "c".
        assertTrue(query("SELECT cat FROM tword WHERE word = ?", text(R.id.word2HeadwordL)).contains("c"));
        click(SETTINGS, "머릿글자말");
        click(WORD2, "New Word");
        assertEquals("머릿글자말: 1개", text(R.id.category2Summary));
    }

    @Test
    public void allMixQuizShowsHintScoresAnswerTriesAgainAndSpeaks() {
        click(SETTINGS, "Business Letter");
        click(CYTAZO, "New");
        // The hint row stays empty until Hint is pressed.
        assertEquals("", text(R.id.listRow1L));
        click(CYTAZO, "Hint");
        assertTrue(text(R.id.listRow1L).contains("-n. 대답, 답장 -vi. 대답하다: reply"));
        type(R.id.listRow6L, LETTER);
        click(CYTAZO, "Answer");
        String result = text(R.id.clickKoEnResultsL);
        // The whole result is passed as the failure message, so a mismatch prints what the screen
        // held.
        assertTrue(result, result.contains("(단어: 100%)") && result.contains("(어순: 100%)") && result.contains(LETTER + "(모범답안)"));
        click(CYTAZO, "Again");
        assertEquals("귀하의 빠른 답변에 감사드립니다.", text(R.id.listRow0L));
        // Joining the two texts gives "" only when both are empty.
        assertEquals("", text(R.id.listRow6L) + text(R.id.clickKoEnResultsL));
        click(CYTAZO, "Speech");
        assertEquals(LETTER, spoken());
    }

    @Test
    public void lineMixQuizBuildsTheAnswerFromButtonsAndStoresItsScoreOncePerQuestion() {
        click(SETTINGS, "Business Letter");
        click(CLICKKOEN, "All Mix");
        List<Button> grid = grid();
        // Eight buttons, with the Undo button last at index 7.
        assertEquals(8, grid.size());
        assertEquals("(Undo)", grid.get(7).getText().toString());
        // Tapping each word in order builds the sentence in the answer row.
        for (String word : LETTER.split(" ")) tap(word);
        assertEquals(LETTER, text(R.id.listRow7L));
        // Undo removes only the last word added, here "reply.".
        tap("(Undo)");
        assertEquals("Thank you for your quick", text(R.id.listRow7L));
        tap("reply.");
        click(CLICKKOEN, "Answer");
        assertTrue(text(R.id.listRow5L).contains("(어순: 100%)"));
        assertEquals("누적어순비교: 6 / 6 = 100.0%", text(R.id.clickKoEnScoreL));
        // A second Answer on the same question must not add to the cumulative 6 / 6, so a question
        // is scored once.
        click(CLICKKOEN, "Answer");
        assertEquals("누적어순비교: 6 / 6 = 100.0%", text(R.id.clickKoEnScoreL));
        // The stored correct count is the string "6", the six words of LETTER.
        assertEquals("6", new PrefsStore(activity).getClickKoEnCorrect());
        click(CLICKKOEN, "Again");
        assertEquals("", text(R.id.listRow7L));

        click(CLICKKOEN, "Line Mix");
        grid = grid();
        // A set is compared, so Line Mix passes whatever order the first four words have within
        // their line.
        HashSet<String> firstFour = new HashSet<>();
        for (int i = 0; i < 4; i++) firstFour.add(grid.get(i).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("Thank", "you", "for", "your")), firstFour);
        click(CLICKKOEN, "Speech");
        assertEquals(LETTER, spoken());
    }

    @Test
    public void sentenceSearchesFindEveryWordWholeOrInPart() {
        type(R.id.searchL1, "store");
        click(SEARCH, "Sentence");
        // Whole-word search for "store" finds two sentences.
        assertEquals("2문장을 찾아 2문장을 출력합니다.", text(R.id.count1L));
        String results = text(R.id.searchResultsL);
        assertTrue(results, results.contains("1. 그 가게는 오늘 문을 닫았다.\nThe store is closed today."));
        // The matched word must be rendered bold through a StyleSpan that covers exactly "store".
        assertTrue(isBold((Spanned) ((TextView) activity.findViewById(R.id.searchResultsL)).getText(), "store"));
        type(R.id.searchL1, "store today");
        click(SEARCH, "Sentence");
        assertEquals("1문장을 찾아 1문장을 출력합니다.", text(R.id.count1L));
        // "stor" matches no whole word, while Sentence Part also accepts partial matches such as
        // "stories".
        type(R.id.searchL1, "stor");
        click(SEARCH, "Sentence");
        assertTrue(text(R.id.searchResultsL).contains("주어진 단어를 포함하는 문장이 없습니다."));
        click(SEARCH, "Sentence Part");
        assertEquals("3문장을 찾아 3문장을 출력합니다.", text(R.id.count1L));
        assertTrue(text(R.id.searchResultsL).contains("old stories every night"));
    }

    @Test
    public void wordSearchesShowEntriesWithReadAndSpeechButtons() {
        type(R.id.searchL1, "family");
        click(SEARCH, "Word");
        assertEquals("1단어를 찾아 1단어를 출력합니다.", text(R.id.count1L));
        assertTrue(text(R.id.searchResultsL), text(R.id.searchResultsL).startsWith(
                "family [fǽm·ə·li] a family of four (fam·i·ly음절) -n. 가족, 식구: My family lives in Seoul. 우리 가족은 서울에 산다."));
        // Read speaks the headword and Speech speaks its example sentence.
        click(SEARCH, "Read");
        assertEquals("family", spoken());
        click(SEARCH, "Speech");
        assertEquals("My family lives in Seoul.", spoken());
        type(R.id.searchL1, "moth");
        click(SEARCH, "Word");
        // "moth" has no whole-word entry, while Word Part finds two words containing it.
        assertTrue(text(R.id.searchResultsL).contains("목록에 없는 단어입니다."));
        click(SEARCH, "Word Part");
        assertEquals("2단어를 찾아 2단어를 출력합니다.", text(R.id.count1L));
        // After Word Part, linear2L holds no child views.
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.linear2L)).getChildCount());
    }

    @Test
    public void exampleSearchesShowExamplesAndTranslations() {
        type(R.id.searchL1, "school");
        click(SEARCH, "Example");
        assertEquals("2예문을 찾아 2예문을 출력합니다.", text(R.id.count1L));
        // Each example is followed on the next line by its Korean translation.
        assertTrue(text(R.id.searchResultsL), text(R.id.searchResultsL).contains("I usually walk to school.\n나는 보통 걸어서 학교에 간다."));
        // A Korean search term is matched against translations by Example Part.
        type(R.id.searchL1, "가게");
        click(SEARCH, "Example Part");
        assertEquals("1예문을 찾아 1예문을 출력합니다.", text(R.id.count1L));
        assertTrue(text(R.id.searchResultsL), text(R.id.searchResultsL).contains("1. The store opens at nine.\n그 가게는 아홉 시에 문을 연다."));
    }

    @Test
    public void clearEmptiesTheSearchAndFocusesTheBox() {
        type(R.id.searchL1, "family");
        click(SEARCH, "Word");
        click(SEARCH, "Clear");
        assertEquals("", text(R.id.searchL1) + text(R.id.searchResultsL));
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.linear2L)).getChildCount());
        // Clear also gives focus back to the search box.
        assertTrue(activity.findViewById(R.id.searchL1).hasFocus());
    }

    @Test
    public void word1QuizScoresTheFirstAnswerAndSpeaks() {
        click(WORD1, "New Word");
        // The shown meaning is looked up in tword to learn the right word, so the test needs no
        // access to quiz state.
        String word = query("SELECT word FROM tword WHERE han = ?", text(R.id.listRow4L));
        Button right = null, wrong = null;
        for (int id : new int[] {R.id.ansListAL1, R.id.ansListBL1, R.id.ansListCL1, R.id.ansListDL1}) {
            Button b = activity.findViewById(id);
            // Each non-matching button overwrites wrong, so it ends as the last of the three wrong
            // buttons.
            if (b.getText().toString().equals(word)) right = b; else wrong = b;
        }
        right.performClick();
        assertTrue(text(R.id.word1FeedbackL).startsWith("정답입니다!"));
        assertEquals("1 / 1 = 100.0%", text(R.id.word1ScoreL));
        // A second click after the first answer leaves the score unchanged.
        wrong.performClick();
        assertEquals("1 / 1 = 100.0%", text(R.id.word1ScoreL));
        assertEquals("1", new PrefsStore(activity).getWord1Total());
        click(WORD1, "Speech");
        // Speech on Word1 speaks the cat value of the asked word.
        assertEquals(query("SELECT cat FROM tword WHERE word = ?", word), spoken());
    }

    @Test
    public void word2QuizScoresTheChosenMeaningAndReadsAndSpeaks() {
        click(WORD2, "New Word");
        String word = text(R.id.word2HeadwordL);
        String meaning = query("SELECT han FROM tword WHERE word = ?", word);
        int[] choices = {R.id.word2ChoiceAL, R.id.word2ChoiceBL, R.id.word2ChoiceCL, R.id.word2ChoiceDL};
        int[] buttons = {R.id.ansListAL, R.id.ansListBL, R.id.ansListCL, R.id.ansListDL};
        int right = -1;
        // A choice is right when its text ends with ") " plus the stored meaning.
        for (int i = 0; i < 4; i++) if (text(choices[i]).endsWith(") " + meaning)) right = i;
        // (right + 1) % 4 always picks another button; for right = 3 it wraps to button 0.
        activity.findViewById(buttons[(right + 1) % 4]).performClick();
        assertEquals("0 / 1 = 0.0%", text(R.id.word2ScoreL));
        click(WORD2, "New Word");
        word = text(R.id.word2HeadwordL);
        meaning = query("SELECT han FROM tword WHERE word = ?", word);
        // right is reassigned for the new question; its earlier value is kept only if no choice
        // matches.
        for (int i = 0; i < 4; i++) if (text(choices[i]).endsWith(") " + meaning)) right = i;
        activity.findViewById(buttons[right]).performClick();
        assertTrue(text(R.id.word2FeedbackL).startsWith("정답입니다!"));
        // One right out of two answers gives 1 / 2 = 50.0%.
        assertEquals("1 / 2 = 50.0%", text(R.id.word2ScoreL));
        assertEquals("1", new PrefsStore(activity).getWord2Correct());
        click(WORD2, "Read");
        assertEquals(word, spoken());
        click(WORD2, "Speech");
        assertEquals(query("SELECT sen FROM tword WHERE word = ?", word), spoken());
    }

    @Test
    public void studyPagesLoadIntoTheViewTab() throws Exception {
        // Pairs of Study button label and asset path expected in the View tab's WebView.
        String[][] pages = {{"Talk", "talk/talkB00.html"}, {"Letter", "letter/letterL00.html"},
                {"Lecture Note", "lec/lecNote.html"}, {"SEI", "SEI/sei01.html"}};
        for (String[] page : pages) {
            click(STUDY, page[0]);
            assertEquals(VIEW, MainActivity.pager.getCurrentItem());
            assertEquals("file:///android_asset/" + page[1], shadowOf((WebView) activity.findViewById(R.id.webLec)).getLastLoadedUrl());
            // AssetManager.open throws when the file is absent, so this proves the page is
            // packaged; close releases the stream.
            activity.getAssets().open(page[1]).close();
        }
    }

    @Test
    public void menuGoesToSettingsResetsEachScoreFromAFarTabAndExits() {
        PrefsStore prefs = new PrefsStore(activity);
        // Each pair is a reset menu id and the score label that reset must clear.
        int[][] resets = {{R.id.word1Reset, R.id.word1ScoreL}, {R.id.word2Reset, R.id.word2ScoreL}, {R.id.clickKoEnReset, R.id.clickKoEnScoreL}};
        // Scores are seeded with "3" so that a reset visibly changes them.
        prefs.setWord1Correct("3");
        prefs.setWord2Correct("3");
        prefs.setClickKoEnCorrect("3");
        for (int[] reset : resets) {
            // The reset asks for confirmation in an AlertDialog; its positive button is pressed
            // and the looper run so the label update takes effect.
            menu(reset[0]);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("0 / 0 = 0%", text(reset[1]));
        }
        // "000" means each of the three stored correct counts became "0".
        assertEquals("000", prefs.getWord1Correct() + prefs.getWord2Correct() + prefs.getClickKoEnCorrect());
        menu(R.id.goSettings);
        assertEquals(SETTINGS, MainActivity.pager.getCurrentItem());
        assertExits(() -> menu(R.id.actionExit));
    }

    @Test
    public void backWalksPageHistoryThenStepsLeftAndExitsFromCytaZo() {
        click(STUDY, "Talk");
        WebView web = activity.findViewById(R.id.webLec);
        // Two history entries in the WebView shadow make canGoBack true.
        shadowOf(web).pushEntryToHistory("file:///android_asset/talk/talkB00.html");
        shadowOf(web).pushEntryToHistory("file:///android_asset/letter/letterL00.html");
        // The first back press goes back in the page history and stays on View.
        activity.onBackPressed();
        assertEquals(VIEW, MainActivity.pager.getCurrentItem());
        assertFalse(web.canGoBack());
        // With no history left, each back press moves one tab left: 6, 5, 4, 3, 2, then 1.
        for (int expected = STUDY; expected >= CYTAZO; expected--) {
            activity.onBackPressed();
            idle();
            assertEquals(expected, MainActivity.pager.getCurrentItem());
        }
        // From Settings, left of cytaZo, back jumps to cytaZo instead of exiting.
        tab(SETTINGS);
        activity.onBackPressed();
        assertEquals(CYTAZO, MainActivity.pager.getCurrentItem());
        // Back on cytaZo ends the app.
        assertExits(activity::onBackPressed);
    }

    @Test
    public void eachTabHidesTheKeyboardWhenShown() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each entry differs from the one before it, and the first differs from the start tab
        // CYTAZO, so every step is a real page change.
        for (int tab : new int[] {SETTINGS, CLICKKOEN, SEARCH, WORD1, WORD2, STUDY, VIEW, CYTAZO}) {
            imm.showSoftInput(activity.findViewById(R.id.searchL1), 0);
            assertTrue(shadowOf(imm).isSoftInputVisible());
            tab(tab);
            assertFalse("tab " + tab, shadowOf(imm).isSoftInputVisible());
        }
    }

    // The rules the jobs rest on.

    @Test
    public void allMixScoresWordsAndWordOrder() {
        click(SETTINGS, "Business Letter");
        click(CYTAZO, "New");
        // Clears tones from earlier steps so the count covers only these answers.
        ShadowToneGenerator.reset();
        String perfect = answer(LETTER);
        // A perfect answer gets a check mark on both scores and plays exactly one tone.
        assertTrue(perfect, perfect.contains("(단어: 100%) ✓\n⚫\u00a0" + LETTER + " (어순: 100%) ✓"));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        // Swapping the last two words keeps every word (100%) while four of six positions still
        // hold the model word; 4 / 6 rounds to 67%.
        String reordered = answer("Thank you for your reply. quick");
        assertTrue(reordered, reordered.contains("(단어: 100%) ✓") && reordered.contains("(어순: 67%)\n"));
        // Two of the six words gives 2 / 6, rounded to 33%.
        assertTrue(answer("Thank you").contains("(단어: 33%)"));
        String empty = answer("");
        // An empty answer shows no word score and ends with the model answer.
        assertTrue(empty, !empty.contains("단어:") && empty.endsWith(LETTER + "(모범답안)"));
        // Still one tone: only the perfect answer played one.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void undoInANewGridReleasesOnlyThatGridsButtons() {
        // A 21-25 word family sentence gives a grid of at least 21 buttons, so index 20 exists.
        click(SETTINGS, "가족생활");
        click(SETTINGS, "21-25단어");
        click(CLICKKOEN, "All Mix");
        grid().get(20).performClick();
        click(SETTINGS, "Business Letter");
        click(SETTINGS, "모든길이");
        click(CLICKKOEN, "All Mix");
        List<Button> grid = grid();
        assertEquals(8, grid.size());
        tap("Thank");
        tap("(Undo)");
        // One tap and two Undos on the new grid must empty the row; the button pressed in the
        // earlier grid must not come back into this answer.
        tap("(Undo)");
        assertEquals("", text(R.id.listRow7L));
    }

    @Test
    public void blankSearchLeavesTheResultsAsTheyWere() {
        type(R.id.searchL1, "family");
        click(SEARCH, "Word");
        String before = text(R.id.count1L) + text(R.id.searchResultsL);
        type(R.id.searchL1, "   ");
        // Three spaces in the box; every search button must leave count and results as they were,
        // with the label as the failure message.
        for (String button : new String[] {"Sentence", "Sentence Part", "Word", "Word Part", "Example", "Example Part"}) {
            click(SEARCH, button);
            assertEquals(button, before, text(R.id.count1L) + text(R.id.searchResultsL));
        }
    }

    @Test
    public void categoryWithFewerThanFourWordsGivesPlaceholders() {
        click(SETTINGS, "GRE");
        click(WORD1, "New Word");
        assertEquals("GRE: 2개", text(R.id.category1Summary));
        String buttons = "";
        for (int id : new int[] {R.id.ansListAL1, R.id.ansListBL1, R.id.ansListCL1, R.id.ansListDL1}) buttons += text(id) + ";";
        // Splitting with limit -1 keeps trailing pieces, so pieces minus one counts matches: "a;no
        // word;no word;no word;" gives 4 pieces, hence 3.
        assertEquals(buttons, 3, buttons.split("no word", -1).length - 1);
        click(WORD2, "New Word");
        String choices = text(R.id.word2ChoiceAL) + text(R.id.word2ChoiceBL) + text(R.id.word2ChoiceCL) + text(R.id.word2ChoiceDL);
        assertEquals(choices, 3, choices.split("항목 없음", -1).length - 1);
    }

    @Test
    public void olderHelperTakesAZeroBuiltAtRunTimeAsEveryTopicAndCategory() {
        DataBaseHelper helper = new DataBaseHelper(activity);
        // The zero string is built at run time and passed as topic and category to each helper
        // query.
        String zero = String.valueOf(0);
        assertFalse(helper.showRow(zero, 0).getHan().equals("문장 없음"));
        assertTrue(helper.showWord(zero, 1).getID() > 0);
        // Arrays.copyOf pads a shorter array with nulls, so fewer than four words would fail at
        // getID.
        for (Vocab word : Arrays.copyOf(helper.showFourWord(zero), 4)) assertTrue(word.getID() > 0);
    }

    @Test
    public void scoreIsKeptAcrossARestart() {
        // The second run starts from the stored 1 / 1, so a second right answer shows 2 / 2.
        answerWord1Correctly();
        assertEquals("1 / 1 = 100.0%", text(R.id.word1ScoreL));
        activity.finish();
        launch();
        answerWord1Correctly();
        assertEquals("2 / 2 = 100.0%", text(R.id.word1ScoreL));
    }

    private void answerWord1Correctly() {
        click(WORD1, "New Word");
        // The right answer is clicked by its label, found from the shown meaning.
        click(WORD1, query("SELECT word FROM tword WHERE han = ?", text(R.id.listRow4L)));
    }

    private String answer(String typed) {
        type(R.id.listRow6L, typed);
        click(CYTAZO, "Answer");
        return text(R.id.clickKoEnResultsL);
    }

    /**
     * Idling after setCurrentItem lets the fragment create its view before it is fetched from the
     * adapter.
     */
    private View tab(int index) {
        MainActivity.pager.setCurrentItem(index);
        idle();
        return ((FragmentTabAdapter) MainActivity.pager.getAdapter()).getItem(index).getView();
    }

    private void click(int tab, String label) {
        // find searches depth first and returns the first TextView whose whole text equals the
        // label; Buttons are TextViews, so they match too.
        View view = find(tab(tab), label);
        assertNotNull(label, view);
        view.performClick();
        idle();
    }

    private static View find(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Flattens the answer grid row by row; every child of a row is cast to Button.
     */
    private List<Button> grid() {
        List<Button> buttons = new ArrayList<>();
        ViewGroup rows = activity.findViewById(R.id.linearL);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) buttons.add((Button) row.getChildAt(c));
        }
        return buttons;
    }

    /**
     * Unlike click, tap does not idle the looper afterwards.
     */
    private void tap(String word) {
        View button = find(activity.findViewById(R.id.linearL), word);
        assertNotNull(word, button);
        button.performClick();
    }

    /**
     * True only when some bold span covers exactly the given word.
     */
    private static boolean isBold(Spanned text, String word) {
        for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
            if (span.getStyle() == Typeface.BOLD
                    && text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(word)) return true;
        }
        return false;
    }

    /**
     * Runs the toolbar menu item as if it were selected, then idles so posted work finishes.
     */
    private void menu(int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** Exit ends the process with System.exit(0): stopped here so that the test JVM lives on. */
    @SuppressWarnings("removal")
    private void assertExits(Runnable action) {
        // A SecurityManager whose checkExit throws turns System.exit into an exception carrying
        // its status; checkPermission is empty so every other check passes.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            // The exception message must be "exit 0"; the finally block restores the previous
            // manager even when the assertion fails.
            assertEquals("exit 0", assertThrows(SecurityException.class, action::run).getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // finish() must have been called before the exit.
        assertTrue(activity.isFinishing());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets text directly without idling; later clicks read it.
     */
    private void type(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Reads the last text spoken by the most recently created TextToSpeech.
     */
    private static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /**
     * Opens the database read-only for each call and returns the first column of the first row,
     * asserting that a row exists.
     */
    private String query(String sql, String... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("koen.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery(sql, args)) {
            assertTrue(sql, cursor.moveToFirst());
            return cursor.getString(0);
        } finally {
            // Closed after the cursor, which try-with-resources closes first.
            db.close();
        }
    }

    /**
     * Runs every task posted to the main looper so UI updates land before assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
