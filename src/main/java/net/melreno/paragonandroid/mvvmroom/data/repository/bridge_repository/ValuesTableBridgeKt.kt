/*
 * Twelve single-value update functions plus a delete-all and an insert-all each just log one fixed
 * Timber debug message. None of them reads any argument, including any default value. JvmName
 * exposes them to Java under the class name ValuesTableBridgeKt.
 */
@file:JvmName("ValuesTableBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

/**
 * The default on the first parameter precedes the required _insert_direction, so Kotlin callers
 * can rely on it only by naming the direction. For example, calling this function with only
 * _insert_direction = 1 leaves _lastTransactionId at 0.
 */
fun updateValuesTableTableDataMatchingCurrentRecordWidthLastTransactionId(_lastTransactionId: Int? = 0, _insert_direction: Int) {
                        Timber.d("kotlin bridge")
                    }
/**
 * _downloadedSessionId is a String that defaults to "0", unlike the Int default of the previous
 * function; as there, the value is never read.
 */
fun updateValuesTableTableDataMatchingCurrentRecordWidthDownloadedSessionId(_downloadedSessionId: String? = "0", _insert_direction: Int) {
                            Timber.d("kotlin bridge")
                        }

/**
 * This function and the next nine update functions default their value to "N/A"; that default
 * applies only when _insert_direction is passed by name.
 */
fun updateValuesTableTableDataMatchingCurrentRecordWidthHost(_host: String? = "N/A", _insert_direction: Int) {
                        Timber.d("kotlin bridge")
                    }
fun updateValuesTableTableDataMatchingCurrentRecordWidthPort(_port: String? = "N/A", _insert_direction: Int) {
                    Timber.d("kotlin bridge")
                }
fun updateValuesTableTableDataMatchingCurrentRecordWidthDriverId(_driverId: String? = "N/A", _insert_direction: Int) {
                Timber.d("kotlin bridge")
            }
fun updateValuesTableTableDataMatchingCurrentRecordWidthDateTimeCheck(_dateTimeCheck: String? = "N/A", _insert_direction: Int) {
            Timber.d("kotlin bridge")
        }

fun updateValuesTableTableDataMatchingCurrentRecordWidthDriverName(_driverName: String? = "N/A", _insert_direction: Int) {
        Timber.d("kotlin bridge")
    }
fun updateValuesTableTableDataMatchingCurrentRecordWidthVirtueVersion(_virtueVersion: String? = "N/A", _insert_direction: Int) {
                    Timber.d("kotlin bridge")
                }

fun updateValuesTableTableDataMatchingCurrentRecordWidthDbJournalMode(_dbJournalMode: String? = "N/A", _insert_direction: Int) {
            Timber.d("kotlin bridge")
        }
fun updateValuesTableTableDataMatchingCurrentRecordWidthUnitName(_unitName: String? = "N/A", _insert_direction: Int) {
        Timber.d("kotlin bridge")
    }
fun updateValuesTableTableDataMatchingCurrentRecordWidthBluetoothPrinterMac(_bluetoothPrinterMac: String? = "N/A", _insert_direction: Int) {
                Timber.d("kotlin bridge")
            }
fun updateValuesTableTableDataMatchingCurrentRecordWidthBluetoothPrinterName(_bluetoothPrinterName: String? = "N/A", _insert_direction: Int) {
            Timber.d("kotlin bridge")
        }
/**
 * Like the update functions, delete-all and insert-all take only a direction flag and just log.
 */
fun deleteAllValuesTableTableData(_delete_direction: Int) {
        Timber.d("kotlin bridge")
    }
fun insertAllValuesTableTableData(_insert_direction: Int) {
            Timber.d("kotlin bridge")
        }
