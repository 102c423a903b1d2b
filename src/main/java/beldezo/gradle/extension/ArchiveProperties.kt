/*
 * Holds the archive's download URL and its target directory. The directory falls back to
 * beldezo/archive under the build directory, while urlDefault returns the URL property as it is,
 * with no fallback.
 */
package beldezo.gradle.extension

import org.gradle.api.Project
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.provider.Property

/**
 * Where the archive is downloaded from and to.
 */
abstract class ArchiveProperties {
    abstract val url: Property<String>

    abstract val downloadDir: DirectoryProperty
}

val ArchiveProperties.urlDefault get() = url

fun ArchiveProperties.getDownloadDirDefault(project: Project) =
    downloadDir.orElse(project.layout.buildDirectory.dir("beldezo/archive"))
