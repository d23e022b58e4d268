package net.melreno.paragonandroid.mvvmroom.internal.application.wordsapplication

/**
 * TODO        Move the getApplicationINJECTION etc, into PA.kt  (Note) Big Job
 * TODO        Replace Hilt                                         (Note) Big Job, Lots to loose as well.
 */
class Todo
