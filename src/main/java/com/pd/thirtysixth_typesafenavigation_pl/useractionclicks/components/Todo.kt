package com.pd.thirtysixth_typesafenavigation_pl.useractionclicks.components

/**
 * - TO DO
 *
 * This folder is typically used to manage state related to:
 *      a particular or list of buttons button that cover several screens
 *      Complex components
 *      Complex user Actions
 */
object Todo
