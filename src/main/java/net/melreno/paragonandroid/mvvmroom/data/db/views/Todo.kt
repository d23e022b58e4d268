package net.melreno.paragonandroid.mvvmroom.data.db.views

//- TO DO
//, Customer is refactored
//
//   The validatrion is developer too much complexity
//   WeeklyOrder is not refactored
//   ValidateOrder is not refactored
//
//- TO DO
//    The word table is refactored
//    the word counter mehod for arrays services is not refactored
class Todo
