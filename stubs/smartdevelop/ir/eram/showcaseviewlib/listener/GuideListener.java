/*
 * Stand-in for the guide view library's (smartdevelop.ir.eram.showcaseviewlib, not served)
 * dismiss listener, not the library.
 */
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    /** Called with the guide's target once the guide is closed. */
    void onDismiss(View view);
}
