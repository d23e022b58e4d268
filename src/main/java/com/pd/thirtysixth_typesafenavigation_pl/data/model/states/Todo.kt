package com.pd.thirtysixth_typesafenavigation_pl.data.model.states

/**
 * - TO DO
 *
 * These model classes are used to represent the data required for the application to function. They are used durring application state
 * They can represent static models, they can be mutable or immutable.
 *
 * Is the model used across the application or is it used only on a screen.
 * If it is only used on a screen, it is only a state model. For efficiency if a model is used more than once in an application
 * it is assigned in shared viewmodel model varaible 
 */
object Todo
