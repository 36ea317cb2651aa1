/*
 * Splits join codes into space-separated groups of three for display and strips spaces back out.
 */
package com.dordalin.helpers

object JoinGroupCodeFormatter {
    private const val CODE_PART_LENGTH = 3

    fun withSpaces(code: String): String {
        var result = ""
        var i = 0

        code.forEach { c ->
            i++
            result += c

            // The length check avoids a trailing space: "ABCDEF" gives "ABC DEF".
            if (i % CODE_PART_LENGTH == 0 && i != code.length) {
                result += " "
            }
        }

        return result
    }

    fun withoutSpaces(code: String) = code.replace(" ", "")
}
