/*
 * Extends the support FileProvider unchanged, giving the app its own provider class.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider{};
