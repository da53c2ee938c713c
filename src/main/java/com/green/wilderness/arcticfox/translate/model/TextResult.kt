/*
 * Holds source text and language with a nullable translation and its target language.
 */
package com.green.wilderness.arcticfox.translate.model

class TextResult(
    val fromText: String,
    val fromLanguage: Language,
    val toText: String?,
    val toLanguage: Language) {

}
