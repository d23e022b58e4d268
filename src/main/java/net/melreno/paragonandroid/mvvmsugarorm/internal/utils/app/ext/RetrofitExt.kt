/*
 * Declares RetrofitExt, a class with no body, constructor parameters or members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

class RetrofitExt
