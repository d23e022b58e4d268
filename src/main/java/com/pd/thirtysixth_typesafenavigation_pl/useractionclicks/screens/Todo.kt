package com.pd.thirtysixth_typesafenavigation_pl.useractionclicks.screens

/**
 * The user does many actions on the screen
 * Because you have many user actions screen state data classes gets overloaded.
 * To resolve this having a separate file will manage that particular dialogue clicks and other actions
 *
 * Place the folder with the name of the screen
 */
object Todo
