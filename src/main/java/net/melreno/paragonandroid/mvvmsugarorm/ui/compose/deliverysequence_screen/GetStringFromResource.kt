/*
 * Resolves a string resource id to its text through the given Context.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import android.content.Context

internal suspend fun loadStringFromResource(context: Context, resId: Int): String
{
    return context.getString(resId)
}
