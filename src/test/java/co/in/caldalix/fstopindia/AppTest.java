/*
 * Drives the app's activities under Robolectric against a MockWebServer that each test points
 * ServiceGenerator.BASE_URL at and queues JSON replies on. Helpers fill and submit the login form,
 * wait for asynchronous replies by idling the main looper, and read the intents and toasts that
 * activities start. Tests check request paths and bodies, stored preferences, field errors, toast
 * texts and the intents that lead from login to categories, fabrics, item enquiry, terms and
 * confirmation.
 */
package co.in.caldalix.fstopindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import co.in.caldalix.fstopindia.Services.ServiceGenerator;
import co.in.caldalix.fstopindia.navItems.TermsActivity;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs through its activities, against a local HTTP server standing for the shop's. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * JUnit makes a new AppTest for each test, so each test gets its own server and port.
     */
    private final MockWebServer server = new MockWebServer();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Set before any activity is built; getApi reads BASE_URL on every call, so the app's
        // requests reach this server. The field is static, so the value outlasts the test.
        ServiceGenerator.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void answer(int code, String json) {
        // Single quotes in the given JSON become double quotes, so tests can write JSON without
        // escapes. The server hands out queued replies one per request, in order.
        server.enqueue(new MockResponse().setResponseCode(code).setBody(json.replace('\'', '"')));
    }

    /**
     * Polls up to 500 times, 10 ms apart, for about five seconds. Each round runs queued
     * main-looper tasks, so Retrofit callbacks posted there run. On timeout it returns silently,
     * and the caller's next assertion fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until something is started, then takes that intent off the shadow's queue and checks
     * its target class; a later call reads the next started intent.
     */
    private static Intent started(Activity activity, Class<?> expected) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * count is the running total of toasts in this test, so a test waiting for its third toast
     * passes 3; the text returned is that of the latest toast.
     */
    private String toast(int count) throws InterruptedException {
        await(() -> ShadowToast.shownToastCount() >= count);
        return ShadowToast.getTextOfLatestToast();
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Builds a fresh, resumed LoginActivity, fills both fields, sets the terms box and presses
     * login; any request or toast follows asynchronously.
     */
    private static LoginActivity login(String phone, String password, boolean agreed) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        text(activity, R.id.txtPhone).setText(phone);
        text(activity, R.id.password).setText(password);
        ((CheckBox) activity.findViewById(R.id.checkbox_terms)).setChecked(agreed);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void startLaunchesLoginFormWithoutActionBar() {
        // The launch intent comes from the manifest, so this checks that LoginActivity is the
        // declared start screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertTrue(activity.findViewById(R.id.txtPhone).isShown());
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void callButtonDialsTheShop() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01234567890", dial.getDataString());
    }

    @Test
    public void termsLinkShowsTermsAndUpReturns() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.termsTxt).performClick();
        Intent intent = started(login, TermsActivity.class);
        assertEquals("Login", intent.getStringExtra("page"));
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, intent).setup().get();
        // innerText gathers the text of the whole view tree, so this passes wherever the terms
        // string sits.
        assertTrue(shadowOf(terms.getWindow().getDecorView()).innerText().contains(app.getString(R.string.terms)));
        terms.onSupportNavigateUp();
        assertTrue(terms.isFinishing());
    }

    @Test
    public void loginStoresUserAndOpensMain() throws Exception {
        answer(200, "{'error':'false','user_details':[{'id':'7','name':'Ravi','password':'pw'}]}");
        LoginActivity activity = login("9876543210", "pw", true);
        // takeRequest blocks until a request arrives, so it also waits out the asynchronous send.
        RecordedRequest request = server.takeRequest();
        assertEquals("/android/vogel_user_login.php", request.getPath());
        assertEquals("phone=9876543210&password=pw", request.getBody().readUtf8());
        started(activity, MainActivity.class);
        // The name from user_details must be saved under user_login, but the password in the reply
        // must not be stored.
        assertEquals("Ravi", app.getSharedPreferences("user_login", 0).getString("user_name", null));
        assertFalse(app.getSharedPreferences("user_login", 0).contains("user_password"));
    }

    @Test
    public void loginFormErrorsSendNothing() throws Exception {
        // Each login call builds a new activity, so each error is read from its own form; none of
        // the three attempts may reach the server.
        assertEquals("field is required", text(login("9876543210", "", true), R.id.password).getError());
        assertEquals("phone number must be 10 digit", text(login("987654321", "pw", true), R.id.txtPhone).getError());
        login("9876543210", "pw", false);
        assertEquals("Please agree terms and condition.", toast(1));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void loginFailuresShowTheirToasts() throws Exception {
        // Each reply is queued just before its attempt: error true, then HTTP 500, then a
        // shut-down server that makes the request fail with the network-error toast.
        answer(200, "{'error':'true'}");
        login("9876543210", "bad", true);
        assertEquals(app.getString(R.string.invalidCredentals), toast(1));
        answer(500, "");
        login("9876543210", "pw", true);
        assertEquals(app.getString(R.string.retry), toast(2));
        server.shutdown();
        login("9876543210", "pw", true);
        assertEquals(app.getString(R.string.nwError), toast(3));
    }

    @Test
    public void mainListsCategoriesAndOpensFabrics() throws Exception {
        answer(200, "{'error':'false','category':[{'id':'2','name':'Cotton'},{'id':'3','name':'Silk'}]}");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The list gets an adapter only after the reply is handled, so waiting for it also waits
        // for the request.
        ListView list = activity.mListCategory;
        await(() -> list.getAdapter() != null);
        assertEquals("/android/vogel_get_categories.php", server.takeRequest().getPath());
        assertEquals(2, list.getAdapter().getCount());
        // Clicks the second row, Silk with id 3, so the extras show that the tapped position picks
        // the matching category.
        shadowOf(list).performItemClick(1);
        Intent intent = started(activity, FabricActivity.class);
        assertEquals("3", intent.getStringExtra("cat_id"));
        assertEquals("Silk", intent.getStringExtra("cat_name"));
    }

    @Test
    public void fabricsGridOpensItem() throws Exception {
        // The second fabric has only an id, so its other fields arrive null; the grid must still
        // count it.
        answer(200, "{'error':'false','vogelFabrics':[{'id':'11','name':'Denim','image':'d.png','price3':'80'},{'id':'12'}]}");
        Intent open = new Intent().putExtra("cat_id", "2").putExtra("cat_name", "Cotton");
        FabricActivity activity = Robolectric.buildActivity(FabricActivity.class, open).setup().get();
        RecyclerView grid = activity.findViewById(R.id.mRecyclerNotificaton);
        await(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("/android/vogel_get_fabrics.php?mid=2", server.takeRequest().getPath());
        assertEquals("Cotton", activity.getSupportActionBar().getTitle());
        // Lays the grid out by hand so it creates child cells to inspect and click.
        grid.measure(480, 800);
        grid.layout(0, 0, 480, 800);
        View cell = grid.getChildAt(0);
        assertEquals("Denim", ((TextView) cell.findViewById(R.id.txtName)).getText().toString());
        cell.performClick();
        Intent item = started(activity, ItemActivity.class);
        assertEquals("11", item.getStringExtra("cat_id"));
        // The image extra must be IMG_BASE_URL followed by the reply's file name, here d.png.
        assertEquals(app.getString(R.string.IMG_BASE_URL) + "d.png", item.getStringExtra("cat_image"));
        assertEquals("80", item.getStringExtra("product_price3"));
    }

    @Test
    public void shopScreensToastServerErrors() throws Exception {
        answer(200, "{'error':'true'}");
        // The empty intent gives no category id; the queued error reply must still give the retry
        // toast.
        Robolectric.buildActivity(FabricActivity.class, new Intent()).setup();
        assertEquals(app.getString(R.string.retry), toast(1));
        server.shutdown();
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(app.getString(R.string.nwError), toast(2));
    }

    /**
     * Saves a user name first, then opens the item screen for fabric 11 with only its third price,
     * and presses enquiry to open the form.
     */
    private ItemActivity enquiryForm() {
        app.getSharedPreferences("user_login", 0).edit().putString("user_name", "Ravi").commit();
        Intent open = new Intent().putExtra("cat_id", "11").putExtra("cat_name", "Denim").putExtra("product_price3", "80");
        ItemActivity activity = Robolectric.buildActivity(ItemActivity.class, open).setup().get();
        activity.findViewById(R.id.enquiryBtn).performClick();
        return activity;
    }

    @Test
    public void itemEnquiryIsSentAndPlaced() throws Exception {
        ItemActivity activity = enquiryForm();
        assertEquals("Denim", activity.getSupportActionBar().getTitle());
        assertEquals("25+ : ₹ 80 per piece", text(activity, R.id.txtPrice3).getText().toString());
        answer(200, "{'error':'false','fname':'5'}");
        text(activity, R.id.ediName).setText("Asha");
        text(activity, R.id.ediPhone).setText("9123456780");
        activity.findViewById(R.id.btnContinue).performClick();
        RecordedRequest request = server.takeRequest();
        assertEquals("/android/enquiry.php", request.getPath());
        // items carries the fabric id that was passed as cat_id.
        assertEquals("name=Asha&pnumber=9123456780&items=11", request.getBody().readUtf8());
        assertEquals("Enquiry Generated", toast(1));
        assertTrue(activity.findViewById(R.id.btnOk).isShown());
        activity.findViewById(R.id.btnOk).performClick();
        started(activity, MainActivity.class);
    }

    @Test
    public void itemBlankFieldsSendNothing() throws Exception {
        ItemActivity activity = enquiryForm();
        text(activity, R.id.ediPhone).setText("9123456780");
        activity.findViewById(R.id.btnContinue).performClick();
        // The two expected texts differ: the name message ends with a space, and the phone message
        // does not.
        assertEquals("Don't be blank ", text(activity, R.id.ediName).getError());
        text(activity, R.id.ediName).setText("Asha");
        text(activity, R.id.ediPhone).setText("");
        activity.findViewById(R.id.btnContinue).performClick();
        assertEquals("Don't be blank", text(activity, R.id.ediPhone).getError());
        // A short pause lets any request sent by mistake reach the server before the count is
        // checked.
        Thread.sleep(200);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void confirmationIsTitledAndUpCloses() {
        ConfirmationActivity activity = Robolectric.setupActivity(ConfirmationActivity.class);
        assertEquals("Order Confirmation", activity.getSupportActionBar().getTitle());
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }
}
