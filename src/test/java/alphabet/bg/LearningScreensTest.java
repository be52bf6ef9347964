package alphabet.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Jobs 7 to 9: the primer of letters, the alphabet board and the primer of digits.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningScreensTest {

    /** Checks the picture, the printed and the handwritten text that a primer shows. */
    private static void assertShows(Activity primer, int picture, String text) {
        ImageView image = primer.findViewById(R.id.iv_letter);
        assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(text, ((TextView) primer.findViewById(R.id.tv_letter)).getText().toString());
        assertEquals(text, ((TextView) primer.findViewById(R.id.tv_letter_hand)).getText().toString());
    }

    @Test
    public void primerOfLettersWrapsBothWaysAndSpeaksTheLetterShown() {
        BukvarActivity primer = Robolectric.buildActivity(BukvarActivity.class).setup().get();
        assertShows(primer, R.drawable.a, "Аа");
        TextView printed = primer.findViewById(R.id.tv_letter);
        TextView hand = primer.findViewById(R.id.tv_letter_hand);
        assertNotEquals(printed.getTypeface(), hand.getTypeface());

        primer.findViewById(R.id.b_back).performClick();
        assertShows(primer, R.drawable.ya, "Яя");

        ShadowSoundPool sounds = shadowOf(primer.sp);
        primer.findViewById(R.id.iv_letter).performClick();
        sounds.notifyResourceLoaded(R.raw.q, true);
        assertTrue(sounds.wasResourcePlayed(R.raw.q));

        primer.findViewById(R.id.b_next).performClick();
        assertShows(primer, R.drawable.a, "Аа");
        primer.findViewById(R.id.b_next).performClick();
        assertShows(primer, R.drawable.b, "Бб");
    }

    @Test
    public void alphabetButtonsPlayTheirOwnLetters() {
        AlphabetActivity board = Robolectric.buildActivity(AlphabetActivity.class).setup().get();
        ShadowSoundPool sounds = shadowOf(board.sp);

        board.findViewById(R.id.button7).performClick();
        sounds.notifyResourceLoaded(R.raw.v, true);
        assertTrue(sounds.wasResourcePlayed(R.raw.v));
        assertFalse(sounds.wasResourcePlayed(R.raw.q));

        board.findViewById(R.id.button30).performClick();
        sounds.notifyResourceLoaded(R.raw.q, true);
        assertTrue(sounds.wasResourcePlayed(R.raw.q));
    }

    @Test
    public void primerOfDigitsPutsZeroLastAndSpeaksIt() {
        NumbersActivity primer = Robolectric.buildActivity(NumbersActivity.class).setup().get();
        assertShows(primer, R.drawable.dog_one, "1");

        primer.findViewById(R.id.b_back).performClick();
        assertShows(primer, R.drawable.dog_zero, "0");

        ShadowSoundPool sounds = shadowOf(primer.sp);
        primer.findViewById(R.id.iv_letter).performClick();
        sounds.notifyResourceLoaded(R.raw.zero, true);
        assertTrue(sounds.wasResourcePlayed(R.raw.zero));

        primer.findViewById(R.id.b_next).performClick();
        assertShows(primer, R.drawable.dog_one, "1");
    }
}
