/*
 * Defines the beldezo block of a build script, with nested archive and app settings that can be
 * set through action blocks. beldezo() looks up the extension, and getByType throws if it was
 * never created.
 */
package beldezo.gradle.extension

import org.gradle.api.Action
import org.gradle.api.plugins.ExtensionContainer
import org.gradle.api.tasks.Nested

/**
 * The `beldezo` block of a build script.
 */
abstract class BeldezoExtension {
    @get:Nested
    abstract val archive: ArchiveProperties

    @get:Nested
    abstract val app: AppProperties

    fun archive(action: Action<in ArchiveProperties>) = action.execute(archive)

    fun app(action: Action<in AppProperties>) = action.execute(app)
}

fun ExtensionContainer.beldezo(): BeldezoExtension = getByType(BeldezoExtension::class.java)
