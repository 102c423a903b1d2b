/*
 * Runs the plugin outside a Gradle daemon. It builds a project from a folder, applies that
 * folder's build script, runs one task and prints the task's output files and the main res dirs.
 * runTask is shared with the plugin tests. Calling a task's actions directly needs the
 * build-operation context and the worker wait that a real build would supply.
 */
package beldezo.gradle.example

import com.android.build.gradle.BaseExtension
import java.io.File
import kotlin.system.exitProcess
import org.gradle.api.Task
import org.gradle.api.internal.project.ProjectInternal
import org.gradle.internal.operations.BuildOperationContext
import org.gradle.internal.operations.BuildOperationDescriptor
import org.gradle.internal.operations.BuildOperationExecutor
import org.gradle.internal.operations.RunnableBuildOperation
import org.gradle.testfixtures.ProjectBuilder
import org.gradle.workers.WorkerExecutor

/**
 * Plays Gradle's part: applies `build.gradle` of the folder `args[0]`, runs the task `args[1]`
 * and prints what it produced.
 */
fun main(args: Array<String>) {
    val project = ProjectBuilder.builder().withProjectDir(File(args[0]).absoluteFile).build()
    project.apply(mapOf("from" to "build.gradle"))
    val task = project.tasks.getByName(args[1])
    runTask(task)
    task.outputs.files.forEach { println("downloaded: $it") }
    // If the project has no Android extension, findByType yields null and the chain prints no res
    // dirs.
    project.extensions.findByType(BaseExtension::class.java)?.sourceSets?.getByName("main")
        ?.res?.srcDirs?.forEach { println("res dir: $it") }
    exitProcess(0) // Gradle's services leave threads behind
}

/**
 * Runs the task's actions as a build does: in a build operation, with the worker queue awaited.
 */
fun runTask(task: Task) {
    val services = (task.project as ProjectInternal).services
    // The actions run inside a build operation because the worker executor tracks queued work per
    // current build operation.
    services.get(BuildOperationExecutor::class.java).run(object : RunnableBuildOperation {
        override fun description() = BuildOperationDescriptor.displayName(task.path)

        override fun run(context: BuildOperationContext) {
            task.actions.forEach { it.execute(task) }
            // Blocks until the submitted work has finished. If any of it failed, the failure is
            // thrown here, so output files are complete before main lists them.
            services.get(WorkerExecutor::class.java).await()
        }
    })
}
