package net.melreno.paragonandroid.mvvmsugarorm.data.db.entity

class Todo
