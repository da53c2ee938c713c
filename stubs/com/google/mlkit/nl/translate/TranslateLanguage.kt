// Stand-in for ML Kit's TranslateLanguage: the language codes on-device translation supports, and
// fromLanguageTag, which maps a BCP-47 tag to one of them or null when unsupported.
package com.google.mlkit.nl.translate

import java.util.Locale

object TranslateLanguage {
    const val AFRIKAANS = "af"
    const val ARABIC = "ar"
    const val BELARUSIAN = "be"
    const val BULGARIAN = "bg"
    const val BENGALI = "bn"
    const val CATALAN = "ca"
    const val CZECH = "cs"
    const val WELSH = "cy"
    const val DANISH = "da"
    const val GERMAN = "de"
    const val GREEK = "el"
    const val ENGLISH = "en"
    const val ESPERANTO = "eo"
    const val SPANISH = "es"
    const val ESTONIAN = "et"
    const val PERSIAN = "fa"
    const val FINNISH = "fi"
    const val FRENCH = "fr"
    const val IRISH = "ga"
    const val GALICIAN = "gl"
    const val GUJARATI = "gu"
    const val HEBREW = "he"
    const val HINDI = "hi"
    const val CROATIAN = "hr"
    const val HAITIAN_CREOLE = "ht"
    const val HUNGARIAN = "hu"
    const val INDONESIAN = "id"
    const val ICELANDIC = "is"
    const val ITALIAN = "it"
    const val JAPANESE = "ja"
    const val GEORGIAN = "ka"
    const val KANNADA = "kn"
    const val KOREAN = "ko"
    const val LITHUANIAN = "lt"
    const val LATVIAN = "lv"
    const val MACEDONIAN = "mk"
    const val MARATHI = "mr"
    const val MALAY = "ms"
    const val MALTESE = "mt"
    const val DUTCH = "nl"
    const val NORWEGIAN = "no"
    const val POLISH = "pl"
    const val PORTUGUESE = "pt"
    const val ROMANIAN = "ro"
    const val RUSSIAN = "ru"
    const val SLOVAK = "sk"
    const val SLOVENIAN = "sl"
    const val ALBANIAN = "sq"
    const val SWEDISH = "sv"
    const val SWAHILI = "sw"
    const val TAMIL = "ta"
    const val TELUGU = "te"
    const val THAI = "th"
    const val TAGALOG = "tl"
    const val TURKISH = "tr"
    const val UKRAINIAN = "uk"
    const val URDU = "ur"
    const val VIETNAMESE = "vi"
    const val CHINESE = "zh"

    private val ALL = listOf(
        AFRIKAANS, ARABIC, BELARUSIAN, BULGARIAN, BENGALI, CATALAN, CZECH, WELSH, DANISH, GERMAN,
        GREEK, ENGLISH, ESPERANTO, SPANISH, ESTONIAN, PERSIAN, FINNISH, FRENCH, IRISH, GALICIAN,
        GUJARATI, HEBREW, HINDI, CROATIAN, HAITIAN_CREOLE, HUNGARIAN, INDONESIAN, ICELANDIC,
        ITALIAN, JAPANESE, GEORGIAN, KANNADA, KOREAN, LITHUANIAN, LATVIAN, MACEDONIAN, MARATHI,
        MALAY, MALTESE, DUTCH, NORWEGIAN, POLISH, PORTUGUESE, ROMANIAN, RUSSIAN, SLOVAK,
        SLOVENIAN, ALBANIAN, SWEDISH, SWAHILI, TAMIL, TELUGU, THAI, TAGALOG, TURKISH, UKRAINIAN,
        URDU, VIETNAMESE, CHINESE,
    )

    /** Old or alternative primary subtags that name a supported language. */
    private val ALIASES = mapOf("iw" to HEBREW, "in" to INDONESIAN, "nb" to NORWEGIAN, "nn" to NORWEGIAN, "fil" to TAGALOG)

    @JvmStatic
    fun getAllLanguages(): List<String> = ALL

    /** "zh-Hans" gives "zh", "EN_us" gives "en", "xx" gives null. */
    @JvmStatic
    fun fromLanguageTag(languageTag: String): String? {
        val primary = languageTag.trim().split('-', '_').first().lowercase(Locale.ROOT)
        val code = ALIASES[primary] ?: primary
        return code.takeIf { it in ALL }
    }
}
