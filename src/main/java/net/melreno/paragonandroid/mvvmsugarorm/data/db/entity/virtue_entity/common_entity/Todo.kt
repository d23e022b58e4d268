package net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.virtue_entity.common_entity

class Todo
