/*
 * Draws a full-width coloured bar that can show a centred title, a search text field, or both side
 * by side, all driven by a single TitleWithSearchState. The bar keeps no search text of its own.
 * Each keystroke, leading-icon tap and clear tap is sent out as a SearchAction through onAction,
 * and the field changes only when the owner passes back a new state. The title and the field share
 * the row width through titleWidthFraction. A preview builds a sample state with search and close
 * icons.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_components.titlewithsearch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.components.titlewithsearch.SearchAction
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.state.components.titlewithsearch.TitleWithSearchState

@Composable
fun TitleWithSearch(
    titleWithSearchState: TitleWithSearchState,
    onAction: (SearchAction) -> Unit
) {

    // The Box fills the width and is at least 48dp tall, growing with its content. The background
    // colour is read from a resource, turned into an ARGB int and wrapped back into a Color.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = 48.dp)
            .background(
                color = Color(colorResource(id = R.color.blue_background).toArgb())
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // When showTitle is false, the field is the only weighted child in the Row. It then
            // takes the whole remaining width, whatever its weight is.
            if(titleWithSearchState.showTitle){
                Text(
                    modifier = Modifier
                        .weight(titleWithSearchState.titleWidthFraction)
                        .padding(vertical = 2.dp),
                    text = titleWithSearchState.titleText,
                    fontSize = 22.sp,
                    color = Color.Black,
                    textAlign = TextAlign.Center
                )
            }

            if(titleWithSearchState.isSearchActive) {
                // Row weights must be above zero, so titleWidthFraction must stay below 1 while the
                // field is shown and above 0 while the title is shown. With 0.93 the title gets
                // 93% of the width and the field 7%.
                val tfFractionSize = 1f - titleWithSearchState.titleWidthFraction

                // focusRequester is remembered so the same requester survives recomposition. The
                // leading icon's requestFocus call works only because this requester is attached
                // to the field through the focusRequester modifier below.
                val focusManager = LocalFocusManager.current
                val focusRequester = remember { FocusRequester() }

                // This clearFocus call runs during composition, not in a callback. While the owner
                // leaves textFieldShouldClearFocus set, every recomposition clears focus again, so
                // tapping into the field will not keep focus until the flag is reset.
                if(titleWithSearchState.textFieldShouldClearFocus){
                    focusManager.clearFocus()
                }

                // The field displays only searchText. onValueChange passes the typed text upward
                // as InputChanged, so nothing typed appears until the owner copies it into a new
                // state.
                OutlinedTextField(
                    value = titleWithSearchState.searchText,
                    onValueChange = { inputUpdate -> onAction(SearchAction.InputChanged(-1, inputUpdate)) },
                    modifier = Modifier
                        .weight(tfFractionSize)
                        .padding(top = 2.dp, end = 2.dp, bottom = 2.dp)
                        .height(50.dp)
                        .focusRequester(focusRequester),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 18.sp,
                    ),
                    leadingIcon =  {
                        if (titleWithSearchState.showSearchIcon) {
                                // The owner is told about the tap first, and then the field asks
                                // for keyboard focus. A tap on the icon therefore also opens the
                                // field for typing.
                                IconButton(onClick = {
                                    onAction(SearchAction.LeadingIconClicked(-1))
                                    focusRequester.requestFocus()
                                }) {
                                    // A vector icon takes priority over a drawable resource id. If
                                    // both are null, the button stays clickable but shows nothing.
                                    if (titleWithSearchState.searchIcon != null) {
                                        Icon(
                                            imageVector = titleWithSearchState.searchIcon as ImageVector,
                                            contentDescription = null
                                        )
                                    } else if (titleWithSearchState.textFieldLeadingDrawable != null) {
                                        Icon(
                                            painter = painterResource(id = titleWithSearchState.textFieldLeadingDrawable as Int),
                                            contentDescription = null
                                        )
                                    }
                                }
                        }
                    },
                    trailingIcon = {
                        if (titleWithSearchState.textFieldShowTrailingIcon) {
                                // This only reports the click. The text empties only when the
                                // owner updates searchText.
                                IconButton(onClick = { onAction(SearchAction.ClearButtonClicked(-1))  }) {
                                    // The same priority applies here: closeIcon is used first,
                                    // then textFieldTrailingDrawable. If neither is set, the
                                    // button is empty but still sends ClearButtonClicked.
                                    if (titleWithSearchState.closeIcon != null) {
                                        Icon(
                                            imageVector = titleWithSearchState.closeIcon as ImageVector,
                                            contentDescription = null
                                        )
                                    } else if (titleWithSearchState.textFieldTrailingDrawable != null) {
                                        Icon(
                                            painter = painterResource(id = titleWithSearchState.textFieldTrailingDrawable as Int),
                                            contentDescription = null
                                        )
                                    }
                                }
                        }
                    },
                    singleLine = titleWithSearchState.textFieldSingleLine,
                    shape = MaterialTheme.shapes.large,
                    )
                }
            }
        }
    }


/**
 * The preview's onAction ignores every action. In an interactive preview, typing or tapping the
 * icons therefore never changes the shown text. Any state fields not passed here take their
 * defaults from TitleWithSearchState.
 */
@Preview
@Composable
fun TitleWithSearchPreview(){

    TitleWithSearch(
        titleWithSearchState =
            TitleWithSearchState(
                titleText = "Search Screen",
                titleWidthFraction = 0.93f,

                searchText = "",
                searchIcon = Icons.Default.Search,
                closeIcon = Icons.Default.Close,
                showSearchIcon = true,
                textFieldShowTrailingIcon = true,
                textFieldSingleLine = true
                ),

        onAction = { Action -> }
    )
}
