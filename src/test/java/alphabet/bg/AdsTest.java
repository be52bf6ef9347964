/*
 * Runs every section under each of three stored consent values and checks the private interstitial
 * field of each screen once it is set up. It then checks that Back finishes that screen and that
 * the toolbar's Up item finishes a second screen built for the purpose. The consent is written
 * before the sections of each pass are built, so every screen reads that pass's value. With "none"
 * the field must be null. With either other value it must carry the ad unit id from the
 * interstitialId string and must not be loaded yet.
 */
package alphabet.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * Each section asks for an interstitial by the stored consent and closes on Back and Up.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static final List<Class<? extends AppCompatActivity>> SECTIONS = Arrays.asList(
            BukvarActivity.class, AlphabetActivity.class, NumbersActivity.class,
            GameActivity.class, GameNumbersActivity.class);

    /**
     * Reflection is used because the field is not visible to the test. getDeclaredField looks only
     * at the section's own class, so a section that inherits the field would fail here with
     * NoSuchFieldException.
     */
    private static InterstitialAd interstitialOf(AppCompatActivity screen) throws Exception {
        Field field = screen.getClass().getDeclaredField("interstitial");
        field.setAccessible(true);
        return (InterstitialAd) field.get(screen);
    }

    @Test
    public void sectionsAskForAnAdByConsentAndCloseOnBackAndUp() throws Exception {
        for (String consent : new String[]{"none", "personalized", "non-personalized"}) {
            RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE)
                    .edit().putString("consent", consent).commit();
            for (Class<? extends AppCompatActivity> section : SECTIONS) {
                AppCompatActivity screen = Robolectric.buildActivity(section).setup().get();
                InterstitialAd ad = interstitialOf(screen);
                if (consent.equals("none")) {
                    assertNull(section.getSimpleName(), ad);
                } else {
                    assertEquals(screen.getString(R.string.interstitialId), ad.getAdUnitId());
                    assertFalse(ad.isLoaded());
                }
                screen.onBackPressed();
                assertTrue(section.getSimpleName(), screen.isFinishing());

                // A second screen is built because the first one is already finishing after Back.
                AppCompatActivity other = Robolectric.buildActivity(section).setup().get();
                assertTrue(shadowOf(other).clickMenuItem(android.R.id.home));
                assertTrue(section.getSimpleName(), other.isFinishing());
            }
        }
    }
}
