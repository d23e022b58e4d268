package com.pd.thirtysixth_typesafenavigation_pl.data.dto.resourcedata.screens.searchscreen

/**
 * - TO DO
 * Create a folder with the name of the screen
 *
 * Example the screen is the search screen
 *
 * Add the folder with the name: searchscreen
 *
 * Add a file called searchable.kt which will be given the resource name ans is used to get data from the search db
 * Overidde the onSerchItemClicked() fun
 */
object Todo
