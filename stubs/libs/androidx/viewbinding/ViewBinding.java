// Stand-in for androidx.viewbinding:viewbinding (not served): the interface the generated binding
// classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
