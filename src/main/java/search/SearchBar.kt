/*
 * Draws two search widgets. SearchBar.searchBar is a stateless text field: the caller owns
 * searchText and receives every edit through onValueChange. A search key press hides the software
 * keyboard and hands the current text to onSearchClick. The leading and trailing buttons run
 * remembered action objects, and isActive both puts the field into its error state and animates a
 * title line in below it. The top-level SearchBar draws one row with a clock icon, the hint on a
 * single line and an optional delete button, and it reports each click with the hint as the
 * argument.
 */
package search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import s.n_2
import app.theme.PaletteColors
import app.theme.ShapeValues
import app.theme.StreamTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import pl.zalsavan.stream.R
import theme.LocalAppColors

internal object  SearchBar {
    /**
     * The opt-in covers the experimental keyboard controller API used below.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    internal fun searchBar(
        onSearchClick: (String) -> Unit,
        onRemoveSearchClick: () -> Unit,
        searchText: String,
        isActive: Boolean,
        title: String?,
        onValueChange: (String) -> Unit
    ) {
        // Despite its name, this holds the software keyboard controller. Current may be null, so
        // it is used with ?. and hiding is then skipped.
        val focusRequester = LocalSoftwareKeyboardController.current

            // Full width with 16dp side and 8dp vertical padding, with the field on top and the
            // animated title below it.
            Column(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Search Bar
                TextField(
                    value = searchText,
                    onValueChange = { value -> onValueChange(value) },
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    textStyle = MaterialTheme.typography.body1,
                    label = SearchIcons.searchIconContent,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Search
                    ),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                           focusRequester?.hide()
                            onSearchClick(searchText)
                        }
                    ),
                    shape = ShapeValues.defaultShapes.medium,
                    singleLine = true,
                   leadingIcon = {
                       IconButton(
                           onClick = remember(focusRequester, onSearchClick, searchText) {
                               // The remember keys build a new action whenever the controller, the
                               // callback or searchText changes, so a click never sees stale text.
                               // With equal keys, the same instance is reused across
                               // recompositions.
                               ClearSearchAction(focusRequester, onSearchClick, searchText)
                           },
                           content = SearchIcons.searchButtonIcon
                       )
                   },
                    trailingIcon = {
                        IconButton(
                            onClick = remember(onRemoveSearchClick, onValueChange) {
                                // This action is rebuilt only when one of the two callbacks
                                // changes. It does not take searchText, so typing does not
                                // recreate it.
                                ResetSearchAction(onRemoveSearchClick, onValueChange)
                            },
                            content = SearchIcons.clearIcon
                        )
                    },
                    isError = isActive,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = StreamTheme.colors.primaryColor,
                        backgroundColor = PaletteColors.colorGreen,
                        cursorColor = StreamTheme.colors.primaryColor,
                        errorCursorColor = StreamTheme.colors.primaryColor,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    )
                )

                // Content below Search Bar
                AnimatedVisibility(
                    visible = isActive,
                    enter = n_2.b(),
                    exit = n_2.f(),
                ) {
                    // This text is shown only while isActive is true, using the enter and exit
                    // transitions given above. A null title still shows an empty line. The same
                    // flag drives isError, whose cursor and indicator colors are set to match the
                    // normal ones.
                    Text(
                        text = title ?: "",
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                        color = StreamTheme.colors.backgroundColor,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.overline
                    )
                }
            }

    }

}

/**
 * A stateless row in which a tap on the row reports onClick(searchHint). When showClearIcon is
 * true, a trailing button reports onTextChange(searchHint) instead. onTextChange defaults to
 * SearchBarNoOpHandler.instance.
 */
@Composable
internal fun SearchBar(
    searchHint: String,
    showClearIcon: Boolean = false,
    onClick: (String) -> Unit,
    onTextChange: (String) -> Unit = SearchBarNoOpHandler.instance,
) {
  // Because clickable wraps the whole row, a tap passes the row's own hint text to onClick, not
  // any typed input.
  Box(modifier = Modifier.clickable { onClick(searchHint) }) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
      // The clock icon's tint comes from LocalAppColors, unlike the StreamTheme tints used for the
      // other icons here.
      Icon(
          painter = painterResource(id = R.drawable.ic_clock),
          contentDescription = stringResource(id = R.string.ic_clock),
          modifier = Modifier.padding(8.dp),
          tint = LocalAppColors.current.icon
      )
      // weight(1f) gives the text all the width left after the icon and the 36dp trailing slot.
      // Long hints are cut to one line with an ellipsis.
      Text(
          text = searchHint,
          modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = MaterialTheme.typography.h2
      )
      // Both branches reserve 36dp, so the text width and ellipsis point stay the same whether or
      // not the button shows.
      if (showClearIcon) {
        // Passes the row's hint: for example, tapping delete on a row showing "abc" calls
        // onTextChange("abc").
        IconButton(onClick = { onTextChange(searchHint) }, modifier = Modifier.width(36.dp)) {
          DeleteIcons.deleteIcon()
        }
      } else {
        Box(modifier = Modifier.width(36.dp))
      }
    }
  }
}
