/*
 * Pairs an in-process ReentrantLock, shared by every FileLock created with the same name through
 * the companion map, with an optional exclusive lock on "<name>.lck" inside lockDir. lock always
 * takes the thread lock first and then, when asked, opens and locks the file channel. unlock
 * closes the channel, which releases the file lock, and then releases the thread lock. The thread
 * lock is held per thread, so unlock must run on the thread that called lock.
 */
package app.filelock

import android.annotation.SuppressLint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class FileLock constructor(name: String, lockDir: File?, val shared: Boolean) {

    // Để giữ ổ khóa tham chiếu đến khóa thích hợp
    @SuppressLint("SyntheticAccessor")
    val threadLock = synchronized(locksByPath) {
        // Looked up and created inside the synchronized block, so two FileLocks built at once for
        // the same name still get the same ReentrantLock.
        locksByPath[name] ?: ReentrantLock().also {
            locksByPath[name] = it
        }
    }

    val lockFile = lockDir?.let { File(it, "$name.lck") }
    var channel: FileChannel? = null

    fun lock(withFile: Boolean) {
        threadLock.lock()
        if (withFile) {
            try {
                val file = lockFile
                    ?: throw IOException("No lock directory was provided.")
                file.parentFile?.mkdirs()
                val fileChannel = FileOutputStream(lockFile).channel
                channel = fileChannel
                fileChannel.lock()
            } catch (e: IOException) {
                // If opening or locking fails, the channel is closed and cleared, so only the
                // thread lock stays held and unlock still works.
                channel?.close()
                channel = null
            }
        }
    }

    fun unlock() {
        try {
            channel?.close()
        } catch (e: IOException) {
            // Bỏ qua.
        }
        threadLock.unlock()
    }

    companion object {
        val locksByPath = HashMap<String, Lock>()
    }
}
