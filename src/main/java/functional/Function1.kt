/*
 * Declares a one-argument function type whose invoke maps P1 to R.
 */
package functional

import tg.a_2

interface Function1<in P1, out R> : a_2<R> {
    fun invoke(arg1: P1): R
}
