/*
 * Registers a lazily created Download task named beldezoDownload, whose source is the archive's
 * default URL and whose destination is its default download directory.
 */
package beldezo.gradle.task

import de.undercouch.gradle.tasks.download.Download
import beldezo.gradle.extension.beldezo
import beldezo.gradle.extension.getDownloadDirDefault
import beldezo.gradle.extension.urlDefault
import beldezo.gradle.factory.TaskFactory
import org.gradle.api.Action
import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.tasks.TaskProvider

class DownloadBinaryTaskFactory : TaskFactory {

    override fun getInstance(project: Project): TaskProvider<out Task> {
        with(project) {
            val extension = extensions.beldezo()
            val name = "beldezoDownload"
            // Runs only when Gradle realizes the task, so extension.archive is read at that point
            // rather than at registration.
            val configureTask = Action<Download> { task ->
                task.group = "i18n"
                val properties = extension.archive
                task.src(properties.urlDefault)
                task.dest(properties.getDownloadDirDefault(project))
            }

            // register returns a provider without creating the task yet.
            return tasks.register(
                name,
                Download::class.java,
                configureTask,
            )
        }
    }
}
