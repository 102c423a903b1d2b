/*
 * Adapts a synchronous factory to the async contract by passing its provider straight to the
 * callback before returning.
 */
package beldezo.gradle.factory

import beldezo.gradle.callback.OnTaskCreated
import org.gradle.api.Project

class TaskFactoryAsyncWrapper(
    private val factory: TaskFactory,
) : TaskFactoryAsync {

    override fun getInstanceAsync(project: Project, callback: OnTaskCreated) {
        factory
            .getInstance(project)
            .let(callback::onCreated)
    }
}
