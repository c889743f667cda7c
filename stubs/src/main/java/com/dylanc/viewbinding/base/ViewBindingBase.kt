// Stand-in for ViewBindingKTX's base delegates (com.dylanc.viewbinding.base): inflates the ViewBinding named by the subclass's type argument.
package com.dylanc.viewbinding.base

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

interface ActivityBinding<VB : ViewBinding> {
    val binding: VB
    fun Activity.setContentViewWithBinding()
}

interface FragmentBinding<VB : ViewBinding> {
    val binding: VB
    fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View
}

/** Finds the ViewBinding class among the type arguments of [owner]'s superclasses and calls its static inflate. */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBindingWithGeneric(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): VB {
    var type: Class<*>? = owner.javaClass
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            for (arg in generic.actualTypeArguments) {
                if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
                    return arg.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, parent, false) as VB
                }
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("No ViewBinding type argument on " + owner.javaClass.name)
}

class ActivityBindingDelegate<VB : ViewBinding> : ActivityBinding<VB> {
    private var _binding: VB? = null

    @Suppress("UNCHECKED_CAST")
    override val binding: VB get() = _binding as VB

    override fun Activity.setContentViewWithBinding() {
        val vb = inflateBindingWithGeneric<VB>(this, layoutInflater, null)
        _binding = vb
        setContentView(vb.root)
    }
}

class FragmentBindingDelegate<VB : ViewBinding> : FragmentBinding<VB> {
    private var _binding: VB? = null

    @Suppress("UNCHECKED_CAST")
    override val binding: VB get() = _binding as VB

    override fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val vb = inflateBindingWithGeneric<VB>(this, inflater, container)
        // The binding is never cleared here, while the library drops it when the fragment's view
        // is destroyed.
        _binding = vb
        return vb.root
    }
}
