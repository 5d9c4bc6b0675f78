package com.galteria.nixaaff.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galteria.nixaaff.R;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.Launch;
import standin.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QuizScreenTest {

    @ClassRule
    public static final ExternalResource server = StubServer.rule();

    /** Category 3 of the stand-in's data, loaded as the launcher opens it. */
    private static QuizRandomTest open() throws Exception {
        QuizRandomTest quiz = (QuizRandomTest) Launch.open("3");
        Launch.await(() -> quiz.quizLayout.getVisibility() == View.VISIBLE);
        return quiz;
    }

    private static JSONObject question(int index) throws Exception {
        return QuizRandomTest.quesList.getJSONObject(index);
    }

    private static RadioButton option(QuizRandomTest quiz, int index) {
        return new RadioButton[]{quiz.answer1, quiz.answer2, quiz.answer3, quiz.answer4}[index];
    }

    private static int correct(int index) throws Exception {
        return Integer.parseInt(question(index).getString("CorrectAnswer"));
    }

    private static boolean locked(QuizRandomTest quiz) {
        for (int i = 0; i < 4; i++) {
            if (option(quiz, i).isEnabled()) return false;
        }
        return true;
    }

    private static String text(QuizRandomTest quiz, int id) {
        return String.valueOf(((TextView) quiz.findViewById(id)).getText());
    }

    @Test
    public void opensQuestionOneAndStartsTheCountdown() throws Exception {
        QuizRandomTest quiz = open();
        assertEquals(View.GONE, quiz.progressBar.getVisibility());
        assertEquals("Quiz    1/3", String.valueOf(quiz.getTitle()));
        assertEquals(question(0).getString("Question"), text(quiz, R.id.Question2));
        for (int i = 0; i < 4; i++) {
            assertEquals(question(0).getJSONArray("Answers").getJSONObject(i).getString("Answer"),
                    String.valueOf(option(quiz, i).getText()));
        }
        String before = text(quiz, R.id.timer);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(text(quiz, R.id.timer).matches("00:01:5\\d"));
        assertFalse(before.equals(text(quiz, R.id.timer)));
    }

    @Test
    public void aCategoryWithoutQuestionsShowsTheToast() throws Exception {
        QuizRandomTest quiz = (QuizRandomTest) Launch.open("99");
        Launch.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, quiz.quizLayout.getVisibility());
    }

    @Test
    public void answeringShowsTheVerdictAndLocksTheOptions() throws Exception {
        QuizRandomTest quiz = open();
        option(quiz, (correct(0) + 1) % 4).performClick();
        assertEquals(View.VISIBLE, quiz.result.getVisibility());
        assertEquals(quiz.getString(R.string.wrong_answer), String.valueOf(quiz.result.getText()));
        assertEquals(Color.parseColor("#E57373"), ((ColorDrawable) quiz.result.getBackground()).getColor());
        assertTrue(locked(quiz));

        quiz.nextBtn.performClick();
        assertFalse(locked(quiz));
        option(quiz, correct(1)).performClick();
        assertEquals(quiz.getString(R.string.right_answer), String.valueOf(quiz.result.getText()));
        assertEquals(Color.parseColor("#A5D6A7"), ((ColorDrawable) quiz.result.getBackground()).getColor());
        assertTrue(locked(quiz));
    }

    @Test
    public void nextAndPreviousRestoreThePickAndStopAtTheEnds() throws Exception {
        QuizRandomTest quiz = open();
        assertFalse(quiz.preBtn.isEnabled());
        option(quiz, 2).performClick();

        quiz.nextBtn.performClick();
        assertEquals("Quiz    2/3", String.valueOf(quiz.getTitle()));
        assertEquals(question(1).getString("Question"), text(quiz, R.id.Question2));
        assertEquals(-1, quiz.answers.getCheckedRadioButtonId());
        assertFalse(locked(quiz));
        assertTrue(quiz.preBtn.isEnabled() && quiz.nextBtn.isEnabled());

        quiz.nextBtn.performClick();
        assertFalse(quiz.nextBtn.isEnabled());

        quiz.preBtn.performClick();
        quiz.preBtn.performClick();
        assertEquals("Quiz    1/3", String.valueOf(quiz.getTitle()));
        assertEquals(R.id.a2, quiz.answers.getCheckedRadioButtonId());
        assertTrue(locked(quiz));
        assertFalse(quiz.preBtn.isEnabled());
    }

    @Test
    public void scoreCountsRightAnswersAndReviewHighlightsTheCorrectOption() throws Exception {
        QuizRandomTest quiz = open();
        option(quiz, correct(0)).performClick();
        quiz.nextBtn.performClick();
        option(quiz, (correct(1) + 1) % 4).performClick();

        quiz.finish.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("1 out of 3", String.valueOf(shadowOf(dialog).getMessage()));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Quiz    1/3", String.valueOf(quiz.getTitle()));
        assertEquals(View.VISIBLE, quiz.help_display_text.getVisibility());
        assertEquals(question(0).getString("explanation"), String.valueOf(quiz.help_display_text.getText()));
        assertEquals(Color.parseColor("#E91E63"), option(quiz, correct(0)).getCurrentTextColor());
        assertEquals(Color.parseColor("#FF333A67"), option(quiz, (correct(0) + 1) % 4).getCurrentTextColor());
    }

    @Test
    public void timeOverLocksTheOptionsAndShowsTheBoard() throws Exception {
        QuizRandomTest quiz = open();
        quiz.nextBtn.performClick();

        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertEquals("Time over", text(quiz, R.id.timer));
        assertEquals("Quiz    1/3", String.valueOf(quiz.getTitle()));
        assertEquals(View.VISIBLE, quiz.help_display_text.getVisibility());
        assertEquals(Color.parseColor("#E91E63"), option(quiz, correct(0)).getCurrentTextColor());
        assertTrue(locked(quiz));

        quiz.nextBtn.performClick();
        assertEquals(-1, quiz.answers.getCheckedRadioButtonId());
        assertTrue(locked(quiz));
        quiz.preBtn.performClick();
        assertTrue(locked(quiz));
    }

    @Test
    public void theCommentsButtonOpensTheShownQuestionsComments() throws Exception {
        QuizRandomTest quiz = open();
        quiz.commentBtn.performClick();
        Intent started = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Commentlist.class.getName(), started.getComponent().getClassName());
        assertEquals("http://comments.example/", started.getStringExtra("site_url"));
        assertEquals(question(0).getInt("post_id"), started.getIntExtra("post_id", 0));
    }

    @Test
    public void backClosesTheQuiz() throws Exception {
        QuizRandomTest quiz = open();
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
    }
}
