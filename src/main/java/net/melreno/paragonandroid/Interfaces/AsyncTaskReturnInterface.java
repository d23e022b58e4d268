package net.melreno.paragonandroid.Interfaces;

/**
 * Callback an async task calls with its result as one string.
 */
public interface AsyncTaskReturnInterface {
    /**
     *
     * @param returnString - execution result from async task
     */
    void onTaskCompleted(String returnString);

}
