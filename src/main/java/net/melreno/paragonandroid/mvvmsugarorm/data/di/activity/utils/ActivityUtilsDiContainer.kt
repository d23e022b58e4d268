/*
 * Declares ActivityUtilsDiContainer as a singleton object with no members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.activity.utils

object ActivityUtilsDiContainer{
}
