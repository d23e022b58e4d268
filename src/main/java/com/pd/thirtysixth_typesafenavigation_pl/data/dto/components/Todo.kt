package com.pd.thirtysixth_typesafenavigation_pl.data.dto.components

/**
 *
 * - TO DO
These components represent composables shared between statefull and stateless application
 *
 * These componsables could be core components
 */
object Todo
