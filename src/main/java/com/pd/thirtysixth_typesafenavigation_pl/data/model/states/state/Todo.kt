package com.pd.thirtysixth_typesafenavigation_pl.data.model.states.state

/**
 * - TO DO
 *
 * These model classes are used to represent the data required for the application to function. They are used durring application state
 */
object Todo
