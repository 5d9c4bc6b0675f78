/*
 * Runs a timed multiple-choice quiz for the category passed in the launching intent, fetching its
 * questions over HTTP and showing them one at a time with four choices. A successful response
 * fills the static quesList and two parallel arrays, selected and correctAns, both sized to the
 * question count and filled with -1. Every navigation handler first calls setAnswer to save the
 * current pick into selected[quesIndex], then moves quesIndex and calls showQuestion to redraw. A
 * two-minute timer starts only after the questions load; when it ends it sets alldisable, locks
 * the choices and opens the review view at question 0. The score button compares the two arrays
 * and offers a review pass that highlights each correct choice.
 */
package com.galteria.nixaaff.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galteria.nixaaff.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizRandomTest extends AppCompatActivity {

    /**
     * The four choice buttons stand for answer indices 0 to 3, matching the a0 to a3 view ids and
     * the values kept in selected and correctAns.
     */
    RadioButton answer1 = null;
    RadioButton answer2 = null;
    RadioButton answer3 = null;
    RadioButton answer4 = null;

    RadioGroup answers = null;

    TextView help_display_text = null;
    TextView post_id_tv = null;
    TextView result = null;
    TextView Question2 = null;
    Button finish;
    String cat_id ;

    /**
     * Static, so it is shared by every instance of this activity and replaced by each successful
     * load.
     */
    static JSONArray quesList;
    /**
     * Zero-based index of the question on screen; the Next and Previous handlers clamp it to the
     * range 0 to length minus one.
     */
    int quesIndex = 0;
    /**
     * Per question, the saved choice index 0 to 3, or -1 while no pick has been saved.
     */
    int[] selected = null;
    /**
     * Per question, the correct choice index, read from CorrectAnswer only the first time
     * showQuestion displays that question; -1 until then.
     */
    int[] correctAns = null;
    /**
     * When true, navigation redraws questions with the correct choice highlighted.
     */
    boolean review = false;
    /**
     * Set to 1 when the timer ends; after that both navigation handlers leave every choice
     * disabled.
     */
    int alldisable = 0;

    Button nextBtn;
    Button preBtn;
    Button commentBtn;
    LinearLayout adLayout;
    ProgressBar progressBar;
    InterstitialAd mInterstitialAd;
    AdView mAdView;
    CountDownTimer countDownTimer;

    private static final String FORMAT = "%02d:%02d:%02d";

    TableLayout quizLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_timer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Appended as-is to the request URL in loadquestions.
        cat_id = getIntent().getStringExtra("cat_id");
        progressBar =(ProgressBar)findViewById(R.id.progressBar);
        quizLayout = (TableLayout)findViewById(R.id.quizLayout);
        quizLayout.setVisibility(View.INVISIBLE);
        commentBtn = (Button) findViewById(R.id.commentsquiz);
            commentBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Intent intent = new Intent(getApplicationContext(),Commentlist.class);
                intent.putExtra("site_url","http://comments.example/");
                // Reads back the post id that showQuestion wrote into post_id_tv; the text must
                // parse as an integer or parseInt throws.
                intent.putExtra("post_id", Integer.parseInt(String.valueOf(post_id_tv.getText())));
                startActivity(intent);
            }
        });
        nextBtn = (Button) findViewById(R.id.nextbutton);
        if(nextBtn != null)
            nextBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    // The pick must be saved before the index moves, because setAnswer writes to
                    // selected[quesIndex].
                    setAnswer();
                    quesIndex++;
                    // Stops at the last question: with 10 questions, index 9 stays 9 and the same
                    // question is redrawn.
                    if(quesIndex >= quesList.length()) quesIndex = quesList.length()- 1;
                    showQuestion(quesIndex,review);
                    result.setVisibility(View.GONE);
                    // After the redraw the group shows the saved pick of the new question, so an
                    // answered question keeps its choices locked and an unanswered one is
                    // reopened.
                    if(!(answer1.isChecked() || answer2.isChecked() || answer3.isChecked() || answer4.isChecked())){
                        answer1.setEnabled(true);
                        answer2.setEnabled(true);
                        answer3.setEnabled(true);
                        answer4.setEnabled(true);
                    }
                    else
                    {

                        answer1.setEnabled(false);
                        answer2.setEnabled(false);
                        answer3.setEnabled(false);
                        answer4.setEnabled(false);
                    }
                    // Applied after the check above, so once time is up the choices stay locked
                    // even on unanswered questions.
                    if (alldisable == 1)
                    {
                        answer1.setEnabled(false);
                        answer2.setEnabled(false);
                        answer3.setEnabled(false);
                        answer4.setEnabled(false);
                    }
                }
            });
        preBtn = (Button) findViewById(R.id.prevbutton);
        if(preBtn != null)
            preBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    // Saves the current pick first, for the same reason as in the Next handler.
                    setAnswer();
                    quesIndex--;
                    // Stops at the first question instead of going negative.
                    if(quesIndex < 0) quesIndex = 0;
                    showQuestion(quesIndex,review);
                    result.setVisibility(View.GONE);
                    if(!(answer1.isChecked() || answer2.isChecked() || answer3.isChecked() || answer4.isChecked())){
                        answer1.setEnabled(true);
                        answer2.setEnabled(true);
                        answer3.setEnabled(true);
                        answer4.setEnabled(true);
                    }
                    else{
                        answer1.setEnabled(false);
                        answer2.setEnabled(false);
                        answer3.setEnabled(false);
                        answer4.setEnabled(false);
                    }
                    if (alldisable == 1) {
                        answer1.setEnabled(false);
                        answer2.setEnabled(false);
                        answer3.setEnabled(false);
                        answer4.setEnabled(false);
                    }
                }
            });

        adLayout = (LinearLayout) findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.INVISIBLE);


        try{

            Question2 = (TextView) findViewById(R.id.Question2);
            help_display_text = (TextView) findViewById(R.id.help_display_text);

            result = (TextView) findViewById(R.id.result);
            answer1 = (RadioButton) findViewById(R.id.a0);
            answer2 = (RadioButton) findViewById(R.id.a1);
            answer3 = (RadioButton) findViewById(R.id.a2);
            answer4 = (RadioButton) findViewById(R.id.a3);
            answers = (RadioGroup) findViewById(R.id.answers);
            post_id_tv = (TextView)findViewById(R.id.post_id_tv);
            finish = (Button)findViewById(R.id.scorebtn);
            // Hidden until questions arrive, since its handler indexes the arrays that the
            // response creates.
            finish.setVisibility(View.INVISIBLE);
            finish.setOnClickListener(finishListener);
        }
        catch (Exception e)
        {

        }

        // The request is asynchronous, so onCreate returns before any question or timer exists.
        loadquestions();
        loadads();
    }

    /**
     * Starts loading an interstitial ad; showInterstitial displays it only if loading has finished
     * by the time the user presses Back.
     */
    private void loadads() {
        MobileAds.initialize(getApplicationContext(),
                "YOUR_ADMOB_APP_ID");
        mInterstitialAd = new InterstitialAd(getApplicationContext());

        // set the ad unit ID
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
    }

    private void showprogress(){
        progressBar.setVisibility(View.VISIBLE);
    }
    private void hideprogress(){
        progressBar.setVisibility(View.GONE);
    }

    private void timer() {
        // two-minute countdown; when it runs out the answers are locked and the review board is shown
        countDownTimer = new CountDownTimer(120000L, 1000) {
            // Looked up once when the timer object is built and reused by every tick.
            TextView mTextField = (TextView) findViewById(R.id.timer);
            public void onTick(long millisUntilFinished) {

                // Splits the remaining time into hours, minutes and seconds; with 75000 ms left
                // that is 0 hours, 1 minute and 75 minus 60 equals 15 seconds, shown as 00:01:15.
                final String time = String.format(Locale.US, FORMAT,
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                mTextField.setText(time);

            }

            public void onFinish() {
                // Set before the board is drawn so that any later Next or Previous click keeps the
                // choices locked.
                alldisable = 1;
                mTextField.setText("Time over");
                showfinalboard();
                result.setVisibility(View.GONE);
                // Locks the question that the board shows too.
                answer1.setEnabled(false);
                answer2.setEnabled(false);
                answer3.setEnabled(false);
                answer4.setEnabled(false);
            }
        }.start();
    }


    private  void loadquestions()
    {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The category id goes straight into the query string.
        String url = "http://quizapi.example/apiv2/single_quiz_random.php?key=YOUR_API_KEY&cat_id="+cat_id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideprogress();
                try {
                    // Expects an object with a Questions array; each element needs post_id,
                    // explanation, Question, CorrectAnswer and an Answers array of at least four
                    // objects with an Answer field.
                    JSONObject jsonObject = new JSONObject(response);
                    quesList = jsonObject.getJSONArray("Questions");
                    // Both arrays must exist before the first showQuestion call, which indexes
                    // them.
                    selected = new int[quesList.length()];

                    Arrays.fill(selected, -1);

                    correctAns = new int[quesList.length()];
                    Arrays.fill(correctAns, -1);

                    quizLayout.setVisibility(View.VISIBLE);

                    // quesIndex is still 0 and review false here, so the first question appears
                    // without highlighting.
                    showQuestion(quesIndex, review);
                    adLayout.setVisibility(View.VISIBLE);
                    finish.setVisibility(View.VISIBLE);

                    // The countdown starts only after a successful parse; on a JSON or network
                    // error no timer runs and the quiz layout stays invisible.
                    timer();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(QuizRandomTest.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a toast is shown; nothing retries the request.
                Toast.makeText(QuizRandomTest.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });

        requestQueue.add(stringRequest);
    }



    /**
     * If the ad has not loaded, Back simply closes the activity.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        showInterstitial();
        finish();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Cancelling stops onFinish from running and touching views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int score = 0;

            // Saves the pick on the current screen so the last question viewed is counted.
            setAnswer();

            // Only questions whose correct answer has been read count; with 10 questions, 6 of
            // them viewed and 4 matching picks, the dialog reads 4 out of 10, so unviewed
            // questions score as wrong.
            for (int i = 0; i < correctAns.length; i++)
                if (correctAns[i] != -1)
                    if (correctAns[i] == selected[i]) { score++; }

            AlertDialog scoreDialog = new AlertDialog.Builder(QuizRandomTest.this).create();
            scoreDialog.setTitle("Score");
            scoreDialog.setMessage(Integer.toString(score) + " out of " + quesList.length());

            scoreDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Review", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // Turns on highlighting and restarts from question 0 with the explanation text
                    // shown.
                    review = true;
                    quesIndex = 0;
                    result.setVisibility(View.GONE);
                    help_display_text.setVisibility(View.VISIBLE);
                    showQuestion(quesIndex, review);
                }
            });

            // Cancel only hides the feedback label; answers and index are kept.
            scoreDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.setVisibility(View.GONE);

                }
            });


            scoreDialog.show();
        }
    };

    /**
     * Redraws one question: clears the group and colors, sets the four choice texts, restores the
     * saved pick, updates title and navigation buttons, and in review mode highlights the correct
     * choice. Any exception, such as fewer than four answers, stops the redraw partway and is
     * caught here.
     */
    private void showQuestion(int index, boolean reviewMode) {
        try {
            JSONObject jsonObject = quesList.getJSONObject(index);
            String post_id = jsonObject.getString("post_id");
            String explain = jsonObject.getString("explanation");

            String question = jsonObject.getString("Question");
            // Parsed once per question; a value outside 0 to 3 never matches a choice, so that
            // question can never score.
            if (correctAns[index] == -1)
            {
                String attr = jsonObject.getString("CorrectAnswer");
                correctAns[index] = Integer.parseInt(attr);

            }
            post_id_tv.setText(post_id);
            help_display_text.setText(explain);

            Question2.setText(question);
            // Clearing the group first keeps the previous question's pick from carrying over to
            // the new texts.
            answers.check(-1);
            answer1.setTextColor(Color.parseColor("#FF333A67"));
            answer2.setTextColor(Color.parseColor("#FF333A67"));
            answer3.setTextColor(Color.parseColor("#FF333A67"));
            answer4.setTextColor(Color.parseColor("#FF333A67"));
            JSONArray ansJSONArray = jsonObject.getJSONArray("Answers");
            JSONObject ans = ansJSONArray.getJSONObject(0);
            String choice = ans.getString("Answer");
            answer1.setText(choice.toCharArray(), 0, choice.length());
            ans = ansJSONArray.getJSONObject(1);
            choice = ans.getString("Answer");
            answer2.setText(choice.toCharArray(), 0, choice.length());
            ans = ansJSONArray.getJSONObject(2);
            choice = ans.getString("Answer");
            answer3.setText(choice.toCharArray(), 0, choice.length());
            ans = ansJSONArray.getJSONObject(3);
            choice = ans.getString("Answer");
            answer4.setText(choice.toCharArray(), 0, choice.length());
            // Re-checks the saved pick; -1 leaves all four unchecked.
            if (selected[index] == 0) {
                answers.check(R.id.a0);
            }
            if (selected[index] == 1) {
                answers.check(R.id.a1);
            }
            if (selected[index] == 2) {
                answers.check(R.id.a2);
            }
            if (selected[index] == 3) {
                answers.check(R.id.a3);
            }

            setScoreTitle();

            // Uses the quesIndex field rather than the parameter, which matches because every
            // caller passes quesIndex; with one question, index 0 is both first and last so both
            // buttons are disabled.
            if (quesIndex == quesList.length() - 1)// Last Question
                nextBtn.setEnabled(false);
            if (quesIndex == 0)// First Question
                preBtn.setEnabled(false);
            if (quesIndex > 0)
                preBtn.setEnabled(true);
            if (quesIndex < quesList.length() - 1)
                nextBtn.setEnabled(true);

            // The correct choice gets the highlight color; a wrong pick keeps the default color,
            // so only the correct answer stands out.
            if (reviewMode)
            {
                if (correctAns[index] == 0)
                {
                    answer1.setTextColor(Color.parseColor("#E91E63"));
                }
                if (correctAns[index] == 1)
                {
                    answer2.setTextColor(Color.parseColor("#E91E63"));
                }
                if (correctAns[index] == 2)
                {
                    answer3.setTextColor(Color.parseColor("#E91E63"));
                }
                if (correctAns[index] == 3)
                {
                    answer4.setTextColor(Color.parseColor("#E91E63"));
                }
                if (selected[index] != correctAns[index])
                {
                    if (selected[index] == 0)
                    {
                        answer1.setTextColor(Color.parseColor("#FF333A67"));
                    }
                    if (selected[index] == 1)
                    {
                        answer2.setTextColor(Color.parseColor("#FF333A67"));
                    }
                    if (selected[index] == 2)
                    {
                        answer3.setTextColor(Color.parseColor("#FF333A67"));
                    }
                    if (selected[index] == 3)
                    {
                        answer4.setTextColor(Color.parseColor("#FF333A67"));
                    }
                }
                else if ((selected[index] == correctAns[index]))
                {
                    if (selected[index] == 0)
                    {
                        answer1.setTextColor(Color.parseColor("#E91E63"));
                    }
                    if (selected[index] == 1)
                    {
                        answer2.setTextColor(Color.parseColor("#E91E63"));
                    }
                    if (selected[index] == 2)
                    {
                        answer3.setTextColor(Color.parseColor("#E91E63"));
                    }
                    if (selected[index] == 3)
                    {
                        answer4.setTextColor(Color.parseColor("#E91E63"));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Records the checked button's index for the current question; if none is checked, the earlier
     * value in selected is kept.
     */
    private void setAnswer() {
        if (answer1.isChecked())
            selected[quesIndex] =0;
        if (answer2.isChecked())
            selected[quesIndex] = 1;
        if (answer3.isChecked())
            selected[quesIndex] = 2;
        if (answer4.isChecked())
            selected[quesIndex] = 3;

    }

    private void setScoreTitle() {
        // Converts to one-based numbering: index 2 of 10 questions gives the title Quiz 3/10.
        int quesNum = quesIndex + 1;
        setTitle("Quiz    " + quesNum + "/" + quesList.length());
    }
    /**
     * Gives instant feedback on a tapped choice: shows the result label with a fade-in, locks all
     * four choices so the first pick stands, and compares the choice with correctAns[quesIndex].
     * The pick reaches selected only later, through setAnswer.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        result.setVisibility(View.VISIBLE);
        Animation animFadein = AnimationUtils.loadAnimation(QuizRandomTest.this,
                R.anim.fadein);
        result.startAnimation(animFadein);

        answer1.setEnabled(false);
        answer2.setEnabled(false);
        answer3.setEnabled(false);
        answer4.setEnabled(false);
        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.a0:
                // Checking the first choice also turns review off, so later navigation redraws
                // without highlighting.
                if(checked) { review = false; }
                if (correctAns[quesIndex] == 0)
                {
                    result.setText(R.string.right_answer);
                    result.setBackgroundColor(Color.parseColor("#A5D6A7"));
                }
                else
                {
                    result.setText(R.string.wrong_answer);
                    result.setBackgroundColor(Color.parseColor("#E57373"));
                }
                break;
            case R.id.a1:
                if(checked) {
                    if (correctAns[quesIndex] == 1)
                    {
                        result.setText(R.string.right_answer);
                        result.setBackgroundColor(Color.parseColor("#A5D6A7"));
                    }
                    else
                    {
                        result.setText(R.string.wrong_answer);
                        result.setBackgroundColor(Color.parseColor("#E57373"));
                    }
                }
                break;
            case R.id.a2:
                if(checked) {
                    if (correctAns[quesIndex] == 2)
                    {
                        result.setText(R.string.right_answer);
                        result.setBackgroundColor(Color.parseColor("#A5D6A7"));
                    }
                    else
                    {
                        result.setText(R.string.wrong_answer);
                        result.setBackgroundColor(Color.parseColor("#E57373"));
                    }
                }
                break;
            case R.id.a3:
                if(checked) {
                    if (correctAns[quesIndex] == 3)
                    {
                        result.setText(R.string.right_answer);
                        result.setBackgroundColor(Color.parseColor("#A5D6A7"));
                    }
                    else
                    {
                        result.setText(R.string.wrong_answer);
                        result.setBackgroundColor(Color.parseColor("#E57373"));
                    }
                }
                break;
        }
    }

    /**
     * Saves the current pick, then shows question 0 highlighted by passing true directly; the
     * review field is not changed, so Next and Previous redraw with its current value.
     */
    private void showfinalboard() {
        setAnswer();

        help_display_text.setVisibility(View.VISIBLE);
        quesIndex = 0;
        showQuestion(quesIndex,true);
    }


}
