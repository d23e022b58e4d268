package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

/*
*
* - To Do
*
* Note: This class applies beta only for production
* Must complete unit completion
*
* For inserts that are not yet implemented by asynch get  callservergetasync - do in development it was getting kind of complex
*
* */
class FlattenedOrderBridge
