package net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.virtue_entity.download_session_entity

class Todo
