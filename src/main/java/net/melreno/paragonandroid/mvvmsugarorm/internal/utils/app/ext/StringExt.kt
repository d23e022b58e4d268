/*
 * Declares the class StringExt, which has no members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

class StringExt {
}
