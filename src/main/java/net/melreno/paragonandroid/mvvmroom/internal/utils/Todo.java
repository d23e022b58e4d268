/*
 * Declares an empty package-private class with no fields or methods.
 */
package net.melreno.paragonandroid.mvvmroom.internal.utils;

class Todo {
}
