package failure

import app.auth.result.RegisterResult

/** The failure kinds the register flow tells apart by name. */
object Failure {
    val EmptyResult: RegisterResult get() = RegisterResult.EmptyResult
}
