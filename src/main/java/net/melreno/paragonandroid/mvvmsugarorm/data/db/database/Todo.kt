package net.melreno.paragonandroid.mvvmsugarorm.data.db.database

class Todo
