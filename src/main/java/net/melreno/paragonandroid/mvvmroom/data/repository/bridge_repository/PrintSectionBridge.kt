/*
 * Declares an empty class with no fields and no methods.
 */
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

class PrintSectionBridge {
}
