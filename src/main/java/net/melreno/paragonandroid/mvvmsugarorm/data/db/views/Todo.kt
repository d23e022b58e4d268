package net.melreno.paragonandroid.mvvmsugarorm.data.db.views

class Todo {

}
