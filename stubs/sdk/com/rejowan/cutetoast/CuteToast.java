// Stand-in for the CuteToast library's com.rejowan.cutetoast.CuteToast (not served here): an
// android Toast with the text; the type and icon flag are not drawn.
package com.rejowan.cutetoast;

import android.content.Context;
import android.widget.Toast;

public class CuteToast {
    public static final int SUCCESS = 1;
    public static final int ERROR = 3;

    public static Toast ct(Context context, String message, int duration, int type, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
