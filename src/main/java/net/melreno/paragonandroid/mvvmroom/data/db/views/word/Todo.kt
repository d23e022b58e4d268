package net.melreno.paragonandroid.mvvmroom.data.db.views.word

//- TO DO
//  The views are used to handle the word counts for search
//  The validatrion is developer too much complexity
//
//  WHEN too much TODO to do
//   Manually enter the words used for the results to be created fore test propose
//
//    Eg before parsing is complete
class Todo
