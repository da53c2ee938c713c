// Stand-in for Firebase Remote Config: values come from a settings file on this machine named by
// the system property "remote.config.file" (a Java properties file, or a JSON object when the file
// starts with '{'), read on each call, plus values set in-process with setValue (tests).
// A key held by neither gives "", so the app's built-in defaults apply.
package com.google.firebase.remoteconfig

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.io.File
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfig private constructor() {
    private val overrides = ConcurrentHashMap<String, String>()

    /**
     * Each call rereads the file, so an edit shows at once; Firebase serves only values already
     * activated.
     */
    fun getString(key: String): String = overrides[key] ?: readFile()[key] ?: ""

    /** Reads the settings file; the task's result says whether a file was found and read. */
    fun fetchAndActivate(): Task<Boolean> {
        val file = settingsFile()
        val ok = file != null && file.canRead()
        Log.i(TAG, "fetchAndActivate: ${file ?: "no $FILE_PROPERTY set"} -> ${readFile().keys}")
        // The task is already complete, and its result means a file was readable, not, as in
        // Firebase, that newly fetched values were activated.
        return Tasks.forResult(ok)
    }

    /** Sets a value in-process, ahead of the file; a null value removes it (for tests). */
    fun setValue(key: String, value: String?) {
        if (value == null) overrides.remove(key) else overrides[key] = value
    }

    fun clearValues() = overrides.clear()

    private fun settingsFile(): File? =
        System.getProperty(FILE_PROPERTY)?.takeIf { it.isNotBlank() }?.let { File(it) }

    private fun readFile(): Map<String, String> {
        val file = settingsFile() ?: return emptyMap()
        return try {
            val text = file.readText()
            if (text.trimStart().startsWith("{")) {
                val json = JSONObject(text)
                json.keys().asSequence().associateWith { json.get(it).toString() }
            } else {
                val props = Properties().apply { load(text.reader()) }
                props.stringPropertyNames().associateWith { props.getProperty(it) }
            }
        } catch (e: Exception) {
            Log.w(TAG, "cannot read $file", e)
            emptyMap()
        }
    }

    companion object {
        const val TAG = "FirebaseRemoteConfig"
        const val FILE_PROPERTY = "remote.config.file"

        @JvmStatic
        val instance: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig() }
    }
}
