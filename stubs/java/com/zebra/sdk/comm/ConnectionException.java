// Stand-in for com.zebra.sdk.comm.ConnectionException (Zebra Link-OS SDK, of which the tree holds only
// com/zebra/sdk/btleComm): the exception BluetoothLeDiscoverer.findPrinters declares.
package com.zebra.sdk.comm;

public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
