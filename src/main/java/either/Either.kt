/*
 * Holds a Left or a Right value; fold calls exactly one callback, and getRightOrNull yields null
 * for Left.
 */
package either

sealed class Either<out L, out R> {

    fun fold(onLeft: (L) -> Unit, onRight: (R) -> Unit) {
        when (this) {
            is Left -> onLeft(this.value)
            is Right -> onRight(this.value)
        }
    }

    fun getRightOrNull(): R? {
        return (this as? Right)?.value
    }

    data class Left<out L>(val value: L) : Either<L, Nothing>()
    data class Right<out R>(val value: R) : Either<Nothing, R>()
}
