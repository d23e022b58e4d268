package net.melreno.paragonandroid.mvvmroom.data.db.dao

//dao can only have one room class therefore many daos are required
// How to handle functions that used db & network data functions? - Done
//
//- TO DO
//   See other TO DO notes in net.melreno.paragonandroid.mvvmroom.data.db
//   Logs are not refactored but they are performed using local text files and then stored in the db - Done
//   Transaction Class (previous) will be refactored for consumers ,orders, incoming data and so on - Done
//   Day Timers / Timers, Sequences Class May also need to be refactored
class Todo
