package com.pd.thirtysixth_typesafenavigation_pl.data.dto.resourcedata.screens

/**
 * Todo
 * Create a screens with sub folders.
 *
 * Example: carscreen.kt
 * Sub items:
 *      carscreenname.kt -> carListScreen.kt
 */
object Todo
