/*
 * Holds the settings of a title bar that also works as a search field, with every property
 * defaulted so that a bare TitleWithSearchState() is usable.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.state.components.titlewithsearch

import androidx.compose.ui.graphics.vector.ImageVector

import net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.resourcedata.screens.deliverysequence_screen.search.SearchResData

/**
 * By default the title is shown, search is inactive, empty and single-line, and no icon or
 * drawable is set; searchLabelText starts as an empty string while the supporting and placeholder
 * texts start as null.
 */
data class TitleWithSearchState(
    val titleText: String = "",
    val showTitle: Boolean = true,
    val titleWidthFraction: Float = 0.7f,
    val textFieldShouldClearFocus: Boolean = false,
    val searchText: String = "",
    val textFieldSingleLine: Boolean = true,
    val searchLabelText: String? = "",
    val searchSupportingText: String? = null,
    val searchPlaceholderText: String? = null,
    val showSearchIcon: Boolean = true,
    val textFieldShowTrailingIcon: Boolean = false,
    val isSearchActive: Boolean = false,
    val searchIcon: ImageVector? = null,
    val textFieldLeadingDrawable: Int? = null,
    val closeIcon: ImageVector? = null,
    val textFieldTrailingDrawable: Int? = null,
    val titleWithSearchResData: SearchResData = SearchResData()
)
