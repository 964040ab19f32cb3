package ads

import javax.inject.Inject

/**
 * The ads hook LiveVideoFragment is injected with. It holds nothing yet: the pre-roll ads run in
 * PlaybackController (the VAST decoder and the IMA ads loader).
 */
class AdsController @Inject constructor()
