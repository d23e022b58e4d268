/*
 * Performs decimal arithmetic and formatting through BigDecimal, and accepts any value whose
 * toString parses as a decimal. The four public operations all delegate to arithmeticOperation. It
 * applies the operation, sets the scale with RoundingMode.UNNECESSARY and converts the result to
 * Double. Because no rounding is allowed, any result that needs more digits than scale fails and
 * yields -1.0 instead of throwing.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

import java.math.BigDecimal
import java.math.RoundingMode

import timber.log.Timber

object BigDecimalExt {

    private fun <T : Any> arithmeticOperation(
        a: T,
        b: T,
        operation: (BigDecimal, BigDecimal) -> BigDecimal,
        scale: Int = 2,
        stripZeros: Boolean = false
    ): Double {
        return try {
            // Going through toString keeps the digits a Double prints, so 0.1 becomes exactly 0.1
            // rather than its binary expansion; a non-numeric string throws NumberFormatException.
            val bigDecimalA = BigDecimal(a.toString())
            val bigDecimalB = BigDecimal(b.toString())
            val result = operation(bigDecimalA, bigDecimalB)
            // Example: add(1.5, 2.25) gives 3.75 at scale 2, while add(0.125, 0) needs three
            // digits, so setScale throws and -1.0 is returned.
            if(stripZeros){
                Timber.d("""
                    
                    arithmeticOperation
                    stripZeros
                    RoundingMode.UNNECESSARY
                    """.trimIndent())
            result.setScale(scale,RoundingMode.UNNECESSARY).stripTrailingZeros().toDouble()
            }else{
                Timber.d("""
                    
                    arithmeticOperation
                    NOT stripZeros
                    RoundingMode.UNNECESSARY
                    """.trimIndent())
                result.setScale(scale,RoundingMode.UNNECESSARY).toDouble()
            }
        } catch (nfe: NumberFormatException) {
            Timber.e("\narithmeticOperation\nNumberFormatException\n${nfe.localizedMessage}")
            -1.0 //error code if input is not correct
        } catch (are: ArithmeticException) {
            Timber.e("\narithmeticOperation\nArithmeticException\n${are.localizedMessage}")
            -1.0 //error code if input is not correct
        }
    }

    fun add(a: Any, b: Any, scale: Int = 2, stripZeros: Boolean = false): Double {
        return arithmeticOperation(a = a, b = b, operation = BigDecimal::add, scale = scale, stripZeros = stripZeros)
    }

    fun subtract(a: Any, b: Any, scale: Int = 2, stripZeros: Boolean = false): Double {
        return arithmeticOperation(a = a, b = b, operation = BigDecimal::subtract, scale = scale, stripZeros = stripZeros)
    }

    fun multiply(a: Any, b: Any, scale: Int = 2, stripZeros: Boolean = false): Double {
        return arithmeticOperation(a = a, b = b, operation = BigDecimal::multiply, scale = scale, stripZeros = stripZeros)
    }

    fun divide(a: Any, b: Any, scale: Int = 2, stripZeros: Boolean = false): Double {
        // Dividing straight to the target scale with UNNECESSARY means divide(1, 4) returns 0.25,
        // but divide(1, 3) returns -1.0. A zero divisor also ends in the ArithmeticException
        // catch.
        return arithmeticOperation(a = a, b = b, operation = { dividend, divisor ->
            dividend.divide(
                divisor,
                scale,
                RoundingMode.UNNECESSARY
            )
        }, scale = scale, stripZeros = stripZeros)
    }

    fun formatNumber(input: Any, scale: Int = 2, stripZeros: Boolean = false): String? {
        return try {
            // A String is parsed through Double first, so an unparseable value such as abc formats
            // as zero (0.00 at scale 2). Int, Long and other non-Double types return null.
            val bigDecimalInput = when (input) {
                is String -> input.toDoubleOrNull()?.let { BigDecimal(it.toString()) }
                    ?: BigDecimal.ZERO // Default to 0.0 if input is not valid
                is Double -> BigDecimal(input.toString())
                else -> null // Other types are not formatted
            }
            val formattedNumber = bigDecimalInput?.setScale(scale,RoundingMode.UNNECESSARY)
            if(stripZeros){
                // toPlainString avoids the exponent form that stripTrailingZeros can produce:
                // 100.00 would print as 1E+2 under toString but prints as 100 here.
                formattedNumber?.stripTrailingZeros()?.toPlainString()
            }else{
                formattedNumber?.toString()
            }
        } catch (nfe: NumberFormatException) {
            Timber.e("\nformatNumber\nNumberFormatException\n${nfe.localizedMessage}")
            null
        } catch (are: ArithmeticException) {
            Timber.e("\nformatNumber\nArithmeticException\n${are.localizedMessage}")
            null
        }
    }

}
