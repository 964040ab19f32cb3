/*
 * Hilt component contract that performs member injection into a MainActivity.
 */
package app.display;

import pl.zalsavan.stream.presentation.ui.MainActivity;

public interface ActivityInjector {
    void inject(MainActivity mainActivity);
}
