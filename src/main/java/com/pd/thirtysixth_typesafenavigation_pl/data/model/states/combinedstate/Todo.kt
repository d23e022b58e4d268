package com.pd.thirtysixth_typesafenavigation_pl.data.model.states.combinedstate

/**
 * - TO DO
 *
 * This model has state requirements for a combinaton of components and screens
 */
object Todo
