/*
 * Read-only user record of the login reply: id, name, shop location and phone, all text, with no
 * setters.
 */
package co.in.caldalix.fstopindia.Model;

public class User_details {

    private String id;
    private String name;
    private String shop_location;
    private String phone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShop_location() {
        return shop_location;
    }

    public String getPhone() {
        return phone;
    }
}
