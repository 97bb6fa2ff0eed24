// Stands for the iterator of Kotlin's FileTreeWalk.
package files

import java.io.File

class FileWalkIterator(walk: FileWalk) {
    private val files = walk.iterator()

    fun hasMore(): Boolean = files.hasNext()

    fun nextItem(): File = files.next()
}
