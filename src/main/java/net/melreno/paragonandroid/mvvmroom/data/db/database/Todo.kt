package net.melreno.paragonandroid.mvvmroom.data.db.database

//- TO DO
//- This class is created as a dagger2 singleton - Writted direct to dagger2 singleton - Done
// - Check the public access to this class is accessed as a dagger 2 module injector []see thirtyeightth_typesafenavigation_pl]
//
//- TO DO
//   See other TO DO notes in net.melreno.paragonandroid.mvvmroom.data.db
//   Logs are not refactored but they are performed using local text files and then stored in the db or send back later for further examination
//   Transaction Class (previous) will be refactored for consumers ,orders, incoming data and so on
//   Day Timers / Timers, Sequences Class May also need to be refactored
//
//- TO DO
//   Ensure that all operations apply the previous thread principals and processes - Done

//   To Do  need to create an @Volatile companion object to sync to the db singleton and instance across the whole application - See paragon android console app for the right mindset & coding process
class Todo
