// Stand-in for the TypeScript server's type protocol (types, symbols and declarations as the server's
// type checker sends them): objects with a map of their properties, read from the server's JSON.
@file:Suppress("EnumEntryName")

package com.intellij.lang.typescript.tsc.gen

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.intellij.lang.typescript.compiler.TypeScriptService
import java.util.concurrent.ConcurrentHashMap

/** The ids that tie objects to one type checker of one server project, the file asked about and the service. */
class TypeScriptServerTypeCheckerContext(val ideProjectId: Int, val ideTypeCheckerId: Int, val requestUri: String, val service: TypeScriptService)

/** One type checker of the server: the objects built for it, by kind and id. */
class TscTypeChecker(val ideProjectId: Int, val ideTypeCheckerId: Int) {
  /**
   * Keys are "kind#id", e.g. "type#12" and "symbol#12", so a type and a symbol with the same id
   * get separate entries.
   */
  private val objects = ConcurrentHashMap<String, TscObject<*>>()

  /** The object of the kind and id already built for this checker, or the one made now when none is built or it is of a narrower kind. */
  fun <T : TscObject<*>> intern(kind: String, id: Int, create: () -> T): T {
    @Suppress("UNCHECKED_CAST")
    return objects.compute("$kind#$id") { _, old ->
      val made = create()
      // An old object is replaced only when the new one is of a subclass of its class, e.g. a
      // TypeBase by an ObjectType. The new object starts with no properties; the old one's data is
      // not carried over.
      if (old != null && (made::class == old::class || !old::class.java.isInstance(made))) old else made
    } as T
  }
}

/** The properties of an object, changed only under its lock. */
class TscObjectData<P : Enum<P>> {
  /**
   * HashMap is not thread-safe, so every access goes through the synchronized methods.
   */
  private val values = HashMap<P, Any?>()

  @Synchronized
  operator fun get(key: P): Any? = values[key]

  @Synchronized
  fun containsKey(key: P): Boolean = values.containsKey(key)

  /**
   * The whole action runs under the lock, so readers see either none or all of its changes.
   */
  @Synchronized
  fun update(expectedChanges: Int, action: (MutableMap<P, Any?>) -> Unit) {
    action(values)
  }
}

interface TscObject<P : Enum<P>> {
  val data: TscObjectData<P>
  val context: TypeScriptServerTypeCheckerContext
}

interface TscObjectBuilder {
  fun build(context: TypeScriptServerTypeCheckerContext, checker: TscTypeChecker): TscObject<*>
}

enum class TypeObjectProperty {
  id, flags, objectFlags, symbol, aliasSymbol, aliasTypeArguments,
  properties, resolvedProperties, callSignatures, constructSignatures, indexInfos, resolvedTrueType, resolvedFalseType
}

enum class SymbolObjectProperty { id, escapedName, declarations, type }

/** The TypeScript type flags this project tests. */
object TypeFlagsValues {
  /**
   * 1 shl 19 is 524288.
   */
  const val `object`: Int = 1 shl 19
  /**
   * 1 shl 24 is 16777216.
   */
  const val conditional: Int = 1 shl 24
}

/**
 * True when any bit of flags is set, e.g. ((1 shl 19) or 1).intersects(1 shl 19) is true.
 */
fun Int.intersects(flags: Int): Boolean = this and flags != 0

interface Type : TscObject<TypeObjectProperty> {
  val id: Int
  val flags: Int
  val aliasSymbol: Symbol?
  val aliasTypeArguments: List<Type>?
}

open class TypeBase(override val context: TypeScriptServerTypeCheckerContext) : Type {
  override val data: TscObjectData<TypeObjectProperty> = TscObjectData()
  /**
   * Throws when id was never set; both builders always set it.
   */
  override val id: Int get() = data[TypeObjectProperty.id] as Int
  /**
   * A type read from its id alone has no flags and reads as 0.
   */
  override val flags: Int get() = data[TypeObjectProperty.flags] as Int? ?: 0
  override val aliasSymbol: Symbol? get() = data[TypeObjectProperty.aliasSymbol] as Symbol?

  @Suppress("UNCHECKED_CAST")
  override val aliasTypeArguments: List<Type>? get() = data[TypeObjectProperty.aliasTypeArguments] as List<Type>?
}

class ObjectType(context: TypeScriptServerTypeCheckerContext) : TypeBase(context) {
  val objectFlags: Int get() = data[TypeObjectProperty.objectFlags] as Int? ?: 0
  val symbol: Symbol? get() = data[TypeObjectProperty.symbol] as Symbol?
}

interface Symbol : TscObject<SymbolObjectProperty> {
  val id: Int
  val escapedName: String?
  val declarations: List<Declaration>?
}

class SymbolBase(override val context: TypeScriptServerTypeCheckerContext) : Symbol {
  override val data: TscObjectData<SymbolObjectProperty> = TscObjectData()
  override val id: Int get() = data[SymbolObjectProperty.id] as Int
  override val escapedName: String? get() = data[SymbolObjectProperty.escapedName] as String?

  @Suppress("UNCHECKED_CAST")
  override val declarations: List<Declaration>? get() = data[SymbolObjectProperty.declarations] as List<Declaration>?
}

/** A declaration node, with the node it lies in. */
open class Declaration(val parent: Declaration?)

class SourceFile(val fileName: String) : Declaration(null)

/** A type is empty when the server sent its id alone. */
fun hasTypeBody(type: Type): Boolean = type.data.containsKey(TypeObjectProperty.flags)

fun TscObject<*>.getIdeTypeCheckerContext(): TypeScriptServerTypeCheckerContext = context

@JvmName("ideTypeCheckerContextOf")
fun getIdeTypeCheckerContext(tscObject: TscObject<*>): TypeScriptServerTypeCheckerContext = tscObject.context

/** Reads the server's JSON: an object with "flags" is a type, one with "escapedName" a symbol. */
object DefaultTscElementDeserializer {
  fun deserialize(json: JsonObject, builders: MutableList<TscObjectBuilder>): Any? {
    val builder = when {
      // && binds tighter than ||, so an object with both "flags" and "escapedName" is read as a
      // type.
      json.has("flags") || json.has("id") && !json.has("escapedName") -> typeBuilder(json, builders)
      json.has("escapedName") -> symbolBuilder(json, builders)
      else -> null
    }
    // A nested "symbol" or "aliasSymbol" is added before its parent. Alias type arguments are not
    // added; they are built only through their parent.
    builder?.let { builders.add(it) }
    return builder
  }

  private fun child(json: JsonObject, name: String, builders: MutableList<TscObjectBuilder>): TscObjectBuilder? =
    (json.get(name) as? JsonObject)?.let { deserialize(it, builders) as? TscObjectBuilder }

  private fun typeBuilder(json: JsonObject, builders: MutableList<TscObjectBuilder>): TscObjectBuilder {
    val symbol = child(json, "symbol", builders)
    val aliasSymbol = child(json, "aliasSymbol", builders)
    // Entries that are not JSON objects are dropped.
    val typeArguments = json.getAsJsonArray("aliasTypeArguments")?.mapNotNull { (it as? JsonObject)?.let { a -> typeBuilder(a, builders) } }
    return object : TscObjectBuilder {
      override fun build(context: TypeScriptServerTypeCheckerContext, checker: TscTypeChecker): TscObject<*> {
        val flags = json.get("flags")?.asInt
        // JSON without an id gets 0, so all such objects of one kind share the "#0" entry.
        val id = json.get("id")?.asInt ?: 0
        val type = checker.intern("type", id) { if (flags != null && flags.intersects(TypeFlagsValues.`object`)) ObjectType(context) else TypeBase(context) }
        type.data.update(6) {
          it[TypeObjectProperty.id] = id
          // Absent keys are left as they were, so a later id-only reference does not clear a type
          // that has a body.
          if (flags != null) it[TypeObjectProperty.flags] = flags
          json.get("objectFlags")?.let { f -> it[TypeObjectProperty.objectFlags] = f.asInt }
          // Nested objects are built while this type's lock is held, and they take their own
          // locks.
          symbol?.let { s -> it[TypeObjectProperty.symbol] = s.build(context, checker) }
          aliasSymbol?.let { s -> it[TypeObjectProperty.aliasSymbol] = s.build(context, checker) }
          typeArguments?.let { a -> it[TypeObjectProperty.aliasTypeArguments] = a.map { b -> b.build(context, checker) } }
        }
        return type
      }
    }
  }

  private fun symbolBuilder(json: JsonObject, builders: MutableList<TscObjectBuilder>): TscObjectBuilder = object : TscObjectBuilder {
    override fun build(context: TypeScriptServerTypeCheckerContext, checker: TscTypeChecker): TscObject<*> {
      val id = json.get("id")?.asInt ?: 0
      val symbol = checker.intern("symbol", id) { SymbolBase(context) }
      symbol.data.update(3) {
        it[SymbolObjectProperty.id] = id
        it[SymbolObjectProperty.escapedName] = json.get("escapedName")?.asString
        json.getAsJsonArray("declarations")?.let { d -> it[SymbolObjectProperty.declarations] = d.map(::declaration) }
      }
      return symbol
    }
  }

  private fun declaration(json: JsonElement): Declaration {
    // A non-object entry becomes a declaration with no parent.
    val obj = json as? JsonObject ?: return Declaration(null)
    // A node with "fileName" is a source file and ends the chain; its "parent" is not read.
    obj.get("fileName")?.let { return SourceFile(it.asString) }
    return Declaration(obj.get("parent")?.let(::declaration))
  }
}
