/*
 * Runs a ten-question quiz: a letter picture is shown and the player picks its label from four
 * buttons. Letters are numbered 1 to 30. Each round draws a target number and four distinct
 * distractors, then overwrites one random slot with the target. setLetter and setAnswers turn
 * those numbers into the picture and the button labels. An answer click compares its slot with the
 * target, updates the score text, plays a feedback sound from a shared SoundPool and shows the
 * next button, whose handler either starts another round or ends the game; an interstitial ad,
 * requested only under a stored consent, may show on leaving.
 */
package alphabet.bg;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * The fields hold the state of one round. onCreate builds round one directly, and b_next's handler
 * builds each later round with the same draw steps, so any change to how rounds are drawn has to
 * be made in both places.
 */
public class GameActivity extends AppCompatActivity  {

    /**
     * Shows the score as "correct-10". After each answer it adds a right or wrong verdict, and at
     * the end of the game the end text.
     */
    TextView tv_result;
    /**
     * Shows the picture for the target letter; tapping it plays that letter's sound.
     */
    ImageView iv_letter;
    /**
     * b_1 to b_4 show the labels for letter1 to letter4 in that order. b_next stays hidden while
     * an answer is awaited and is shown once one has been picked.
     */
    Button b_next, b_1, b_2, b_3, b_4;
    /**
     * Letter numbers on the four answer buttons. After a round is drawn all four differ and
     * exactly one of them equals letter.
     */
    int letter1 = 1;
    int letter2 = 2;
    int letter3 = 3;
    int letter4 = 4;
    /**
     * Number of the letter to guess. The round setup always leaves it in 1..30 and never 28.
     */
    int letter = 1;
    /**
     * Count of right answers, shown before the fixed total of 10.
     */
    int result = 0;
    /**
     * Number of the round on screen, starting at 1. The game ends when next is pressed in round
     * 10.
     */
    int round = 1;
    /**
     * Slot, 1 to 4, that was overwritten with the target letter. The answer handlers do not read
     * it; they compare each slot with letter instead.
     */
    int answer = 1;
    /**
     * Sample id returned by the latest load in makeSound; the load listener plays only this id.
     */
    int curLetter;

    /**
     * One generator serves every draw for the lifetime of the activity.
     */
    Random random;

    /**
     * Shared pool for the two feedback sounds and the letter sounds; it is released in onDestroy.
     */
    SoundPool sp;
    /**
     * Sample ids returned by sp.load in onCreate: ttt is played after a right answer and fff after
     * a wrong one.
     */
    int ttt;
    int fff;

    /**
     * Stays null unless loadInterstitial found a consent value that allows a request.
     */
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.activity_game);

        //AdMob booking
        loadInterstitial(getString(R.string.interstitialId));

        //Toolbar
        Toolbar toolbarGame = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbarGame);

        //Title in Toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //left arrow in Toolbar
        // The custom title view in the toolbar takes the action bar's title, and the built-in
        // title is then cleared so the text is not shown twice.
        TextView title = toolbarGame.findViewById(R.id.my_toolbar_title);
        title.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        // While this activity is in front, the hardware volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // SoundPool with up to 5 streams
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // SoundPool.Builder exists from API 21, so older devices use the legacy constructor
            // with the music stream and quality 0. Either way at most five sounds play at once.
            sp = new SoundPool.Builder().setMaxStreams(5).build();
        } else sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        //id's of sounds
        ttt = sp.load(this, R.raw.ttt, 1);
        // Both feedback samples are loaded before any load listener is set, so loading them plays
        // nothing; they are played only from the answer handlers.
        fff = sp.load(this, R.raw.fff, 1);

        //Random
        random = new Random();

        //find by id
        include1 = findViewById(R.id.include1);
        // include1 is looked up here too, because the end-of-game branch hides it.
        iv_letter = findViewById(R.id.iv_letter);
        tv_result = findViewById(R.id.tv_result);
        b_next = findViewById(R.id.b_next);
        b_1 = findViewById(R.id.b_1);
        b_2 = findViewById(R.id.b_2);
        b_3 = findViewById(R.id.b_3);
        b_4 = findViewById(R.id.b_4);

        //prepare initial values
        result = 0;
        round = 1;

        // get initial random letters
        do {
            // nextInt(30) gives 0..29, and adding 1 gives 1..30. The loop draws again whenever the
            // result is 28, so letter ends in 1..30 without 28.
            letter = random.nextInt(30) + 1;
        } while (letter == 28);

        // Must run after letter is drawn, since setLetter chooses the image from it.
        setLetter(); //setting of guessed letter

        //setting answer's initials letters
        do {
            // Each distractor is drawn again until it differs from 28, from the target and from
            // every distractor drawn before it. The target and the four slots are therefore five
            // distinct numbers out of the 29 allowed, so each loop can finish.
            letter1 = random.nextInt(30) + 1;
        } while (letter1 == 28 || letter1 == letter);
        do {
            letter2 = random.nextInt(30) + 1;
        } while (letter2 == 28 || letter2 == letter1 || letter2 == letter);
        do {
            letter3 = random.nextInt(30) + 1;
        } while (letter3 == 28 || letter3 == letter2 || letter3 == letter1 || letter3 == letter);
        do {
            letter4 = random.nextInt(30) + 1;
        } while (letter4 == 28 || letter4 == letter3 || letter4 == letter2 ||
                letter4 == letter1 || letter4 == letter);

        //setting the place of the right answer
        answer = random.nextInt(4) + 1;
        // Overwriting one slot with the target keeps the four slots distinct, because no drawn
        // slot equals letter. Example: target 5, draws 12, 3, 20, 9 and answer 3 give slots 12, 3,
        // 5, 9, so b_3 is the right button.
        if(answer == 1) letter1 = letter;
        else if(answer == 2) letter2 = letter;
        else if(answer == 3) letter3 = letter;
        else if(answer == 4) letter4 = letter;

        //initial setting of answers
        setAnswers();

        //enable answer buttons at start
        b_1.setEnabled(true);
        // All four buttons start enabled. Each answer handler disables all four after any pick, so
        // a round can be answered only once.
        b_2.setEnabled(true);
        b_3.setEnabled(true);
        b_4.setEnabled(true);

        //Hide skippable button
        b_next.setVisibility(View.INVISIBLE);

        // Each tap calls makeSound, which loads the sample again and plays it only when loading
        // completes, so the sound may start after a short delay.
        iv_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeSound(); //sound of letter
            }
        });

        b_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // round counts the round on screen and is raised at the end of this branch.
                // Pressing next in rounds 1 to 9 builds rounds 2 to 10; pressing it in round 10
                // takes the else branch, so a game has ten questions.
                if (round < 10) {
                    b_1.setEnabled(true); //enable answer buttons
                    b_2.setEnabled(true);
                    b_3.setEnabled(true);
                    b_4.setEnabled(true);
                    b_next.setVisibility(View.INVISIBLE); //hide next button
                    // Replaces the previous verdict with the bare score, for example "4-10" after
                    // four right answers.
                    tv_result.setText(result + "-" + 10); //progress setting
                    //setting of guessed letter
                    do {
                        // Same draw order as in onCreate: target first, then setLetter, then four
                        // distinct distractors, then the target in a random slot, then the labels
                        // refreshed.
                        letter = random.nextInt(30) + 1;
                    } while (letter == 28);
                    setLetter();
                    //setting of answers
                    do {
                        letter1 = random.nextInt(30) + 1;
                    } while (letter1 == 28 || letter1 == letter);
                    do {
                        letter2 = random.nextInt(30) + 1;
                    } while (letter2 == 28 || letter2 == letter1 || letter2 == letter);
                    do {
                        letter3 = random.nextInt(30) + 1;
                    } while (letter3 == 28 || letter3 == letter2 ||
                            letter3 == letter1 || letter3 == letter);
                    do {
                        letter4 = random.nextInt(30) + 1;
                    } while (letter4 == 28 || letter4 == letter3 || letter4 == letter2 ||
                            letter4 == letter1 || letter4 == letter);
                    answer = random.nextInt(4) + 1;
                    if(answer == 1) letter1 = letter;
                    else if(answer == 2) letter2 = letter;
                    else if(answer == 3) letter3 = letter;
                    else if(answer == 4) letter4 = letter;
                    setAnswers();
                    // Raised only after the new round is fully drawn, so round always names the
                    // round on screen.
                    round++; //new round
                } else //end of game
                {
                    // Shows the final score with the end text on a new line, then hides the answer
                    // buttons, next, the picture and include1. Nothing in this branch restarts the
                    // game.
                    tv_result.setText(result + "-" + 10 + " \nКрай");
                    b_1.setVisibility(View.INVISIBLE); //hide answer buttons
                    b_2.setVisibility(View.INVISIBLE);
                    b_3.setVisibility(View.INVISIBLE);
                    b_4.setVisibility(View.INVISIBLE);
                    b_next.setVisibility(View.INVISIBLE);
                    iv_letter.setVisibility(View.INVISIBLE);//hide letter
                    include1.setVisibility(View.INVISIBLE);//hide included layout
                }
            }
        });

        // Scores a pick of slot 1. On a match it raises result, shows the right verdict and plays
        // ttt; otherwise it shows the label of the correct letter and plays fff. Either way all
        // four buttons are disabled and next is shown.
        b_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //if it is right answer
                if (letter1 == letter) {
                    result++;
                    tv_result.setText(result + "-" + 10 + " \nВярно"); //progress setting
                    // The next button's background carries the feedback face for this answer.
                    b_next.setBackgroundResource(R.drawable.face_true); //smile "true"
                    // The play arguments are left and right volume 1, priority 0, no looping and
                    // normal playback rate.
                    sp.play(ttt, 1, 1, 0, 0, 1); //sound "true"
                }
                else { //if it is wrong answer
                    // Looks up the label of the correct letter with the same numbering as
                    // setAnswers, so the player sees which letter was right.
                    String answ = "";
                    if(letter == 1) answ = "Аа";
                    else if(letter == 2) answ = "Бб";
                    else if(letter == 3) answ = "Вв";
                    else if(letter == 4) answ = "Гг";
                    else if(letter == 5) answ = "Дд";
                    else if(letter == 6) answ = "Ее";
                    else if(letter == 7) answ = "Жж";
                    else if(letter == 8) answ = "Зз";
                    else if(letter == 9) answ = "Ии";
                    else if(letter == 10) answ = "Йй";
                    else if(letter == 11) answ = "Кк";
                    else if(letter == 12) answ = "Лл";
                    else if(letter == 13) answ = "Мм";
                    else if(letter == 14) answ = "Нн";
                    else if(letter == 15) answ = "Оо";
                    else if(letter == 16) answ = "Пп";
                    else if(letter == 17) answ = "Рр";
                    else if(letter == 18) answ = "Сс";
                    else if(letter == 19) answ = "Тт";
                    else if(letter == 20) answ = "Уу";
                    else if(letter == 21) answ = "Фф";
                    else if(letter == 22) answ = "Хх";
                    else if(letter == 23) answ = "Цц";
                    else if(letter == 24) answ = "Чч";
                    else if(letter == 25) answ = "Шш";
                    else if(letter == 26) answ = "Щщ";
                    else if(letter == 27) answ = "Ъъ";
                    else if(letter == 29) answ = "Юю";
                    else if(letter == 30) answ = "Яя";
                    // The score is not raised here; for example, "4-10" is followed by the wrong
                    // verdict and then the answer label on the next line.
                    tv_result.setText(result + "-" + 10 + " Грешно \nОтговор: "+answ); //progress setting
                    b_next.setBackgroundResource(R.drawable.face_false); //smile "false"
                    sp.play(fff, 1, 1, 0, 0, 1); //sound "false"
                }
                //disable answer buttons
                b_1.setEnabled(false);
                b_2.setEnabled(false);
                b_3.setEnabled(false);
                b_4.setEnabled(false);
                b_next.setVisibility(View.VISIBLE); //show skippable button
            }
        });

        // Same scoring as b_1's handler, but it compares slot 2 with the target.
        b_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //if it is right answer
                if (letter2 == letter) {
                    result++;
                    tv_result.setText(result + "-" + 10 + " \nВярно");
                    b_next.setBackgroundResource(R.drawable.face_true);
                    sp.play(ttt, 1, 1, 0, 0, 1);
                }
                else { //if it is wrong answer
                    String answ = "";
                    if(letter == 1) answ = "Аа";
                    else if(letter == 2) answ = "Бб";
                    else if(letter == 3) answ = "Вв";
                    else if(letter == 4) answ = "Гг";
                    else if(letter == 5) answ = "Дд";
                    else if(letter == 6) answ = "Ее";
                    else if(letter == 7) answ = "Жж";
                    else if(letter == 8) answ = "Зз";
                    else if(letter == 9) answ = "Ии";
                    else if(letter == 10) answ = "Йй";
                    else if(letter == 11) answ = "Кк";
                    else if(letter == 12) answ = "Лл";
                    else if(letter == 13) answ = "Мм";
                    else if(letter == 14) answ = "Нн";
                    else if(letter == 15) answ = "Оо";
                    else if(letter == 16) answ = "Пп";
                    else if(letter == 17) answ = "Рр";
                    else if(letter == 18) answ = "Сс";
                    else if(letter == 19) answ = "Тт";
                    else if(letter == 20) answ = "Уу";
                    else if(letter == 21) answ = "Фф";
                    else if(letter == 22) answ = "Хх";
                    else if(letter == 23) answ = "Цц";
                    else if(letter == 24) answ = "Чч";
                    else if(letter == 25) answ = "Шш";
                    else if(letter == 26) answ = "Щщ";
                    else if(letter == 27) answ = "Ъъ";
                    else if(letter == 29) answ = "Юю";
                    else if(letter == 30) answ = "Яя";
                    tv_result.setText(result + "-" + 10 + " Грешно \nОтговор: "+answ); //progress setting
                    b_next.setBackgroundResource(R.drawable.face_false); //smile "false"
                    sp.play(fff, 1, 1, 0, 0, 1); //sound "false"
                }
                //disable answer buttons
                b_1.setEnabled(false);
                b_2.setEnabled(false);
                b_3.setEnabled(false);
                b_4.setEnabled(false);
                b_next.setVisibility(View.VISIBLE); //show skippable button
            }
        });


        // Same scoring as b_1's handler, but it compares slot 3 with the target.
        b_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (letter3 == letter) {
                    result++;
                    tv_result.setText(result + "-" + 10 + " \nВярно");
                    b_next.setBackgroundResource(R.drawable.face_true);
                    sp.play(ttt, 1, 1, 0, 0, 1);
                }
                else { //if it is wrong answer
                    String answ = "";
                    if(letter == 1) answ = "Аа";
                    else if(letter == 2) answ = "Бб";
                    else if(letter == 3) answ = "Вв";
                    else if(letter == 4) answ = "Гг";
                    else if(letter == 5) answ = "Дд";
                    else if(letter == 6) answ = "Ее";
                    else if(letter == 7) answ = "Жж";
                    else if(letter == 8) answ = "Зз";
                    else if(letter == 9) answ = "Ии";
                    else if(letter == 10) answ = "Йй";
                    else if(letter == 11) answ = "Кк";
                    else if(letter == 12) answ = "Лл";
                    else if(letter == 13) answ = "Мм";
                    else if(letter == 14) answ = "Нн";
                    else if(letter == 15) answ = "Оо";
                    else if(letter == 16) answ = "Пп";
                    else if(letter == 17) answ = "Рр";
                    else if(letter == 18) answ = "Сс";
                    else if(letter == 19) answ = "Тт";
                    else if(letter == 20) answ = "Уу";
                    else if(letter == 21) answ = "Фф";
                    else if(letter == 22) answ = "Хх";
                    else if(letter == 23) answ = "Цц";
                    else if(letter == 24) answ = "Чч";
                    else if(letter == 25) answ = "Шш";
                    else if(letter == 26) answ = "Щщ";
                    else if(letter == 27) answ = "Ъъ";
                    else if(letter == 29) answ = "Юю";
                    else if(letter == 30) answ = "Яя";
                    tv_result.setText(result + "-" + 10 + " Грешно \nОтговор: "+answ); //progress setting
                    b_next.setBackgroundResource(R.drawable.face_false);
                    sp.play(fff, 1, 1, 0, 0, 1);
                }
                b_1.setEnabled(false);
                b_2.setEnabled(false);
                b_3.setEnabled(false);
                b_4.setEnabled(false);
                b_next.setVisibility(View.VISIBLE);
            }
        });


        // Same scoring as b_1's handler, but it compares slot 4 with the target.
        b_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (letter4 == letter) {
                    result++;
                    tv_result.setText(result + "-" + 10 + " \nВярно");
                    b_next.setBackgroundResource(R.drawable.face_true);
                    sp.play(ttt, 1, 1, 0, 0, 1);
                }
                else { //if it is wrong answer
                    String answ = "";
                    if(letter == 1) answ = "Аа";
                    else if(letter == 2) answ = "Бб";
                    else if(letter == 3) answ = "Вв";
                    else if(letter == 4) answ = "Гг";
                    else if(letter == 5) answ = "Дд";
                    else if(letter == 6) answ = "Ее";
                    else if(letter == 7) answ = "Жж";
                    else if(letter == 8) answ = "Зз";
                    else if(letter == 9) answ = "Ии";
                    else if(letter == 10) answ = "Йй";
                    else if(letter == 11) answ = "Кк";
                    else if(letter == 12) answ = "Лл";
                    else if(letter == 13) answ = "Мм";
                    else if(letter == 14) answ = "Нн";
                    else if(letter == 15) answ = "Оо";
                    else if(letter == 16) answ = "Пп";
                    else if(letter == 17) answ = "Рр";
                    else if(letter == 18) answ = "Сс";
                    else if(letter == 19) answ = "Тт";
                    else if(letter == 20) answ = "Уу";
                    else if(letter == 21) answ = "Фф";
                    else if(letter == 22) answ = "Хх";
                    else if(letter == 23) answ = "Цц";
                    else if(letter == 24) answ = "Чч";
                    else if(letter == 25) answ = "Шш";
                    else if(letter == 26) answ = "Щщ";
                    else if(letter == 27) answ = "Ъъ";
                    else if(letter == 29) answ = "Юю";
                    else if(letter == 30) answ = "Яя";
                    tv_result.setText(result + "-" + 10 + " Грешно \nОтговор: "+answ); //progress setting
                    b_next.setBackgroundResource(R.drawable.face_false);
                    sp.play(fff, 1, 1, 0, 0, 1);
                }
                b_1.setEnabled(false);
                b_2.setEnabled(false);
                b_3.setEnabled(false);
                b_4.setEnabled(false);
                b_next.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Loads the sample for the target letter, using the same numbering as setLetter, and plays it
     * once loading finishes. Each call loads a fresh copy, so curLetter gets a new id on every
     * tap. A status of 0 means the load succeeded.
     */
    public void makeSound() {
        if (letter == 1)
            curLetter = sp.load(this, R.raw.a, 1);
        else if (letter == 2)
            curLetter = sp.load(this, R.raw.b, 1);
        else if (letter == 3)
            curLetter = sp.load(this, R.raw.w, 1);
        else if (letter == 4)
            curLetter = sp.load(this, R.raw.g, 1);
        else if (letter == 5)
            curLetter = sp.load(this, R.raw.d, 1);
        else if (letter == 6)
            curLetter = sp.load(this, R.raw.e, 1);
        else if (letter == 7)
            curLetter = sp.load(this, R.raw.v, 1);
        else if (letter == 8)
            curLetter = sp.load(this, R.raw.z, 1);
        else if (letter == 9)
            curLetter = sp.load(this, R.raw.i, 1);
        else if (letter == 10)
            curLetter = sp.load(this, R.raw.j, 1);
        else if (letter == 11)
            curLetter = sp.load(this, R.raw.k, 1);
        else if (letter == 12)
            curLetter = sp.load(this, R.raw.l, 1);
        else if (letter == 13)
            curLetter = sp.load(this, R.raw.m, 1);
        else if (letter == 14)
            curLetter = sp.load(this, R.raw.n, 1);
        else if (letter == 15)
            curLetter = sp.load(this, R.raw.o, 1);
        else if (letter == 16)
            curLetter = sp.load(this, R.raw.p, 1);
        else if (letter == 17)
            curLetter = sp.load(this, R.raw.r, 1);
        else if (letter == 18)
            curLetter = sp.load(this, R.raw.s, 1);
        else if (letter == 19)
            curLetter = sp.load(this, R.raw.t, 1);
        else if (letter == 20)
            curLetter = sp.load(this, R.raw.u, 1);
        else if (letter == 21)
            curLetter = sp.load(this, R.raw.f, 1);
        else if (letter == 22)
            curLetter = sp.load(this, R.raw.h, 1);
        else if (letter == 23)
            curLetter = sp.load(this, R.raw.c, 1);
        else if (letter == 24)
            curLetter = sp.load(this, R.raw.ch, 1);
        else if (letter == 25)
            curLetter = sp.load(this, R.raw.sh, 1);
        else if (letter == 26)
            curLetter = sp.load(this, R.raw.sht, 1);
        else if (letter == 27)
            curLetter = sp.load(this, R.raw.y, 1);
        else if (letter == 28)
            curLetter = sp.load(this, R.raw.rm, 1);
        else if (letter == 29)
            curLetter = sp.load(this, R.raw.yu, 1);
        else if (letter == 30)
            curLetter = sp.load(this, R.raw.q, 1);
        // play the letter's sound once it has been loaded
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            // The listener is replaced on each call. It plays curLetter, the id from the latest
            // load, once that sample itself has loaded.
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status == 0 && sampleId == curLetter)
                    sp.play(curLetter, 1, 1, 0, 0, 1);
            }
        });
    }

    /**
     * Writes a two-letter label, capital then small, on each answer button from its slot number:
     * letter1 goes to b_1 and so on up to letter4 on b_4. It has to run after the target has been
     * placed in its slot, or the correct button would still show a distractor's label.
     */
    public void setAnswers() {
        if (letter1 == 1)
            b_1.setText("Аа");
        else if (letter1 == 2)
            b_1.setText("Бб");
        else if (letter1 == 3)
            b_1.setText("Вв");
        else if (letter1 == 4)
            b_1.setText("Гг");
        else if (letter1 == 5)
            b_1.setText("Дд");
        else if (letter1 == 6)
            b_1.setText("Ее");
        else if (letter1 == 7)
            b_1.setText("Жж");
        else if (letter1 == 8)
            b_1.setText("Зз");
        else if (letter1 == 9)
            b_1.setText("Ии");
        else if (letter1 == 10)
            b_1.setText("Йй");
        else if (letter1 == 11)
            b_1.setText("Кк");
        else if (letter1 == 12)
            b_1.setText("Лл");
        else if (letter1 == 13)
            b_1.setText("Мм");
        else if (letter1 == 14)
            b_1.setText("Нн");
        else if (letter1 == 15)
            b_1.setText("Оо");
        else if (letter1 == 16)
            b_1.setText("Пп");
        else if (letter1 == 17)
            b_1.setText("Рр");
        else if (letter1 == 18)
            b_1.setText("Сс");
        else if (letter1 == 19)
            b_1.setText("Тт");
        else if (letter1 == 20)
            b_1.setText("Уу");
        else if (letter1 == 21)
            b_1.setText("Фф");
        else if (letter1 == 22)
            b_1.setText("Хх");
        else if (letter1 == 23)
            b_1.setText("Цц");
        else if (letter1 == 24)
            b_1.setText("Чч");
        else if (letter1 == 25)
            b_1.setText("Шш");
        else if (letter1 == 26)
            b_1.setText("Щщ");
        else if (letter1 == 27)
            b_1.setText("Ъъ");
        else if (letter1 == 29)
            b_1.setText("Юю");
        else if (letter1 == 30)
            b_1.setText("Яя");
        ///
        if (letter2 == 1)
            b_2.setText("Аа");
        else if (letter2 == 2)
            b_2.setText("Бб");
        else if (letter2 == 3)
            b_2.setText("Вв");
        else if (letter2 == 4)
            b_2.setText("Гг");
        else if (letter2 == 5)
            b_2.setText("Дд");
        else if (letter2 == 6)
            b_2.setText("Ее");
        else if (letter2 == 7)
            b_2.setText("Жж");
        else if (letter2 == 8)
            b_2.setText("Зз");
        else if (letter2 == 9)
            b_2.setText("Ии");
        else if (letter2 == 10)
            b_2.setText("Йй");
        else if (letter2 == 11)
            b_2.setText("Кк");
        else if (letter2 == 12)
            b_2.setText("Лл");
        else if (letter2 == 13)
            b_2.setText("Мм");
        else if (letter2 == 14)
            b_2.setText("Нн");
        else if (letter2 == 15)
            b_2.setText("Оо");
        else if (letter2 == 16)
            b_2.setText("Пп");
        else if (letter2 == 17)
            b_2.setText("Рр");
        else if (letter2 == 18)
            b_2.setText("Сс");
        else if (letter2 == 19)
            b_2.setText("Тт");
        else if (letter2 == 20)
            b_2.setText("Уу");
        else if (letter2 == 21)
            b_2.setText("Фф");
        else if (letter2 == 22)
            b_2.setText("Хх");
        else if (letter2 == 23)
            b_2.setText("Цц");
        else if (letter2 == 24)
            b_2.setText("Чч");
        else if (letter2 == 25)
            b_2.setText("Шш");
        else if (letter2 == 26)
            b_2.setText("Щщ");
        else if (letter2 == 27)
            b_2.setText("Ъъ");
        else if (letter2 == 29)
            b_2.setText("Юю");
        else if (letter2 == 30)
            b_2.setText("Яя");
        ///
        if (letter3 == 1)
            b_3.setText("Аа");
        else if (letter3 == 2)
            b_3.setText("Бб");
        else if (letter3 == 3)
            b_3.setText("Вв");
        else if (letter3 == 4)
            b_3.setText("Гг");
        else if (letter3 == 5)
            b_3.setText("Дд");
        else if (letter3 == 6)
            b_3.setText("Ее");
        else if (letter3 == 7)
            b_3.setText("Жж");
        else if (letter3 == 8)
            b_3.setText("Зз");
        else if (letter3 == 9)
            b_3.setText("Ии");
        else if (letter3 == 10)
            b_3.setText("Йй");
        else if (letter3 == 11)
            b_3.setText("Кк");
        else if (letter3 == 12)
            b_3.setText("Лл");
        else if (letter3 == 13)
            b_3.setText("Мм");
        else if (letter3 == 14)
            b_3.setText("Нн");
        else if (letter3 == 15)
            b_3.setText("Оо");
        else if (letter3 == 16)
            b_3.setText("Пп");
        else if (letter3 == 17)
            b_3.setText("Рр");
        else if (letter3 == 18)
            b_3.setText("Сс");
        else if (letter3 == 19)
            b_3.setText("Тт");
        else if (letter3 == 20)
            b_3.setText("Уу");
        else if (letter3 == 21)
            b_3.setText("Фф");
        else if (letter3 == 22)
            b_3.setText("Хх");
        else if (letter3 == 23)
            b_3.setText("Цц");
        else if (letter3 == 24)
            b_3.setText("Чч");
        else if (letter3 == 25)
            b_3.setText("Шш");
        else if (letter3 == 26)
            b_3.setText("Щщ");
        else if (letter3 == 27)
            b_3.setText("Ъъ");
        else if (letter3 == 29)
            b_3.setText("Юю");
        else if (letter3 == 30)
            b_3.setText("Яя");
        ///
        if (letter4 == 1)
            b_4.setText("Аа");
        else if (letter4 == 2)
            b_4.setText("Бб");
        else if (letter4 == 3)
            b_4.setText("Вв");
        else if (letter4 == 4)
            b_4.setText("Гг");
        else if (letter4 == 5)
            b_4.setText("Дд");
        else if (letter4 == 6)
            b_4.setText("Ее");
        else if (letter4 == 7)
            b_4.setText("Жж");
        else if (letter4 == 8)
            b_4.setText("Зз");
        else if (letter4 == 9)
            b_4.setText("Ии");
        else if (letter4 == 10)
            b_4.setText("Йй");
        else if (letter4 == 11)
            b_4.setText("Кк");
        else if (letter4 == 12)
            b_4.setText("Лл");
        else if (letter4 == 13)
            b_4.setText("Мм");
        else if (letter4 == 14)
            b_4.setText("Нн");
        else if (letter4 == 15)
            b_4.setText("Оо");
        else if (letter4 == 16)
            b_4.setText("Пп");
        else if (letter4 == 17)
            b_4.setText("Рр");
        else if (letter4 == 18)
            b_4.setText("Сс");
        else if (letter4 == 19)
            b_4.setText("Тт");
        else if (letter4 == 20)
            b_4.setText("Уу");
        else if (letter4 == 21)
            b_4.setText("Фф");
        else if (letter4 == 22)
            b_4.setText("Хх");
        else if (letter4 == 23)
            b_4.setText("Цц");
        else if (letter4 == 24)
            b_4.setText("Чч");
        else if (letter4 == 25)
            b_4.setText("Шш");
        else if (letter4 == 26)
            b_4.setText("Щщ");
        else if (letter4 == 27)
            b_4.setText("Ъъ");
        else if (letter4 == 29)
            b_4.setText("Юю");
        else if (letter4 == 30)
            b_4.setText("Яя");
    }

    /**
     * The included layout that the end-of-game branch hides along with the game views.
     */
    LinearLayout include1;

    /**
     * Sets the picture from letter, with each number mapped to its own drawable. It is called
     * right after each draw of letter, so the picture always matches the current target.
     */
    public void setLetter() {
        if (letter == 1)
            iv_letter.setImageResource(R.drawable.a);
        else if (letter == 2)
            iv_letter.setImageResource(R.drawable.b);
        else if (letter == 3)
            iv_letter.setImageResource(R.drawable.w);
        else if (letter == 4)
            iv_letter.setImageResource(R.drawable.g);
        else if (letter == 5)
            iv_letter.setImageResource(R.drawable.d);
        else if (letter == 6)
            iv_letter.setImageResource(R.drawable.e);
        else if (letter == 7)
            iv_letter.setImageResource(R.drawable.v);
        else if (letter == 8)
            iv_letter.setImageResource(R.drawable.z);
        else if (letter == 9)
            iv_letter.setImageResource(R.drawable.i);
        else if (letter == 10)
            iv_letter.setImageResource(R.drawable.j);
        else if (letter == 11)
            iv_letter.setImageResource(R.drawable.k);
        else if (letter == 12)
            iv_letter.setImageResource(R.drawable.l);
        else if (letter == 13)
            iv_letter.setImageResource(R.drawable.m);
        else if (letter == 14)
            iv_letter.setImageResource(R.drawable.n);
        else if (letter == 15)
            iv_letter.setImageResource(R.drawable.o);
        else if (letter == 16)
            iv_letter.setImageResource(R.drawable.p);
        else if (letter == 17)
            iv_letter.setImageResource(R.drawable.r);
        else if (letter == 18)
            iv_letter.setImageResource(R.drawable.s);
        else if (letter == 19)
            iv_letter.setImageResource(R.drawable.t);
        else if (letter == 20)
            iv_letter.setImageResource(R.drawable.u);
        else if (letter == 21)
            iv_letter.setImageResource(R.drawable.f);
        else if (letter == 22)
            iv_letter.setImageResource(R.drawable.h);
        else if (letter == 23)
            iv_letter.setImageResource(R.drawable.c);
        else if (letter == 24)
            iv_letter.setImageResource(R.drawable.ch);
        else if (letter == 25)
            iv_letter.setImageResource(R.drawable.sh);
        else if (letter == 26)
            iv_letter.setImageResource(R.drawable.sht);
        else if (letter == 27)
            iv_letter.setImageResource(R.drawable.y);
        else if (letter == 28)
            iv_letter.setImageResource(0);
        else if (letter == 29)
            iv_letter.setImageResource(R.drawable.yu);
        else if (letter == 30)
            iv_letter.setImageResource(R.drawable.ya);
    }

    //overriding of arrow to left from Toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. It is handled like the back
        // button: a loaded ad is shown and then the activity closes.
        switch (item.getItemId()) {
            case android.R.id.home:
                displayInterstitial();
                finish();
                return true;
        }
        // Any other menu item gets the default handling.
        return super.onOptionsItemSelected(item);
    }

    //booking of interstitial; nothing is loaded without a stored consent
    public void loadInterstitial(String id) {
        // The stored consent decides the request. "personalized" builds a plain request, and
        // "non-personalized" adds the AdMob extra npa=1 to ask for non-personalized ads. Any other
        // value, including the default "none", leaves interstitial null.
        String consent = getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("consent", "none");
        switch(consent){
            case "personalized":
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(id);
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
                break;
            case "non-personalized":
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(id);
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                // adRequest was declared in the first case, and a switch shares one scope, so this
                // case can assign it again without a new declaration.
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                interstitial.loadAd(adRequest);
                break;
        }

    }
    //showing of interstitial
    public void displayInterstitial() {
        // The null check covers the case where no consent allowed a request. isLoaded skips an ad
        // that has not arrived yet, so leaving never waits for one.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pool's native audio resources and every sample loaded into it.
        sp.release();
    }

    @Override
    public void onBackPressed() //for OS button back
    {
        // Shows the ad if it is ready, then closes through finish without calling the superclass
        // handler.
        displayInterstitial();
        finish();
    }
}
