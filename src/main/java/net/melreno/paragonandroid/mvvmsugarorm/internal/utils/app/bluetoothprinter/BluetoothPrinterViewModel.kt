/*
 * Turns a label's text and layout settings into CPCL print bytes and sends them to a Bluetooth
 * printer, reporting the outcome through two LiveData streams. printAsCPCL runs a fixed chain
 * inside one coroutine: compose the command string, turn it into bytes, wrap it with a prefix,
 * merge it with WoosimCmd.printData() into an output stream, then send an init command followed by
 * the stream's bytes. Each repository call returns a PrintStatus, and an Error posts its errorData
 * and ends the chain, so a step runs only when every earlier step succeeded. Observers read
 * results only from successPrintMessage and errorPrintMessage, never from a return value.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.bluetoothprinter

import android.content.Context
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.woosim.printer.WoosimCmd
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.Helpers.BluetoothPrintService
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.bluetoothprinter.BluetoothPrinterRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.bluetoothprinter.CPCLBluetoothPrinterRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.bluetoothprinter.NoCPCLBluetoothPrinterRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.printer.PrintStatus
import timber.log.Timber

/**
BluetoothPrinterViewModel is a ViewModel class that handles the printing operations of a Bluetooth printer.
It uses the CPCLBluetoothPrinterRepository to compose the CPCL command and send the print data to the Bluetooth printer.
@property cpclBluetoothPrinterRepository The repository used to compose CPCL commands and send data to the Bluetooth printer.
 */
class BluetoothPrinterViewModel constructor(
    private val bluetoothPrinterRepository          :   BluetoothPrinterRepository,
    private val cpclBluetoothPrinterRepository      :   CPCLBluetoothPrinterRepository,
    private val noCPCLBluetoothPrinterRepository    :   NoCPCLBluetoothPrinterRepository,
    private val defaultDispatcher                   :   CoroutineDispatcher,
    private val ioDispatcher                        :   CoroutineDispatcher,
    private val mainDispatcher                      :   CoroutineDispatcher,
    private val applicationContext                  :   Context
) : ViewModel() {
    /**
     * Written only from the coroutine in printAsCPCL, which runs on viewModelScope's main
     * dispatcher, so assigning value directly is allowed there.
     */
    private val   _successPrintMessage  =   MutableLiveData<String>()
    /**
     * Receives the errorData of whichever PrintStatus.Error stops the chain, or an exception's
     * message from the catch block.
     */
    private val   _errorPrintMessage  =   MutableLiveData<String>()

    /**
     * Read-only views, so code outside this class can observe results but not post them.
     */
    val successPrintMessage: LiveData<String> get() = _successPrintMessage
    val errorPrintMessage: LiveData<String> get() = _errorPrintMessage

    /**
     * The layout arguments go through unchanged as strings to composeLabelPrintingCommand; only
     * text may be null, and it is replaced before use.
     */
    private fun printAsCPCL     (
        text                :  String? ,
        font                : String,
        fontSize            : String,
        textAlign           : String,
        xPosition           : String,
        yPosition           : String,
        magnification       : String,
        maxLabelSize        : String,
        labelOffset         : String,
        maxHeight           : String,
        fontBoldSize        : String,
        spreadCharQty       : String
    )   {
        // The launch returns at once; the job is cancelled when the view model is cleared, which
        // surfaces as the CancellationException handled below.
        viewModelScope.launch {
            try {
                var commandString: String =
                    cpclBluetoothPrinterRepository.composeLabelPrintingCommand(
                        text = text
                            ?: " ", // IMP: If empty "instruction" is generated as "null" string !!!
                        font = font,
                        fontSize = fontSize,
                        textAlign = textAlign,
                        xPosition = xPosition,
                        yPosition = yPosition,
                        magnification = magnification,
                        maxLabelSize = maxLabelSize,
                        labelOffset = labelOffset,
                        maxHeight = maxHeight,
                        fontBoldSize = fontBoldSize,
                        spreadCharQty = spreadCharQty
                    ).let {
                        // The same unwrapping is repeated after every step: Success yields the
                        // data for the next step, while Error posts its message and return@launch
                        // ends the coroutine normally, so neither catch block runs.
                        when (it) {
                            is PrintStatus.Success -> {
                                it.data
                            }
                            is PrintStatus.Error -> {
                                _errorPrintMessage.value = it.errorData
                                // Stops here, so no bytes are generated from a command that failed
                                // to compose.
                                return@launch
                            }
                        }
                    }
                // The composed command string is converted into raw bytes for the printer.
                val commandByteArray: ByteArray =
                    cpclBluetoothPrinterRepository.generateByteArrayFromCommand(
                        labelPrintingCommand = commandString
                    ).let {
                        when (it) {
                            is PrintStatus.Success -> {
                                it.data
                            }
                            is PrintStatus.Error -> {
                                _errorPrintMessage.value = it.errorData
                                return@launch
                            }
                        }
                    }
                // These bytes go to generateFileData as the prefix of the command bytes.
                var mainData: ByteArray =
                    byteArrayOf (0x1F.toByte(),
                                 0x9C.toByte(),
                                 1)
                // Joins the prefix bytes with the command bytes into the file data used for the
                // output stream.
                val printData: ByteArray =
                    cpclBluetoothPrinterRepository.generateFileData(
                        prefix = mainData,
                        bytes = commandByteArray
                    ).let {
                        when (it) {
                            is PrintStatus.Success -> {
                                it.data
                            }
                            is PrintStatus.Error -> {
                                _errorPrintMessage.value = it.errorData
                                return@launch
                            }
                        }
                    }
                // The stream built here holds the bytes that are actually sent in the second
                // transmission.
                val byteOutputStream: ByteArrayOutputStream =
                    cpclBluetoothPrinterRepository.createFileOutputStream(
                        cpclPrinterFileData = printData,
                        woosimCmdPrintData = WoosimCmd.printData()
                    ).let {
                        when (it) {
                            is PrintStatus.Success -> {
                                it.data
                            }
                            is PrintStatus.Error -> {
                                _errorPrintMessage.value = it.errorData
                                return@launch
                            }
                        }
                    }
                // A new service per print call; the no-argument Handler binds to the Looper of the
                // thread running the coroutine.
                val bpService: BluetoothPrintService =
                    BluetoothPrintService(Handler())
                // run only scopes the two sends; each call still passes bpService explicitly.
                bpService.run {
                    // Initialise the printer before sending the label data
                    cpclBluetoothPrinterRepository.sendDataToBluetoothPrinter(
                        data = WoosimCmd.initPrinter(),
                        bluetoothPrintService = bpService
                    ).let {
                        // A successful init is discarded and execution moves on to the label send;
                        // a failed init posts the error and stops, so the label is never sent.
                        when (it) {
                            is PrintStatus.Success -> {
                                null
                            }
                            is PrintStatus.Error -> {
                                _errorPrintMessage.value = it.errorData
                                return@launch
                            }
                        }
                    }
                    // Sent only after the init command has succeeded.
                    cpclBluetoothPrinterRepository.sendDataToBluetoothPrinter(
                        data = byteOutputStream.toByteArray(),
                        bluetoothPrintService = bpService
                    ).let {
                        // This is the last step, so neither branch needs to return.
                        when (it) {
                            is PrintStatus.Success -> {
                                // The one place success is reported; observers receive the literal
                                // text "Printed".
                                _successPrintMessage.value = "Printed"
                            }
                            is PrintStatus.Error -> {
                                _errorPrintMessage.value = it.errorData
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                // This catch must stay ahead of the generic Exception catch, because
                // CancellationException is itself an Exception and would otherwise be swallowed as
                // a print error.
                Timber.e("\n" + "cpclPrint" + "\n" + "CancellationException:" + "\n " + e.localizedMessage + " ")
                throw e /* Rethrown so that cancellation propagates */
            } catch (e: Exception) {
                // Other exceptions are logged and published as an error message, so observers
                // learn the print failed.
                Timber.e("\n" + "cpclPrint" + "\n" + "Exception:" + "\n " + e.localizedMessage + " ")
                // Falls back to toString when localizedMessage is null, so observers always get a
                // non-null message.
                _errorPrintMessage.value = e.localizedMessage ?: e.toString()
            }
        }
    }


}
