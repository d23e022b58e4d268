package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

/**
 * An empty class that declares no properties, methods or companion object.
 */
class StopRestartBridge {
}
