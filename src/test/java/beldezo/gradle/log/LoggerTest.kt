/*
 * Checks that the lambda logging helpers never build the message when a level is off. The no-op
 * logger disables every level, so evaluating any lambda would call fail().
 */
package beldezo.gradle.log

import org.junit.jupiter.api.Assertions.fail
import org.junit.jupiter.api.Test
import org.slf4j.helpers.NOPLogger

class LoggerTest {
    @Test
    fun `message is not built when the level is off`() {
        val logger = NOPLogger.NOP_LOGGER
        logger.trace { fail() }
        logger.debug { fail() }
        logger.info { fail() }
        logger.warn { fail() }
        logger.error { fail() }
    }
}
