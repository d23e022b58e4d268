// Stand-in for com.zebra.sdk.btleComm.internal.BluetoothLeDeviceConnectionData (Zebra Link-OS SDK, not in
// the tree's partial copy): what BluetoothDeviceCollection stores per device, its GATT and the flag.
package com.zebra.sdk.btleComm.internal;

import android.bluetooth.BluetoothGatt;

public class BluetoothLeDeviceConnectionData {
    public final BluetoothGatt gatt;
    public final boolean disconnectAutomatically;

    public BluetoothLeDeviceConnectionData() {
        this(null, false);
    }

    public BluetoothLeDeviceConnectionData(BluetoothGatt gatt, boolean disconnectAutomatically) {
        this.gatt = gatt;
        this.disconnectAutomatically = disconnectAutomatically;
    }
}
