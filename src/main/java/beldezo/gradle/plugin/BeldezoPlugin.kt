/*
 * Creates the beldezo extension and registers the download task only where an Android app or
 * library plugin is applied. The download factory is paired with the effect that adds its output
 * to the main res dirs. The switching factory decides when it is called: if an Android plugin is
 * already present it registers the task at once, and otherwise it hands over to the deferred
 * factory, which waits for one of these plugins.
 */
package beldezo.gradle.plugin

import beldezo.gradle.extension.BeldezoExtension
import beldezo.gradle.factory.TaskFactoryAsyncDeferredPlugin
import beldezo.gradle.factory.TaskFactoryAsyncSwitchingPlugin
import beldezo.gradle.factory.TaskFactoryAsyncWrapper
import beldezo.gradle.factory.TaskFactoryInputSideEffect
import beldezo.gradle.log.info
import beldezo.gradle.task.DownloadBinaryTaskFactory
import beldezo.gradle.task.RegisterSourceSetEffect
import com.android.build.gradle.internal.plugins.AppPlugin
import com.android.build.gradle.internal.plugins.LibraryPlugin
import org.gradle.api.Plugin
import org.gradle.api.Project

/**
 * Applied by the id `beldezo`; the task comes with an Android plugin.
 */
class BeldezoPlugin : Plugin<Project> {
    override fun apply(project: Project) {
        project.extensions.create("beldezo", BeldezoExtension::class.java)
        // Both classes are listed because the deferred factory matches exact plugin classes, not
        // subclasses.
        val androidPlugins = arrayOf(AppPlugin::class.java, LibraryPlugin::class.java)
        val factory = TaskFactoryAsyncWrapper(
            TaskFactoryInputSideEffect(DownloadBinaryTaskFactory(), RegisterSourceSetEffect()),
        )
        TaskFactoryAsyncSwitchingPlugin(
            factory,
            TaskFactoryAsyncDeferredPlugin(factory, *androidPlugins),
            *androidPlugins,
        ).getInstanceAsync(project) { task ->
            project.logger.info { "beldezo: registered task ${task.name}" }
        }
    }
}
