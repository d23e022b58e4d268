/*
 * Declares a singleton object with no members, properties or initialization logic.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.sugar_orm.ext

object SugarOrmExt
