/*
 * Finds the beldezo app output directory and adds it to the Android main source set's res folders,
 * using whichever app or library plugin is applied.
 */
package beldezo.gradle.task

import com.android.build.api.variant.AndroidComponentsExtension
import com.android.build.gradle.internal.plugins.AppPlugin
import com.android.build.gradle.internal.plugins.BasePlugin
import com.android.build.gradle.internal.plugins.LibraryPlugin
import beldezo.gradle.extension.beldezo
import beldezo.gradle.extension.getOutputDefault
import org.gradle.api.Action
import org.gradle.api.Project

class RegisterSourceSetEffect : Action<Project> {
    override fun execute(project: Project) {
        // get() reads the provider right away, so it must have a value when this action runs.
        val resourcesDir = project.extensions.beldezo().app.getOutputDefault(project)
            .get().asFile
        // Register the generated resources directory as an extra res dir of the main source set
        getBasePluginOrThrow(project)
            .extension.sourceSets
            .getByName("main") {
                // The existing res folders are kept, and the new absolute path is added to them.
                it.res.setSrcDirs(it.res.srcDirs + resourcesDir.absolutePath)
            }
    }

    private fun getBasePluginOrThrow(project: Project): BasePlugin<*, out AndroidComponentsExtension<*, *, *>, *, *> =
        project.plugins.run {
            // The app plugin is checked first. If neither plugin is applied, this throws
            // IllegalArgumentException.
            requireNotNull(
                findPlugin(AppPlugin::class.java)
                    ?: findPlugin(LibraryPlugin::class.java)
            )
        }
}
