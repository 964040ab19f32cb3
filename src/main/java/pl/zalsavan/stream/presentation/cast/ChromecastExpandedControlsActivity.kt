/*
 * Expanded Cast controller screen. It keeps the stable system UI layout flag whichever onCreate
 * entry point the system uses, and adds a Cast route button to its options menu.
 */
package pl.zalsavan.stream.presentation.cast

import android.os.Bundle
import android.os.PersistableBundle
import android.view.Menu
import android.view.View

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

import pl.zalsavan.stream.R

class ChromecastExpandedControlsActivity : ExpandedControllerActivity() {

    /**
     * This overload is only called for activities declared with a persistable mode. It repeats the
     * flag so both creation paths give the same window layout.
     */
    public override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.chromecast_expanded_controls_menu, menu)
        // The inflated menu must contain media_route_menu_item, or the Cast button has nothing to
        // attach to. Returning true keeps the menu shown.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        return true
    }
}
