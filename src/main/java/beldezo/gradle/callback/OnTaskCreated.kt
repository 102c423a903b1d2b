/*
 * Callback that an asynchronous factory calls with the provider of the task it registered.
 */
package beldezo.gradle.callback

import org.gradle.api.Task
import org.gradle.api.tasks.TaskProvider

/**
 * Receives the task that a [beldezo.gradle.factory.TaskFactoryAsync] delivers.
 */
fun interface OnTaskCreated {
    fun onCreated(task: TaskProvider<out Task>)
}
