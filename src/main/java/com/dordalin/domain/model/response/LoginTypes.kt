/*
 * Lists the login kinds, each carrying its lowercase string code.
 */
package com.dordalin.domain.model.response

enum class LoginTypes(val type: String) {
    Phone("phone"), Google("google"), Facebook("facebook"), Apple("apple")
}
