/*
 * Delays the wrapped async factory until one of the listed plugin classes is added to the project.
 */
package beldezo.gradle.factory

import beldezo.gradle.callback.OnTaskCreated
import org.gradle.api.Plugin
import org.gradle.api.Project

class TaskFactoryAsyncDeferredPlugin(
    private val factory: TaskFactoryAsync,
    private vararg val plugins: Class<out Plugin<*>>,
) : TaskFactoryAsync {

    override fun getInstanceAsync(project: Project, callback: OnTaskCreated) {
        project.plugins
            .matching {
                // Exact class match, so a subclass of a listed plugin does not trigger the
                // factory.
                plugins.contains(it.javaClass)
            }
            .whenPluginAdded {
                // Runs once for each matching plugin added, so several listed plugins mean several
                // calls.
                factory.getInstanceAsync(project, callback)
            }
    }
}
