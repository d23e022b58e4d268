package net.melreno.paragonandroid;

/**
 * Empty class used to trigger data binding generation.
 */
public class DataBindingTriggerClass {
}
