/*
 * True if any field getter's text on entity contains query, case ignored; empty fields gives
 * false.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.compose.sugar_orm

 fun <T> doesMatchSearchQuery(
    entity: T,
    fields: List<(T) -> String>,
    query: String
): Boolean {
    return fields.any { field ->
        field(entity).contains(query, ignoreCase = true)
    }
}
