package net.melreno.paragonandroid.mvvmroom.internal.status

/**
 * TODO ***** finish status Screen, Repo and VM
 * TODO ***** check removing LD observers
 * TODO check subscribeForUpdates (maybe not call in Repo)
 * TODO ***** finish status (isLoading - need to do it)
 * TODO Swipe to refresh
 * TODO Implement missing status and do a UI for each look after each action, can be API, Db/Room, or other.
 *
 * */
class Todo
