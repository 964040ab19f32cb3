/*
 * Declares a six-parameter function type whose invoke takes Any? arguments, a Compose Composer and
 * an Int?.
 */
package functional

import androidx.compose.runtime.Composer as i_2
import tg.a_2

interface Function6<in P1, in P2, in P3, in P4, in P5, in P6, out R> :
    a_2<R> {
    fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, arg5: i_2?, arg6: Int?): Any?
}
