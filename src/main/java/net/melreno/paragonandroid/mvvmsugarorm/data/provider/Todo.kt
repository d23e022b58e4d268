/*
 * Declares an empty class with no properties or methods, so an instance carries no state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.provider

class Todo {
}
