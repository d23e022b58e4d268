/*
 * Declares an empty singleton object with no members or behavior.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose

object Todo
