package app.epg.mapper

/**
 * The base of the home page's block types; the blocks themselves live in
 * pl.zalsavan.stream.data.model.
 */
abstract class PrivateCtorBase
