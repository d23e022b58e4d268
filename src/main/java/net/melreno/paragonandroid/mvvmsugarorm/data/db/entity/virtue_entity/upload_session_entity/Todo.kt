package net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.virtue_entity.upload_session_entity

class Todo
