package com.pd.thirtysixth_typesafenavigation_pl.useractionclicks

/**
 * - TO DO
 *
 * Group all user actions in separate files
 * eg: ClicksOnButton, BackAction,  and so on
 *
 * Create a data class
 *          data class onButtonClick(
 *                          important info
 *                          onButtonClick: () -> Unit
 *                  )
 *
 * Typically the click code is then carried out in the mainactivity
 *
 * When complex action are carried out there should be a data class to handle the class.
 *
 *
 */
object Todo
