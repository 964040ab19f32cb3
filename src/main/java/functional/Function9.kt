/*
 * Declares a nine-parameter function type over a_2, with no invoke method of its own.
 */
package functional

import tg.a_2

interface Function9<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, out R> :
        a_2<R>
