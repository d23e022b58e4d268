package net.melreno.paragonandroid.mvvmsugarorm.internal.status

// Empty placeholder class.
internal class Todo
