/*
 * Plays a spoken sound for each of thirty letter buttons and shows an interstitial ad when the
 * screen is left. onCreate loads the ad, builds a five-stream SoundPool and registers the activity
 * as click listener for all thirty buttons. A tap goes through onClick, which turns the button id
 * into a number in letter, then makeSound, which loads the matching raw sample and plays it once
 * the pool reports it loaded. Leaving through Up or Back calls displayInterstitial before finish,
 * and onDestroy releases the pool.
 */
package alphabet.bg;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AlphabetActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in onCreate and released in onDestroy; every tap loads a new sample into it.
     */
    SoundPool sp;
    Button b_1, b_2, b_3, b_4, b_5, b_6, b_7, b_8, b_9, b_10, b_11, b_12, b_13, b_14, b_15, b_16, b_17, b_18, b_19, b_20,
            b_21, b_22, b_23, b_24, b_25, b_26, b_27, b_28, b_29, b_30;
    /**
     * Number from 1 to 30 of the last tapped button, set by onClick and read by makeSound.
     */
    int letter = 1;
    /**
     * Sample id returned by the latest sp.load; the load listener compares incoming ids against
     * it.
     */
    int curLetter;
    /**
     * Stays null when no consent choice is stored, so displayInterstitial must check for null.
     */
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet);
        // Requested first so the ad has the whole visit to load in the background before Up or
        // Back can show it.
        loadInterstitial(getString(R.string.interstitialId));
        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        // Safe to dereference because setSupportActionBar on the previous line has just installed
        // the toolbar as the action bar; this shows the Up arrow that onOptionsItemSelected
        // handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView action_bar_title = myToolbar.findViewById(R.id.my_toolbar_title);
        // Copies the action bar title into the toolbar's own TextView, then clears the built-in
        // title so the text is not drawn twice.
        action_bar_title.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);
        // Makes the hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // SoundPool.Builder only exists from Lollipop on; older devices use the legacy constructor
        // with the music stream and source quality 0. Both limit playback to five streams at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sp = new SoundPool.Builder()
                    .setMaxStreams(5)
                    .build();
        } else {
            sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
        // Each of the thirty buttons is looked up once, and this activity is set as the listener
        // for all of them.
        b_1 = findViewById(R.id.button1);
        b_2 = findViewById(R.id.button2);
        b_3 = findViewById(R.id.button3);
        b_4 = findViewById(R.id.button4);
        b_5 = findViewById(R.id.button5);
        b_6 = findViewById(R.id.button6);
        b_7 = findViewById(R.id.button7);
        b_8 = findViewById(R.id.button8);
        b_9 = findViewById(R.id.button9);
        b_10 = findViewById(R.id.button10);
        b_11 = findViewById(R.id.button11);
        b_12 = findViewById(R.id.button12);
        b_13 = findViewById(R.id.button13);
        b_14 = findViewById(R.id.button14);
        b_15 = findViewById(R.id.button15);
        b_16 = findViewById(R.id.button16);
        b_17 = findViewById(R.id.button17);
        b_18 = findViewById(R.id.button18);
        b_19 = findViewById(R.id.button19);
        b_20 = findViewById(R.id.button20);
        b_21 = findViewById(R.id.button21);
        b_22 = findViewById(R.id.button22);
        b_23 = findViewById(R.id.button23);
        b_24 = findViewById(R.id.button24);
        b_25 = findViewById(R.id.button25);
        b_26 = findViewById(R.id.button26);
        b_27 = findViewById(R.id.button27);
        b_28 = findViewById(R.id.button28);
        b_29 = findViewById(R.id.button29);
        b_30 = findViewById(R.id.button30);
        b_1.setOnClickListener(this);
        b_2.setOnClickListener(this);
        b_3.setOnClickListener(this);
        b_4.setOnClickListener(this);
        b_5.setOnClickListener(this);
        b_6.setOnClickListener(this);
        b_7.setOnClickListener(this);
        b_8.setOnClickListener(this);
        b_9.setOnClickListener(this);
        b_10.setOnClickListener(this);
        b_11.setOnClickListener(this);
        b_12.setOnClickListener(this);
        b_13.setOnClickListener(this);
        b_14.setOnClickListener(this);
        b_15.setOnClickListener(this);
        b_16.setOnClickListener(this);
        b_17.setOnClickListener(this);
        b_18.setOnClickListener(this);
        b_19.setOnClickListener(this);
        b_20.setOnClickListener(this);
        b_21.setOnClickListener(this);
        b_22.setOnClickListener(this);
        b_23.setOnClickListener(this);
        b_24.setOnClickListener(this);
        b_25.setOnClickListener(this);
        b_26.setOnClickListener(this);
        b_27.setOnClickListener(this);
        b_28.setOnClickListener(this);
        b_29.setOnClickListener(this);
        b_30.setOnClickListener(this);
    }

    /**
     * Turns the tapped view's id into a letter number, for example button3 gives 3, and then plays
     * it. A view with any other id changes nothing and plays nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button1) {
            letter = 1;
            makeSound();
        } else if (view.getId() == R.id.button2) {
            letter = 2;
            makeSound();
        } else if (view.getId() == R.id.button3) {
            letter = 3;
            makeSound();
        } else if (view.getId() == R.id.button4) {
            letter = 4;
            makeSound();
        } else if (view.getId() == R.id.button5) {
            letter = 5;
            makeSound();
        } else if (view.getId() == R.id.button6) {
            letter = 6;
            makeSound();
        } else if (view.getId() == R.id.button7) {
            letter = 7;
            makeSound();
        } else if (view.getId() == R.id.button8) {
            letter = 8;
            makeSound();
        } else if (view.getId() == R.id.button9) {
            letter = 9;
            makeSound();
        } else if (view.getId() == R.id.button10) {
            letter = 10;
            makeSound();
        } else if (view.getId() == R.id.button11) {
            letter = 11;
            makeSound();
        } else if (view.getId() == R.id.button12) {
            letter = 12;
            makeSound();
        } else if (view.getId() == R.id.button13) {
            letter = 13;
            makeSound();
        } else if (view.getId() == R.id.button14) {
            letter = 14;
            makeSound();
        } else if (view.getId() == R.id.button15) {
            letter = 15;
            makeSound();
        } else if (view.getId() == R.id.button16) {
            letter = 16;
            makeSound();
        } else if (view.getId() == R.id.button17) {
            letter = 17;
            makeSound();
        } else if (view.getId() == R.id.button18) {
            letter = 18;
            makeSound();
        } else if (view.getId() == R.id.button19) {
            letter = 19;
            makeSound();
        } else if (view.getId() == R.id.button20) {
            letter = 20;
            makeSound();
        } else if (view.getId() == R.id.button21) {
            letter = 21;
            makeSound();
        } else if (view.getId() == R.id.button22) {
            letter = 22;
            makeSound();
        } else if (view.getId() == R.id.button23) {
            letter = 23;
            makeSound();
        } else if (view.getId() == R.id.button24) {
            letter = 24;
            makeSound();
        } else if (view.getId() == R.id.button25) {
            letter = 25;
            makeSound();
        } else if (view.getId() == R.id.button26) {
            letter = 26;
            makeSound();
        } else if (view.getId() == R.id.button27) {
            letter = 27;
            makeSound();
        } else if (view.getId() == R.id.button28) {
            letter = 28;
            makeSound();
        } else if (view.getId() == R.id.button29) {
            letter = 29;
            makeSound();
        } else if (view.getId() == R.id.button30) {
            letter = 30;
            makeSound();
        }
    }

    /**
     * Chooses the raw sample for letter, button1 through button30 in order, and starts loading it.
     * Playback happens later in the load listener, not in this call. For example, letter 3 loads
     * R.raw.w, load returns an id such as 3, curLetter becomes 3, and the listener plays id 3 once
     * its load reports status 0.
     */
    void makeSound() {
        if (letter == 1) {
            // The last argument is the load priority passed to SoundPool.
            curLetter = sp.load(this, R.raw.a, 1);
        } else if (letter == 2) {
            curLetter = sp.load(this, R.raw.b, 1);
        } else if (letter == 3) {
            curLetter = sp.load(this, R.raw.w, 1);
        } else if (letter == 4) {
            curLetter = sp.load(this, R.raw.g, 1);
        } else if (letter == 5) {
            curLetter = sp.load(this, R.raw.d, 1);
        } else if (letter == 6) {
            curLetter = sp.load(this, R.raw.e, 1);
        } else if (letter == 7) {
            curLetter = sp.load(this, R.raw.v, 1);
        } else if (letter == 8) {
            curLetter = sp.load(this, R.raw.z, 1);
        } else if (letter == 9) {
            curLetter = sp.load(this, R.raw.i, 1);
        } else if (letter == 10) {
            curLetter = sp.load(this, R.raw.j, 1);
        } else if (letter == 11) {
            curLetter = sp.load(this, R.raw.k, 1);
        } else if (letter == 12) {
            curLetter = sp.load(this, R.raw.l, 1);
        } else if (letter == 13) {
            curLetter = sp.load(this, R.raw.m, 1);
        } else if (letter == 14) {
            curLetter = sp.load(this, R.raw.n, 1);
        } else if (letter == 15) {
            curLetter = sp.load(this, R.raw.o, 1);
        } else if (letter == 16) {
            curLetter = sp.load(this, R.raw.p, 1);
        } else if (letter == 17) {
            curLetter = sp.load(this, R.raw.r, 1);
        } else if (letter == 18) {
            curLetter = sp.load(this, R.raw.s, 1);
        } else if (letter == 19) {
            curLetter = sp.load(this, R.raw.t, 1);
        } else if (letter == 20) {
            curLetter = sp.load(this, R.raw.u, 1);
        } else if (letter == 21) {
            curLetter = sp.load(this, R.raw.f, 1);
        } else if (letter == 22) {
            curLetter = sp.load(this, R.raw.h, 1);
        } else if (letter == 23) {
            curLetter = sp.load(this, R.raw.c, 1);
        } else if (letter == 24) {
            curLetter = sp.load(this, R.raw.ch, 1);
        } else if (letter == 25) {
            curLetter = sp.load(this, R.raw.sh, 1);
        } else if (letter == 26) {
            curLetter = sp.load(this, R.raw.sht, 1);
        } else if (letter == 27) {
            curLetter = sp.load(this, R.raw.y, 1);
        } else if (letter == 28) {
            curLetter = sp.load(this, R.raw.rm, 1);
        } else if (letter == 29) {
            curLetter = sp.load(this, R.raw.yu, 1);
        } else if (letter == 30) {
            curLetter = sp.load(this, R.raw.q, 1);
        }
        // Playback waits for this callback because a sample cannot play until loading finishes.
        // Setting the listener replaces the one set by the previous tap, so only one listener is
        // ever active. It plays curLetter, the id from the latest load, only when that sample
        // itself has loaded, so an earlier tap's completion plays nothing.
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the sample loaded successfully; a failed load is skipped
                // silently.
                if (status == 0 && sampleId == curLetter) {
                    // Plays at full volume on both channels with priority 0, no loop and normal
                    // rate 1.
                    sp.play(curLetter, 1, 1, 0, 0, 1);
                }
            }
        });
    }

    /**
     * The Up arrow behaves like Back: it tries to show the ad and then closes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                displayInterstitial();
                finish();
                return true;
            default:
                // Other menu items are left to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads the stored consent choice from the private "PREFS" preferences. "personalized" sends a
     * plain request, "non-personalized" adds the npa=1 extra that asks AdMob for non-personalized
     * ads, and any other value, including the default "none", creates no ad at all.
     */
    public void loadInterstitial(String interstitialId) {
        SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        String consent = prefs.getString("consent", "none");
        switch (consent) {
            case "personalized": {
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(interstitialId);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitial.loadAd(adRequest);
                break;
            }
            case "non-personalized": {
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(interstitialId);
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                interstitial.loadAd(adRequest);
                break;
            }
        }
    }

    /**
     * Shows the ad only when loading has finished; if it is still loading or was never created,
     * the activity simply closes without it.
     */
    public void displayInterstitial() {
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

    /**
     * Overrides the default back handling so the ad gets its chance to show before finish.
     */
    @Override
    public void onBackPressed() {
        displayInterstitial();
        finish();
    }
}
