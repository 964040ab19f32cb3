/* Stand-in for Google Cast (play-services-cast-framework), which is not served; the receiver is a plain stand-in. */
package com.google.android.gms.cast.framework.media.widget;

import androidx.appcompat.app.AppCompatActivity;

/** The full-screen controller of a Cast session; a plain activity here. */
public class ExpandedControllerActivity extends AppCompatActivity {
}
