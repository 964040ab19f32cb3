/*
 * Declares a no-argument function type that extends a_2 with result R.
 */
package functional

import tg.a_2

interface Function0<out R> : a_2<R> {
    fun invoke(): R
}
