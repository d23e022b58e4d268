package com.pd.thirtysixth_typesafenavigation_pl.data.dto.resourcedata

/**
 * TO DO
 *
 * Create a resouces with sub folders.
 *
 * Example: car resources
 * Sub items:
 *      carresource.kt
 *      screenname.kt -> carListScreen.kt
 */
object todo
