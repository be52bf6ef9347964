/*
 * Main menu screen: it inflates its layout, installs a custom toolbar and wires six buttons, each
 * starting another screen of the app on top of this one, so the back key returns here. The options
 * menu offers an info dialog, an external privacy page and a consent reset. The consent item is
 * hidden when the menu is created, so its handler only runs if that item is made visible. The
 * reset stores "none" as the "consent" value in the "PREFS" preferences, which the ad loading in
 * the number screen reads, and then hands over to the consent screen.
 */
package alphabet.bg;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class MenuActivity extends AppCompatActivity{

    Button b_bukvar, b_alphabet, b_game, b_game_numbers, b_numbers, b_images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);

        // The toolbar title is copied into a TextView inside the toolbar layout, and then the
        // action bar's own title is cleared so it does not show twice. The copy has to happen
        // before setTitle(null), or the text view would get null.
        TextView mTitle = myToolbar.findViewById(R.id.my_toolbar_title);
        mTitle.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        b_bukvar = findViewById(R.id.b_bukvar);
        b_alphabet = findViewById(R.id.b_alphabet);
        b_game = findViewById(R.id.b_game);
        b_numbers = findViewById(R.id.b_numbers);
        b_game_numbers = findViewById(R.id.b_game_numbers);
        b_images = findViewById(R.id.b_images);

        // Each listener builds an explicit intent with the application context and starts it from
        // this activity. No finish() follows, so the menu stays on the back stack.
        b_bukvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), BukvarActivity.class);
                MenuActivity.this.startActivity(myIntent);
            }
        });

        b_alphabet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), AlphabetActivity.class);
                MenuActivity.this.startActivity(myIntent);
            }
        });

        b_numbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), NumbersActivity.class);
                MenuActivity.this.startActivity(myIntent);
            }
        });

        b_game_numbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), GameNumbersActivity.class);
                MenuActivity.this.startActivity(myIntent);
            }
        });

        b_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), GameActivity.class);
                MenuActivity.this.startActivity(myIntent);
            }
        });

        b_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), ImagesActivity.class);
                MenuActivity.this.startActivity(myIntent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu, menu);
        // Info and policy stay visible. The consent item comes from the same menu resource but is
        // hidden on this screen.
        menu.findItem(R.id.item_consent).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks an item as handled. Any id not matched here goes to the superclass.
        switch(item.getItemId())
        {
            case R.id.item_info:
                String alertMessage ="Буквар е просто приложение за деца, съдържащо българската азбука с приятни картинки към всяка буква. Приложението съдържа и буквар, с който детето лесно да научи буквите, благодарение на големи картинки и изговор. Добавена е игра/тест, с която детето да провери знанията си. Благодарение на картинките, нужно е само да избере съответстващата буква. \n" +
                        "За да продължите в теста кликайте върху личицето. За изговор на думите в буквара както и в играта кликайте върху самата картинка.\n" +
                        "За да се връщате в главното меню, използвайте back бутона на телефона! \n" +
                        "В тази версия на приложението са добавени и Цифри, както и игра/тест към тях. Използването е идентично като с буквите.\n" +
                        "В приложението е добавена и игра с картинки. Детето трябва да познае животното само по силуета му.";
                // The dialog closes through the OK button, the back key or a tap outside it,
                // because it is both cancelable and canceled on an outside touch.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setMessage(alertMessage)
                        .setCancelable(true)
                        .setPositiveButton("\u041e\u041a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
                return true;
            case R.id.item_policy:
                // ACTION_VIEW with a web URI leaves it to the system to pick an app that can show
                // the page.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-maker.example/Documents/privacy.html"));
                startActivity(browserIntent);
                return true;
            case R.id.item_consent:
                // With "none" stored, loadInterstitial in the number screen matches neither of its
                // cases and requests no ad. apply() writes the change in the background.
                SharedPreferences.Editor editor = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
                editor.putString("consent", "none");
                editor.apply();

                Intent intent = new Intent(getApplicationContext(), ConsentActivity.class);
                startActivity(intent);
                // Finishing removes the menu from the back stack, so the back key on the consent
                // screen does not return to it.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
