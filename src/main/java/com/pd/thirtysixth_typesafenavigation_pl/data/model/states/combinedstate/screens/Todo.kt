package com.pd.thirtysixth_typesafenavigation_pl.data.model.states.combinedstate.screens

/**
 * - TO DO
 *
 * This model has state requirements for a single screen and component(s)
 */
object Todo
