/*
 * Builds a one-line product entry for display that pairs a quantity with either a product
 * description or a product code. The same two boolean settings choose the text to show and decide
 * which value goes into the narrow right-aligned slot of a shared format template. The quantity is
 * formatted through BigDecimalExt.formatNumber using the product's decimal places.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

import java.util.Locale

object TextFormatterForView {

    // Шаблон для форматирования с отступами
    private const val indentationTemplate = "%1\$6s x %2\$-20s\u200B"

    fun formatTextForView(
        quantity: Double,
        productDescription: String,
        productCode: String?,
        hhShowProdCode: Boolean,
        hhProductCodesOnlyOnDeliveryScreen: Boolean,
        productDecimalPlaces: Int
    ): String {
        // For example, show-code true with delivery-only false gives QUANTITY_FIRST, with the
        // product code as the text when it is non-null.
        val textFormatType = getFormatType(hhShowProdCode, hhProductCodesOnlyOnDeliveryScreen)

        // Получаем нужный текст
        val textForIndentation = getTextForIndentation(
            productDescription = productDescription,
            productCode = productCode,
            hhShowProdCode = hhShowProdCode,
            hhProductCodesOnlyOnDeliveryScreen = hhProductCodesOnlyOnDeliveryScreen
        )

        // Форматируем строку с отступами
        return formatTextWithIndentation(
            textFormatType = textFormatType,
            quantity = quantity,
            text = textForIndentation,
            productDecimalPlaces = productDecimalPlaces
        )
    }

    // Основная функция для форматирования текста
    private fun formatTextWithIndentation(
        textFormatType: TextFormatType,
        quantity: Double,
        text: String,
        productDecimalPlaces: Int
    ): String {
        // %1$6s right-aligns the first argument in at least 6 characters, %2$-20s left-aligns the
        // second in at least 20, and a zero-width space follows; longer values are not cut. If
        // formatNumber yields "3" and the text is "Milk", QUANTITY_FIRST gives "     3 x Milk"
        // plus 16 spaces, and TEXT_FIRST gives "  Milk x 3" plus 19 spaces.
        return when (textFormatType) {
            TextFormatType.QUANTITY_FIRST -> {
                val formattedDecimalNumber = BigDecimalExt
                    .formatNumber(
                        quantity,
                        productDecimalPlaces,
                        false
                    )
                java.lang.String.format(
                    Locale.UK,
                    indentationTemplate,
                    formattedDecimalNumber,
                    text
                )
            }

            TextFormatType.TEXT_FIRST -> {
                val formattedDecimalNumber = BigDecimalExt
                    .formatNumber(
                        quantity,
                        productDecimalPlaces,
                        false
                    )
                java.lang.String.format(
                    Locale.UK,
                    indentationTemplate,
                    text,
                    formattedDecimalNumber
                )
            }
        }
    }

    // Определяем тип форматирования
    private fun getFormatType(
        showProductCode: Boolean,
        productCodesOnlyOnDeliveryScreen: Boolean
    ): TextFormatType {
        // Only the second flag decides the result: true selects TEXT_FIRST and false selects
        // QUANTITY_FIRST, whatever showProductCode is.
        return if (!showProductCode && !productCodesOnlyOnDeliveryScreen) {
            // 3rd usecase > hhShowProdCode = false && hhProductCodesOnlyOnDeliveryScreen = false
            TextFormatType.QUANTITY_FIRST
        } else if (showProductCode && !productCodesOnlyOnDeliveryScreen) {
            // 1st usecase > hhShowProdCode = true && hhProductCodesOnlyOnDeliveryScreen = false
            TextFormatType.QUANTITY_FIRST
        } else {
            // 2nd usecase > hhShowProdCode = false && hhProductCodesOnlyOnDeliveryScreen = true
            // 4th usecase > hhShowProdCode = true && hhProductCodesOnlyOnDeliveryScreen = true
            TextFormatType.TEXT_FIRST
        }
    }

    // Определяем текст для отображения
    private fun getTextForIndentation(
        productDescription: String,
        productCode: String?,
        hhShowProdCode: Boolean,
        hhProductCodesOnlyOnDeliveryScreen: Boolean
    ): String {
        return when {
            !hhShowProdCode && !hhProductCodesOnlyOnDeliveryScreen -> productDescription
            // The product code is used only when show-code is on and delivery-only is off; an
            // empty but non-null code is still used, because only null falls back to the
            // description.
            hhShowProdCode && !hhProductCodesOnlyOnDeliveryScreen -> {
                // Возвращаем productCode, если он не null, иначе productDescription
                productCode ?: productDescription
            }

            else -> productDescription
        }
    }

    // Перечисление для типов форматирования
    private enum class TextFormatType {
        QUANTITY_FIRST, // Форматируем "print('%1\$6s x %2\$-20s\u200B', decimalNumber, text)"
        TEXT_FIRST // Форматируем "print('%1\$6s x %2\$-20s\u200B', text, decimalNumber)"
    }

}
