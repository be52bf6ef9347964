/*
 * Tests the silhouette game without scripting its Random. It recovers the right answer from the
 * screen by mapping the shown drawable's resource id through SILHOUETTES to NAMES, then finding
 * the button with that name. One test plays ten right rounds with GamesTest's shared helper. The
 * other taps a wrong button in the first round.
 */
package alphabet.bg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The silhouette game.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

    /** The name of the animal whose silhouette is on screen. */
    private static String shownAnimal(ImagesActivity game) {
        ImageView picture = game.findViewById(R.id.iv_letter);
        int drawn = shadowOf(picture.getDrawable()).getCreatedFromResId();
        for (int i = 0; i < ImagesActivity.SILHOUETTES.length; i++) {
            if (ImagesActivity.SILHOUETTES[i] == drawn) {
                return ImagesActivity.NAMES[i];
            }
        }
        // Reached only if the picture shows a drawable that is not in SILHOUETTES.
        throw new AssertionError("no animal has silhouette " + drawn);
    }

    /** The slot (1..4) of the button that names the animal on screen. */
    private static int rightSlot(ImagesActivity game) {
        String animal = shownAnimal(game);
        for (int slot = 1; slot <= 4; slot++) {
            if (GamesTest.label(game, slot).equals(animal)) {
                return slot;
            }
        }
        throw new AssertionError(animal + " is on no button");
    }

    @Test
    public void tenRightAnswersEndTheGameWithTenOfTen() {
        final ImagesActivity game = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        GamesTest.playTenRightRounds(game, () -> rightSlot(game), game.sp);
    }

    @Test
    public void aWrongAnswerShowsTheRightNameAndLocksTheButtons() {
        ImagesActivity game = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        String animal = shownAnimal(game);
        // rightSlot returns 1..4, so rightSlot % 4 picks the next button along: slot 2 gives index
        // 2 (slot 3), and slot 4 gives index 0 (slot 1). The four names are distinct, so this is
        // never the right button.
        game.findViewById(GamesTest.ANSWERS[rightSlot(game) % 4]).performClick();
        TextView result = game.findViewById(R.id.tv_result);
        // The score is 0 because no right answer came before.
        assertEquals("0-10 Грешно \nОтговор: " + animal, result.getText().toString());
        GamesTest.assertLocked(game);
    }
}
