/*
 * Declares UnitechPrinterFontTypeBridge, a class with no members, constructor parameters or
 * behavior.
 */
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

class UnitechPrinterFontTypeBridge
