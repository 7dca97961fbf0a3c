/*
 * Shows one product and lets the user send an enquiry about it. onCreate fills the image, the
 * details and three tiered price lines from intent extras. It also reads saved preferences,
 * including the login details that LoginActivity stores under "user_login". The screen moves
 * through three stages: the item content, a confirmation form revealed by enquiryBtn, and a placed
 * panel. btnContinue checks the name and phone from the form and calls placeOrder; a successful
 * response switches to the placed panel and runs orderConformed. btnOk then returns to
 * MainActivity and closes this screen.
 */
package co.in.caldalix.fstopindia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.in.caldalix.fstopindia.Adapters.CustomAdapter;
import co.in.caldalix.fstopindia.Model.VogelResponse;
import co.in.caldalix.fstopindia.Services.ServiceGenerator;

import com.bumptech.glide.Glide;
import com.codesgood.views.JustifiedTextView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemActivity extends AppCompatActivity {


    TextView txtPrice1, txtPrice2, txtPrice3;

    String text, prop;
    private ServiceGenerator serviceGenerator = ServiceGenerator.getInstance();

    /**
     * Product values copied from the intent extras; product_id is also sent with the enquiry.
     */
    String product_id, product_name, product_price1, product_price2, product_price3;
    ImageView imgItem;
    RelativeLayout progress_circular;
    String cat_name;

    WebView web, web2;
    ArrayList<String> colorNames = new ArrayList<String>();
    ArrayList<String> color = new ArrayList<String>();
    ArrayList<String> fabric = new ArrayList<String>();
    ArrayList<String> fabprice = new ArrayList<String>();

    /**
     * client and pnumber hold the form input sent by placeOrder; rno receives the value the server
     * returns for a generated enquiry.
     */
    String client, pnumber, user_name, user_id, user_phone, rno;
    TextView mtxtName  ;
    EditText ediName, ediPhone;
    RelativeLayout lytBill, lytPlaced;
    LinearLayout lytConformation , itemContent;


    private JustifiedTextView productDetailsText;
    int i = 0, sum = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);



        productDetailsText = findViewById(R.id.details);
        web = findViewById(R.id.webview);
        web2 = findViewById(R.id.webview2);

        progress_circular = findViewById(R.id.progress_circular);
        imgItem = findViewById(R.id.imgItem);

        mtxtName = findViewById(R.id.mtxtName) ;
        txtPrice1 = findViewById(R.id.txtPrice1);

        txtPrice2 = findViewById(R.id.txtPrice2);
        txtPrice3 = findViewById(R.id.txtPrice3);
        ediName = findViewById(R.id.ediName);
        ediPhone = findViewById(R.id.ediPhone);
        lytBill = findViewById(R.id.lytBill);
        lytConformation = findViewById(R.id.lytConformation);
        lytPlaced = findViewById(R.id.lytPlaced);

        // At start only the item content is visible. The form and the placed panel appear later,
        // through enquiryBtn and placeOrder.
        lytConformation.setVisibility(View.GONE);
        lytPlaced.setVisibility(View.GONE);


        // The product values arrive under cat_ keys as well as product_price keys, so the
        // launching screen must use exactly these keys or the fields stay null.
        product_id  = getIntent().getStringExtra("cat_id") ;
        product_name  = getIntent().getStringExtra("cat_name") ;
        String image_url  = getIntent().getStringExtra("cat_image") ;
        String details  = getIntent().getStringExtra("cat_details") ;

        product_price1  = getIntent().getStringExtra("product_price1") ;
        product_price2  = getIntent().getStringExtra("product_price2") ;
        product_price3  = getIntent().getStringExtra("product_price3") ;

        // Glide loads the image asynchronously, so imgItem fills in after the layout is shown.
        Glide.with(this).load(image_url).into(imgItem);
        productDetailsText.setText(details);




        SharedPreferences cat = getSharedPreferences("sharedprefs", MODE_PRIVATE);
        // Falls back to "cap" when nothing was saved. The value is trimmed and lower-cased below,
        // so " School Accessories " compares equal to "school accessories".
        text = cat.getString("text", "cap");

        SharedPreferences dic = getSharedPreferences("dic", MODE_PRIVATE);
        prop = dic.getString("dic_name", "");


        getSupportActionBar().setTitle(product_name );
        getSupportActionBar().setDisplayHomeAsUpEnabled(true) ;

        text = text.trim();
        text = text.toLowerCase();

        if (text.equals("cap")) {

        } else if (text.equals("school accessories")) {

        }

        SharedPreferences prop_name = getSharedPreferences("cat_name", MODE_PRIVATE);
        // cat_name is assigned only when the preference exists; otherwise it stays null.
        if (prop_name.getString("cat_name", null) != null) {
            cat_name = prop_name.getString("cat_name", "");
        }

        SharedPreferences userpref = getSharedPreferences("user_login", MODE_PRIVATE);
        // These keys are written by LoginActivity after a successful login; when user_name is
        // absent, all three user fields stay null.
        if (userpref.getString("user_name", null) != null) {

            user_name = userpref.getString("user_name", "");
            user_id = userpref.getString("user_id", "No name defined");
            user_phone = userpref.getString("user_phone", "No user_uid defined");


        }

        // The three lines show quantity tiers of 0-12, 13-24 and 25+ pieces; for example,
        // product_price1 "150" shows "0-12 : ₹ 150 per piece".
        txtPrice1.setText( "0-12 : ₹ " + product_price1 + " per piece" );
        txtPrice2.setText( "13-24 : ₹ " + product_price2+ " per piece" );
        txtPrice3.setText( "25+ : ₹ "+ product_price3+ " per piece" );




        // Each list starts with a placeholder at index 0, paired by position: the colour name goes
        // with "#000000", and "select fabrics" goes with price "0".
        colorNames.add("select your colour");
        color.add("#000000");
        fabric.add("select fabrics");
        fabprice.add("0");

        customAdapter = new CustomAdapter(getApplicationContext(), color, colorNames);



    }

    CustomAdapter customAdapter;


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true ;
    }

    public void enquiryBtn(View view) {
        // itemContent is looked up on click; hiding it and showing the form moves the screen to
        // the enquiry stage.
        itemContent = findViewById(R.id.itemContent);
        itemContent.setVisibility(View.GONE);
        lytConformation.setVisibility(View.VISIBLE);

    }


    /**
     * Sends the client name, phone and product_id as an enquiry. An error field of "false" shows a
     * success toast, swaps the form for the placed panel, keeps the returned fname in rno and runs
     * orderConformed. Every outcome hides the spinner.
     */
    private void placeOrder() {

        progress_circular.setVisibility(View.VISIBLE);
        serviceGenerator
                .getApi()
                .enquiry(client, pnumber, product_id)
                .enqueue(new Callback<VogelResponse>() {
                    @Override
                    public void onResponse(Call<VogelResponse> call, Response<VogelResponse> response) {
                        progress_circular.setVisibility(View.GONE);

                        if (response.isSuccessful()) {
                            if (response.body().getError().equals("false")) {

                                Toasty.success(getApplicationContext(), "Enquiry Generated", Toast.LENGTH_LONG).show();
                                lytConformation.setVisibility(View.GONE);
                                lytPlaced.setVisibility(View.VISIBLE);
                                rno  = response.body().getFname() ;

                                orderConformed();

                            } else {
                                try {
                                    // For any error value other than "false", the server's error
                                    // text itself is shown to the user.
                                    Toast.makeText(ItemActivity.this, response.body().getError(), Toast.LENGTH_LONG).show();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {

                            Toast.makeText(ItemActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<VogelResponse> call, Throwable t) {
                        progress_circular.setVisibility(View.GONE);
                        Toast.makeText(ItemActivity.this, getResources().getString(R.string.nwError), Toast.LENGTH_LONG).show();

                    }

                });
    }

    public void btnContinue(View view) {


        // Both fields are read before the checks, so placeOrder sends exactly what was typed at
        // this tap.
        client = ediName.getText().toString();
        pnumber = ediPhone.getText().toString();

        // Both blank checks run, so both fields can show an error at once. placeOrder runs only
        // when both fields are non-empty; name "A" with an empty phone marks the phone and sends
        // nothing.
        if (ediName.getText().toString().equals("")) {
            ediName.setError("Don't be blank ");
        }
        if (ediPhone.getText().toString().equals("")) {
            ediPhone.setError("Don't be blank");
        } else if (!client.equals("")) {

            placeOrder();
        }

    }

    /**
     * Runs after a successful enquiry: upper-cases the saved user name and hides the bill layout.
     */
    private void orderConformed() {


        user_name = user_name.toUpperCase();
        lytBill.setVisibility(View.GONE);


    }

    /**
     * Opens MainActivity and finishes this screen, so back does not return to the completed
     * enquiry.
     */
    public void btnOk(View view) {

        startActivity(new Intent(ItemActivity.this, MainActivity.class));
        finish();

    }




    /**
     * These match the "sharedprefs" file name and the "text" key read in onCreate.
     */
    public static final String share = "sharedprefs";
    public static final String TEXT = "text";

}
