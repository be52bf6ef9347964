package alphabet.bg;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher. With no ad consent stored ("none" or absent) it opens ConsentActivity, otherwise
 * the menu, and then finishes so that Back never returns to it.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String consent = getSharedPreferences("PREFS", MODE_PRIVATE).getString("consent", "none");
        Class<?> next = consent.equals("none") ? ConsentActivity.class : MenuActivity.class;
        startActivity(new Intent(getApplicationContext(), next));
        finish();
    }
}
