package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

//- To DO
//for setup the caller in sticking to previous threading and exception logging semantics for the online intenery cached web
class FutureWeeklyOrderBridge
