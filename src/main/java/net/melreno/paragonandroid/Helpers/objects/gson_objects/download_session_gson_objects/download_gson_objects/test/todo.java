/*
 * Declares an empty package-private class with no fields or methods.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

class todo {
}
