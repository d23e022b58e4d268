/*
 * Declares an empty class with no members, fields or functions.
 */
package net.melreno.paragonandroid.mvvmroom.internal.utils.room

class RoomExtensionFunctions
