package com.vallario.domain.entities.storestock

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.regex.Pattern

data class InstoreProduct(
        @Expose
        @SerializedName("barcode")
        val barcode: String? = null,
        @Expose
        @SerializedName("stockLevel")
        val stockLevel: Int? = null,
        @Expose
        @SerializedName("size")
        val size: String? = null,
        @Expose
        @SerializedName("FOSSku")
        val fOSSku: String? = null,
        var meshSku: String? = null
) : Comparable<InstoreProduct> {

    override fun compareTo(o: InstoreProduct): Int {
        var comparison = 0
        if ((isFloat(this.size) && isFloat(o.size))) {
            comparison = this.size!!.toFloat().compareTo(o.size!!.toFloat())
        }
        return comparison
    }

    companion object {

        private val DOUBLE_PATTERN = Pattern.compile(
                "[\\x00-\\x20]*" +  // Optional leading whitespace
                        "[+-]?" + // Optional sign character
                        "(NaN|" +  // "NaN" string
                        "Infinity|" + // "Infinity" string

                        // A decimal floating-point string representing a finite positive
                        // number without a leading sign has at most five basic pieces:
                        // Digits . Digits ExponentPart FloatTypeSuffix
                        //
                        // Since this method allows integer-only strings as input
                        // in addition to strings of floating-point literals, the
                        // two sub-patterns below are simplifications of the
                        // floating-point literal grammar.

                        // Digits ._opt Digits_opt ExponentPart_opt FloatTypeSuffix_opt
                        "(((" +
                        "(\\p{Digit}+)(\\.)?((\\p{Digit}+)?)" +
                        "([eE][+-]?(\\p{Digit}+))?)|" +

                        // . Digits ExponentPart_opt FloatTypeSuffix_opt
                        "(\\.((\\p{Digit}+))([eE][+-]?(\\p{Digit}+))?)|" +

                        // Hexadecimal strings
                        "((" +
                        // 0[xX] HexDigits ._opt BinaryExponent FloatTypeSuffix_opt
                        "(0[xX](\\p{XDigit}+)(\\.)?)|" +

                        // 0[xX] HexDigits_opt . HexDigits BinaryExponent FloatTypeSuffix_opt
                        "(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+))" +
                        ")[pP][+-]?(\\p{Digit}+))" +
                        ')' + "[fFdD]?))" +
                        "[\\x00-\\x20]*")// Optional trailing "whitespace"

        fun isFloat(s: String?): Boolean {
            return s != null && DOUBLE_PATTERN.matcher(s).matches()
        }
    }
}
