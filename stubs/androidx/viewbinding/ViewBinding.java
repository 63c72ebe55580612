// Stand-in for androidx.viewbinding.ViewBinding (not served as a jar), which the powermenu AAR's
// generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
