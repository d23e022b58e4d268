/*
 * Declares a singleton object with no members or behaviour.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.viewmodule.utils

object ViewModuleUtils
