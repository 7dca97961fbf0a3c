/*
 * Shows the terms string in a padded TextView inside a ScrollView built in code, so long text
 * scrolls. It also titles the action bar and turns on its up arrow, which onSupportNavigateUp
 * handles like the back button.
 */
package co.in.caldalix.fstopindia.navItems;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ScrollView;
import android.widget.TextView;

import co.in.caldalix.fstopindia.R;

public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView termsTxt = new TextView(this);
        termsTxt.setPadding(40, 40, 40, 40);
        termsTxt.setText(R.string.terms);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(termsTxt);
        setContentView(scroll);
        getSupportActionBar().setTitle("Terms and Conditions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true) ;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the action bar that up navigation was handled here.
        onBackPressed();
        return true ;
    }

}
