package beldezo.gradle.factory

import beldezo.gradle.callback.OnTaskCreated
import org.gradle.api.Plugin
import org.gradle.api.Project

class TaskFactoryAsyncDeferredPlugin(
    private val factory: TaskFactoryAsync,
    vararg plugins: Class<out Plugin<*>>,
) : TaskFactoryAsync {

    private val plugins = plugins

    override fun getInstanceAsync(project: Project, callback: OnTaskCreated) {
        project.plugins
            .matching {
                // Exact class match only.
                plugins.contains(it.javaClass)
            }
            .whenPluginAdded {
                factory.getInstanceAsync(project, callback)
            }
    }
}
