/*
 * Declares an empty final class that has no fields or methods.
 */
package net.melreno.paragonandroid.Helpers;

public final class NumberHelperBackportWithForwarding {
}
