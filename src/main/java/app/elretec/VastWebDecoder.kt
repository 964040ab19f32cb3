/*
 * Gives DecoderRequest the second name VastWebDecoder in this package.
 */
package app.elretec

typealias VastWebDecoder = DecoderRequest
