package com.valmenix.memegenerator.testing

import com.valmenix.memegenerator.model.studio.StudioDatabase
import org.junit.rules.ExternalResource

/**
 * Each test starts with its own studio database: the app keeps one open for its whole run.
 */
class StudioDatabaseReset : ExternalResource() {
    override fun after() {
        val field = StudioDatabase::class.java.getDeclaredField("INSTANCE")
        field.isAccessible = true
        (field.get(null) as StudioDatabase?)?.close()
        field.set(null, null)
    }
}
