/*
 * Empty package-private class; it declares no members and holds no state.
 */
package net.melreno.paragonandroid.mvvmroom.data.db.entity.session_entity;

class Todo {
}
