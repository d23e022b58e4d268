package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.compose.sugar_orm

/**
 * Todo
 *    implement Room in SugarOrm
 *    implement STATE using the exts style.
 *    add pivot tables to get this can be done manually dbHelper.writableDatabase.rawQuery
 *            and dbHelper.readableDatabase .
 *    gather from all of the sugarOrm topics.
 *    add res strings
 */
object Todo
