package promo;

import pl.zalsavan.stream.presentation.ui.promo.PromoFragment;

/**
 * The fragment's component is cast to this to inject PromoFragment.
 */
public interface PromoFragmentInjector {
    void injectPromoFragment(PromoFragment fragment);
}
