/*
 * Lets playback code refer to drm.DrmSupportVerifier as ControllerConfig.
 */
package playback

typealias ControllerConfig = drm.DrmSupportVerifier
