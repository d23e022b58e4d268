/*
 * Declares an empty singleton object with no members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto

object DtoUtils
