/*
 * Checks the two plugin-conditioned factories, using recording factories that only append their
 * name to calls and never invoke the callback.
 */
package beldezo.gradle.factory

import beldezo.gradle.callback.OnTaskCreated
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.testfixtures.ProjectBuilder
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class TaskFactoryAsyncPluginTest {
    open class MarkerPlugin : Plugin<Project> {
        override fun apply(project: Project) = Unit
    }

    class SubMarkerPlugin : MarkerPlugin()

    private val calls = mutableListOf<String>()
    /**
     * JUnit creates a new test instance for each test, so calls starts empty and the project is
     * fresh in every test.
     */
    private val project = ProjectBuilder.builder().build()

    private fun recording(name: String) = object : TaskFactoryAsync {
        override fun getInstanceAsync(project: Project, callback: OnTaskCreated) {
            calls += name
        }
    }

    @Test
    fun `switching chooses once, when called`() {
        // The first call happens before MarkerPlugin is applied and records hasNo. The second
        // call, made after apply, records has. This shows the plugin check runs on each call and
        // not at construction.
        val switching = TaskFactoryAsyncSwitchingPlugin(recording("has"), recording("hasNo"), MarkerPlugin::class.java)
        switching.getInstanceAsync(project) {}
        project.pluginManager.apply(MarkerPlugin::class.java)
        switching.getInstanceAsync(project) {}
        assertEquals(listOf("hasNo", "has"), calls)
    }

    @Test
    fun `deferred waits for the exact plugin class`() {
        TaskFactoryAsyncDeferredPlugin(recording("deferred"), MarkerPlugin::class.java).getInstanceAsync(project) {}
        // The subclass is applied, yet nothing is recorded, because only the exact MarkerPlugin
        // class triggers the deferred factory.
        project.pluginManager.apply(SubMarkerPlugin::class.java)
        assertEquals(emptyList<String>(), calls)
        project.pluginManager.apply(MarkerPlugin::class.java)
        assertEquals(listOf("deferred"), calls)
    }
}
