/*
 * Holds the categories reply: an error flag kept as text and a list of Category entries, each an
 * id and a name. The fields have no setters, so they are filled by JSON field name.
 */
package co.in.caldalix.fstopindia.Model;

import java.util.ArrayList;

public class MainCategory {

    private String error;
    private ArrayList<Category> category;

    public String getError() {
        return error;
    }

    public ArrayList<Category> getCategory() {
        return category;
    }

    public static class Category {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        /** The category list shows each category by its name. */
        @Override
        public String toString() {
            return name;
        }
    }
}
