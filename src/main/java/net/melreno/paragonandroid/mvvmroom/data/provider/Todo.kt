package net.melreno.paragonandroid.mvvmroom.data.provider

//- TO DO - This class is used to house the content provider for accessing the db
class Todo
