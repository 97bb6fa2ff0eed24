// Stands for Kotlin's FileTreeWalk: a bottom-up walk of a folder (files first, then their folder).
package files

import java.io.File

class FileWalk(val root: File) : Sequence<File> by root.walkBottomUp()
