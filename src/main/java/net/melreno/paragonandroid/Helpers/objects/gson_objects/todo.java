/*
 * Declares an empty package-private class with no fields or methods.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects;

class todo {
}
