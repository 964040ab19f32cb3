/*
 * Interface that exposes only one readiness flag, isReady.
 */
package selection

interface Selectable {
    val isReady: Boolean
}
