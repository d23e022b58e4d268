/*
 * Package-private class with no fields, methods or behaviour of its own.
 */
package net.melreno.paragonandroid.internet_connections;

class todo {
}
