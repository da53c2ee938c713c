// Stand-in for shadowsocks' Acl (access-control lists): only where a rules file lives,
// <noBackupFilesDir>/<name>.acl in the given context (device storage by default).
package com.github.shadowsocks.acl

import android.content.Context
import com.github.shadowsocks.Core
import java.io.File

object Acl {
    fun getFile(id: String, context: Context = Core.deviceStorage) = File(context.noBackupFilesDir, "$id.acl")
}
