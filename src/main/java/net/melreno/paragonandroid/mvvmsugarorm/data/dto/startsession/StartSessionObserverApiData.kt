package net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession

import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseDownloadRoundDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseLoginDriverDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseLoginRoundDataClass

//  start session state shared with observers
data class StartSessionObserverApiData(
    var commandTypeString: String? = "",
    var commandType: Int? = -1,
    var baseUrlForApi: String? = "",
    var hhId: String? = "",
    var virtueVersion: String? = "",

    var responseLoginRoundsList: List<StartSessionApiResponseLoginRoundDataClass>? = null,
    var responseLoginDriversList: List<StartSessionApiResponseLoginDriverDataClass>? = null,
    var isRoundCodeExist: Boolean = true,

    var downloadRoundObject: StartSessionApiResponseDownloadRoundDataClass? = null,
    var payloadSessionId: Int? = -1,
    var payloadDateTime: String? = "",
    var additional: String? = "",
    var selectedDriverId: String? = "",
    var selectedDriverName: String? = "",
    var selectedRoundId: String? = "-1",

    var totalNumberOfArrayObjects: Int? = -1,
    var alertDialogActionMethodName: String? = "",

    var errorMessage: String? = "",
    var screenMessage: String? = "",
    var uuid: String? = "N/A"
)
