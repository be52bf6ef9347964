package alphabet.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Job 12: the silhouette game.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

    private static final int[] ANSWERS = {R.id.b_1, R.id.b_2, R.id.b_3, R.id.b_4};

    /** The name of the animal whose silhouette is on screen. */
    private static String shownAnimal(ImagesActivity game) {
        ImageView picture = game.findViewById(R.id.iv_letter);
        int drawn = shadowOf(picture.getDrawable()).getCreatedFromResId();
        for (int i = 0; i < ImagesActivity.SILHOUETTES.length; i++) {
            if (ImagesActivity.SILHOUETTES[i] == drawn) {
                return ImagesActivity.NAMES[i];
            }
        }
        throw new AssertionError("no animal has silhouette " + drawn);
    }

    /** The four answer buttons, checking that they name four distinct animals, one the shown one. */
    private static List<Button> dealtAnswers(ImagesActivity game) {
        List<Button> buttons = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (int id : ANSWERS) {
            Button button = game.findViewById(id);
            assertTrue(button.isEnabled() && button.getVisibility() == View.VISIBLE);
            buttons.add(button);
            names.add(button.getText().toString());
        }
        assertEquals(4, names.size());
        assertTrue(names.contains(shownAnimal(game)));
        return buttons;
    }

    @Test
    public void tenRightAnswersEndTheGameWithTenOfTen() {
        ImagesActivity game = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        View next = game.findViewById(R.id.b_next);
        TextView result = game.findViewById(R.id.tv_result);
        for (int round = 1; round <= 10; round++) {
            assertEquals(View.INVISIBLE, next.getVisibility());
            String animal = shownAnimal(game);
            for (Button button : dealtAnswers(game)) {
                if (button.getText().toString().equals(animal)) {
                    button.performClick();
                }
            }
            assertEquals(round + "-10 \nВярно", result.getText().toString());
            next.performClick();
        }
        assertEquals("10-10 \nКрай", result.getText().toString());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.include1).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.iv_letter).getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
    }

    @Test
    public void aWrongAnswerShowsTheRightNameAndLocksTheButtons() {
        ImagesActivity game = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        String animal = shownAnimal(game);
        List<Button> buttons = dealtAnswers(game);
        for (Button button : buttons) {
            if (!button.getText().toString().equals(animal)) {
                button.performClick();
                break;
            }
        }
        TextView result = game.findViewById(R.id.tv_result);
        assertEquals("0-10 Грешно \nОтговор: " + animal, result.getText().toString());
        for (Button button : buttons) {
            assertFalse(button.isEnabled());
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.b_next).getVisibility());
    }
}
