/*
 * Drives the letters game and the digits game, and provides helpers that ImagesActivityTest also
 * uses. playTenRightRounds plays a whole game by tapping the slot a supplier names as right. For
 * each round it checks the labels, score text, face, sound and lock, and at the end it checks the
 * final screen. The scripted tests first answer one randomly dealt round. They then swap the
 * activity's Random before tapping next, so the following deal is drawn from known values.
 * assertWrongAnswerShowsTheRightOne checks that deal and a wrong tap.
 */
package alphabet.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.function.IntSupplier;

/**
 * The letters game and the digits game.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Button ids in slot order; the helpers take 1-based slots and subtract one to index this
     * array.
     */
    static final int[] ANSWERS = {R.id.b_1, R.id.b_2, R.id.b_3, R.id.b_4};

    /** A Random whose nextInt answers the given values in turn, then draws at random. */
    private static Random scripted(final int... values) {
        return new Random() {
            // Position of the next scripted value. Scripted values are returned whatever bound is
            // asked for, so a script must keep within the bounds the game uses. Once the values
            // run out, calls fall through to a real draw.
            int next;

            @Override
            public int nextInt(int bound) {
                return next < values.length ? values[next++] : super.nextInt(bound);
            }
        };
    }

    static String label(Activity game, int slot) {
        return ((Button) game.findViewById(ANSWERS[slot - 1])).getText().toString();
    }

    /**
     * Checks the state an answer leaves behind: all four answer buttons are disabled and next is
     * visible.
     */
    static void assertLocked(Activity game) {
        for (int id : ANSWERS) {
            assertFalse(game.findViewById(id).isEnabled());
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.b_next).getVisibility());
    }

    /** Answers ten rounds right through the slot that rightSlot names, then taps next once more. */
    static void playTenRightRounds(Activity game, IntSupplier rightSlot, SoundPool sp) {
        TextView result = game.findViewById(R.id.tv_result);
        View next = game.findViewById(R.id.b_next);
        // In ImagesActivity, for example, the round counter starts at 1, and each next tap while
        // it is below 10 deals a round and adds one. Taps one to nine therefore deal rounds two to
        // ten, and the tenth tap shows the end screen.
        for (int round = 1; round <= 10; round++) {
            assertEquals(View.INVISIBLE, next.getVisibility());
            Set<String> labels = new HashSet<>();
            for (int slot = 1; slot <= 4; slot++) {
                labels.add(label(game, slot));
                View answer = game.findViewById(ANSWERS[slot - 1]);
                assertTrue(answer.isEnabled() && answer.getVisibility() == View.VISIBLE);
            }
            // Four different labels show that the four buttons name distinct choices.
            assertEquals(4, labels.size());

            game.findViewById(ANSWERS[rightSlot.getAsInt() - 1]).performClick();
            // Every round so far was answered right, so the score in the text equals the round
            // number.
            assertEquals(round + "-10 \nВярно", result.getText().toString());
            assertEquals(R.drawable.face_true, shadowOf(next.getBackground()).getCreatedFromResId());
            assertTrue(shadowOf(sp).wasResourcePlayed(R.raw.ttt));
            assertLocked(game);
            next.performClick();
        }
        assertEquals("10-10 \nКрай", result.getText().toString());
        for (int id : new int[]{R.id.include1, R.id.iv_letter, R.id.b_next, R.id.b_1, R.id.b_4}) {
            assertEquals(View.INVISIBLE, game.findViewById(id).getVisibility());
        }
    }

    /** Checks a round dealt from a script and that a wrong answer names the right one. */
    private static void assertWrongAnswerShowsTheRightOne(Activity game, SoundPool sp, int picture,
                                                          String[] labels, int wrongSlot, String right) {
        ImageView image = game.findViewById(R.id.iv_letter);
        // getCreatedFromResId gives the drawable resource the image was inflated from, so the
        // picture is compared by resource id.
        assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());
        for (int slot = 1; slot <= 4; slot++) {
            assertEquals(labels[slot - 1], label(game, slot));
        }
        game.findViewById(ANSWERS[wrongSlot - 1]).performClick();
        TextView result = game.findViewById(R.id.tv_result);
        assertEquals("1-10 Грешно \nОтговор: " + right, result.getText().toString());
        View next = game.findViewById(R.id.b_next);
        assertEquals(R.drawable.face_false, shadowOf(next.getBackground()).getCreatedFromResId());
        assertTrue(shadowOf(sp).wasResourcePlayed(R.raw.fff));
        assertLocked(game);
    }

    @Test
    public void lettersGameOfTenRightRoundsEndsWithTenOfTen() {
        final GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The lambda reads the game's answer field on each call, so the right slot follows each
        // new deal.
        playTenRightRounds(game, () -> game.answer, game.sp);
    }

    @Test
    public void lettersGameNeverDealsTheSoftSignAndNamesTheRightLetter() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Answering the first, randomly dealt round right makes next visible, so tapping it can
        // deal the scripted round. It also sets the score to 1, which is why the expected
        // wrong-answer text starts with "1-10".
        game.findViewById(ANSWERS[game.answer - 1]).performClick();
        // 27 draws letter 28, which is drawn again each time; the letter is then 5 (Дд), the
        // others 1, 2, 3 and 4 once 28 and 5 are refused, and the right one takes slot 3.
        game.random = scripted(27, 4, 27, 4, 0, 1, 2, 27, 3, 2);
        game.findViewById(R.id.b_next).performClick();
        assertWrongAnswerShowsTheRightOne(game, game.sp, R.drawable.d,
                new String[]{"Аа", "Бб", "Дд", "Гг"}, 1, "Дд");
    }

    @Test
    public void digitsGameOfTenRightRoundsEndsWithTenOfTen() {
        final GameNumbersActivity game = Robolectric.buildActivity(GameNumbersActivity.class).setup().get();
        playTenRightRounds(game, () -> game.answer, game.sp);
    }

    @Test
    public void digitsGameShowsTenAsZeroAndNamesTheRightDigit() {
        GameNumbersActivity game = Robolectric.buildActivity(GameNumbersActivity.class).setup().get();
        // As in the letters test, this first right answer shows next and sets the score to 1,
        // which the later wrong-answer text reports.
        game.findViewById(ANSWERS[game.answer - 1]).performClick();
        // The digit is 10, shown as 0; the others 1, 2, 3 and 4, and the right one takes slot 1.
        game.r = scripted(9, 9, 0, 1, 2, 3, 0);
        game.findViewById(R.id.b_next).performClick();
        assertWrongAnswerShowsTheRightOne(game, game.sp, R.drawable.dog_zero,
                new String[]{"0", "2", "3", "4"}, 2, "0");
    }
}
