/*
 * Lists status values reported for network checks, translation, model loading and image text
 * recognition.
 */
package com.green.wilderness.arcticfox.translate.model

enum class TextEvent {
    NO_NETWORK,
    START_TRANS,
    SUCCESS, Failure,
    MODEL_EMPTY,
    MODEL_LOAD_SUCCESS,
    MODEL_LOAD_FAILED,
    OCR_IMAGE_EMPTY,
    OCR_PROCESS_SUCCESS,
    OCR_PROCESS_FAILED,
}
