package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

//- To DO
//1. for setup the caller in sticking to previous threading and exception logging semantics for the online intenery cached web
//
//2. With composition the  bridges can now handle the data and return them from a central location
//   The testing componnent can be the same for all of the CRUD operations
//
//3. Possible architecture at this time for create table name
//   returns the test unit with all the common breakpoint finding tools
//
//- To DO
//1. All insert methods at all of the bridges cross checked the insert_direction parameter, it did not match any constants
class CustomerBridge
