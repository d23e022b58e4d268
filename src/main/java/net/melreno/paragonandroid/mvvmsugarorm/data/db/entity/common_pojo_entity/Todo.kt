package net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.common_pojo_entity

class Todo
