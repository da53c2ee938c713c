/*
 * Resumes the waiting coroutine when text recognition fails, so its suspended call returns instead
 * of hanging.
 */
package com.green.wilderness.arcticfox.viewmodel

import com.google.android.gms.tasks.OnFailureListener
import com.green.wilderness.arcticfox.translate.model.TextEvent
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import java.util.ArrayList

class OCRFailureListener constructor(private val callback: CancellableContinuation<Pair<TextEvent, ArrayList<String>>>) : OnFailureListener {
    override fun onFailure(it: Exception) {
        // The exception is not passed on; callers get only the failure event and an empty list.
        callback.resume(Pair(TextEvent.OCR_PROCESS_FAILED, arrayListOf()))
    }
}
