/*
 * Contract for objects that produce a Bitmap when given an Android Context.
 */
package zalvevel.cusinterface;

import android.content.Context;
import android.graphics.Bitmap;

public interface SmartImage {

    public Bitmap getBitmap(Context context);
}
