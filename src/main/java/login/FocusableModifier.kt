package login

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

// Registers an autofill node for this element and requests autofill while it is focused.
@OptIn(ExperimentalComposeUiApi::class)
internal fun Modifier.focusableItems(
    items: List<AutofillType>,
    onSelected: (String) -> Unit,
): Modifier = composed {
    val focusHandler = LocalAutofill.current
    val state = AutofillNode(autofillTypes = items, onFill = onSelected)
    val registry = LocalAutofillTree.current
    // The node must be in the autofill tree under its id, or the framework cannot route filled
    // values to onSelected.
    registry.children[state.id] = state
    // Both callbacks share this node, so focus requests use the bounds most recently captured for
    // it.
    onGloballyPositioned(BoundsCapture(state))
        .onFocusChanged(FocusChangeHandler(focusHandler, state))
}

/**
 * The body of [focusableItems] as a composed-modifier factory (a lambda: Compose gives a class
 * implementing a composable function type no generic invoke bridge), for callers that build the
 * modifier with Modifier.composed themselves.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal fun FocusableModifier(
    items: List<AutofillType>,
    onSelected: (String) -> Unit,
): @Composable Modifier.() -> Modifier = { focusableItems(items, onSelected) }
