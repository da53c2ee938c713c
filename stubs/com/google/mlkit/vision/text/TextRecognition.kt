// Stand-in for ML Kit text recognition (TextRecognition.getClient): hands the picture on to
// Debian's tesseract CLI. process() turns the bitmap upright and compresses it to PNG on the
// caller's thread, runs `tesseract stdin stdout -l <lang> --dpi 300 [--psm N] tsv` on a
// background thread (the command name can be changed with -Dtesseract.path), and builds Text from
// the TSV word rows (level 5): blocks by block_num, lines by par_num/line_num. The task completes
// on the main looper; a failed or non-zero-exit process fails it.
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.common.InputImage
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer = TesseractTextRecognizer(options)

    internal val executor = Executors.newCachedThreadPool { r ->
        Thread(r, "text-recognition").apply { isDaemon = true }
    }
}

private class TesseractTextRecognizer(private val options: TextRecognizerOptionsInterface) : TextRecognizer {
    @Volatile
    private var closed = false

    override fun process(image: InputImage): Task<Text> {
        val source = TaskCompletionSource<Text>()
        val main = Handler(Looper.getMainLooper())
        val png = try {
            check(!closed) { "TextRecognizer has been closed" }
            toPng(image)
        } catch (e: Exception) {
            main.post { source.setException(e) }
            return source.task
        }
        TextRecognition.executor.execute {
            try {
                val text = parseTsv(runTesseract(png))
                main.post { source.setResult(text) }
            } catch (e: Exception) {
                main.post { source.setException(e) }
            }
        }
        return source.task
    }

    override fun close() {
        closed = true
    }

    private fun toPng(image: InputImage): ByteArray {
        var bitmap = image.bitmapInternal
        if (image.rotationDegrees != 0) {
            val matrix = Matrix().apply { postRotate(image.rotationDegrees.toFloat()) }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        val out = ByteArrayOutputStream()
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw IOException("Could not encode the image as PNG")
        return out.toByteArray()
    }

    private fun runTesseract(png: ByteArray): String {
        val command = mutableListOf(
            System.getProperty("tesseract.path") ?: "tesseract",
            "stdin", "stdout", "-l", options.tesseractLanguage, "--dpi", "300",
        )
        options.tesseractPageSegMode?.let { command += listOf("--psm", it.toString()) }
        command += "tsv"
        // The tesseract command and its language data must be installed on this machine; if the
        // command cannot start, the task fails, whereas ML Kit recognises text in-process with its
        // own model.
        val process = ProcessBuilder(command).start()
        val errors = StringBuilder()
        val errorReader = Thread { errors.append(process.errorStream.bufferedReader().readText()) }.apply { start() }
        try {
            process.outputStream.use { it.write(png) }
            val output = process.inputStream.bufferedReader(Charsets.UTF_8).readText()
            if (!process.waitFor(60, TimeUnit.SECONDS)) throw IOException("tesseract did not finish in 60 s")
            errorReader.join(1000)
            if (process.exitValue() != 0) {
                throw IOException("tesseract exited with ${process.exitValue()}: ${errors.toString().trim()}")
            }
            return output
        } finally {
            process.destroy()
        }
    }

    private class Word(val block: Int, val line: Pair<Int, Int>, val text: String, val box: Rect, val conf: Float)

    /** TSV columns: level page_num block_num par_num line_num word_num left top width height conf text */
    private fun parseTsv(tsv: String): Text {
        val words = tsv.lineSequence().drop(1).mapNotNull { row ->
            val c = row.split('\t')
            if (c.size < 12 || c[0] != "5" || c[11].isBlank()) return@mapNotNull null
            val n = c.take(10).map { it.toInt() }
            Word(
                block = n[1] * 100_000 + n[2],
                line = n[3] to n[4],
                text = c[11].trim(),
                box = Rect(n[6], n[7], n[6] + n[8], n[7] + n[9]),
                conf = (c[10].toFloatOrNull() ?: 0f) / 100f,
            )
        }.toList()
        val blocks = words.groupBy { it.block }.values.map { blockWords ->
            val lines = blockWords.groupBy { it.line }.values.map { lineWords ->
                val elements = lineWords.map { Text.Element(it.text, Rect(it.box), it.conf) }
                Text.Line(elements.joinToString(" ") { it.text }, union(lineWords.map { it.box }), elements)
            }
            Text.TextBlock(lines.joinToString("\n") { it.text }, union(blockWords.map { it.box }), lines)
        }
        return Text(blocks.joinToString("\n") { it.text }, blocks)
    }

    private fun union(boxes: List<Rect>): Rect = Rect(boxes.first()).apply { boxes.forEach { union(it) } }
}
