/*
 * Runs a ten-round quiz in which a picture shows a number from 1 to 10, and the player picks the
 * matching digit from four buttons, with 10 shown as "0". onCreate builds the first question. The
 * next button's handler builds the later ones, or ends the game after the tenth. The four answer
 * handlers score the pick and lock the buttons until next is pressed. All of them share the fields
 * letter (the target), letter1 to letter4 (the button values), result and round. Tapping the
 * picture loads and plays the spoken number. Leaving the screen shows an interstitial ad if one
 * was loaded under the consent stored in shared preferences.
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

public class GameNumbersActivity extends AppCompatActivity {

    LinearLayout include1;

    ImageView iv_letter;
    TextView tv_result;
    Button b_next;

    SoundPool sp;
    Random r;

    Button b_1, b_2, b_3, b_4;

    /**
     * Values shown on buttons b_1 to b_4, each in 1..10. These defaults are replaced before the
     * first question is shown.
     */
    int letter1 = 1;
    int letter2 = 2;
    int letter3 = 3;
    int letter4 = 4;

    /**
     * The number being asked, in 1..10, where 10 is drawn and shown as zero.
     */
    int letter = 1;
    /**
     * Count of correct picks so far. Each round adds at most one, because a pick disables every
     * answer button.
     */
    int result = 0;
    /**
     * Number of the question on screen. The first is built in onCreate as round 1.
     */
    int round = 1;
    /**
     * Which button slot, from 1 to 4, receives the target value.
     */
    int answer = 1;

    /**
     * Sample ID returned by the latest load in makeSound. The load-complete listener compares
     * against it to play only that sample.
     */
    int curNumber;

    /**
     * Sample IDs of the feedback sounds for a right pick (ttt) and a wrong pick (fff), both loaded
     * once in onCreate.
     */
    int ttt;
    int fff;

    /**
     * Stays null unless the stored consent is one of the two values handled in loadInterstitial.
     */
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_game_numbers);

        // Starting the ad load here gives it the whole game to finish before the player leaves.
        loadInterstitial(this.getString(R.string.interstitialId));

        // find the toolbar on the layout
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //get the toolbar localized title and set it to the custom TextView
        TextView toolbar_title = toolbar.findViewById(R.id.my_toolbar_title);
        // The localized title is copied into the custom TextView and the built-in title is
        // cleared, so the title does not appear twice.
        toolbar_title.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        // While this activity is in front, the hardware volume keys adjust the music stream that
        // the quiz sounds use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // SoundPool.Builder exists only from Lollipop on. Older devices use the constructor, both
        // capped at five streams playing at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sp = new SoundPool.Builder().setMaxStreams(5).build();
        } else {
            sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }

        ttt = sp.load(this, R.raw.ttt, 1);
        fff = sp.load(this, R.raw.fff, 1);

        r = new Random();

        include1 = findViewById(R.id.include1);

        iv_letter = findViewById(R.id.iv_letter);
        tv_result = findViewById(R.id.tv_result);
        b_next = findViewById(R.id.b_next);

        b_1 = findViewById(R.id.b_1);
        b_2 = findViewById(R.id.b_2);
        b_3 = findViewById(R.id.b_3);
        b_4 = findViewById(R.id.b_4);

        // The first question is set up inline here, by the same steps the next button repeats for
        // rounds 2 to 10.
        result = 0;
        round = 1;
        letter = r.nextInt(10)+1;
        setLetter();

        // Each loop redraws until its value differs from the target and from every value drawn
        // before it. This leaves four distinct distractors, none equal to letter. At least six of
        // the ten values are always free, so each loop ends.
        do {
            letter1 = r.nextInt(10)+1;
        } while (letter1==letter);

        do {
            letter2 = r.nextInt(10)+1;
        } while (letter2==letter1 || letter2==letter);

        do {
            letter3 = r.nextInt(10)+1;
        } while (letter3==letter2 || letter3==letter1 || letter3==letter);

        do {
            letter4 = r.nextInt(10)+1;
        } while (letter4==letter3 || letter4==letter2 || letter4==letter1 || letter4==letter);

        // One random slot is overwritten with the target. For example, with letter 7, distractors
        // 3, 9, 1, 5 and answer 2, the buttons read 3, 7, 1, 5: still distinct, with exactly one
        // match.
        answer = r.nextInt(4)+1;

        if (answer == 1) {
            letter1 = letter;
        } else if (answer == 2) {
            letter2 = letter;
        } else if (answer == 3) {
            letter3 = letter;
        } else if (answer == 4) {
            letter4 = letter;
        }

        // Button labels are set only after the overwrite, so the target is among them.
        setAnswers();

        b_1.setEnabled(true);
        b_2.setEnabled(true);
        b_3.setEnabled(true);
        b_4.setEnabled(true);

        // Next stays hidden until an answer handler reveals it, so a question cannot be skipped
        // unanswered.
        b_next.setVisibility(View.INVISIBLE);

        iv_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeSound();
            }
        });

        b_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // round counts questions already built. Nine presses build rounds 2 to 10. The
                // press after the tenth answer, when round is 10, takes the else branch and ends
                // the game.
                if (round < 10) {
                    b_1.setEnabled(true);
                    b_2.setEnabled(true);
                    b_3.setEnabled(true);
                    b_4.setEnabled(true);
                    b_next.setVisibility(View.INVISIBLE);
                    // Shows the running score without the verdict line the previous answer added.
                    tv_result.setText(result + "-10");

                    letter = r.nextInt(10) + 1;
                    setLetter();

                    do {
                        letter1 = r.nextInt(10) + 1;
                    } while (letter1 == letter);

                    do {
                        letter2 = r.nextInt(10) + 1;
                    } while (letter2 == letter1 || letter2 == letter);

                    do {
                        letter3 = r.nextInt(10) + 1;
                    } while (letter3 == letter2 || letter3 == letter1 || letter3 == letter);

                    do {
                        letter4 = r.nextInt(10) + 1;
                    } while (letter4 == letter3 || letter4 == letter2 || letter4 == letter1 || letter4 == letter);

                    answer = r.nextInt(4) + 1;

                    if (answer == 1) {
                        letter1 = letter;
                    } else if (answer == 2) {
                        letter2 = letter;
                    } else if (answer == 3) {
                        letter3 = letter;
                    } else if (answer == 4) {
                        letter4 = letter;
                    }

                    setAnswers();
                    // round is raised only after the new question is in place, so it numbers the
                    // question now shown.
                    round += 1;
                } else {
                    // Hides every control, including next itself, so no further clicks can change
                    // the score. Only the final score stays on screen.
                    tv_result.setText(result + "-10 \nКрай");
                    b_1.setVisibility(View.INVISIBLE);
                    b_2.setVisibility(View.INVISIBLE);
                    b_3.setVisibility(View.INVISIBLE);
                    b_4.setVisibility(View.INVISIBLE);
                    b_next.setVisibility(View.INVISIBLE);
                    iv_letter.setVisibility(View.INVISIBLE);
                    include1.setVisibility(View.INVISIBLE);
                }
            }
        });

        b_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares this button's value with the target. The same check in the other three
                // handlers uses their own slot's value.
                if (letter1 == letter) {
                    result += 1;
                    tv_result.setText(result + "-10 \nВярно");
                    b_next.setBackgroundResource(R.drawable.face_true);
                    sp.play(ttt, 1, 1, 0, 0, 1);
                } else {
                    // This local String shadows the int field answer inside this handler. It holds
                    // the digit to reveal, mapping 10 to "0" to match the button labels.
                    String answer = "";
                    if (letter == 1) {
                        answer = "1";
                    } else if (letter == 2) {
                        answer = "2";
                    } else if (letter == 3) {
                        answer = "3";
                    } else if (letter == 4) {
                        answer = "4";
                    } else if (letter == 5) {
                        answer = "5";
                    } else if (letter == 6) {
                        answer = "6";
                    } else if (letter == 7) {
                        answer = "7";
                    } else if (letter == 8) {
                        answer = "8";
                    } else if (letter == 9) {
                        answer = "9";
                    } else if (letter == 10) {
                        answer = "0";
                    }
                    tv_result.setText(result + "-10 Грешно \nОтговор: " + answer);
                    b_next.setBackgroundResource(R.drawable.face_false);
                    sp.play(fff, 1, 1, 0, 0, 1);
                }

                // Locking all four buttons after one pick keeps result from being raised twice in
                // a round, and forces the player to press next.
                b_1.setEnabled(false);
                b_2.setEnabled(false);
                b_3.setEnabled(false);
                b_4.setEnabled(false);

                // The next button now shows the right-or-wrong face set in the branch above.
                b_next.setVisibility(View.VISIBLE);
            }
        });

        b_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same scoring as b_1, checked against slot 2.
                if (letter2 == letter) {
                    result += 1;
                    tv_result.setText(result + "-10 \nВярно");
                    b_next.setBackgroundResource(R.drawable.face_true);
                    sp.play(ttt, 1, 1, 0, 0, 1);
                } else {
                    String answer = "";
                    if (letter == 1) {
                        answer = "1";
                    } else if (letter == 2) {
                        answer = "2";
                    } else if (letter == 3) {
                        answer = "3";
                    } else if (letter == 4) {
                        answer = "4";
                    } else if (letter == 5) {
                        answer = "5";
                    } else if (letter == 6) {
                        answer = "6";
                    } else if (letter == 7) {
                        answer = "7";
                    } else if (letter == 8) {
                        answer = "8";
                    } else if (letter == 9) {
                        answer = "9";
                    } else if (letter == 10) {
                        answer = "0";
                    }
                    tv_result.setText(result + "-10 Грешно \nОтговор: " + answer);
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

        b_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same scoring as b_1, checked against slot 3.
                if (letter3 == letter) {
                    result += 1;
                    tv_result.setText(result + "-10 \nВярно");
                    b_next.setBackgroundResource(R.drawable.face_true);
                    sp.play(ttt, 1, 1, 0, 0, 1);
                } else {
                    String answer = "";
                    if (letter == 1) {
                        answer = "1";
                    } else if (letter == 2) {
                        answer = "2";
                    } else if (letter == 3) {
                        answer = "3";
                    } else if (letter == 4) {
                        answer = "4";
                    } else if (letter == 5) {
                        answer = "5";
                    } else if (letter == 6) {
                        answer = "6";
                    } else if (letter == 7) {
                        answer = "7";
                    } else if (letter == 8) {
                        answer = "8";
                    } else if (letter == 9) {
                        answer = "9";
                    } else if (letter == 10) {
                        answer = "0";
                    }
                    tv_result.setText(result + "-10 Грешно \nОтговор: " + answer);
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

        b_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same scoring as b_1, checked against slot 4.
                if (letter4 == letter) {
                    result += 1;
                    tv_result.setText(result + "-10 \nВярно");
                    b_next.setBackgroundResource(R.drawable.face_true);
                    sp.play(ttt, 1, 1, 0, 0, 1);
                } else {
                    String answer = "";
                    if (letter == 1) {
                        answer = "1";
                    } else if (letter == 2) {
                        answer = "2";
                    } else if (letter == 3) {
                        answer = "3";
                    } else if (letter == 4) {
                        answer = "4";
                    } else if (letter == 5) {
                        answer = "5";
                    } else if (letter == 6) {
                        answer = "6";
                    } else if (letter == 7) {
                        answer = "7";
                    } else if (letter == 8) {
                        answer = "8";
                    } else if (letter == 9) {
                        answer = "9";
                    } else if (letter == 10) {
                        answer = "0";
                    }
                    tv_result.setText(result + "-10 Грешно \nОтговор: " + answer);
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
     * Plays the spoken form of the current target, 10 mapping to the zero recording. SoundPool
     * loads asynchronously, so the sample is loaded here and played from the listener once it is
     * ready, not right after load returns. Each tap loads the sample again and gets a new ID in
     * curNumber.
     */
    public void makeSound() {
        if (letter == 1) {
            curNumber = sp.load(this, R.raw.one, 1);
        } else if (letter == 2) {
            curNumber = sp.load(this, R.raw.two, 1);
        } else if (letter == 3) {
            curNumber = sp.load(this, R.raw.three, 1);
        } else if (letter == 4) {
            curNumber = sp.load(this, R.raw.four, 1);
        } else if (letter == 5) {
            curNumber = sp.load(this, R.raw.five, 1);
        } else if (letter == 6) {
            curNumber = sp.load(this, R.raw.six, 1);
        } else if (letter == 7) {
            curNumber = sp.load(this, R.raw.seven, 1);
        } else if (letter == 8) {
            curNumber = sp.load(this, R.raw.eight, 1);
        } else if (letter == 9) {
            curNumber = sp.load(this, R.raw.nine, 1);
        } else if (letter == 10) {
            curNumber = sp.load(this, R.raw.zero, 1);
        }

        // Replaces any earlier listener. It plays curNumber, the latest load, once that sample
        // itself has loaded.
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // A status of 0 means the load succeeded. The ID check skips completion events for
                // any other sample, so only the most recent load plays.
                if (status == 0 && sampleId == curNumber) {
                    sp.play(curNumber, 1, 1, 0, 0, 1);
                }
            }
        });
    }

    /**
     * Labels each answer button from its slot value, writing 10 as "0" the same way setLetter and
     * the wrong-answer text do. A value outside 1..10 would leave that button's label unchanged.
     */
    public void setAnswers() {
        if (letter1 == 1) {
            b_1.setText("1");
        } else if (letter1 == 2) {
            b_1.setText("2");
        } else if (letter1 == 3) {
            b_1.setText("3");
        } else if (letter1 == 4) {
            b_1.setText("4");
        } else if (letter1 == 5) {
            b_1.setText("5");
        } else if (letter1 == 6) {
            b_1.setText("6");
        } else if (letter1 == 7) {
            b_1.setText("7");
        } else if (letter1 == 8) {
            b_1.setText("8");
        } else if (letter1 == 9) {
            b_1.setText("9");
        } else if (letter1 == 10) {
            b_1.setText("0");
        }

        if (letter2 == 1) {
            b_2.setText("1");
        } else if (letter2 == 2) {
            b_2.setText("2");
        } else if (letter2 == 3) {
            b_2.setText("3");
        } else if (letter2 == 4) {
            b_2.setText("4");
        } else if (letter2 == 5) {
            b_2.setText("5");
        } else if (letter2 == 6) {
            b_2.setText("6");
        } else if (letter2 == 7) {
            b_2.setText("7");
        } else if (letter2 == 8) {
            b_2.setText("8");
        } else if (letter2 == 9) {
            b_2.setText("9");
        } else if (letter2 == 10) {
            b_2.setText("0");
        }

        if (letter3 == 1) {
            b_3.setText("1");
        } else if (letter3 == 2) {
            b_3.setText("2");
        } else if (letter3 == 3) {
            b_3.setText("3");
        } else if (letter3 == 4) {
            b_3.setText("4");
        } else if (letter3 == 5) {
            b_3.setText("5");
        } else if (letter3 == 6) {
            b_3.setText("6");
        } else if (letter3 == 7) {
            b_3.setText("7");
        } else if (letter3 == 8) {
            b_3.setText("8");
        } else if (letter3 == 9) {
            b_3.setText("9");
        } else if (letter3 == 10) {
            b_3.setText("0");
        }

        if (letter4 == 1) {
            b_4.setText("1");
        } else if (letter4 == 2) {
            b_4.setText("2");
        } else if (letter4 == 3) {
            b_4.setText("3");
        } else if (letter4 == 4) {
            b_4.setText("4");
        } else if (letter4 == 5) {
            b_4.setText("5");
        } else if (letter4 == 6) {
            b_4.setText("6");
        } else if (letter4 == 7) {
            b_4.setText("7");
        } else if (letter4 == 8) {
            b_4.setText("8");
        } else if (letter4 == 9) {
            b_4.setText("9");
        } else if (letter4 == 10) {
            b_4.setText("0");
        }
    }

    /**
     * Shows the picture for the current target, using the zero image for 10. The answer handlers
     * and makeSound use the same 10-to-zero mapping.
     */
    public void setLetter() {
        if (letter == 1) {
            iv_letter.setImageResource(R.drawable.dog_one);
        } else if (letter == 2) {
            iv_letter.setImageResource(R.drawable.dog_two);
        } else if (letter == 3) {
            iv_letter.setImageResource(R.drawable.dog_three);
        } else if (letter == 4) {
            iv_letter.setImageResource(R.drawable.dog_four);
        } else if (letter == 5) {
            iv_letter.setImageResource(R.drawable.dog_five);
        } else if (letter == 6) {
            iv_letter.setImageResource(R.drawable.dog_six);
        } else if (letter == 7) {
            iv_letter.setImageResource(R.drawable.dog_seven);
        } else if (letter == 8) {
            iv_letter.setImageResource(R.drawable.dog_eight);
        } else if (letter == 9) {
            iv_letter.setImageResource(R.drawable.dog_nine);
        } else if (letter == 10) {
            iv_letter.setImageResource(R.drawable.dog_zero);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow behaves like back: it shows the ad if ready, then closes, and
        // returning true marks the selection as handled.
        if (id == android.R.id.home) {
            displayInterstitial();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Interstitial
    public void loadInterstitial(String interstitialId) {
        // The consent string is read from the "PREFS" file and defaults to "none". Any value other
        // than the two cases below leaves interstitial null, so no ad is requested or shown.
        String consent = getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("consent", "none");
        switch (consent) {
            case "personalized" :
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(interstitialId);
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
                break;
            case "non-personalized" :
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(interstitialId);
                // "npa" set to "1" in the AdMob network extras asks the ad network for
                // non-personalized ads.
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                interstitial.loadAd(request);
                break;
        }
    }

    public void displayInterstitial() {
        // Shows the ad only if one finished loading. A missing or still-loading ad is skipped, so
        // leaving is never held up.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    protected void onDestroy() {
        // The activity is torn down first, then the sound pool is released.
        super.onDestroy();
        // Frees the pool's native audio resources and every sample loaded into it.
        sp.release();
    }

    @Override
    public void onBackPressed() {
        // Back shows the ad if ready and then closes the activity directly, in the same way as the
        // up arrow.
        displayInterstitial();
        finish();
    }
}
