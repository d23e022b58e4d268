package com.zebra.sdk.btleComm.internal;

import android.bluetooth.BluetoothGatt;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide state keyed by MAC address. Connection data and reference counts live in separate
 * maps, and only removeBluetoothLeDeviceConnectionData clears both.
 */
public class BluetoothDeviceCollection {
	/**
	 * A map with BluetoothLeDeviceConnectionData objects as values and the
	 * respective MAC address of the device as keys.  A
	 * BluetoothLeDeviceConnectionData object contains the GATT object of a
	 * BTLE connection.
	 */
	private static Map<String, BluetoothLeDeviceConnectionData> gattMap = new HashMap<String, BluetoothLeDeviceConnectionData>();

	/**
	 * A map to keep track of the number of connections any open Android device
	 * has to any open peripheral device.
	 */
	private static Map<String, Integer> referenceCounts = new HashMap<String, Integer>();

	/**
	 * Decrement the reference count number for the BTLE device with this MAC address.
	 * The count never goes below 0.
	 *
	 * @param macAddress the hardware MAC address of a peripheral device
	 */
	public static void decrementReferenceCount(String macAddress) {
		//Get the current number of connections to this device
		//If there are any references then remove one
		Integer current = getReferenceCount(macAddress);

		// getReferenceCount never returns null, so unboxing here cannot fail. An unknown address
		// ends up stored with an explicit count of 0.
		if (current > 0) {
			//Removing one will produce the proper count
			current--;
		} else {
			//Set this to 0 (technically this can't be below 0, but let's be robust here)
			current = 0;
		}

		//Store the new count
		referenceCounts.put(macAddress, current);
	}

	
	/**
	 * Get the BluetoothLeDeviceConnectionData for this Bluetooth device.
	 *
	 * @param macAddress the hardware MAC address of the peripheral device.
	 * @return the BluetoothLeDeviceConnectionData for the specified Bluetooth device
	 */
	public static BluetoothLeDeviceConnectionData findBluetoothLeDeviceConnectionData(String macAddress) {
		// Returns null for an address that was never recorded or has been removed.
		return gattMap.get(macAddress);
	}

	/**
	 * Gets the number of connections between this Android device and a 
	 * peripheral device.
	 * 
	 * @param macAddress the hardware MAC address of the Bluetooth device to check
	 * @return the number of connections
	 */
	public static int getReferenceCount(String macAddress) {
		// A missing key reads as 0, so counts need no setup before the first increment or
		// decrement.
		Integer count = referenceCounts.get(macAddress);

		if (count == null) {
			return 0;
		} else {
			return count;
		}
	}

	/**
	 * Increments the reference count number for the BTLE device with the supplied MAC address.
	 *
	 * @param macAddress the hardware MAC address of a peripheral device
	 */
	public static void incrementReferenceCount(String macAddress) {
		//Get the current number of connections to this device
		Integer current = getReferenceCount(macAddress);

		//Store this value plus one
		referenceCounts.put(macAddress, current + 1);
	}

	/**
	 * Stores new, empty BluetoothLeDeviceConnectionData for this Bluetooth device
	 * in this mapping.
	 *
	 * @param macAddress         the MAC address of the Bluetooth device
	 */
	public static void recordBluetoothLeDeviceConnectionData(String macAddress) {
		// Replaces any existing entry for this address and leaves its reference count unchanged.
		gattMap.put(macAddress, new BluetoothLeDeviceConnectionData());
	}

	/**
	 * Stores this Bluetooth device's information in this mapping. We create a mapping between
	 * the address and the BTLE gatt object that this device represents in BluetoothLeDeviceConnectionData.
	 *
	 * @param macAddress         the MAC address of the Bluetooth device
	 * @param deviceGatt         the GATT object used to represent the BLE connection.
	 * @param disconnectAutomatically       the flag stored in the BluetoothLeDeviceConnectionData.
	 */
	public static void recordBluetoothLeDeviceConnectionData(String macAddress, BluetoothGatt deviceGatt, boolean disconnectAutomatically) {
		// Overwrites any earlier entry, so its GATT object can no longer be reached through this
		// map.
		gattMap.put(macAddress, new BluetoothLeDeviceConnectionData(deviceGatt, disconnectAutomatically));
	}

	/**
	 * Remove any existing BluetoothLeDeviceConnectionData and reference count for this
	 * Bluetooth device MAC address.
	 */
	public static void removeBluetoothLeDeviceConnectionData(String macAddress) {
		// After this call the reference count for this address reads as 0 again.
		gattMap.remove(macAddress);
		referenceCounts.remove(macAddress);
	}
}
