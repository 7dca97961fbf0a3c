/*
 * Declares the Retrofit HTTP contract for the app's backend. Callers get a Call from a Retrofit
 * instance and run it to receive the parsed model. The login, order and enquiry POST methods send
 * form-encoded fields. The GET methods take a whole URL from the caller.
 */
package co.in.caldalix.fstopindia.Services;

import co.in.caldalix.fstopindia.Model.AddonsMain;
import co.in.caldalix.fstopindia.Model.FabricsArray;
import co.in.caldalix.fstopindia.Model.LoginVogel;
import co.in.caldalix.fstopindia.Model.MainCategory;
import co.in.caldalix.fstopindia.Model.MainFabrics;
import co.in.caldalix.fstopindia.Model.MainModel;
import co.in.caldalix.fstopindia.Model.VColors;
import co.in.caldalix.fstopindia.Model.VogelResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface Api {

    /**
     * Sends phone and password as form fields and returns a LoginVogel result.
     */
    @FormUrlEncoded
    @POST("/android/vogel_user_login.php")
    Call<LoginVogel> LOGIN_VOGEL_CALL(@Field("phone") String number,
                                      @Field("password") String password);

    @GET
    Call<VColors> V_COLORS_CALL(@Url String url);

    @GET
    Call<MainModel> MAIN_MODEL_CALL(@Url String url);

    @GET
    Call<MainFabrics> MAIN_FABRICS_CALL(@Url String url);

    @GET
    Call<AddonsMain> ADDONS_MAIN_CALL(@Url String url);

    /**
     * Every order value, numbers and dates included, travels as a string form field.
     */
    @FormUrlEncoded
    @POST("/android/vogel_place_order.php")
    Call<VogelResponse> VOGEL_RESPONSE_CALL(
            @Field("user_id") String user_id,
            @Field("addon_id") String addon_id,
            @Field("fid") String fid,
            @Field("type_of_design") String type_of_design,
            @Field("price") String price,
            @Field("quantity") String quantity,
            @Field("total") String total,
            @Field("name") String name,
            @Field("color") String color,
            @Field("client") String client,
            @Field("pnumber") String pnumber,
            @Field("orderdate") String orderdate,
            @Field("delidate") String delidate);

    @GET
    Call<MainCategory> VOGEL_CATEGORY_CALL(@Url String url);

    @GET
    Call<FabricsArray> getFabrics(@Url String url);

    /**
     * Without a leading slash, Retrofit resolves this path relative to the base URL's path, not
     * the host root.
     */
    @FormUrlEncoded
    @POST("android/enquiry.php")
    Call<VogelResponse> enquiry(@Field("name") String name,
                                @Field("pnumber") String number,
                                @Field("items") String items);

}
