/*
 * Declares a four-argument function type whose invoke takes P1 to P4 and returns R.
 */
package functional

import tg.a_2

interface Function4<in P1, in P2, in P3, in P4, out R> : a_2<R> {
    fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4): R
}
