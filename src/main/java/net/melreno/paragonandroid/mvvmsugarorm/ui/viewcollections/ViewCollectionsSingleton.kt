/*
 * Declares a singleton object that has no members of its own.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewcollections

object ViewCollectionsSingleton
