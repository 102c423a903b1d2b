/*
 * Contract for creating a project task and handing it to a callback instead of returning it.
 */
package beldezo.gradle.factory

import beldezo.gradle.callback.OnTaskCreated
import org.gradle.api.Project

interface TaskFactoryAsync {
    fun getInstanceAsync(
        project: Project,
        callback: OnTaskCreated,
    )
}
