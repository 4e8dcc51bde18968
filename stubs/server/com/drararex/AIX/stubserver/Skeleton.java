// Part of the stand-in for the airline's back end (see StubServer): completes an answer to the
// shape of the app's own entity class, so that every field the app's Gson reads is present.
package com.drararex.AIX.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Walks an entity type and merges a computed answer onto it. Fields the answer leaves out get the
 * plain value of their type: "" for text, 0, false, [] and nested objects filled the same way.
 * In content mode (the CMS models, which are only labels) a text field left out carries its own
 * field name as its text (a colour field a colour) and a list carries one element, so every label
 * the screens bind exists.
 */
final class Skeleton {

    private final boolean content;

    private Skeleton(boolean content) {
        this.content = content;
    }

    static JsonElement complete(Type type, JsonElement given, boolean content) {
        return new Skeleton(content).fill(type, given, "", new HashSet<>());
    }

    private JsonElement fill(Type type, JsonElement given, String name, Set<Type> open) {
        Class<?> raw = rawClass(type);
        if (raw == null || raw == Object.class || raw == Void.class) {
            return given == null ? JsonNull.INSTANCE : given;
        }
        if (raw == String.class || raw == CharSequence.class) {
            return given != null ? given : new JsonPrimitive(!content ? "" : name.toLowerCase().endsWith("color") ? "#FFFFFF" : label(name));
        }
        if (raw == Boolean.class || raw == boolean.class) {
            return given != null ? given : new JsonPrimitive(false);
        }
        if (Number.class.isAssignableFrom(raw) || (raw.isPrimitive() && raw != char.class)) {
            return given != null ? given : new JsonPrimitive(0);
        }
        if (raw.isEnum()) {
            if (given != null) {
                return given;
            }
            Object[] constants = raw.getEnumConstants();
            return constants.length == 0 ? JsonNull.INSTANCE : new JsonPrimitive(enumName((Enum<?>) constants[0]));
        }
        if (given != null && given.isJsonNull()) {
            return given;
        }
        Type element = elementType(type);
        if (element != null) {
            JsonArray out = new JsonArray();
            if (given != null && given.isJsonArray()) {
                for (JsonElement item : given.getAsJsonArray()) {
                    out.add(fill(element, item, name, open));
                }
            } else if (given == null && content && !open.contains(rawClass(element))) {
                out.add(fill(element, null, name, open)); // an element type that holds the list stops here
            }
            return out;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Type value = typeArgument(type, 1);
            JsonObject out = new JsonObject();
            if (given != null && given.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : given.getAsJsonObject().entrySet()) {
                    out.add(e.getKey(), fill(value, e.getValue(), e.getKey(), open));
                }
            }
            return out;
        }
        if (raw.getName().startsWith("java.") || raw.getName().startsWith("kotlin.")
                || raw.getName().startsWith("android.")) {
            return given == null ? JsonNull.INSTANCE : given;
        }
        if (given != null && !given.isJsonObject()) {
            return given;
        }
        if (given == null && open.contains(raw)) {
            return JsonNull.INSTANCE; // a type that contains itself stops at the first repeat
        }
        open.add(raw);
        JsonObject in = given == null ? new JsonObject() : given.getAsJsonObject();
        JsonObject out = new JsonObject();
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                        || f.isSynthetic() || f.getName().contains("$")) {
                    continue;
                }
                SerializedName sn = f.getAnnotation(SerializedName.class);
                String key = sn != null ? sn.value() : f.getName();
                if (out.has(key)) {
                    continue;
                }
                JsonElement have = in.get(key);
                if (have == null && sn != null) {
                    for (String alt : sn.alternate()) {
                        if (in.has(alt)) {
                            have = in.get(alt);
                        }
                    }
                }
                out.add(key, fill(f.getGenericType(), have, key, open));
            }
        }
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!out.has(e.getKey())) {
                out.add(e.getKey(), e.getValue()); // what the answer adds beyond the class is kept
            }
        }
        open.remove(raw);
        return out;
    }

    /** The element type of a list, array or list subclass (class X : ArrayList<Y>), else null. */
    static Type elementType(Type type) {
        if (type instanceof GenericArrayType) {
            return ((GenericArrayType) type).getGenericComponentType();
        }
        Class<?> raw = rawClass(type);
        if (raw == null) {
            return null;
        }
        if (raw.isArray()) {
            return raw.getComponentType();
        }
        if (!Collection.class.isAssignableFrom(raw)) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            return typeArgument(type, 0);
        }
        for (Class<?> c = raw; c != null; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) c.getGenericSuperclass();
                if (Collection.class.isAssignableFrom(rawClass(p))) {
                    return p.getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }

    static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof WildcardType) {
            WildcardType w = (WildcardType) type;
            return rawClass(w.getLowerBounds().length > 0 ? w.getLowerBounds()[0] : w.getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return rawClass(((TypeVariable<?>) type).getBounds()[0]);
        }
        if (type instanceof GenericArrayType) {
            return Object[].class;
        }
        return null;
    }

    private static Type typeArgument(Type type, int i) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > i) {
                Type t = args[i];
                return t instanceof WildcardType ? ((WildcardType) t).getUpperBounds()[0] : t;
            }
        }
        return Object.class;
    }

    private static String enumName(Enum<?> constant) {
        try {
            SerializedName sn = constant.getDeclaringClass().getField(constant.name()).getAnnotation(SerializedName.class);
            return sn != null ? sn.value() : constant.name();
        } catch (NoSuchFieldException e) {
            return constant.name();
        }
    }

    /** "flightStatusDesc" becomes "Flight status desc". */
    private static String label(String name) {
        String words = name.replace(":", "").replace('_', ' ').replaceAll("([a-z0-9])([A-Z])", "$1 $2").toLowerCase().trim();
        return words.isEmpty() ? "" : Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }
}
