package tracker

import java.security.MessageDigest

/** Derives the form token the user API expects from the values the form sends. */
class UserDataMapper {
    fun token(vararg values: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(values.joinToString(":").toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
