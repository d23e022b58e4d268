// Stand-in for com.zebra.sdk.btleComm.DiscoveredPrinterBluetoothLe (Zebra Link-OS SDK, not in the tree's
// partial copy): the printer that BluetoothLeDiscoverer reports, by address and name.
package com.zebra.sdk.btleComm;

import android.content.Context;

public class DiscoveredPrinterBluetoothLe {
    public final String address;
    public final String friendlyName;
    private final Context context;

    public DiscoveredPrinterBluetoothLe(String address, String friendlyName, Context context) {
        this.address = address;
        this.friendlyName = friendlyName;
        this.context = context;
    }
}
