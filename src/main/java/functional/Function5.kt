/*
 * Declares a five-parameter function type whose invoke takes Any? arguments and a Serializable and
 * returns Any?.
 */
package functional

import java.io.Serializable
import tg.a_2

interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : a_2<R> {
    fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, arg5: Serializable?): Any?
}
