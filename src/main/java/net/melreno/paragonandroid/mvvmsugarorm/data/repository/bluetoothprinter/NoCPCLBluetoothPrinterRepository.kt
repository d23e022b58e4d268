/*
 * Takes three coroutine dispatchers through its constructor and keeps each as a private read-only
 * property, so the creator decides which threads back them.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.bluetoothprinter

import kotlinx.coroutines.CoroutineDispatcher

class NoCPCLBluetoothPrinterRepository (
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {


}
