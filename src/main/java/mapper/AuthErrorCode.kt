/*
 * AuthErrorCode is another name for app.epg.mapper.AuthError, one shared type.
 */
package mapper

typealias AuthErrorCode = app.epg.mapper.AuthError
