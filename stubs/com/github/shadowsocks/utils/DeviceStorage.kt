// Stand-in for shadowsocks' device storage context (utils.DeviceStorage): where the VPN core keeps
// its files. The stand-in keeps them in the app's own storage, wrapping the application context.
package com.github.shadowsocks.utils

import android.content.Context
import android.content.ContextWrapper

class DeviceStorage(context: Context) : ContextWrapper(context) {
    /**
     * Like Context.moveDatabaseFrom: moves database [name] from [sourceContext]'s storage into this one, unless both are the same
     * file or the source has none. Returns false when the move fails.
     */
    override fun moveDatabaseFrom(sourceContext: Context, name: String): Boolean {
        val from = sourceContext.getDatabasePath(name)
        val to = getDatabasePath(name)
        if (from.absoluteFile == to.absoluteFile || !from.exists()) return true
        return try {
            to.parentFile?.mkdirs()
            // Moves this file only; Android also moves files prefixed by its name, such as the
            // journal.
            from.copyTo(to, overwrite = true)
            from.delete()
        } catch (e: Exception) {
            false
        }
    }
}
