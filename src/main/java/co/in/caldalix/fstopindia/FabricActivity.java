/*
 * Lists the fabrics of one category in a three-column grid. onCreate reads the category id and
 * name from the launching intent and sets the title from the name. It then attaches a
 * ProductAdapter3 built over fabricList to the RecyclerView and calls prepareDatas, which fetches
 * the fabrics asynchronously through the shared ServiceGenerator API. The grid starts empty and
 * fills only when the response callback adds entries to fabricList and notifies the adapter.
 */
package co.in.caldalix.fstopindia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import co.in.caldalix.fstopindia.Adapters.ProductAdapter3;
import co.in.caldalix.fstopindia.Model.MainFabrics;
import co.in.caldalix.fstopindia.Model.ProductModel3;
import co.in.caldalix.fstopindia.Model.VogelFabrics;
import co.in.caldalix.fstopindia.Services.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FabricActivity extends AppCompatActivity {

    RecyclerView mRecyclerNotificaton;

    /**
     * Rows shown by the grid; only the response callback in prepareDatas fills it, and nothing in
     * this class clears it.
     */
    List<ProductModel3> fabricList = new ArrayList<>();

    ProductAdapter3 fabricAdapter;
    RelativeLayout progress_circular;

    /**
     * Shared instance from ServiceGenerator.getInstance, used here only for the fabric request.
     */
    private ServiceGenerator serviceGenerator = ServiceGenerator.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabric);

        progress_circular = findViewById(R.id.progress_circular);

        // Both extras come from the launching screen: cat_id selects which fabrics are fetched and
        // cat_name becomes the title. A missing extra yields null.
        String cat_id  = getIntent().getStringExtra("cat_id") ;
        String cat_name  = getIntent().getStringExtra("cat_name") ;

        getSupportActionBar().setTitle(cat_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true) ;

        mRecyclerNotificaton = findViewById(R.id.mRecyclerNotificaton);
        fabricAdapter = new ProductAdapter3(fabricList);

        // Three columns per row, so nine fabrics fill three rows.
        GridLayoutManager manager = new GridLayoutManager(FabricActivity.this, 3);
        mRecyclerNotificaton.setLayoutManager(manager);
        mRecyclerNotificaton.setItemAnimator(new DefaultItemAnimator());
        mRecyclerNotificaton.setAdapter(fabricAdapter);

        prepareDatas(cat_id);
    }


    /**
     * Shows the spinner, requests the fabrics for the given category id and turns each result into
     * a ProductModel3 for the grid; every outcome hides the spinner again.
     */
    private void prepareDatas( String id  ) {

        progress_circular.setVisibility(View.VISIBLE);
        serviceGenerator
                .getApi()
                .MAIN_FABRICS_CALL("/android/vogel_get_fabrics.php?mid=" + id )
                .enqueue(new Callback<MainFabrics>() {
                    @Override
                    public void onResponse(Call<MainFabrics> call, Response<MainFabrics> response) {
                        progress_circular.setVisibility(View.GONE);

                        if (response.isSuccessful()) {
                            // The server reports success with the string "false" in its error
                            // field; any other value falls through to the long retry message.
                            if (response.body().getError().equals("false")) {

                                ArrayList<VogelFabrics> fm = response.body().getVogelFabrics();


                                for (int i = 0; i < fm.size(); i++) {

                                    // The IMG_BASE_URL string resource is prefixed to the relative
                                    // image name from the response, so the adapter receives a full
                                    // image address.
                                    ProductModel3 fabric = new ProductModel3(
                                            fm.get(i).getId(),
                                            fm.get(i).getName(),
                                            getResources().getString(R.string.IMG_BASE_URL) + fm.get(i).getImage(),
                                            fm.get(i).getPrice1(),
                                            fm.get(i).getPrice2(),
                                            fm.get(i).getPrice3());
                                    fabricList.add(fabric);
                                    // Runs once per added fabric, so the adapter refreshes after
                                    // each entry rather than once at the end.
                                    fabricAdapter.notifyDataSetChanged();
                                }

                            } else {

                                try {
                                    Toast.makeText(FabricActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_LONG).show();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            // A non-2xx HTTP status gets a short retry message, separate from the
                            // error-flag case above.
                            Toast.makeText(FabricActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<MainFabrics> call, Throwable t) {
                        progress_circular.setVisibility(View.GONE);
                        // Retrofit reaches onFailure when no usable response arrives, so the user
                        // sees the network error text instead of the retry text.
                        Toast.makeText(FabricActivity.this, getResources().getString(R.string.nwError), Toast.LENGTH_LONG).show();

                    }

                });
    }

    /**
     * The up arrow acts like back and returns to whichever screen launched this one.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true ;
    }

}
