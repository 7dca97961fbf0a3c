/*
 * Holds the fabrics reply: error text plus the vogelFabrics list, filled by JSON field name.
 */
package co.in.caldalix.fstopindia.Model;

import java.util.ArrayList;

public class MainFabrics {

    private String error;
    private ArrayList<VogelFabrics> vogelFabrics;

    public String getError() {
        return error;
    }

    public ArrayList<VogelFabrics> getVogelFabrics() {
        return vogelFabrics;
    }
}
