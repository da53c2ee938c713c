/*
 * Collects the words from a successful text recognition and resumes the waiting coroutine with a
 * success event and that list.
 */
package com.green.wilderness.arcticfox.viewmodel

import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.text.Text
import com.green.wilderness.arcticfox.translate.model.TextEvent
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import java.util.ArrayList

class OCRSuccessListener constructor(
    private val callback: CancellableContinuation<Pair<TextEvent, ArrayList<String>>>,
    private val viewModel: OCRTransViewModel
) : OnSuccessListener<Text> {
    override fun onSuccess(text: Text) {
        val pair: Pair<TextEvent, ArrayList<String>> = with(viewModel) {
            val ocrResult = arrayListOf<String>()
            // Walks blocks, then lines, then elements, so words keep the order the recognizer
            // lists them in. A text with no blocks gives an empty list, which the caller treats as
            // failure.
            for (block in text.textBlocks) {
                for (line in block.lines) {
                    for (element in line.elements) {
                        ocrResult.add(element.text)
                    }
                }
            }
            return@with Pair(TextEvent.OCR_PROCESS_SUCCESS, ocrResult)
        }
        callback.resume(pair)
    }

}
