/*
 * Declares a model class that is empty, with no members at all.
 */
package co.in.caldalix.fstopindia.Model;

public class MainModel {
}
