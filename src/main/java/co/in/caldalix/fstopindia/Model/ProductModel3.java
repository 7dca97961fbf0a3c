/*
 * Immutable product entry built in code. Its id, name, image and three prices are all strings, set
 * once in the constructor and only read back through getters. Prices stay as text and are never
 * parsed. ProductAdapter3 reads every field, showing the name and image and passing all six on as
 * extras.
 */
package co.in.caldalix.fstopindia.Model;

public class ProductModel3 {

    private final String id;
    private final String name;
    private final String image;
    private final String price1;
    private final String price2;
    private final String price3;

    public ProductModel3(String id, String name, String image, String price1, String price2, String price3) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.price1 = price1;
        this.price2 = price2;
        this.price3 = price3;
    }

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
