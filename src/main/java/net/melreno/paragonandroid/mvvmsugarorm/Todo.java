/*
 * Package-private class with no members, visible only inside its package.
 */
package net.melreno.paragonandroid.mvvmsugarorm;

class Todo {
}
