/*
 * Keeps the state for a list of progress bars plus one header block, all held in Compose snapshot
 * state so composables that read it recompose when it changes. Each setter builds a changed copy
 * of one entry and writes it back into the list, or into the header's state holder, instead of
 * changing the object in place; that write is what the snapshot system sees as a change. The
 * per-bar setters take a position in the list, and the list starts with ten entries, so any index
 * outside 0..9 throws IndexOutOfBoundsException.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_components.progressdialog

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.progressdialog.ProgressDialogData
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.progressdialog.ProgressDialogTopLayerData

class ProgressDialogViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The application context is used so the ViewModel holds no Activity. It must be declared
     * above _progressDialogs, because Kotlin runs property initializers in order and the list's
     * initializer already reads it.
     */
    private val context = application.applicationContext

    /**
     * ContextCompat.getColor resolves the resource to an ARGB Int, and Color(Int) wraps it. The
     * entries below turn it straight back into an Int with toArgb(), so the stored colour is the
     * same resolved ARGB value.
     */
    private fun getColorFromResource(context: Context, colorResId: Int): Color {
        return Color(ContextCompat.getColor(context, colorResId))
    }

    /**
     * Every entry starts at progress 0f with "0%" and "0/100" and all of its visibility flags set
     * to true. Several titles repeat: "Saving Customer data 2" is at positions 4 and 6, and
     * "Saving Customer data 3" is at 5 and 9. So only the position identifies an entry, and the
     * index-based setters depend on that.
     */
    private val _progressDialogs = mutableStateListOf(
        ProgressDialogData(
            "Removing records from DB",
            "Removing...",
            "0%",
            "0/100",
            0f,
            getColorFromResource(context, R.color.orange).toArgb(),
            titleVisible = true,
            descriptionVisible = true,
            percentVisible = true,
            countVisible = true,
            showProgressBar = true
        ),

        ProgressDialogData(
            "Saving User data",
            "Saving...",
            "0%",
            "0/100",
            0f,
            getColorFromResource(context, R.color.red_currant_red).toArgb(),
            titleVisible = true,
            descriptionVisible = true,
            percentVisible = true,
            countVisible = true,
            showProgressBar = true
        ),

        ProgressDialogData(
            "Downloading Customer data",
            "Downloading...",
            "0%",
            "0/100",
            0f,
            getColorFromResource(context, R.color.green_background).toArgb(),
            titleVisible = true,
            descriptionVisible = true,
            percentVisible = true,
            countVisible = true,
            showProgressBar = true
        ),

        ProgressDialogData(
            "Saving Customer data",
            "Saving...",
            "0%",
            "0/100",
            0f,
            getColorFromResource(context, R.color.yellow_background).toArgb(),
            titleVisible = true,
            descriptionVisible = true,
            percentVisible = true,
            countVisible = true,
            showProgressBar = true
        ),

        ProgressDialogData(
            "Saving Customer data 2",
            "Saving 2...",
            "0%",
            "0/100",
            0f,
            getColorFromResource(context, R.color.red_background_70_lighter).toArgb(),
            titleVisible = true,
            descriptionVisible = true,
            percentVisible = true,
            countVisible = true,
            showProgressBar = true
        ),

        ProgressDialogData(
            "Saving Customer data 3",
            "Saving 3...",
            "0%",
            "0/100",
            0f,
            getColorFromResource(context, R.color.blue_background).toArgb(),
            titleVisible = true,
            descriptionVisible = true,
            percentVisible = true,
            countVisible = true,
            showProgressBar = true
        ),

        ProgressDialogData(
            "Saving Customer data 2",
            "Saving 2...",
            "0%",
            "0/100",
            0f,
            getColorFromResource(context, R.color.green_background).toArgb(),
            titleVisible = true,
            descriptionVisible = true,
            percentVisible = true,
            countVisible = true,
            showProgressBar = true
        ),

        ProgressDialogData(
            "Saving Customer data 9",
            "Saving 9...",
            "0%",
            "0/100",
            0f,
            getColorFromResource(context, R.color.light_pink).toArgb(),
            titleVisible = true,
            descriptionVisible = true,
            percentVisible = true,
            countVisible = true,
            showProgressBar = true
        ),

        ProgressDialogData(
            "Saving Customer data 10",
            "Saving 10...",
            "0%",
            "0/100",
            0f,
            getColorFromResource(context, R.color.orient_blue).toArgb(),
            titleVisible = true,
            descriptionVisible = true,
            percentVisible = true,
            countVisible = true,
            showProgressBar = true
        ),

        ProgressDialogData(
            "Saving Customer data 3",
            "Saving 3...",
            "0%",
            "0/100",
            0f,
            getColorFromResource(context, R.color.orange).toArgb(),
            titleVisible = true,
            descriptionVisible = true,
            percentVisible = true,
            countVisible = true,
            showProgressBar = true
        )
    )
    /**
     * The getter returns the snapshot list itself, typed as read-only List. Reads during
     * composition are therefore tracked, and a setter's element replacement reaches the UI.
     */
    val progressDialogs: List<ProgressDialogData>
        get() {
            return _progressDialogs
        }

    /**
     * The header is one immutable value inside a MutableState. A change only shows up when a new
     * value is assigned to .value, as setEntireProgressDialogVisible does.
     */
    private val _progressDialogTopLayer = mutableStateOf(
        ProgressDialogTopLayerData(
            wholeProgressDialogVisible = true,
            progressDialogTopLayerVisible = true,
            title = "Title for the whole Progress",
            description = "Description for the whole Progress is a long text that should be on multiple lines ",
            titleVisible = true,
            descriptionVisible = true,
        )
    )
    /**
     * Reading .value here inside a composable subscribes that composable to header changes.
     */
    val progressDialogTopLayer: ProgressDialogTopLayerData
        get() {
            return _progressDialogTopLayer.value
        }

    /**
     * The visible argument is stored as showProgressBar. The texts, the progress and the other
     * visibility flags of that entry are kept.
     */
    fun setSpecificProgressDialogVisible(index: Int, visible: Boolean) {
        _progressDialogs[index] = _progressDialogs[index].copy(
            showProgressBar = visible
        )
    }

    /**
     * The top-left text is stored in the entry's title field.
     */
    fun setSpecificProgressDialogTopLeftText(index: Int, topLeftText: String) {
        _progressDialogs[index] = _progressDialogs[index].copy(
            title = topLeftText
        )
    }

    /**
     * The top-right text is stored in the entry's description field. For example, index 1 changes
     * from "Saving..." to the new string.
     */
    fun setSpecificProgressDialogTopRightText(index: Int, topRightText: String) {
        _progressDialogs[index] = _progressDialogs[index].copy(
            description = topRightText
        )
    }

    /**
     * The bottom-left text goes to percentText. The text is not derived from progress, so callers
     * must update both for them to agree.
     */
    fun setSpecificProgressDialogBottomLeftText(index: Int, bottomLeftText: String) {
        _progressDialogs[index] = _progressDialogs[index].copy(
            percentText = bottomLeftText
        )
    }

    /**
     * The bottom-right text goes to countText, which starts as "0/100".
     */
    fun setSpecificProgressDialogBottomRightText(index: Int, bottomRightText: String) {
        _progressDialogs[index] = _progressDialogs[index].copy(
            countText = bottomRightText
        )
    }

    /**
     * The value is stored as given, with no clamping and no update to percentText or countText.
     */
    fun setSpecificProgressDialogProgress(index: Int, progress: Float) {
        _progressDialogs[index] = _progressDialogs[index].copy(
            progress = progress
        )
    }

    /**
     * Only wholeProgressDialogVisible changes. progressDialogTopLayerVisible, the title, the
     * description and their flags keep their current values.
     */
    fun setEntireProgressDialogVisible(visible: Boolean) {
        _progressDialogTopLayer.value = _progressDialogTopLayer.value.copy(
            wholeProgressDialogVisible = visible
        )
    }
}
