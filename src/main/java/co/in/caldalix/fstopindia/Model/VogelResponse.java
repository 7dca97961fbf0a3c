/*
 * Enquiry reply: an error flag and fname, both as text.
 */
package co.in.caldalix.fstopindia.Model;

public class VogelResponse {

    private String error;
    private String fname;

    public String getError() {
        return error;
    }

    public String getFname() {
        return fname;
    }
}
