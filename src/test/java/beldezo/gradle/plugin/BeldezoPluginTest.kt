/*
 * Applies the plugin to projects in a temporary folder and checks the extension, the source-set
 * wiring and the download task. Without an Android plugin only the extension exists. With one, in
 * either apply order, the task appears in group i18n and the generated res dir joins the main
 * source set. The download test serves bytes from a local HTTP server and runs the task through
 * runTask.
 */
package beldezo.gradle.plugin

import beldezo.gradle.example.runTask
import beldezo.gradle.extension.beldezo
import beldezo.gradle.task.RegisterSourceSetEffect
import com.android.build.gradle.BaseExtension
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.gradle.testfixtures.ProjectBuilder
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.CsvSource

class BeldezoPluginTest {
    @TempDir
    lateinit var dir: File

    private fun project(vararg plugins: String) = ProjectBuilder.builder().withProjectDir(dir).build()
        .also { project -> plugins.forEach { project.pluginManager.apply(it) } }

    @Test
    fun `without an Android plugin only the extension is there`() {
        val project = project("beldezo")
        project.extensions.beldezo()
        assertNull(project.tasks.findByName("beldezoDownload"))
        // Without an Android extension the source-set effect rejects the project with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { RegisterSourceSetEffect().execute(project) }
    }

    @ParameterizedTest
    @CsvSource("com.android.application,beldezo", "beldezo,com.android.library")
    fun `with an Android plugin the output joins the main res dirs`(first: String, second: String) {
        val project = project(first, second)
        val res = project.extensions.getByType(BaseExtension::class.java).sourceSets.getByName("main").res.srcDirs
        // The expected set is the default src/main/res plus the AppProperties fallback,
        // build/generated/beldezo/res.
        assertEquals(setOf(File(dir, "src/main/res"), File(dir, "build/generated/beldezo/res")), res)
        assertEquals("i18n", project.tasks.single { it.name == "beldezoDownload" }.group)
    }

    @Test
    fun `download fetches the url set after apply and fails without one`() {
        val bytes = ByteArray(3000) { it.toByte() }
        // Port 0 lets the system choose a free port, which the URL later reads back through
        // server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/a.zip") { it.sendResponseHeaders(200, 3000); it.responseBody.use { out -> out.write(bytes) } }
        server.start()
        val project = project("com.android.application", "beldezo")
        val task = project.tasks.getByName("beldezoDownload")
        // No URL is set yet, so running the task fails.
        assertThrows(Exception::class.java) { runTask(task) }
        // The URL is set after the task was registered, and the download still uses it.
        project.extensions.beldezo().archive.url
            .set("http://127.0.0.1:${server.address.port}/a.zip")
        runTask(task)
        // The file lands in the default download dir, named after the URL's last path segment,
        // a.zip.
        assertArrayEquals(bytes, File(dir, "build/beldezo/archive/a.zip").readBytes())
        server.stop(0)
        // Once the server is stopped the request cannot connect, so the same task fails again.
        assertThrows(Exception::class.java) { runTask(task) }
    }
}
