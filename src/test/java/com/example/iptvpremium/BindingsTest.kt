/*
 * Inflates every generated view binding found in the source tree with the app theme. It fails with
 * one list that names each binding whose inflation throws or leaves its root or a view field null.
 */
package com.example.iptvpremium

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyBindingInflatesAndBindsItsViews() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_IPTVPREMIUM))
        val names = File("src/main/java/com/example/iptvpremium/databinding").list()!!.map { it.removeSuffix(".java") }.sorted()
        // The count is fixed, so adding or removing a layout's binding means changing it here.
        assertEquals(44, names.size)
        val faults = names.flatMap { name ->
            try {
                val cls = Class.forName("com.example.iptvpremium.databinding.$name")
                val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
                // Public final instance fields are the bound views, and each must be non-null
                // after inflation.
                listOfNotNull(if (binding.root == null) "$name.root" else null) +
                    cls.fields.filter { Modifier.isFinal(it.modifiers) && !Modifier.isStatic(it.modifiers) && it.get(binding) == null }
                        .map { "$name.${it.name}" }
            } catch (e: Exception) {
                // Reflection wraps inflation errors, so the cause is reported when there is one.
                listOf("$name: ${(e.cause ?: e)}")
            }
        }
        assertEquals(emptyList<String>(), faults)
    }
}
