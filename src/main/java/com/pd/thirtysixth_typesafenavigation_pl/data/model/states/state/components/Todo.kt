package com.pd.thirtysixth_typesafenavigation_pl.data.model.states.state.components

/**
 * The model needed for a component. This model may also be used on a screen
 *
 * Ensure the class ends with the word State and start with the component name
 * eg:
 *
 * data class BottomNavBarState(content BottomNavItem: BottomNavItem)
 */
object Todo
