/*
 * Shows the ten numbers one at a time, each as a picture plus the digit in two text views, the
 * second drawn in a font loaded from assets. The position counter letter runs from 1 to 10 and
 * wraps in both directions. setLetter turns the position into a picture and a digit, with position
 * 10 showing 0, and makeSound turns it into a sound that plays when the picture is tapped. An
 * interstitial ad is requested at creation according to the stored consent. If it has loaded, it
 * is shown when the user leaves by the up arrow or the back key.
 */
package alphabet.bg;

import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class NumbersActivity extends AppCompatActivity {

    ImageView b_next, b_back;
    /**
     * Sample id returned by the most recent load. The load callback compares against it to decide
     * what to play.
     */
    int curNumber;
    private InterstitialAd interstitial;

    /**
     * Current position, 1 to 10, where 10 stands for the digit 0.
     */
    int letter = 1;

    ImageView iv_letter;
    TextView tv_letter;
    TextView tv_letter_hand;
    SoundPool sp;
    Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numbers);

        // The request is made at creation so the ad has time to arrive before the user leaves the
        // screen.
        loadInterstitial(getString(R.string.interstitialId));

        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        // The up arrow reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView mTitle = myToolbar.findViewById(R.id.my_toolbar_title);
        mTitle.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        // The hardware volume keys change the media volume while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // SoundPool.Builder exists only from Lollipop on, and older devices use the constructor
        // instead. Both paths allow up to five streams at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sp = new SoundPool.Builder().setMaxStreams(5).build();
        } else
            sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);


        font = Typeface.createFromAsset(getAssets(), "font.ttf");

        iv_letter = findViewById(R.id.iv_letter);
        tv_letter = findViewById(R.id.tv_letter);
        tv_letter_hand = findViewById(R.id.tv_letter_hand);

        b_next = findViewById(R.id.b_next);
        b_back = findViewById(R.id.b_back);

        tv_letter_hand.setTypeface(font);

        // The first number is rendered before any listener is attached, so the screen opens on 1.
        letter = 1;
        setLetter();

        iv_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeSound();
            }
        });


        b_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter wraps: next from 10 goes to 1, and back from 1 goes to 10.
                if(letter<10)
                    letter++;
                else
                    letter = 1;
                setLetter();
            }
        });
        b_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(letter>1)
                    letter--;
                else
                    letter = 10;
                setLetter();
            }
        });
    }

    public void makeSound()
    {
        // Each tap loads a new sample for the current position and keeps the returned id in
        // curNumber. Loading is asynchronous, so playback waits for the callback below. Position
        // 10 loads the zero sample.
        if(letter==1)
            curNumber = sp.load(this, R.raw.one, 1);
        else if(letter==2)
            curNumber = sp.load(this, R.raw.two, 1);
        else if(letter==3)
            curNumber = sp.load(this, R.raw.three, 1);
        else if(letter==4)
            curNumber = sp.load(this, R.raw.four, 1);
        else if(letter==5)
            curNumber = sp.load(this, R.raw.five, 1);
        else if(letter==6)
            curNumber = sp.load(this, R.raw.six, 1);
        else if(letter==7)
            curNumber = sp.load(this, R.raw.seven, 1);
        else if(letter==8)
            curNumber = sp.load(this, R.raw.eight, 1);
        else if(letter==9)
            curNumber = sp.load(this, R.raw.nine, 1);
        else if(letter==10)
            curNumber = sp.load(this, R.raw.zero, 1);
        // The callback plays curNumber, the sample from the most recent load, once that sample
        // itself has loaded.
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,int status) {
                // A status of 0 means the sample loaded successfully. Matching sampleId against
                // curNumber means only the latest requested sample plays: if the user taps 3 and
                // then 4 quickly, the 3 sample finishing later is ignored. Playback uses full
                // volume on both channels, priority 0, no loop and normal rate.
                if(status==0 && sampleId==curNumber)
                    sp.play(curNumber, 1, 1, 0, 0, 1);
            }
        });
    }

    public void setLetter()
    {
        // Both text views get the same digit, one of them in the asset font. A position outside 1
        // to 10 leaves the views unchanged.
        if(letter==1){
            iv_letter.setImageResource(R.drawable.dog_one);
            tv_letter.setText("1");
            tv_letter_hand.setText("1");
        }else if(letter==2){
            iv_letter.setImageResource(R.drawable.dog_two);
            tv_letter.setText("2");
            tv_letter_hand.setText("2");
        }else if(letter==3){
            iv_letter.setImageResource(R.drawable.dog_three);
            tv_letter.setText("3");
            tv_letter_hand.setText("3");
        }else if(letter==4){
            iv_letter.setImageResource(R.drawable.dog_four);
            tv_letter.setText("4");
            tv_letter_hand.setText("4");
        }else if(letter==5){
            iv_letter.setImageResource(R.drawable.dog_five);
            tv_letter.setText("5");
            tv_letter_hand.setText("5");
        }else if(letter==6){
            iv_letter.setImageResource(R.drawable.dog_six);
            tv_letter.setText("6");
            tv_letter_hand.setText("6");
        }else if(letter==7){
            iv_letter.setImageResource(R.drawable.dog_seven);
            tv_letter.setText("7");
            tv_letter_hand.setText("7");
        }else if(letter==8){
            iv_letter.setImageResource(R.drawable.dog_eight);
            tv_letter.setText("8");
            tv_letter_hand.setText("8");
        }else if(letter==9){
            iv_letter.setImageResource(R.drawable.dog_nine);
            tv_letter.setText("9");
            tv_letter_hand.setText("9");
        }else if(letter==10){
            iv_letter.setImageResource(R.drawable.dog_zero);
            tv_letter.setText("0");
            tv_letter_hand.setText("0");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The ad is shown before finish(), so leaving through the up arrow shows it over the
        // closing screen, just as the back key does.
        if (id == android.R.id.home) {
            displayInterstitial();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void loadInterstitial(String unitId){
        // If no consent has been stored, the default "none" matches neither case, so interstitial
        // stays null and no request is made.
        String currentConsent = getSharedPreferences("PREFS", MODE_PRIVATE).getString("consent", "none");
        switch (currentConsent) {
            case "non-personalized":
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(unitId);
                Bundle extras = new Bundle();
                // The "npa" extra set to "1" and passed through the AdMob adapter asks for
                // non-personalized ads.
                extras.putString("npa", "1");

                // Request an ad without personalization
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                interstitial.loadAd(request);
                break;

            case "personalized":
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(unitId);
                interstitial.loadAd(new AdRequest.Builder().build());
                break;
        }
    }

    public void displayInterstitial(){
        // The null check covers the no-consent case. isLoaded is false while the request is still
        // pending or after it failed, and then nothing is shown.
        if(interstitial!=null && interstitial.isLoaded())
            interstitial.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pool's native audio resources and every sample loaded into it.
        sp.release();
    }

    @Override
    public void onBackPressed() {
        displayInterstitial();
        finish();
    }
}
