// Stand-in for ML Kit's Translator interface: an on-device translator for one language pair.
package com.google.mlkit.nl.translate

import com.google.android.gms.tasks.Task
import com.google.mlkit.common.model.DownloadConditions

interface Translator {
    fun translate(text: String): Task<String>
    fun downloadModelIfNeeded(): Task<Void>
    fun downloadModelIfNeeded(conditions: DownloadConditions): Task<Void>
    fun close()
}
