/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package apps.corbelbiz.nfpp.fenugreek;

public class FarmersPogo {
}
