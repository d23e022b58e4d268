package net.melreno.paragonandroid.mvvmroom.data.repository

//- TO DO - This class is used to house the repository for accessing the db
class Todo
