/*
 * Declares a two-argument function type whose invoke takes P1 and P2 and returns R.
 */
package functional

import tg.a_2

interface Function2<in P1, in P2, out R> : a_2<R> {
    fun invoke(arg1: P1, arg2: P2): R
}
