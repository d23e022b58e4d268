package net.melreno.paragonandroid.mvvmsugarorm.internal

// Empty placeholder class.
internal class Todo
