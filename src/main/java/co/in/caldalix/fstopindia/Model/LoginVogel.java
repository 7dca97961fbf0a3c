/*
 * Read-only login reply: error as text and a user_details list, filled by JSON field name.
 */
package co.in.caldalix.fstopindia.Model;

import java.util.ArrayList;

public class LoginVogel {

    private String error;
    private ArrayList<User_details> user_details;

    public String getError() {
        return error;
    }

    public ArrayList<User_details> getUser_details() {
        return user_details;
    }
}
