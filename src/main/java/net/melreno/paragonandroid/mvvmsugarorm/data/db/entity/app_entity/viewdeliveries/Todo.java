/*
 * Empty package-private class next to the indicator entity, with no members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries;

class Todo {
}
