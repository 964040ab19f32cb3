/*
 * Function object that passes each string value straight to the wrapped callback.
 */
package app.ui2

private class StringCallbackWrapper(
    private val onValueChange: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        onValueChange(value)
    }
}
