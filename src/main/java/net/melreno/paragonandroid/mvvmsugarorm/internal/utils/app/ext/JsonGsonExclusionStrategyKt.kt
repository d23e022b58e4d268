@file:JvmName("JsonGsonExclusionStrategyKt")

package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Исключает из сериализации поля latitude и longitude.
 * Отбор идёт только по имени поля, без учёта класса, которому поле принадлежит.
 */
val dslWebApiRequestDeliveryIndicatorParamsDataClassExclusionStrategy = object : ExclusionStrategy {
    // Returning false keeps every type, so only fields are filtered.
    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }

    // The match is exact and case-sensitive, so a field named "Latitude" or "lat" is still
    // serialized.
    override fun shouldSkipField(field: FieldAttributes): Boolean {
        if (field.name == "latitude") {
            return true
        }
        if (field.name == "longitude") {
            return true
        }
        return false
    }
}

/**
 * Стратегия исключения полей по списку их имён.
 *
 * @param fieldNameList - список названий полей, которые не нужно сериализовать.
 * Если список null или пустой, ни одно поле не исключается.
 */
fun exclusionStrategyByFieldNameList(fieldNameList: ArrayList<String>?) = object : ExclusionStrategy {
    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }

    override fun shouldSkipField(field: FieldAttributes): Boolean {
        // Checks every name in the list. With a null list the chain yields null, and == true turns
        // that into false.
        return fieldNameList?.take(fieldNameList.size)?.any {
            field.name.equals(it)
        } == true
    }
}
