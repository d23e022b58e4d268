/*
 * An empty class with no members, declaring nothing for other code to call.
 */
package net.melreno.paragonandroid.mvvmroom.internal.utils.app

class AppExtensionFunction
