/*
 * Checks FileUtils' size helpers: a byte count shown in its largest fitting unit, and a folder's
 * nested files summed in a chosen unit.
 */
package edu.melvora.swant.baselib.util

import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test

class FileUtilsTest {

    @Test
    fun sizesAreShownInTheLargestFittingUnit() {
        assertEquals("512B", FileUtils.FormetFileSize(512))
        // 1536 / 1024 = 1.5 is shown with two decimals as 1.50KB, while 512 is below 1024 and
        // stays in bytes.
        assertEquals("1.50KB", FileUtils.FormetFileSize(1536))
        assertEquals("5.00MB", FileUtils.getSizeString(5L * 1024 * 1024))
        assertEquals("2.25GB", FileUtils.getSizeString(2L * 1024 * 1024 * 1024 + 256L * 1024 * 1024))
    }

    @Test
    fun folderSizeCountsNestedFilesInTheRequestedUnit() {
        val dir = Files.createTempDirectory("cache").toFile()
        File(dir, "a.mp4").writeBytes(ByteArray(1024 * 1024))
        File(dir, "sub").mkdirs()
        File(dir, "sub/b.mp3").writeBytes(ByteArray(512 * 1024))
        // The 1 MB top-level file plus the 512 KB file in sub gives 1.5 MB, so the sum reaches
        // nested folders.
        assertEquals(1.5, FileUtils.getFileOrFilesSize(dir, FileUtils.SIZETYPE_MB), 0.0)
        assertEquals(1536.0, FileUtils.getFileOrFilesSize(dir, FileUtils.SIZETYPE_KB), 0.0)
        dir.deleteRecursively()
    }
}
