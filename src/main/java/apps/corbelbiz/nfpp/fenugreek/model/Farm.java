/*
 * Empty class with no fields or methods beyond those inherited from Object.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class Farm {
}
