/*
 * Builds the language catalog for translation and reads the saved language choices. languageList
 * is parsed once from an embedded encoded table. fromLanguageList and toLanguageList add header
 * rows in front of it, and only the source list offers auto-detect. Four getters read the chosen
 * OCR and text languages through SpUtil, and each falls back to a default name.
 */
package com.green.wilderness.arcticfox.translate

import android.Manifest
import android.util.Base64
import com.green.wilderness.arcticfox.translate.model.Language
import com.green.wilderness.arcticfox.util.SpUtil
import org.json.JSONArray
import kotlin.text.Charsets

object TransManager {
    /**
     * This is the array form of the camera permission, which is the shape Android's runtime
     * permission request takes.
     */
    val PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

    /**
     * Arguments are the display name, mCode, bCode and then a row type. The parser below uses the
     * same order, and header rows use type "title" with empty codes.
     */
    val autoDetect = Language("Auto Detect", "auto", "auto", "language")
    val english = Language("English", "en", "en", "language")

    /**
     * This is evaluated once, on first access to the object. Any decode or parse failure gives an
     * empty list instead of throwing, and then the lists below hold only their header rows.
     */
    val languageList = try {
        // Base64-encoded JSON array of {name, bCode, mCode}
        val languageStr =
            "WwogIHsKICAgICJuYW1lIjogIkFmcmlrYWFucyIsCiAgICAiYkNvZGUiOiAiYWYiLAogICAgIm1Db2RlIjogImFmIgogIH0sCiAgewogICAgIm5hbWUiOiAiQWxiYW5pYW4iLAogICAgImJDb2RlIjogInNxIiwKICAgICJtQ29kZSI6ICJzcSIKICB9LAogIHsKICAgICJuYW1lIjogIkFyYWJpYyIsCiAgICAiYkNvZGUiOiAiYXIiLAogICAgIm1Db2RlIjogImFyIgogIH0sCiAgewogICAgIm5hbWUiOiAiQmVsYXJ1c2lhbiIsCiAgICAiYkNvZGUiOiAiYmUiLAogICAgIm1Db2RlIjogImJlIgogIH0sCiAgewogICAgIm5hbWUiOiAiQmVuZ2FsaSIsCiAgICAiYkNvZGUiOiAiYm4iLAogICAgIm1Db2RlIjogImJuIgogIH0sCiAgewogICAgIm5hbWUiOiAiQnVsZ2FyaWFuIiwKICAgICJiQ29kZSI6ICJiZyIsCiAgICAibUNvZGUiOiAiYmciCiAgfSwKICB7CiAgICAibmFtZSI6ICJDYXRhbGFuIiwKICAgICJiQ29kZSI6ICJjYSIsCiAgICAibUNvZGUiOiAiY2EiCiAgfSwKICB7CiAgICAibmFtZSI6ICJDaGluZXNlIiwKICAgICJiQ29kZSI6ICJ6aC1IYW5zIiwKICAgICJtQ29kZSI6ICJ6aCIKICB9LAogIHsKICAgICJuYW1lIjogIkNyb2F0aWFuIiwKICAgICJiQ29kZSI6ICJociIsCiAgICAibUNvZGUiOiAiaHIiCiAgfSwKICB7CiAgICAibmFtZSI6ICJDemVjaCIsCiAgICAiYkNvZGUiOiAiY3MiLAogICAgIm1Db2RlIjogImNzIgogIH0sCiAgewogICAgIm5hbWUiOiAiRGFuaXNoIiwKICAgICJiQ29kZSI6ICJkYSIsCiAgICAibUNvZGUiOiAiZGEiCiAgfSwKICB7CiAgICAibmFtZSI6ICJEdXRjaCIsCiAgICAiYkNvZGUiOiAibmwiLAogICAgIm1Db2RlIjogIm5sIgogIH0sCiAgewogICAgIm5hbWUiOiAiRW5nbGlzaCIsCiAgICAiYkNvZGUiOiAiZW4iLAogICAgIm1Db2RlIjogImVuIgogIH0sCiAgewogICAgIm5hbWUiOiAiRXN0b25pYW4iLAogICAgImJDb2RlIjogImV0IiwKICAgICJtQ29kZSI6ICJldCIKICB9LAogIHsKICAgICJuYW1lIjogIkZpbm5pc2giLAogICAgImJDb2RlIjogImZpIiwKICAgICJtQ29kZSI6ICJmaSIKICB9LAogIHsKICAgICJuYW1lIjogIkZyZW5jaCIsCiAgICAiYkNvZGUiOiAiZnIiLAogICAgIm1Db2RlIjogImZyIgogIH0sCiAgewogICAgIm5hbWUiOiAiR2VvcmdpYW4iLAogICAgImJDb2RlIjogImthIiwKICAgICJtQ29kZSI6ICJrYSIKICB9LAogIHsKICAgICJuYW1lIjogIkdlcm1hbiIsCiAgICAiYkNvZGUiOiAiZGUiLAogICAgIm1Db2RlIjogImRlIgogIH0sCiAgewogICAgIm5hbWUiOiAiR3JlZWsiLAogICAgImJDb2RlIjogImVsIiwKICAgICJtQ29kZSI6ICJlbCIKICB9LAogIHsKICAgICJuYW1lIjogIkd1amFyYXRpIiwKICAgICJiQ29kZSI6ICJndSIsCiAgICAibUNvZGUiOiAiZ3UiCiAgfSwKICB7CiAgICAibmFtZSI6ICJIYWl0aWFuIiwKICAgICJiQ29kZSI6ICJodCIsCiAgICAibUNvZGUiOiAiaHQiCiAgfSwKICB7CiAgICAibmFtZSI6ICJIZWJyZXciLAogICAgImJDb2RlIjogImhlIiwKICAgICJtQ29kZSI6ICJoZSIKICB9LAogIHsKICAgICJuYW1lIjogIkhpbmRpIiwKICAgICJiQ29kZSI6ICJoaSIsCiAgICAibUNvZGUiOiAiaGkiCiAgfSwKICB7CiAgICAibmFtZSI6ICJIdW5nYXJpYW4iLAogICAgImJDb2RlIjogImh1IiwKICAgICJtQ29kZSI6ICJodSIKICB9LAogIHsKICAgICJuYW1lIjogIkljZWxhbmRpYyIsCiAgICAiYkNvZGUiOiAiaXMiLAogICAgIm1Db2RlIjogImlzIgogIH0sCiAgewogICAgIm5hbWUiOiAiSW5kb25lc2lhbiIsCiAgICAiYkNvZGUiOiAiaWQiLAogICAgIm1Db2RlIjogImlkIgogIH0sCiAgewogICAgIm5hbWUiOiAiSXJpc2giLAogICAgImJDb2RlIjogImdhIiwKICAgICJtQ29kZSI6ICJnYSIKICB9LAogIHsKICAgICJuYW1lIjogIkl0YWxpYW4iLAogICAgImJDb2RlIjogIml0IiwKICAgICJtQ29kZSI6ICJpdCIKICB9LAogIHsKICAgICJuYW1lIjogIkphcGFuZXNlIiwKICAgICJiQ29kZSI6ICJqYSIsCiAgICAibUNvZGUiOiAiamEiCiAgfSwKICB7CiAgICAibmFtZSI6ICJLYW5uYWRhIiwKICAgICJiQ29kZSI6ICJrbiIsCiAgICAibUNvZGUiOiAia24iCiAgfSwKICB7CiAgICAibmFtZSI6ICJLb3JlYW4iLAogICAgImJDb2RlIjogImtvIiwKICAgICJtQ29kZSI6ICJrbyIKICB9LAogIHsKICAgICJuYW1lIjogIkxhdHZpYW4iLAogICAgImJDb2RlIjogImx2IiwKICAgICJtQ29kZSI6ICJsdiIKICB9LAogIHsKICAgICJuYW1lIjogIkxpdGh1YW5pYW4iLAogICAgImJDb2RlIjogImx0IiwKICAgICJtQ29kZSI6ICJsdCIKICB9LAogIHsKICAgICJuYW1lIjogIk1hY2Vkb25pYW4iLAogICAgImJDb2RlIjogIm1rIiwKICAgICJtQ29kZSI6ICJtayIKICB9LAogIHsKICAgICJuYW1lIjogIk1hbGF5IiwKICAgICJiQ29kZSI6ICJtcyIsCiAgICAibUNvZGUiOiAibXMiCiAgfSwKICB7CiAgICAibmFtZSI6ICJNYWx0ZXNlIiwKICAgICJiQ29kZSI6ICJtdCIsCiAgICAibUNvZGUiOiAibXQiCiAgfSwKICB7CiAgICAibmFtZSI6ICJNYXJhdGhpIiwKICAgICJiQ29kZSI6ICJtciIsCiAgICAibUNvZGUiOiAibXIiCiAgfSwKICB7CiAgICAibmFtZSI6ICJOb3J3ZWdpYW4iLAogICAgImJDb2RlIjogIm5iIiwKICAgICJtQ29kZSI6ICJubyIKICB9LAogIHsKICAgICJuYW1lIjogIlBlcnNpYW4iLAogICAgImJDb2RlIjogImZhIiwKICAgICJtQ29kZSI6ICJmYSIKICB9LAogIHsKICAgICJuYW1lIjogIlBvbGlzaCIsCiAgICAiYkNvZGUiOiAicGwiLAogICAgIm1Db2RlIjogInBsIgogIH0sCiAgewogICAgIm5hbWUiOiAiUG9ydHVndWVzZSIsCiAgICAiYkNvZGUiOiAicHQiLAogICAgIm1Db2RlIjogInB0IgogIH0sCiAgewogICAgIm5hbWUiOiAiUm9tYW5pYW4iLAogICAgImJDb2RlIjogInJvIiwKICAgICJtQ29kZSI6ICJybyIKICB9LAogIHsKICAgICJuYW1lIjogIlJ1c3NpYW4iLAogICAgImJDb2RlIjogInJ1IiwKICAgICJtQ29kZSI6ICJydSIKICB9LAogIHsKICAgICJuYW1lIjogIlNsb3ZhayIsCiAgICAiYkNvZGUiOiAic2siLAogICAgIm1Db2RlIjogInNrIgogIH0sCiAgewogICAgIm5hbWUiOiAiU2xvdmVuaWFuIiwKICAgICJiQ29kZSI6ICJzbCIsCiAgICAibUNvZGUiOiAic2wiCiAgfSwKICB7CiAgICAibmFtZSI6ICJTcGFuaXNoIiwKICAgICJiQ29kZSI6ICJlcyIsCiAgICAibUNvZGUiOiAiZXMiCiAgfSwKICB7CiAgICAibmFtZSI6ICJTd2FoaWxpIiwKICAgICJiQ29kZSI6ICJzdyIsCiAgICAibUNvZGUiOiAic3ciCiAgfSwKICB7CiAgICAibmFtZSI6ICJTd2VkaXNoIiwKICAgICJiQ29kZSI6ICJzdiIsCiAgICAibUNvZGUiOiAic3YiCiAgfSwKICB7CiAgICAibmFtZSI6ICJUYW1pbCIsCiAgICAiYkNvZGUiOiAidGEiLAogICAgIm1Db2RlIjogInRhIgogIH0sCiAgewogICAgIm5hbWUiOiAiVGVsdWd1IiwKICAgICJiQ29kZSI6ICJ0ZSIsCiAgICAibUNvZGUiOiAidGUiCiAgfSwKICB7CiAgICAibmFtZSI6ICJUaGFpIiwKICAgICJiQ29kZSI6ICJ0aCIsCiAgICAibUNvZGUiOiAidGgiCiAgfSwKICB7CiAgICAibmFtZSI6ICJUdXJraXNoIiwKICAgICJiQ29kZSI6ICJ0ciIsCiAgICAibUNvZGUiOiAidHIiCiAgfSwKICB7CiAgICAibmFtZSI6ICJVa3JhaW5pYW4iLAogICAgImJDb2RlIjogInVrIiwKICAgICJtQ29kZSI6ICJ1ayIKICB9LAogIHsKICAgICJuYW1lIjogIlVyZHUiLAogICAgImJDb2RlIjogInVyIiwKICAgICJtQ29kZSI6ICJ1ciIKICB9LAogIHsKICAgICJuYW1lIjogIlZpZXRuYW1lc2UiLAogICAgImJDb2RlIjogInZpIiwKICAgICJtQ29kZSI6ICJ2aSIKICB9LAogIHsKICAgICJuYW1lIjogIldlbHNoIiwKICAgICJiQ29kZSI6ICJjeSIsCiAgICAibUNvZGUiOiAiY3kiCiAgfQpd"
        // The decoded bytes are read as UTF-8 and parsed as a JSON array. A malformed string makes
        // the decode or the JSONArray constructor throw, which the catch below handles.
        val jsonString = String(Base64.decode(languageStr, Base64.NO_WRAP), Charsets.UTF_8)
        val jsonArray = JSONArray(jsonString)
        val languageList = ArrayList<Language>()
        for (i in 0 until jsonArray.length()) {
            // optJSONObject returns null for an element that is not an object, so that element is
            // skipped and the rest of the list is still parsed.
            val obj = jsonArray.optJSONObject(i)
            if (obj != null) {
                // optString returns an empty string for a missing key, so an entry without a code
                // is still added with a blank code. mCode goes in the second slot and bCode in the
                // third, as in autoDetect and english.
                languageList.add(
                    Language(
                        obj.optString("name"),
                        obj.optString("mCode"),
                        obj.optString("bCode"), "language"
                    )
                )
            }
        }
        languageList
    } catch (e: Exception) {
        ArrayList<Language>()
    }

    /**
     * These have no initializer; the init block below fills them. Initializers and init blocks run
     * in declaration order, so languageList is already built when init runs.
     */
    val fromLanguageList: ArrayList<Language>
    val toLanguageList: ArrayList<Language>

    init {
        // Source layout is a "Now" header, autoDetect, an "All" header and then every parsed
        // language. With N parsed languages the list has N + 3 rows.
        fromLanguageList = arrayListOf(
            Language("Now", "", "", "title"),
            autoDetect,
            Language("All", "", "", "title"),
        )
        fromLanguageList.addAll(languageList)

        // The target list has no auto-detect row, only an "All" header before the languages,
        // giving N + 1 rows.
        toLanguageList = arrayListOf(
            Language("All", "", "", "title")
        )
        toLanguageList.addAll(languageList)
    }

    /**
     * The default is the name of the first parsed language. Like the other getters, it reads
     * SpUtil on every access, so a newly saved choice is seen at once.
     */
    val OCRFromLanguage: String get() {
        return SpUtil.getString("ocr_from_language", languageList[0].name)!!
    }

    /**
     * OCR and text targets both default to english's name. The stored values are display names,
     * not codes.
     */
    val OCRToLanguage: String get() {
        return SpUtil.getString("ocr_to_language", english.name)!!
    }

    /**
     * Text translation defaults its source to autoDetect's name, while the OCR source default
     * above is a concrete language.
     */
    val textFromLanguage: String get() {
        return SpUtil.getString("text_from_language", autoDetect.name)!!
    }

    val textToLanguage: String get() {
        return SpUtil.getString("text_to_language", english.name)!!
    }
}
