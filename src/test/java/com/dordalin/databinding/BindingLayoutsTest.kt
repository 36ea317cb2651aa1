package com.dordalin.databinding

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dordalin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

/** Every data-binding layout of the mapper whose binding is in the build inflates into its binding, with every view found. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class BindingLayoutsTest(private val layout: String, private val qualifiers: String) {

    companion object {
        private fun implName(layout: String, w600: Boolean) = "com.dordalin.databinding." +
            layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } +
            if (w600) "BindingW600dpImpl" else "BindingImpl"

        private fun inBuild(name: String) =
            runCatching { Class.forName(name, false, BindingLayoutsTest::class.java.classLoader) }.isSuccess

        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0} {1}")
        fun layouts(): List<Array<Any>> = R.layout::class.java.fields.map { it.name }.sorted().flatMap { name ->
            listOf("" to false, "w600dp" to true)
                .filter { inBuild(implName(name, it.second)) }
                .map { arrayOf<Any>(name, it.first) }
        }
    }

    @Test
    fun inflatesIntoItsBinding() {
        if (qualifiers.isNotEmpty()) RuntimeEnvironment.setQualifiers(qualifiers)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val id = R.layout::class.java.getField(layout).getInt(null)
        val impl = implName(layout, qualifiers.isNotEmpty())
        val binding: ViewDataBinding = DataBindingUtil.inflate(activity.layoutInflater, id, FrameLayout(activity), false)
        assertEquals(impl, binding.javaClass.name)
        binding.executePendingBindings()
        binding.javaClass.superclass.declaredFields
            .filter { Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) }
            .forEach { assertNotNull("$layout: ${it.name}", it.get(binding)) }
    }
}
