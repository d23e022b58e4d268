/*
 * Shows Material Snackbars styled from plain string names. showSnackBar restyles the default
 * Snackbar text in place. showSnackBarWithButtons replaces the Snackbar's content with an inflated
 * custom layout holding a text view and three buttons. Both methods translate color and size names
 * through the shared lookup helpers, so unknown names fall back to a default color or an 18sp size
 * rather than failing. Both do nothing when a required argument is null or empty, and each button
 * appears only when it gets both text and a listener.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import net.melreno.paragonandroid.R

object SnackBarUtils {
    /**
     * Styles the stock Snackbar in place: background and text colors from names, centered bold
     * text sized from a name, then shows it.
     */
    fun showSnackBar(
        view: View?,
        message: String?,
        duration: Int?,
        backgroundColor: String?,
        textColor: String?,
        textSizeName: String?,
        context: Context?
    ) {
        // A null view, duration or context, or a null or empty string argument, skips the whole
        // call with no Snackbar and no log.
        if (view != null && !message.isNullOrEmpty() && duration != null &&
            !backgroundColor.isNullOrEmpty() && !textColor.isNullOrEmpty() &&
            !textSizeName.isNullOrEmpty() && context != null
        ) {
            val snackbar = Snackbar.make(view, message, duration)
            val snackbarView = snackbar.view
            val backgroundColor = ContextCompat.getColor(
                context,
                getColorResourceId(backgroundColor)
            )
            snackbarView.setBackgroundColor(backgroundColor)
            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
            val color = ContextCompat.getColor(
                context,
                getColorResourceId(textColor)
            )
            textView.setTextColor(color)
            textView.gravity = Gravity.CENTER_HORIZONTAL
            textView.maxLines = 5 // Допускаем больше строк для разбивки
            // COMPLEX_UNIT_SP makes the number from getTextSize a scaled-pixel size, so it follows
            // the user's font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize(textSizeName))
            // A bold StyleSpan from 0 to length covers every character of the message, so the bold
            // style is carried by the text itself.
            val boldText = SpannableString(message)
            boldText.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                boldText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = boldText
            snackbar.show()
        }
    }

    /**
     * Uses the same required-argument guard as showSnackBar; the per-button arguments may be null,
     * and a button missing text or a listener is left as the layout declares it.
     */
    fun showSnackBarWithButtons(
        view: View?,
        message: String?,
        duration: Int?,
        backgroundColor: String?,
        textColor: String?,
        textSizeName: String?,
        buttonTextCancel: String?,
        buttonClickListenerCancel: View.OnClickListener?,
        buttonBackgroundColorCancel: String?,
        buttonTextColorCancel: String?,
        buttonTextBoldCancel: Boolean?,
        buttonTextOk: String?,
        buttonClickListenerOk: View.OnClickListener?,
        buttonBackgroundColorOk: String?,
        buttonTextColorOk: String?,
        buttonTextBoldOk: Boolean?,
        buttonTextConfirm: String?,
        buttonClickListenerConfirm: View.OnClickListener?,
        buttonBackgroundColorConfirm: String?,
        buttonTextColorConfirm: String?,
        buttonTextBoldConfirm: Boolean?,
        context: Context?
    ) {
        if (view != null && !message.isNullOrEmpty() && duration != null &&
            !backgroundColor.isNullOrEmpty() && !textColor.isNullOrEmpty() &&
            !textSizeName.isNullOrEmpty() && context != null
        ) {
            // Создание Snackbar с пустым текстом, т.к. будем использовать Custom Layout
            val snackbar = Snackbar.make(view, "", duration)
            // Inflating with a null parent means layout_ attributes on the layout's root are not
            // applied; addView below supplies default parameters instead.
            val snackbarLayout =
                LayoutInflater.from(context).inflate(R.layout.snackbar_custom_layout, null)

            // Настроим фон Snackbar
            val snackbarBackgroundView = snackbar.view as ViewGroup
            snackbarBackgroundView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    getColorResourceId(backgroundColor)
                )
            )
            // Clearing the Snackbar's default children leaves the inflated layout as its only
            // content, so the message must be set on the layout's own snackbar_text view.
            snackbarBackgroundView.removeAllViews()
            snackbarBackgroundView.addView(snackbarLayout)

            // Настройка Text View
            val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(
                ContextCompat.getColor(
                    context,
                    getColorResourceId(textColor)
                )
            )
            textView.text = message
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize(textSizeName))
            val boldText = SpannableString(message)
            boldText.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                boldText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = boldText

            // Настройка кнопок
            val buttonCancel = snackbarLayout.findViewById<Button>(R.id.snackbar_button_cancel)
            // The custom layout must contain buttons with these three ids; a missing one gives
            // null, and configureButton, which takes a non-null Button, would then throw.
            val buttonOk = snackbarLayout.findViewById<Button>(R.id.snackbar_button_ok)
            val buttonConfirm = snackbarLayout.findViewById<Button>(R.id.snackbar_button_confirm)

            // Настройка кнопки cancel
            configureButton(
                context,
                buttonCancel,
                buttonTextCancel,
                buttonClickListenerCancel,
                buttonBackgroundColorCancel,
                buttonTextColorCancel,
                buttonTextBoldCancel
            )

            // Настройка кнопки ok
            configureButton(
                context,
                buttonOk,
                buttonTextOk,
                buttonClickListenerOk,
                buttonBackgroundColorOk,
                buttonTextColorOk,
                buttonTextBoldOk
            )

            // Настройка кнопки confirm
            configureButton(
                context,
                buttonConfirm,
                buttonTextConfirm,
                buttonClickListenerConfirm,
                buttonBackgroundColorConfirm,
                buttonTextColorConfirm,
                buttonTextBoldConfirm
            )

            // Отобразим Snackbar
            snackbar.show()
        }
    }

    // Получаем ID цвета по строке
    private fun getColorResourceId(colorName: String): Int {
        // Maps "orange", "red", "black" and "white" to app colors; any other name, including
        // "default", resolves to R.color.orient_blue. Matching is case-sensitive, so "Red" also
        // yields blue.
        return when (colorName) {
            "orange" -> R.color.bright_orange
            "red" -> R.color.signal_red
            "black" -> R.color.black_text
            "white" -> R.color.white_text
            else -> R.color.orient_blue
        }
    }

    // Получаем размер текста по строке
    private fun getTextSize(textSize: String): Float {
        // "small" gives 14 and "large" gives 24; any other name, such as "medium", gives 18, which
        // callers apply as sp.
        return when (textSize) {
            "small" -> 14f
            "large" -> 24f
            else -> 18f
        }
    }

    // Настраиваем кнопку
    private fun configureButton(
        context: Context,
        button: Button,
        buttonText: String?,
        buttonListener: View.OnClickListener?,
        backgroundColorName: String?,
        textColorName: String?,
        isBold: Boolean?
    ) {
        // Проверяем наличие текста и слушателя перед отображением кнопки
        if (!buttonText.isNullOrEmpty() && buttonListener != null) {
            // Устанавливаем текст
            button.text = buttonText

            // Назначаем слушатель
            button.setOnClickListener(buttonListener)

            // Используем значение по умолчанию, если параметр не передан
            val defaultBackgroundColor = "default"
            // Substituting "default" for a null color name relies on getColorResourceId's else
            // branch, so a missing background or text color becomes orient_blue.
            val defaultTextColor = "default"

            // Устанавливаем цвет фона
            val colorResourceId =
                getColorResourceId(backgroundColorName ?: defaultBackgroundColor)
            val resourceId = ContextCompat.getColor(context, colorResourceId)
            button.setBackgroundColor(resourceId)

            // Устанавливаем цвет текста
            val textColorResourceId = getColorResourceId(textColorName ?: defaultTextColor)
            val textColorInt = ContextCompat.getColor(context, textColorResourceId)
            button.setTextColor(textColorInt)

            // Настраиваем жирность текста
            if (isBold == true) {
                // Only an explicit true gives bold; null and false both reset to normal. A null
                // typeface with a style makes Android use the default family in that style.
                button.setTypeface(null, Typeface.BOLD)
            } else {
                button.setTypeface(null, Typeface.NORMAL)
            }

            // Отображаем кнопку
            button.visibility = View.VISIBLE
        }
    }

}
