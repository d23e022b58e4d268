package com.pd.thirtysixth_typesafenavigation_pl.data.dto.screens

/**
 * TO DO
 *
 * Create a screens with sub folders.
 *
 * Example: Screen is the car screen
 *      carscreen.kt -> carScreen.kt
 *      sub folders  -> carresource.kt
 *                      carscreenname.kt -> carListScreen.kt
 * The car list screen is added in the navgraph
 */
object Todo
