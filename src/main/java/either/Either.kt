package either

sealed class Either<out L, out R> {

    fun fold(onLeft: (L) -> Unit, onRight: (R) -> Unit) {
        when (this) {
            is Left -> onLeft(this.a)
            is Right -> onRight(this.b)
        }
    }

    fun getRightOrNull(): R? {
        // Returns null for a Left, so a Right holding null looks the same as a Left.
        return (this as? Right)?.b
    }

    data class Left<out L>(val a: L) : Either<L, Nothing>()
    data class Right<out R>(val b: R) : Either<Nothing, R>()
}
