/*
 * Covers launching and the menu through shadowed activities and the shared "PREFS" file. The
 * splash routes by the stored consent, and the consent screen stores a choice and hands back to
 * the splash. The menu's buttons start their sections; its items show the about dialog, open the
 * policy in a viewer, or clear the consent choice. follow does the system's part by building the
 * activity that the last screen started, after checking its class, so one test can walk a chain of
 * screens.
 */
package alphabet.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, the consent step, the menu and its options.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

    /**
     * SplashActivity reads the "consent" key from this same file.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
    }

    /** Starts the activity that the given one started last, as the system would. */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The started intent is handed to buildActivity, so the new screen receives exactly what
        // was sent.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void launcherWithNothingStoredGoesThroughConsentToTheMenu() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes during setup, right after starting its next screen.
        assertTrue(splash.isFinishing());

        Activity consent = follow(splash, ConsentActivity.class);
        // With nothing stored, the consent screen stores "non-personalized" during setup, before
        // any button is tapped, and then finishes.
        assertEquals("non-personalized", prefs().getString("consent", null));
        assertTrue(consent.isFinishing());

        // The consent screen hands on to the splash, which now finds a value other than "none" and
        // goes to the menu.
        Activity splashAgain = follow(consent, SplashActivity.class);
        Activity menu = follow(splashAgain, MenuActivity.class);
        TextView title = menu.findViewById(R.id.my_toolbar_title);
        assertEquals(menu.getString(R.string.title_menu), title.getText().toString());
    }

    @Test
    public void launcherWithStoredConsentOpensTheMenu() {
        prefs().edit().putString("consent", "personalized").commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        follow(splash, MenuActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentButtonsStoreTheirChoiceAndHandOnToTheSplash() {
        ConsentActivity consent = Robolectric.buildActivity(ConsentActivity.class).setup().get();
        // Takes off the start request the consent screen made during setup, so the follow calls
        // below see only the ones the buttons make.
        shadowOf(consent).getNextStartedActivity();

        TextView text = consent.findViewById(R.id.textView);
        // The policy link is held as a URLSpan, so the text is read as Spanned to get its address.
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals("https://app-maker.example/Documents/privacy.html", links[0].getURL());

        consent.findViewById(R.id.b_yes).performClick();
        assertEquals("personalized", prefs().getString("consent", null));
        follow(consent, SplashActivity.class);

        // The same screen is reused for the second button; follow has already consumed the first
        // button's start request.
        consent.findViewById(R.id.b_no).performClick();
        assertEquals("non-personalized", prefs().getString("consent", null));
        follow(consent, SplashActivity.class);
    }

    @Test
    public void menuButtonsOpenTheirSections() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        int[] buttons = {R.id.b_bukvar, R.id.b_alphabet, R.id.b_numbers, R.id.b_game,
                R.id.b_game_numbers, R.id.b_images};
        Class<?>[] sections = {BukvarActivity.class, AlphabetActivity.class, NumbersActivity.class,
                GameActivity.class, GameNumbersActivity.class, ImagesActivity.class};
        // Each click's started intent is taken off before the next click, so each check sees only
        // its own button's start.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(sections[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void infoShowsTheAboutTextWithAnOkButton() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertTrue(shadowOf(menu).clickMenuItem(R.id.item_info));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Буквар е просто приложение за деца"));
        Button ok = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("ОК", ok.getText().toString());
        ok.performClick();
        // The dialog closes through a message to the main thread after the click, so the looper is
        // run before checking that it closed.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void policyOpensTheAddressInAViewer() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertTrue(shadowOf(menu).clickMenuItem(R.id.item_policy));
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://app-maker.example/Documents/privacy.html"), started.getData());
    }

    @Test
    public void consentResetIsHiddenOnTheMenuAndClearsTheChoice() {
        prefs().edit().putString("consent", "personalized").commit();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Idles the main looper so any posted menu setup has run before the items are read.
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = menu.findViewById(R.id.my_toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.item_info).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.item_consent).isVisible());

        // The item is hidden, yet clickMenuItem still selects it by id.
        assertTrue(shadowOf(menu).clickMenuItem(R.id.item_consent));
        assertEquals("none", prefs().getString("consent", null));
        follow(menu, ConsentActivity.class);
        // Clearing the choice opens the consent screen and finishes the menu.
        assertTrue(menu.isFinishing());
    }
}
