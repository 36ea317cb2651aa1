/*
 * Maps HTTP status integers to a small enum and falls back to Unknown for any code not listed.
 */
package com.dordalin.datalayer.network

enum class ResponseStatusCode(val code: Int) {
    Continue(100),
    OK(200),
    NoContent(204),
    BadRequest(400),
    Unauthorized(401),
    Forbidden(403),
    NotFound(404),
    InternalServerError(500),
    Unknown(0);

    companion object {
        private val map = HashMap<Int, ResponseStatusCode>()

        init {
            for (code in ResponseStatusCode.values()) {
                map[code.code] = code
            }
        }

        /**
         * For example, fromInt(201) finds no entry and returns Unknown, while fromInt(0) returns
         * Unknown through the map itself.
         */
        fun fromInt(code: Int): ResponseStatusCode {
            return map[code] ?: Unknown
        }
    }
}
