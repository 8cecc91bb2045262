package apps.corbelbiz.nfpp.fenugreek;

/**
 * Only its simple name is used, as a log tag in the fragments.
 */
public class deleteme {
}
