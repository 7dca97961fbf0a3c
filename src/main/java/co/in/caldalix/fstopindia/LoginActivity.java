/*
 * Signs a user in with phone and password. btnLogin hides the keyboard and checks both fields and
 * the terms checkbox. Only when all of them pass does it call attemptLogin, which posts the
 * credentials through the shared ServiceGenerator API. On success the returned user details are
 * saved in the "user_login" preferences, which ItemActivity reads, and the app moves to
 * MainActivity and closes this screen. Separate buttons open the phone dialer and TermsActivity.
 */
package co.in.caldalix.fstopindia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.in.caldalix.fstopindia.Model.LoginVogel;
import co.in.caldalix.fstopindia.Model.User_details;
import co.in.caldalix.fstopindia.Services.ServiceGenerator;
import co.in.caldalix.fstopindia.navItems.TermsActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity   {

    EditText txtPhone, password;
    RelativeLayout progress_circular;
    InputMethodManager inputManager;

    TextView termsTxt  ;
    CheckBox ch  ;
    Button call ;

    private ServiceGenerator serviceGenerator = ServiceGenerator.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ch = findViewById(R.id.checkbox_terms);
        call = findViewById(R.id.call) ;
        termsTxt = findViewById(R.id.termsTxt) ;

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:01234567890"));
                startActivity(callIntent);

            }
        });

        termsTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginActivity.this, TermsActivity.class) ;
                i.putExtra("page","Login") ;
                startActivity(i);

            }
        }
                );
        // The action bar is hidden, so this screen has no title or up arrow.
        getSupportActionBar().hide();
        progress_circular = findViewById(R.id.progress_circular);

        txtPhone = findViewById(R.id.txtPhone);
        password = findViewById(R.id.password);

        // Kept so btnLogin can hide the soft keyboard before validating.
        inputManager = (InputMethodManager)

                this.getSystemService(Context.INPUT_METHOD_SERVICE);


    }

    public void mTxtRegister(View view) {
    }


    public void btnLogin(View view) {
        // Login action

        try {
            // getCurrentFocus() returns null when no view has focus, which makes this line throw;
            // the catch lets the login checks continue.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String phone = txtPhone.getText().toString();
        String pass = password.getText().toString();
        // Each check only clears this flag and does not return early, so one tap marks every
        // problem at once.
        Boolean currentFormState = true;

        if (phone.isEmpty()) {
            txtPhone.setError("field is required");
            currentFormState = false;
        }

        if (pass.isEmpty()) {
            password.setError("field is required");
            currentFormState = false;
        }

        // Runs after the empty check, and setError replaces the earlier message, so an empty phone
        // ends up showing the 10-digit message. "98765" fails here with length 5.
        if (phone.length() != 10) {
            txtPhone.setError("phone number must be 10 digit");
            currentFormState = false;
        }


        // The terms must be accepted even when both fields are valid.
        if (!ch.isChecked()) {
            Toast.makeText(this, "Please agree terms and condition.", Toast.LENGTH_LONG).show();
            currentFormState = false;
        }


        if (currentFormState) {
            attemptLogin(phone, pass);
        }


    }

    /**
     * Shows the spinner and sends the credentials through LOGIN_VOGEL_CALL; every callback path
     * hides the spinner again.
     */
    private void attemptLogin(final String phone, String pass) {
        progress_circular.setVisibility(View.VISIBLE);
        serviceGenerator
                .getApi()
                .LOGIN_VOGEL_CALL(phone, pass)
                .enqueue(new Callback<LoginVogel>() {
                    @Override
                    public void onResponse(Call<LoginVogel> call, Response<LoginVogel> response) {
                        progress_circular.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            // An error field of "false" means success; any other value shows the
                            // invalid credentials message.
                            if (response.body().getError().equals("false")) {

                                ArrayList<User_details> us = response.body().getUser_details();
                                // Every entry writes the same four keys, so with several entries
                                // the last one's values remain. commit writes synchronously,
                                // before MainActivity is opened.
                                for (int i = 0; i < us.size(); i++) {
                                    SharedPreferences pref = getApplicationContext().getSharedPreferences("user_login", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = pref.edit();
                                    editor.putString("user_id", us.get(i).getId());
                                    editor.putString("user_name", us.get(i).getName());
                                    editor.putString("user_location", us.get(i).getShop_location());
                                    editor.putString("user_phone", us.get(i).getPhone());
                                    editor.commit();
                                }


                                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(i);
                                // finish removes the login screen from the back stack, so back
                                // from MainActivity does not return here.
                                finish();

                            } else {

                                try {
                                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.invalidCredentals), Toast.LENGTH_LONG).show();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            // A non-2xx status shows the short retry text; onFailure, below, shows
                            // the network error text instead.
                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<LoginVogel> call, Throwable t) {
                        progress_circular.setVisibility(View.GONE);
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.nwError), Toast.LENGTH_LONG).show();
                    }
                });
    }


}
