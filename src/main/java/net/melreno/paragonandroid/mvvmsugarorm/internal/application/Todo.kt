package net.melreno.paragonandroid.mvvmsugarorm.internal.application

// Empty placeholder class.
internal class Todo
