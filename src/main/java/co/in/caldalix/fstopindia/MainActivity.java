/*
 * Shows the shop's categories. onCreate makes a bare ListView the whole screen, and
 * prepareCategories then asks the server for the categories through Retrofit. A successful reply
 * whose error field is the text "false" fills the list, and tapping a row starts FabricActivity
 * with that category's id and name. Any other reply shows the retry toast, and a transport failure
 * shows the network-error toast.
 */
package co.in.caldalix.fstopindia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import co.in.caldalix.fstopindia.Model.MainCategory;
import co.in.caldalix.fstopindia.Services.ServiceGenerator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    ListView mListCategory;

    /**
     * Shared singleton; each getApi() call on it builds a new Retrofit client.
     */
    private ServiceGenerator serviceGenerator = ServiceGenerator.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListCategory = new ListView(this);
        setContentView(mListCategory);

        prepareCategories();
    }

    private void prepareCategories() {
        serviceGenerator
                .getApi()
                .VOGEL_CATEGORY_CALL("/android/vogel_get_categories.php")
                .enqueue(new Callback<MainCategory>() {
                    @Override
                    public void onResponse(Call<MainCategory> call, Response<MainCategory> response) {
                        // The HTTP status is checked first, so body() is read only for 2xx
                        // replies; error is compared as text, not as a boolean.
                        if (response.isSuccessful() && response.body().getError().equals("false")) {

                            final ArrayList<MainCategory.Category> categories = response.body().getCategory();
                            mListCategory.setAdapter(new ArrayAdapter<>(MainActivity.this, android.R.layout.simple_list_item_1, categories));
                            mListCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent i = new Intent(MainActivity.this, FabricActivity.class);
                                    // categories is the same list the adapter shows, so the
                                    // clicked position picks the tapped category.
                                    i.putExtra("cat_id", categories.get(position).getId());
                                    i.putExtra("cat_name", categories.get(position).toString());
                                    startActivity(i);
                                }
                            });

                        } else {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<MainCategory> call, Throwable t) {
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.nwError), Toast.LENGTH_LONG).show();
                    }
                });
    }

}
