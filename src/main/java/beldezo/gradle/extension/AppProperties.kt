/*
 * Holds the directory for generated resources, which falls back to generated/beldezo/res under the
 * build directory while output is unset.
 */
package beldezo.gradle.extension

import org.gradle.api.Project
import org.gradle.api.file.DirectoryProperty

/**
 * The app's generated resources.
 */
abstract class AppProperties {
    abstract val output: DirectoryProperty
}

fun AppProperties.getOutputDefault(project: Project) =
    output.orElse(project.layout.buildDirectory.dir("generated/beldezo/res"))
