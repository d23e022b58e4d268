/*
 * Declares an empty class with no members or behaviour.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.sugar_orm

class SugarOrmExtensionFunctions
