package io.max.monumentum.util

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Locale

/**
 * Reflective property lookup for Kotlin objects, including properties backed
 * by Kotlin property delegates.
 */
public object ReflectionUtil {

    /**
     * Reads the property named [propName] from [target].
     *
     * @return the property value, or null when neither the getter,
     * declared backing field, nor delegate state can be read.
     */
    public fun readProperty(target: Any, propName: String): Any? {
        val cls = target.javaClass

        // Try the Kotlin getter first.
        val getterName = "get" + propName.replaceFirstChar { it.uppercase(Locale.ROOT) }
        // Locale.ROOT keeps the name independent of the default locale, so "id" always becomes
        // "getId". Only `get` getters are tried.
        findMethod(cls, getterName)?.let { m ->
            accessible(m)
            val v = runCatching { m.invoke(target) }.getOrNull()
            // A getter that throws or returns null falls through to the field strategies.
            if (v != null) return v
        }

        // Fallback: direct declared/inherited field named the property.
        findField(cls, propName)?.let { f ->
            accessible(f)
            val v = runCatching { f.get(target) }.getOrNull()
            if (v != null) return v
        }

        // Delegated properties are backed by a `${propName}\$delegate` field.
        findField(cls, "${propName}\$delegate")?.let { f ->
            accessible(f)
            // A null delegate field ends the lookup with null.
            val delegate = runCatching { f.get(target) }.getOrNull() ?: return null
            return resolveDelegate(delegate)
        }

        return null
    }

    /**
     * Unwraps a Kotlin [Lazy] delegate to its current value, or returns the delegate's
     * `getValue()` for arbitrary delegates. Null when neither strategy works.
     */
    private fun resolveDelegate(delegate: Any): Any? {
        // Reading value runs the initializer if it has not run yet.
        if (delegate is Lazy<*>) return delegate.value
        findMethod(delegate.javaClass, "getValue")?.let {
            accessible(it)
            return runCatching { it.invoke(delegate) }.getOrNull()
        }
        return null
    }

    private fun findField(start: Class<*>, name: String): Field? {
        for (cls in hierarchy(start)) {
            // getDeclaredField per class also finds private superclass fields. When names repeat,
            // the most derived class wins.
            val f = runCatching { cls.getDeclaredField(name) }.getOrNull()
            if (f != null) return f
        }
        return null
    }

    private fun findMethod(start: Class<*>, name: String): Method? {
        for (cls in hierarchy(start)) {
            // Interfaces are not walked, and only zero-argument methods match.
            val m = runCatching { cls.getDeclaredMethod(name) }.getOrNull()
            if (m != null) return m
        }
        return null
    }

    // [start] and its superclasses, excluding Object.
    private fun hierarchy(start: Class<*>): Sequence<Class<*>> = generateSequence(start) { it.superclass.takeIf { s -> s !== Any::class.java } }

    private fun <T : AccessibleObject> accessible(obj: T): T {
        obj.isAccessible = true
        return obj
    }
}
