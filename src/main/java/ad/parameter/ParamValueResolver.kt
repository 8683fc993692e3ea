/*
 * Decodes parameter JSON into typed values by reflection. resolve reads the aliased entry, narrows
 * it by FieldKey or answers a switch directly. Otherwise convert maps the value by its target
 * class, recursing through list levels, and into objects via decodeObject, which calls resolve
 * again for each annotated field. subTypes is shared state and must be filled before any element
 * class name refers to one of its classes.
 */
package ad.parameter

import android.content.Context
import ad.parameter.annotation.FieldAlias
import ad.parameter.annotation.FieldClassInfo
import ad.parameter.annotation.FieldKey
import ad.parameter.annotation.ParamGate
import ad.parameter.annotation.ParamSwitch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns the JSON value under a field's FieldAlias key into the field's type. A FieldKey picks one
 * entry of an object value; ParamGate / ParamSwitch read the value as on/off; FieldClassInfo names
 * the element class (by simple name, among the basic types and subTypes) of a List field, with
 * dimensional levels of nested lists. Objects become instances of the field's class (a subType),
 * filled the same way field by field.
 */
object ParamValueResolver {
    /**
     * Looked up by simple name and the first match wins; while empty, only the basic element names
     * resolve.
     */
    var subTypes: List<Class<*>> = emptyList()

    /**
     * With raw true, json itself is the value (an element of a list or a nested object), and alias
     * is not read.
     */
    fun resolve(
        ctx: Context,
        fieldType: Class<*>,
        alias: Annotation,
        flag: Annotation?,
        key: Annotation?,
        json: JSONObject,
        raw: Boolean
    ): Any? {
        // A missing key gives null from opt. With raw false, alias must be a FieldAlias or the
        // cast throws.
        var value: Any? = if (raw) json else json.opt((alias as FieldAlias).key)
        // FieldKey applies only to an object value; any other value passes through unchanged.
        if (key is FieldKey && value is JSONObject) {
            value = value.opt(key.key)
        }
        // Switches return before conversion, so any FieldClassInfo is ignored. For example, "On"
        // gives true, or 1 for an Int field.
        if (key is ParamGate || key is ParamSwitch) {
            val on = toBoolean(value)
            return if (fieldType == Int::class.javaPrimitiveType || fieldType == Int::class.javaObjectType) {
                if (on) 1 else 0
            } else on
        }
        val classInfo = flag as? FieldClassInfo
        // Without FieldClassInfo, a List field becomes a one-level list of strings.
        return convert(ctx, fieldType, classInfo?.let { elementClass(it.clazzSimpleName) }, classInfo?.dimensional ?: 1, value)
    }

    private fun convert(ctx: Context, type: Class<*>, elementType: Class<*>?, dimensional: Int, value: Any?): Any? {
        // A missing value and JSON null are treated alike; a primitive field cannot take null, so
        // require throws IllegalArgumentException.
        if (value == null || value == JSONObject.NULL) {
            require(!type.isPrimitive) { "null for a ${type.name} field" }
            return null
        }
        return when (type) {
            // Numbers convert directly; other values go through their text as a double, so "3.9"
            // gives 3 and non-numeric text throws NumberFormatException.
            Int::class.javaPrimitiveType, Int::class.javaObjectType ->
                (value as? Number)?.toInt() ?: value.toString().trim().toDouble().toInt()
            Long::class.javaPrimitiveType, Long::class.javaObjectType ->
                (value as? Number)?.toLong() ?: value.toString().trim().toDouble().toLong()
            Double::class.javaPrimitiveType, Double::class.javaObjectType ->
                (value as? Number)?.toDouble() ?: value.toString().trim().toDouble()
            Float::class.javaPrimitiveType, Float::class.javaObjectType ->
                (value as? Number)?.toFloat() ?: value.toString().trim().toFloat()
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> toBoolean(value)
            String::class.java -> value.toString()
            JSONObject::class.java -> value as JSONObject
            JSONArray::class.java -> value as JSONArray
            else -> when {
                // For example, dimensional 2 with element Int reads [[1,2],[3]] as a list of
                // lists, and each inner item is converted at level 1 to an Int; a non-array value
                // fails the cast.
                List::class.java.isAssignableFrom(type) -> {
                    val array = value as JSONArray
                    // The innermost level holds elementType; outer levels hold lists.
                    val itemType = if (dimensional > 1) List::class.java else (elementType ?: String::class.java)
                    (0 until array.length()).map { convert(ctx, itemType, elementType, dimensional - 1, array.opt(it)) }
                }
                value is JSONObject -> decodeObject(ctx, type, value)
                else -> throw IllegalArgumentException("cannot read $value as ${type.name}")
            }
        }
    }

    private fun decodeObject(ctx: Context, type: Class<*>, json: JSONObject): Any {
        // Needs a no-argument constructor, which may be private; without one,
        // getDeclaredConstructor throws.
        val instance = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // declaredFields covers this class only, so inherited fields stay unset.
        type.declaredFields.forEach { field ->
            val alias = field.annotations.firstOrNull { it is FieldAlias } as FieldAlias? ?: return@forEach
            // A missing key keeps the constructor's default; a key that is present with null still
            // goes through resolve.
            if (!json.has(alias.key)) return@forEach
            val key = field.annotations.firstOrNull { it is FieldKey || it is ParamGate || it is ParamSwitch }
            val flag = field.annotations.firstOrNull { it is FieldClassInfo }
            field.isAccessible = true
            field.set(instance, resolve(ctx, field.type, alias, flag, key, json, false))
        }
        return instance
    }

    /**
     * Text matches "true" or "on" ignoring case, or exactly "1"; other text such as "yes" is
     * false.
     */
    private fun toBoolean(value: Any?): Boolean = when (value) {
        null, JSONObject.NULL -> false
        is Boolean -> value
        is Number -> value.toInt() != 0
        else -> value.toString().trim().let { it.equals("true", true) || it == "1" || it.equals("on", true) }
    }

    private fun elementClass(simpleName: String): Class<*> = when (simpleName) {
        "Int", "Integer" -> Int::class.javaObjectType
        "Long" -> Long::class.javaObjectType
        "Double" -> Double::class.javaObjectType
        "Float" -> Float::class.javaObjectType
        "Boolean" -> Boolean::class.javaObjectType
        "String" -> String::class.java
        else -> subTypes.firstOrNull { it.simpleName == simpleName }
            ?: throw IllegalArgumentException("no sub type named $simpleName")
    }
}
