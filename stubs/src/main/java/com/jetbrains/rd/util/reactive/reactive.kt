// Stand-in for the protocol library's (rd) reactive functions: only the members this project calls.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime

/** Hands the first value to the handler, then stops listening. */
fun <T> ISource<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val once = lifetime.createNested()
  advise(once) {
    once.terminate()
    handler(it)
  }
}

/** Hands each value together with the one before it (none for the first). */
fun <T> ISource<T>.adviseWithPrev(lifetime: Lifetime, handler: (prev: Maybe<T>, cur: T) -> Unit) {
  var prev: Maybe<T> = Maybe.None
  advise(lifetime) {
    val before = prev
    prev = Maybe.Just(it)
    handler(before, it)
  }
}

/** Copies every value into the target while the lifetime lasts. */
fun <T> ISource<T>.flowInto(lifetime: Lifetime, target: IProperty<T>) {
  advise(lifetime) { target.value = it }
}

/** Keeps the target list the converted copy of this one while the lifetime lasts. */
fun <S, T> IViewableList<S>.flowInto(lifetime: Lifetime, target: MutableList<T>, converter: (S) -> T) {
  adviseAddRemove(lifetime) { kind, index, value ->
    if (kind == AddRemove.Add) target.add(index, converter(value)) else target.removeAt(index)
  }
}

/** Sets the value for the lifetime: when it ends, the value before comes back. */
fun <T> IProperty<T>.setValue(lifetime: Lifetime, value: T) {
  val before = this.value
  this.value = value
  lifetime.onTermination { this.value = before }
}

val <T : Any> IOptPropertyView<T>.valueOrThrow: T
  get() = valueOrNull ?: throw IllegalStateException("The property has no value")

fun <T : Any> IOptPropertyView<T>.valueOrDefault(default: T): T = valueOrNull ?: default

/** A view of the property with each value passed through the function. */
fun <T, R> IPropertyView<T>.map(f: (T) -> R): IPropertyView<R> {
  val source = this
  return object : IPropertyView<R> {
    override val value: R
      get() = f(source.value)

    override val change: ISource<R> = object : ISource<R> {
      override fun advise(lifetime: Lifetime, handler: (R) -> Unit) = source.change.advise(lifetime) { handler(f(it)) }
    }
  }
}

/** While the value is false, runs the action with a lifetime that ends when it turns true. */
fun IPropertyView<Boolean>.whenFalse(lifetime: Lifetime, action: (Lifetime) -> Unit) {
  var whileFalse: com.jetbrains.rd.util.lifetime.LifetimeDefinition? = null
  advise(lifetime) {
    whileFalse?.terminate()
    whileFalse = if (it) null else lifetime.createNested().also(action)
  }
}

/** While the value is true, runs the action with a lifetime that ends when it turns false. */
fun IPropertyView<Boolean>.whenTrue(lifetime: Lifetime, action: (Lifetime) -> Unit) {
  var whileTrue: com.jetbrains.rd.util.lifetime.LifetimeDefinition? = null
  advise(lifetime) {
    whileTrue?.terminate()
    whileTrue = if (it) lifetime.createNested().also(action) else null
  }
}

/** Keeps the target map the converted copy of this one while the lifetime lasts. */
fun <K, V, T> IViewableMap<K, V>.flowInto(lifetime: Lifetime, target: MutableMap<K, T>, converter: (V) -> T) {
  advise(lifetime) {
    when (it) {
      is IViewableMap.Event.Add -> target[it.key] = converter(it.newValue)
      is IViewableMap.Event.Update -> target[it.key] = converter(it.newValue)
      is IViewableMap.Event.Remove -> target.remove(it.key)
    }
  }
}

/** Hands each value that is not null to the handler, with a lifetime that ends when the value changes. */
fun <T : Any> IPropertyView<T?>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
  view(lifetime) { valueLifetime, value -> if (value != null) handler(valueLifetime, value) }
}


fun ISignal<Unit>.fire() = fire(Unit)
