package net.melreno.paragonandroid.mvvmroom.data.db.entity.pojo_entity.rounds_book

//- TO DO
//  This Todo comment applies to all classes iods
//  The indirect class is not included at the moment
class Todo
