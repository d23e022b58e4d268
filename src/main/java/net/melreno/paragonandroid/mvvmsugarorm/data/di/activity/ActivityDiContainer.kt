/*
 * Declares ActivityDiContainer as a singleton object with no members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.activity

object ActivityDiContainer{
}
