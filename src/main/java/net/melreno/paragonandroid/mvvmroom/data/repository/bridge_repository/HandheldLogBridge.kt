/*
 * Declares an empty class with no state and no behaviour.
 */
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

class HandheldLogBridge {
}
