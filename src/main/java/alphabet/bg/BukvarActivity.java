/*
 * Shows one letter of a 30-letter alphabet at a time as a picture, a printed pair and a
 * handwritten pair, and plays that letter's sound when the picture is tapped. The field letter,
 * kept in the range 1 to 30, is the shared state. The next and back buttons step it with
 * wrap-around and then call setLetter to redraw the views, and makeSound reads it to pick the
 * sample for the SoundPool. An interstitial ad is requested in onCreate according to the stored
 * consent value. If it has loaded, it is shown when the user leaves by the toolbar's up button or
 * the back key.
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

/**
 * Every field below is assigned in onCreate, so no method here may run before onCreate has
 * finished.
 */
public class BukvarActivity extends AppCompatActivity {

    ImageView iv_letter;
    TextView tv_letter;
    TextView tv_letter_hand;
    ImageView b_next;
    ImageView b_back;
    /**
     * Created in onCreate with room for 5 simultaneous streams and released in onDestroy.
     */
    SoundPool sp;
    /**
     * Sample id returned by the most recent sp.load; the load-complete listener plays a sample
     * only when its id equals this value.
     */
    int curLetter;
    Typeface font;
    /**
     * Index of the displayed letter; setLetter and makeSound both map it to resources with the
     * same 1-to-30 numbering.
     */
    int letter = 1;
    /**
     * Stays null when the stored consent matches neither case in loadInterstitial, so every use
     * must check for null first.
     */
    private InterstitialAd interstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter);

        // The ad request starts before the layout is wired, so it can load while the user browses
        // letters.
        loadInterstitial(getString(R.string.interstitialId));

        // Добавим toolbar
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is non-null
        // here. The up arrow it enables arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.my_toolbar_title)).setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        // Регулятор громкости
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Создадим SoundPool
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // SoundPool.Builder exists from API 21. Older devices use the constructor form on the
            // music stream, which matches the volume stream chosen above.
            sp = new SoundPool.Builder().setMaxStreams(5).build();
        } else
            sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

        // Загрузим шрифт для рукописных букв
        font = Typeface.createFromAsset(this.getAssets(), "font.ttf");

        // These lookups must come before setLetter and the listener setup below, which dereference
        // every view.
        iv_letter = findViewById(R.id.iv_letter);
        tv_letter = findViewById(R.id.tv_letter);
        tv_letter_hand = findViewById(R.id.tv_letter_hand);
        b_next = findViewById(R.id.b_next);
        b_back = findViewById(R.id.b_back);

        // Установим рукописный шрифт
        tv_letter_hand.setTypeface(font);

        //Помним с какой буквы начинали
        letter = 1;

        // Draws the first letter immediately so the screen is never empty before the first button
        // press.
        setLetter();

        iv_letter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                makeSound();
            }
        });

        b_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Wraps forward: from 30 the next press goes to 1, otherwise letter rises by one,
                // e.g. 7 becomes 8.
                if (letter < 30) {
                    letter++;
                } else {
                    letter = 1;
                }
                setLetter();
            }
        });

        b_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Wraps backward: from 1 the back press goes to 30, otherwise letter falls by one.
                if (letter > 1) {
                    letter--;
                } else {
                    letter = 30;
                }
                setLetter();
            }
        });
    }

    /**
     * Each tap loads the current letter's sample into the pool again and stores the new id in
     * curLetter. Playback is left to the load-complete listener because a sample cannot play until
     * loading finishes. The listener is replaced on every call, and a letter outside 1 to 30 loads
     * nothing and leaves curLetter as it was.
     */
    public void makeSound() {
        //Выбираем букву
        if (letter == 1) {
            // The last argument is the load priority; every branch passes 1.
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

        //Воспроизводим звук после его загрузки в SoundPool
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Plays curLetter, the id from the latest load, once that sample has loaded. The
                // arguments are full left and right volume, priority 0, no loop (0) and normal
                // rate (1).
                if (status == 0 && sampleId == curLetter)
                    sp.play(curLetter, 1, 1, 0, 0, 1);
            }
        });
    }

    /**
     * Sets the picture, the printed upper- and lower-case pair, and the same pair in the
     * handwritten font for the current index. The branch order must stay aligned with makeSound so
     * picture and sound describe the same letter. An index outside 1 to 30 matches no branch and
     * leaves the views unchanged.
     */
    public void setLetter() {
        if (letter == 1) {
            iv_letter.setImageResource(R.drawable.a);
            // For example, letter 1 shows drawable a with "Аа" in both text views.
            tv_letter.setText("Аа");
            tv_letter_hand.setText("Аа");
        } else if (letter == 2) {
            iv_letter.setImageResource(R.drawable.b);
            tv_letter.setText("Бб");
            tv_letter_hand.setText("Бб");
        } else if (letter == 3) {
            iv_letter.setImageResource(R.drawable.w);
            tv_letter.setText("Вв");
            tv_letter_hand.setText("Вв");
        } else if (letter == 4) {
            iv_letter.setImageResource(R.drawable.g);
            tv_letter.setText("Гг");
            tv_letter_hand.setText("Гг");
        } else if (letter == 5) {
            iv_letter.setImageResource(R.drawable.d);
            tv_letter.setText("Дд");
            tv_letter_hand.setText("Дд");
        } else if (letter == 6) {
            iv_letter.setImageResource(R.drawable.e);
            tv_letter.setText("Ее");
            tv_letter_hand.setText("Ее");
        } else if (letter == 7) {
            iv_letter.setImageResource(R.drawable.v);
            tv_letter.setText("Жж");
            tv_letter_hand.setText("Жж");
        } else if (letter == 8) {
            iv_letter.setImageResource(R.drawable.z);
            tv_letter.setText("Зз");
            tv_letter_hand.setText("Зз");
        } else if (letter == 9) {
            iv_letter.setImageResource(R.drawable.i);
            tv_letter.setText("Ии");
            tv_letter_hand.setText("Ии");
        } else if (letter == 10) {
            iv_letter.setImageResource(R.drawable.j);
            tv_letter.setText("Йй");
            tv_letter_hand.setText("Йй");
        } else if (letter == 11) {
            iv_letter.setImageResource(R.drawable.k);
            tv_letter.setText("Кк");
            tv_letter_hand.setText("Кк");
        } else if (letter == 12) {
            iv_letter.setImageResource(R.drawable.l);
            tv_letter.setText("Лл");
            tv_letter_hand.setText("Лл");
        } else if (letter == 13) {
            iv_letter.setImageResource(R.drawable.m);
            tv_letter.setText("Мм");
            tv_letter_hand.setText("Мм");
        } else if (letter == 14) {
            iv_letter.setImageResource(R.drawable.n);
            tv_letter.setText("Нн");
            tv_letter_hand.setText("Нн");
        } else if (letter == 15) {
            iv_letter.setImageResource(R.drawable.o);
            tv_letter.setText("Оо");
            tv_letter_hand.setText("Оо");
        } else if (letter == 16) {
            iv_letter.setImageResource(R.drawable.p);
            tv_letter.setText("Пп");
            tv_letter_hand.setText("Пп");
        } else if (letter == 17) {
            iv_letter.setImageResource(R.drawable.r);
            tv_letter.setText("Рр");
            tv_letter_hand.setText("Рр");
        } else if (letter == 18) {
            iv_letter.setImageResource(R.drawable.s);
            tv_letter.setText("Сс");
            tv_letter_hand.setText("Сс");
        } else if (letter == 19) {
            iv_letter.setImageResource(R.drawable.t);
            tv_letter.setText("Тт");
            tv_letter_hand.setText("Тт");
        } else if (letter == 20) {
            iv_letter.setImageResource(R.drawable.u);
            tv_letter.setText("Уу");
            tv_letter_hand.setText("Уу");
        } else if (letter == 21) {
            iv_letter.setImageResource(R.drawable.f);
            tv_letter.setText("Фф");
            tv_letter_hand.setText("Фф");
        } else if (letter == 22) {
            iv_letter.setImageResource(R.drawable.h);
            tv_letter.setText("Хх");
            tv_letter_hand.setText("Хх");
        } else if (letter == 23) {
            iv_letter.setImageResource(R.drawable.c);
            tv_letter.setText("Цц");
            tv_letter_hand.setText("Цц");
        } else if (letter == 24) {
            iv_letter.setImageResource(R.drawable.ch);
            tv_letter.setText("Чч");
            tv_letter_hand.setText("Чч");
        } else if (letter == 25) {
            iv_letter.setImageResource(R.drawable.sh);
            tv_letter.setText("Шш");
            tv_letter_hand.setText("Шш");
        } else if (letter == 26) {
            iv_letter.setImageResource(R.drawable.sht);
            tv_letter.setText("Щщ");
            tv_letter_hand.setText("Щщ");
        } else if (letter == 27) {
            iv_letter.setImageResource(R.drawable.y);
            tv_letter.setText("Ъъ");
            tv_letter_hand.setText("Ъъ");
        } else if (letter == 28) {
            iv_letter.setImageResource(R.drawable.rm);
            tv_letter.setText("Ьь");
            tv_letter_hand.setText("Ьь");
        } else if (letter == 29) {
            iv_letter.setImageResource(R.drawable.yu);
            tv_letter.setText("Юю");
            tv_letter_hand.setText("Юю");
        } else if (letter == 30) {
            iv_letter.setImageResource(R.drawable.ya);
            tv_letter.setText("Яя");
            tv_letter_hand.setText("Яя");
        }
    }

    // Добавим в Toolbar кнопку назад
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here. Any other item falls through to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The ad appears only if it has already finished loading; otherwise the activity
                // just closes.
                displayInterstitial();
                finish();
                return true;
        }
        return (super.onOptionsItemSelected(item));
    }

    // Метод загрузки межстраничной рекламы
    public void loadInterstitial(String interstitialId){

        // Получаем значение согласия и загружаем соответствующую рекламу
        String consent = getSharedPreferences("PREFS", MODE_PRIVATE).getString("consent", "none");

        // The preference defaults to "none" when ConsentActivity has never stored a choice. That
        // value matches no case, so no ad is requested and interstitial stays null.
        switch (consent){
            case "personalized":
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(interstitialId);
                interstitial.loadAd(new AdRequest.Builder().build());
                break;
            // The same ad unit is used, but the request carries the AdMob "npa" extra set to "1",
            // which asks for non-personalized ads.
            case "non-personalized":
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(interstitialId);
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class,extras)
                        .build();
                interstitial.loadAd(adRequest);
                break;
        }
    }

    /**
     * The null check covers the no-consent case, and isLoaded prevents calling show before the ad
     * is ready. Either way the method returns without effect.
     */
    public void displayInterstitial(){
        if (interstitial != null){
            if (interstitial.isLoaded()){
                interstitial.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // sp was built in onCreate, so it is non-null here. Releasing it ends any pending load
        // whose listener would otherwise try to play.
        super.onDestroy();
        // Frees the pool's native audio resources and every sample loaded into it.
        sp.release();
    }

    /**
     * Routes the back key through the same ad-then-finish path as the toolbar's up arrow, instead
     * of the default back handling.
     */
    public void onBackPressed() {
        displayInterstitial();
        finish();
    }
}
