/*
 * One fabric in the fabrics reply: id, name, image and three prices as strings, like ProductModel3
 * but filled from JSON by field name. Gson leaves any field missing from the JSON null.
 */
package co.in.caldalix.fstopindia.Model;

public class VogelFabrics {

    private String id;
    private String name;
    private String image;
    private String price1;
    private String price2;
    private String price3;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }

    public String getPrice3() {
        return price3;
    }
}
