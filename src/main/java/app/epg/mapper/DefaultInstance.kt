/*
 * Declares a single shared object extending the abstract PrivateCtorBase.
 */
package app.epg.mapper

object DefaultInstance : PrivateCtorBase()
