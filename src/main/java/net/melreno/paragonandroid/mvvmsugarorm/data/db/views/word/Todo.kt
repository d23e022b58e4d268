package net.melreno.paragonandroid.mvvmsugarorm.data.db.views.word

class Todo
