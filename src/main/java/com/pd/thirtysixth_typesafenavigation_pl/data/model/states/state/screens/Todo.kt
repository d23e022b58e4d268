package com.pd.thirtysixth_typesafenavigation_pl.data.model.states.state.screens

/**
 * - TO DO
 *
 * This model is used to manage the state right noe only for this screen
 *
 * Eg the service data is used for the service screen
 *      ServiceState()
 */
object Todo
