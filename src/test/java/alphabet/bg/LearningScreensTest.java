/*
 * Checks the three learning screens through their views and their SoundPool's shadow. It checks
 * which drawable and text each primer shows as back and next step past its ends, and that taps
 * play the expected raw sounds. assertShows compares the picture by drawable resource id and
 * requires the printed and handwritten text views to hold the same string.
 */
package alphabet.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The primer of letters, the alphabet board and the primer of digits.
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

    /** Taps the view and checks that the sound it loads plays once loaded. */
    private static void assertTapPlays(Activity screen, int view, SoundPool pool, int sound) {
        screen.findViewById(view).performClick();
        // notifyResourceLoaded delivers the load-complete notice for that raw resource. The tapped
        // screen is expected to respond by playing it, so the notice comes before asking whether
        // the sound played.
        shadowOf(pool).notifyResourceLoaded(sound, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(sound));
    }

    @Test
    public void primerOfLettersWrapsBothWaysAndSpeaksTheLetterShown() {
        BukvarActivity primer = Robolectric.buildActivity(BukvarActivity.class).setup().get();
        assertShows(primer, R.drawable.a, "Аа");
        TextView printed = primer.findViewById(R.id.tv_letter);
        TextView hand = primer.findViewById(R.id.tv_letter_hand);
        // The two text views must differ in typeface, which sets the handwritten text apart from
        // the printed one.
        assertNotEquals(printed.getTypeface(), hand.getTypeface());

        // Back from the first letter wraps to the last; next from the last, further down, wraps to
        // the first.
        primer.findViewById(R.id.b_back).performClick();
        assertShows(primer, R.drawable.ya, "Яя");

        assertTapPlays(primer, R.id.iv_letter, primer.sp, R.raw.q);

        primer.findViewById(R.id.b_next).performClick();
        assertShows(primer, R.drawable.a, "Аа");
        primer.findViewById(R.id.b_next).performClick();
        assertShows(primer, R.drawable.b, "Бб");
    }

    @Test
    public void alphabetButtonsPlayTheirOwnLetters() {
        AlphabetActivity board = Robolectric.buildActivity(AlphabetActivity.class).setup().get();
        assertTapPlays(board, R.id.button7, board.sp, R.raw.v);
        // This is checked between the two taps, so it shows that the first button's tap did not
        // play the second button's sound.
        assertFalse(shadowOf(board.sp).wasResourcePlayed(R.raw.q));
        assertTapPlays(board, R.id.button30, board.sp, R.raw.q);
    }

    @Test
    public void primerOfDigitsPutsZeroLastAndSpeaksIt() {
        NumbersActivity primer = Robolectric.buildActivity(NumbersActivity.class).setup().get();
        assertShows(primer, R.drawable.dog_one, "1");

        // The digits run from one to zero, so back from one lands on zero at the end of the order.
        primer.findViewById(R.id.b_back).performClick();
        assertShows(primer, R.drawable.dog_zero, "0");

        assertTapPlays(primer, R.id.iv_letter, primer.sp, R.raw.zero);

        primer.findViewById(R.id.b_next).performClick();
        assertShows(primer, R.drawable.dog_one, "1");
    }
}
