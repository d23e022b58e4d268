/*
 * Mutable data holder for one set of command, session and payload values, which Android can pass
 * between components as a Parcelable.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.endsession

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties; every one has a default, so a
 * no-argument instance is allowed.
 */
@Parcelize
data class EndSessionObserverApiData constructor(
    var commandType: Int?=-1,
    var baseUrlForApi: String? = "",
    var hhId: String? = "",
    var handheldSessionIdString : String? = "",
    var payloadStatus:  String? = "",
    var payloadSessionId: Int? = -1,
    var payloadTransactionsStatus : String? = "",
    var payloadWantVersion : String? = "",
    var virtueVersion : String? = "",
    var commandTypeString : String? = "",
    var uuid:String?="N/A"
): Parcelable
