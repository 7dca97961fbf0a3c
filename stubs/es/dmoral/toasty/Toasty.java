/*
 * Stand-in for the Toasty library, which no reachable registry serves: only the success toast
 * that the app calls, shown as a plain Toast.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
