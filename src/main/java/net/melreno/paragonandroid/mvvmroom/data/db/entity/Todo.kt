package net.melreno.paragonandroid.mvvmroom.data.db.entity

//- TO DO - This class is used to house tables for the database
class Todo
