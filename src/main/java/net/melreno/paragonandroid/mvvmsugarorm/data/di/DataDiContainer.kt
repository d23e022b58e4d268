/*
 * Declares DataDiContainer as a singleton object with no members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di

object DataDiContainer {
}
