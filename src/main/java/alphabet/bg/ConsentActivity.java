/*
 * Stores an ad-consent value under the key "consent" in the private "PREFS" preferences, where
 * BukvarActivity.loadInterstitial reads it, then opens SplashActivity and closes itself. onCreate
 * stores "non-personalized" and starts SplashActivity before it sets up the text and buttons. The
 * two buttons store "personalized" or "non-personalized" and follow the same start-and-finish
 * route.
 */
package alphabet.bg;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ConsentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // SplashActivity and later screens can read the value straight away.
        SharedPreferences prefs = getSharedPreferences("PREFS",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("consent", "non-personalized");
        editor.apply();

        //Перейдем на главный экран
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        // finish() only marks the activity to close; the rest of onCreate still runs.
        startActivity(intent);
        //Закрываем активность
        finish();

        // Заменим ссылку на гиперссылку
        TextView mTxtView = findViewById(R.id.textView);
        // Turns the HTML in the string resource into styled text. The movement method makes its
        // links respond to taps.
        Spanned text = fromHtmlCompat(getString(R.string.text_consent));
        mTxtView.setText(text);
        mTxtView.setMovementMethod(LinkMovementMethod.getInstance());

        Button b_yes = findViewById(R.id.b_yes);
        Button b_no = findViewById(R.id.b_no);

        // Yes stores "personalized", the case in which BukvarActivity sends a plain ad request.
        b_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences shpref = getSharedPreferences("PREFS",MODE_PRIVATE);
                SharedPreferences.Editor editor = shpref.edit();
                editor.putString("consent", "personalized");
                editor.apply();

                //Перейдем на главный экран
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                startActivity(intent);
                //Закрываем активность
                finish();
            }
        });

        // No stores "non-personalized", the case in which ad requests carry the "npa" extra.
        b_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences shpref = getSharedPreferences("PREFS",MODE_PRIVATE);
                SharedPreferences.Editor editor = shpref.edit();
                editor.putString("consent", "non-personalized");
                editor.apply();

                //Перейдем на главный экран
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                startActivity(intent);
                //Закрываем активность
                finish();
            }
        });
    }

    /**
     * From API 24 the two-argument Html.fromHtml with legacy mode is used. Older devices use the
     * single-argument form, whose deprecation warning the annotation suppresses.
     */
    @SuppressWarnings("deprecation")
    private Spanned fromHtmlCompat(String html) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
    }
}
