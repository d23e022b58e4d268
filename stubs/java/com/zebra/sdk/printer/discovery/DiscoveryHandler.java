// Stand-in for com.zebra.sdk.printer.discovery.DiscoveryHandler (Zebra Link-OS SDK, not served here):
// the callbacks BluetoothLeDiscoverer makes.
package com.zebra.sdk.printer.discovery;

import com.zebra.sdk.btleComm.DiscoveredPrinterBluetoothLe;

public interface DiscoveryHandler {
    void foundPrinter(DiscoveredPrinterBluetoothLe printer);

    void discoveryFinished();

    void discoveryError(String message);
}
