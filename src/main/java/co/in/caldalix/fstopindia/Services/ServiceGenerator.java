/*
 * Hands out one shared ServiceGenerator and builds Api clients against BASE_URL with Gson
 * conversion. getApi builds a fresh Retrofit client on each call, so a changed BASE_URL applies to
 * every later call.
 */
package co.in.caldalix.fstopindia.Services;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /** The shop server's host root; here the stand-in server of stubs/ on this machine. */
    public static String BASE_URL = "http://127.0.0.1:8085/";

    private static ServiceGenerator instance;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ServiceGenerator getInstance() {
        if (instance == null) {
            instance = new ServiceGenerator();
        }
        return instance;
    }

    public Api getApi() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }
}
