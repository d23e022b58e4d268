/*
 * Declares an empty class that is visible only inside this package.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.upload_session_gson_objects;

class todo {
}
