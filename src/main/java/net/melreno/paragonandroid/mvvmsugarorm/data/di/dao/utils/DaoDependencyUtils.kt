/*
 * An empty singleton object that declares no fields or functions.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

object DaoDependencyUtils {
}
