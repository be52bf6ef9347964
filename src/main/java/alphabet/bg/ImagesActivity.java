package alphabet.bg;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Picture game of ten rounds: each round shows one animal's silhouette and four distinct animal
 * names, exactly one of which is right. It uses the layout of the letters game.
 */
public class ImagesActivity extends AppCompatActivity {

    /**
     * The animals' names; the silhouette of each stands at the same index in SILHOUETTES.
     */
    static final String[] NAMES = {"Котка", "Куче", "Кон", "Крава", "Заек",
            "Мечка", "Лисица", "Слон", "Жираф", "Риба"};
    static final int[] SILHOUETTES = {R.drawable.sil_cat, R.drawable.sil_dog, R.drawable.sil_horse,
            R.drawable.sil_cow, R.drawable.sil_rabbit, R.drawable.sil_bear, R.drawable.sil_fox,
            R.drawable.sil_elephant, R.drawable.sil_giraffe, R.drawable.sil_fish};

    LinearLayout include1;

    ImageView iv_letter;
    TextView tv_result;
    Button b_next;

    SoundPool sp;
    Random r;

    Button[] buttons;

    /**
     * Index of the animal each button names, in the order b_1..b_4.
     */
    int[] choices = new int[4];

    /**
     * Index of the animal of the current round.
     */
    int animal;
    int result = 0;
    /**
     * 1-based number of the round on screen; the next button ends the game once this is 10.
     */
    int round = 1;

    int ttt;
    int fff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.my_toolbar_title);
        toolbar_title.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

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

        buttons = new Button[]{findViewById(R.id.b_1), findViewById(R.id.b_2),
                findViewById(R.id.b_3), findViewById(R.id.b_4)};

        result = 0;
        round = 1;
        setRound();

        b_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (round < 10) {
                    tv_result.setText(result + "-10");
                    setRound();
                    round += 1;
                } else {
                    // End screen: every control is hidden, so the score can no longer change.
                    tv_result.setText(result + "-10 \nКрай");
                    for (Button button : buttons) {
                        button.setVisibility(View.INVISIBLE);
                    }
                    b_next.setVisibility(View.INVISIBLE);
                    iv_letter.setVisibility(View.INVISIBLE);
                    include1.setVisibility(View.INVISIBLE);
                }
            }
        });

        for (int i = 0; i < 4; i++) {
            final int slot = i;
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(slot);
                }
            });
        }
    }

    /**
     * Deals a round: four distinct animals on the buttons, one of them drawn as the silhouette.
     * The buttons are unlocked and next is hidden until an answer is given.
     */
    void setRound() {
        List<Integer> animals = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            animals.add(i);
        }
        Collections.shuffle(animals, r);
        for (int i = 0; i < 4; i++) {
            choices[i] = animals.get(i);
            buttons[i].setText(NAMES[choices[i]]);
            buttons[i].setEnabled(true);
        }
        animal = choices[r.nextInt(4)];
        iv_letter.setImageResource(SILHOUETTES[animal]);
        b_next.setVisibility(View.INVISIBLE);
    }

    /**
     * Scores the button in slot (0..3) and locks all four until next is tapped.
     */
    void answer(int slot) {
        if (choices[slot] == animal) {
            result += 1;
            tv_result.setText(result + "-10 \nВярно");
            b_next.setBackgroundResource(R.drawable.face_true);
            sp.play(ttt, 1, 1, 0, 0, 1);
        } else {
            tv_result.setText(result + "-10 Грешно \nОтговор: " + NAMES[animal]);
            b_next.setBackgroundResource(R.drawable.face_false);
            sp.play(fff, 1, 1, 0, 0, 1);
        }
        for (Button button : buttons) {
            button.setEnabled(false);
        }
        b_next.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pool's native audio resources and every sample loaded into it.
        sp.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, as Back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
