/*
 * Contract for registering a task on a project and returning its provider.
 */
package beldezo.gradle.factory

import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.tasks.TaskProvider

interface TaskFactory {
    fun getInstance(project: Project): TaskProvider<out Task>
}
