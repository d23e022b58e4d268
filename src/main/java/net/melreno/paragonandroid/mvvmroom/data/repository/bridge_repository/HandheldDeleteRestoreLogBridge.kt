package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

/*
*
* - See nointernetaccess
*
* */
class HandheldDeleteRestoreLogBridge
