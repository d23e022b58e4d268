package com.pd.thirtysixth_typesafenavigation_pl.data.model.states.combinedstate.components

/**
 * - TO DO
 *
 * this model is used to manage state for a component that is used on more than one screen.
 * The class:
 *      Does not have a screen name
 *      The class ends with the word State and starts with the component name
 */
object Todo
