/*
 * Declares an empty class that has no members and holds no state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

class GsonExt {

}
