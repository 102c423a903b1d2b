/*
 * Picks one of two async factories by whether the project has any listed plugin at the time of the
 * call.
 */
package beldezo.gradle.factory

import beldezo.gradle.callback.OnTaskCreated
import org.gradle.api.Plugin
import org.gradle.api.Project

class TaskFactoryAsyncSwitchingPlugin(
    private val hasPlugins: TaskFactoryAsync,
    private val hasNoPlugins: TaskFactoryAsync,
    private vararg val plugins: Class<out Plugin<*>>,
) : TaskFactoryAsync {

    override fun getInstanceAsync(project: Project, callback: OnTaskCreated) {
        val container = project.plugins
        // Checked only once, so plugins applied afterwards do not change the choice, and an empty
        // list always selects hasNoPlugins.
        val hasPlugin = plugins.any {
            container.hasPlugin(it)
        }

        val factory = if (hasPlugin) hasPlugins else hasNoPlugins
        factory.getInstanceAsync(project, callback)
    }
}
