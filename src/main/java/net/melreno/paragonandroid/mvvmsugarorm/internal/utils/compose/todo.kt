package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.compose

//todo Try Floating Action Button
/**
 * todo Material Design includes a show/hide animation by default. If you don't like it, you can still simulate the old behavior.
 * Create a boolean variable inside the CompositionLocalProvider
 * Keep the FAB's existence depending on that variable
 * Toggle the boolean in the button's onClick block It also allows to change visibility at runtime and even remove certain
 * todo floating action button buttons. Just remove the corresponding if-block from the FabEntries declaration.
 */
//todo Tooltips
object todo
