/*
 * Shows the order confirmation layout with its title and an up arrow, and the arrow behaves like
 * the back button to close this screen.
 */
package co.in.caldalix.fstopindia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ConfirmationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation);
        getSupportActionBar().setTitle("Order Confirmation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true) ;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true ;
    }

}
