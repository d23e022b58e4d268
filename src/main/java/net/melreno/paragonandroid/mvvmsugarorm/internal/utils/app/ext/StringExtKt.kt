package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

fun countSpecificCharacters(stringInput: String, characterToCount: Char): Int {
    return stringInput.filter { it == characterToCount }.length
}
